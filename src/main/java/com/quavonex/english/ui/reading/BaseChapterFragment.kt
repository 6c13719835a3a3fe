/*
 * Shows a chapter's reading items in a list and plays each item's audio through a shared Speaker.
 * It observes a ReadingViewModel scoped to the host activity, so the fragment reacts to new lists,
 * loaded audio info, speed changes and submit results that other code posts there. Audio info is
 * fetched lazily: startSpeaking asks the view model, and the audioInfo observer matches the reply
 * to an item by vid and calls play. Subclasses fill in the redo, submit and speaking hooks.
 */
package com.quavonex.english.ui.reading

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.english.network.model.ChapterResult
import com.quavonex.english.network.model.ReadingItem
import com.quavonex.english.ui.Speaker
import com.quavonex.english.ui.reading.result.ReadingResultActivity
import com.quavonex.speech.SpeechManager

open class BaseChapterFragment : BaseFragment() {
    /**
     * Nullable, and every use is null-safe, so if either view is left null the adapter is not
     * attached and scrolling is skipped.
     */
    protected var scrollView: NestedScrollView? = null
    protected var recyclerView: RecyclerView? = null
    protected lateinit var adapter: ChapterAdapter
    protected var chapterResult: ChapterResult? = null
    protected var evaluateText = ""
    protected var textId = 0
    protected lateinit var viewModel: ReadingViewModel
    protected var catalogId = 0
    protected var isLoading = false


    /**
     * initRecyclerView must run before bindViewModel, because the observers write to the lateinit
     * adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        SpeechManager.getInstance().resetSpeakingSpeed()
        Speaker.getInstance().init(requireContext())
    }

    fun initRecyclerView() {
        adapter = ChapterAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.itemAnimator = null
    }

    private fun bindViewModel() {
        // Scoped to the activity, so this instance is shared with anything else in the same
        // activity that asks for ReadingViewModel.
        viewModel = ViewModelProvider(requireActivity())[ReadingViewModel::class.java]
        viewModel.title.observe(viewLifecycleOwner) {
            adapter.title = it ?: ""
        }

        // A new list resets playback state: it stops speech, clears the previous result, restarts
        // from the first item, and takes textId and evaluateText from that item (0 and an empty
        // string on an empty list).
        viewModel.list.observe(viewLifecycleOwner) {
            SpeechManager.getInstance().stopSpeaking()
            chapterResult = null
            speakingIndex = 0
            textId = it.firstOrNull()?.textId ?: 0
            evaluateText = it.firstOrNull()?.evaluateText ?: ""
            redo()
            adapter.setList(it)
        }

        viewModel.audioInfo.observe(viewLifecycleOwner) { info ->
            isLoading = false
            hideLoading()
            if (info != null && !info.vid.isNullOrEmpty()) {
                val item = adapter.data.firstOrNull { item -> item.vid == info.vid }
                item?.let {
                    it.audioInfo = info
                    play(it)
                }
            }
        }

        viewModel.toggleTranslate.observe(viewLifecycleOwner) {
            adapter.toggleTranslate()
        }

        viewModel.speakingSpeed.observe(viewLifecycleOwner) {
            changeSpeed(it)
        }

        // Marks the catalog as updated, copies the server evaluation onto the current result, and
        // opens the result screen, whose answer is handled by resultLauncher.
        viewModel.submitResult.observe(viewLifecycleOwner) {
            onSubmitResult()
            EventUtils.postEvent(catalogId, "EVENT_UPDATE_ENGLISH_TEXTBOOK_CATALOG")
            chapterResult?.evaluate = it?.evaluating ?: ""
            ReadingResultActivity.start(
                requireContext(),
                resultLauncher,
                chapterResult,
                0.0,
                it?.articleRanking ?: ""
            )
        }

        viewModel.message.observe(viewLifecycleOwner) {
            showToast(it)
        }
    }

    /*------------------------------------------播放--------------------------------------------*/
    private var speakingIndex = 0

    /**
     * There are three outcomes: no vid shows a toast, cached audio info plays at once, and
     * otherwise the info is requested and play runs later from the audioInfo observer.
     */
    protected fun startSpeaking() {
        val item = adapter.getItem(speakingIndex)
        if (item.vid.isEmpty()) {
            showToast("暂无音频文件")
            return
        }
        if (item.audioInfo != null) {
            play(item)
            return
        }
        showLoading()
        isLoading = true
        viewModel.loadAudioInfo(item.vid)
    }

    protected fun pauseSpeaking() {
        Speaker.getInstance().pause()
    }


    open fun play(item: ReadingItem) {
        Speaker.getInstance().start(
            item.audioInfo?.vid ?: "",
            item.audioInfo?.token ?: ""
        ) { code ->
            when (code) {
                // apply the chosen speed
                2 -> {
                    // Reapplied here so a speed chosen before playback takes effect on the new
                    // track.
                    Speaker.getInstance().setSpeed(currentSpeed)
                }

                // playback started
                3 -> {
                    onSpeakingStart()
                    item.isSpeaking = true
                    item.isSpeakingCompleted = false
                }

                // playback halted
                4 -> {
                    item.isSpeaking = false
                    item.isSpeakingCompleted = false
                }

                // playback finished
                6 -> {
                    item.isSpeaking = false
                    item.isSpeakingCompleted = true
                    speakingIndex = 0
                    scrollView?.smoothScrollTo(0, scrollView?.height ?: 0)
                    onSpeakingCompleted()
                }

                // drop the cached audio info so it is loaded again
                7 -> {
                    item.audioInfo = null
                }
            }
            // Each callback rebinds the item so its row reflects the updated speaking flags.
            adapter.notifyItemChanged(adapter.getItemPosition(item))
        }
    }

    private fun speakingNext() {
        speakingIndex++
        startSpeaking()
        scrollItem()
    }

    /**
     * Scrolls only when the current item's bottom lies below the visible bottom of the scroll
     * view. For example, with the scroll view at window y 100 and height 800, the bottom is 900.
     * An item at y 850 with height 100 ends at 950, so with recyclerView.top 200 and view.top 1500
     * the target offset is 200 + 1500 + 100 − 800 + 24 = 1024.
     */
    private fun scrollItem() {
        // 获取NestedScrollView的可视区域范围
        scrollView?.let { scrollView ->
            val scrollViewLocation = IntArray(2)
            scrollView.getLocationInWindow(scrollViewLocation)
            val scrollViewTop = scrollViewLocation[1]
            val scrollViewBottom = scrollViewTop + scrollView.height
            val itemView = recyclerView?.layoutManager?.findViewByPosition(speakingIndex)
            itemView?.let { view ->
                val top = recyclerView?.top ?: 0
                val location = IntArray(2)
                view.getLocationInWindow(location)
                if (location[1] + view.height > scrollViewBottom) {
                    val offset = top + view.top + view.height - scrollView.height + 24
                    scrollView.smoothScrollTo(0, offset)
                }
            }
        }
    }

    protected var currentSpeed = 1.0f

    /**
     * The speed is an index from 0 to 3 (2 gives 1.25f), and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun changeSpeed(speed: Int) {
        currentSpeed = arrayOf(0.75f, 1.0f, 1.25f, 1.5f)[speed]
        Speaker.getInstance().setSpeed(currentSpeed)
    }

    override fun onDestroy() {
        super.onDestroy()
        Speaker.getInstance().onDestroy()
    }

    /*------------------------------------------提交数据--------------------------------------------*/

    open fun redo() {}
    open fun onSubmitResult() {}
    open fun onSpeakingStart() {}
    open fun onSpeakingCompleted() {}

    /**
     * This is registered as a property initializer because the Activity Result API needs
     * registration before the fragment is created.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // reload the chapter when the result screen returns OK, otherwise close
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.loadData(catalogId, 4)
            } else {
                finish()
            }
        }
}
