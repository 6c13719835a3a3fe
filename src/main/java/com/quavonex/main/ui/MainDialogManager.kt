/*
 * Loads homework-reminder ids and server popup dialogs on the IO dispatcher. It drops popups whose
 * sign the user chose to ignore, with those signs kept as a string set in SPUtils. On the main
 * thread it shows the popups one at a time: each one's showNext removes it from the list and shows
 * the next. When the list is empty, the ignore set is saved and the homework reminder is shown if
 * any unread ids exist. The id lists, list and ignoreList are shared between loading and the
 * dialog callbacks.
 */
package com.quavonex.main.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.quavonex.common.getResponseData
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.EventUtils
import com.quavonex.homework.ui.HomeworkActivity
import com.quavonex.homework.ui.textbook.TextbookHomeworkActivity
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.MainDialogData
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainDialogManager(private val activity: AppCompatActivity) {
    fun run(){
        try {
            loadData()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    private var textbookHomeworkIds: List<Int>? = null
    private var examHomeworkIds: List<Int>? = null

    internal val list = mutableListOf<MainDialogData>()
    private val ignoreList = mutableListOf<String>()

    private fun loadData() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val homeworkPopupBean1 =
                    getResponseData { Network.appApi.getHomeworkPopup() }
                // If either homework request throws, the catch leaves the remaining id fields
                // null, and showHomeworkDialog treats null as nothing to remind.
                textbookHomeworkIds = homeworkPopupBean1?.unreadTextbookJobIds
                val homeworkPopupBean2 =
                    getResponseData { Network.appApi.getHomeworkPopup() }
                examHomeworkIds = homeworkPopupBean2?.unreadWorkIds
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val result =
                getResponseData { Network.appApi.getPopUps() }
            list.clear()
            list.addAll(result?.list ?: mutableListOf())

            ignoreList.clear()
            // The stored set is copied into ignoreList so that pruning below can be compared
            // against the original size.
            val set:Set<String> = SPUtils.getInstance().getStringSet("SP_KEY_IGNORE_DIALOG_SIGNS")
            ignoreList.addAll(set)

            val signList = list.map {
                it.sign
            }
            // Drop ignored dialogs; forget ignored signs the server no longer returns
            set.forEach {
                // For example, stored {a, b} with server signs a and c: dialog a is removed, so
                // only c remains; b is removed from ignoreList, leaving {a}.
                if (signList.contains(it)){
                    list.removeIf {m-> m.sign == it }
                }else{
                    ignoreList.remove(it)
                }
            }
            // A size change means a stored sign was pruned, so the smaller set is written back;
            // otherwise storage is left untouched.
            if (ignoreList.size != set.size){
                putSigns()
            }

            // Dialogs are shown on the main thread; homework reminders come straight away only
            // when no popup survived filtering.
            withContext(Dispatchers.Main){
                if (list.isNotEmpty()){
                    showDialog()
                }else{
                    showHomeworkDialog()
                }
            }
        }
    }

    private fun putSigns(){
        SPUtils.getInstance().put("SP_KEY_IGNORE_DIALOG_SIGNS",ignoreList.toSet())
    }

    /**
     * 显示首页弹窗
     */
    internal fun showDialog() {
        // The list is drained, so ignores collected through onIgnore during this run are saved
        // before the homework reminder follows.
        if (list.isEmpty()) {
            putSigns()
            showHomeworkDialog()
            return
        }
        if (activity.isDestroyed) {
            return
        }
        // Showing a fragment after the state is saved would throw an IllegalStateException, so
        // showing stops here.
        if (activity.supportFragmentManager.isStateSaved) {
            return
        }
        MainDialog.newInstance().apply {
            data = list.first()
            // Ignored signs are only kept in memory here; they reach storage in putSigns.
            onIgnore = {
                ignoreList.add(it)
            }
            // Removing the head and recursing chains the dialogs until the empty-list branch runs.
            showNext = {
                list.removeFirst()
                showDialog()
            }
            // The ignore set is saved at once, before the user leaves through the jump.
            onJump = {
                putSigns()
            }
            show(this@MainDialogManager.activity.supportFragmentManager, "dialog")
        }
    }

    /**
     * 显示作业提醒弹窗
     */
    internal fun showHomeworkDialog() {
        if (textbookHomeworkIds.isNullOrEmpty() && examHomeworkIds.isNullOrEmpty()) {
            return
        }
        if (activity.isDestroyed) {
            return
        }
        if (activity.supportFragmentManager.isStateSaved) {
            return
        }
        HomeworkDialog.newInstance().apply {
            showTextbook(textbookHomeworkIds.isNullOrEmpty().not())
            showExam(examHomeworkIds.isNullOrEmpty().not())
            // 1 selects textbook homework and 2 selects exam homework; those ids are marked read
            // before the matching screen opens.
            onConfirm = {
                if (it == 1) {
                    readMessage(textbookHomeworkIds)
                    TextbookHomeworkActivity.start(requireContext())
                }
                if (it == 2) {
                    readMessage(examHomeworkIds)
                    HomeworkActivity.start(requireContext())
                }
            }
            // Both lists are sent, and a null list becomes empty.
            noMoreReminder = {
                notRemind(
                    textbookHomeworkIds ?: emptyList(),
                    examHomeworkIds ?: emptyList()
                )
            }
            show(this@MainDialogManager.activity.supportFragmentManager, "homework")
        }

    }

    /**
     * 消息已读
     */
    private fun readMessage(ids: List<Int>?) {
        if (ids == null) {
            return
        }
        // The ids are sent as a JSON array string, for example [3,7].
        val json = Gson().toJson(ids)
        Network.appApi.setHomeworkMessageRead(json)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any>() {
                // On success, an event is posted so listeners refresh their data; failures are
                // ignored.
                override fun onSuccess(data: Any) {
                    EventUtils.postEvent("event_update_mine_data")
                }

                override fun onFail(msg: String) {

                }
            })
    }

    /**
     * 开启后不再提醒
     */
    private fun notRemind(textbookIds: List<Int>, examIds: List<Int>) {
        // The keys match the field names read from the homework popup response.
        val ids = mapOf("unreadTextbookJobIds" to textbookIds, "unreadWorkIds" to examIds)
        Network.appApi.notRemindHomeworkMessage(ids)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any) {
                    EventUtils.postEvent("event_update_mine_data")
                }

                override fun onFail(msg: String) {

                }
            })
    }

}
