/*
 * Shows a question made of child questions, one child per ViewPager2 page, with a TabLayout strip
 * of numbered tabs. The question's childQuestionIndex is the shared state. Page callbacks, next()
 * and setCurrentItem() write it, and pageSelected passes that child's id and its Aliyun and Polyv
 * video views to VideoManager and PolyvVideoManager, pausing the previous child's players. The
 * adapter is built in onViewCreated, so subclasses must assign viewPager and tabLayout before
 * calling super.onViewCreated, and later methods check that the adapter is initialized. An image
 * answer runs from the adapter's dialog callback through the image picker to an upload, and the
 * resulting URL is appended to the chosen child's userAnswerImg.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavonex.common.app.AppData
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.ui.dialog.SelectPhotoDialog
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.KeyboardUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.upload.UploadManager
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.question.AnswerManager
import com.quavonex.edu.questionbank.question.PolyvVideoManager
import com.quavonex.edu.questionbank.question.VideoManager
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.lang.reflect.Field

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import top.zibin.luban.Luban

abstract class BaseBigQuestionFragment : BaseQuestionFragment() {
    protected lateinit var viewPager: ViewPager2
    protected lateinit var tabLayout: TabLayout
    /**
     * Child whose image button opened the photo dialog; addImageUrl attaches the uploaded URL to
     * it, and does nothing while it is null.
     */
    private var childQuestion: QuestionData?=null
    /**
     * The first onResume selects the stored page without treating it as a change; later resumes
     * only re-register the current video views.
     */
    private var isFirst: Boolean = true
    protected lateinit var adapter: ChildQuestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests an upload token ahead of any image upload, only when answer images are shown
        // and analysis is not yet showing; onActivityResult later checks
        // UploadManager.tokenInvalid.
        if (showAnswerImage&&question?.showAnalysis!=true){
            UploadManager.getToken()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        question?.let {
            initViewPager(viewPager, tabLayout, it)
        }
    }

    override fun onResume() {
        super.onResume()

        if (isFirst) {
            isFirst = false
            question?.let {
                // Clamps a stored index past the end, e.g. index 5 with 3 children becomes 2; with
                // no children it becomes -1, and pageSelected then returns at its empty-data
                // check.
                if (it.childQuestionIndex>=adapter.data.size){
                    it.childQuestionIndex=adapter.data.size-1
                }
                // indexChanged is false, so only the video views are registered; nothing is paused
                // and no index event is posted.
                pageSelected(it, it.childQuestionIndex, false)
            }
        } else {
            question?.let {
                //视频全屏模式设置
                val aliyunVodPlayerView = adapter.videoViewMap.get(it.childQuestionIndex)
                if (aliyunVodPlayerView != null) {
                    if (aliyunVodPlayerView.screenMode == AliyunScreenMode.Full){
                        // Re-applies the immersive full-screen flags so a player still in
                        // full-screen mode keeps the system bars hidden after resume.
                        aliyunVodPlayerView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                    }
                    // Re-registers this child's view with the manager; the id falls back to 0 when
                    // the child list or entry is missing.
                    VideoManager.getInstance().setVideoView(it.childQuestionList?.get(it.childQuestionIndex)?.id?:0,aliyunVodPlayerView)
                }

                val polyvVideoView =adapter.polyvVideoViewMap.get(it.childQuestionIndex)
                if (polyvVideoView != null) {
                    if (polyvVideoView.isFullScreen){
                        polyvVideoView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                    }
                    PolyvVideoManager.getInstance().setVideoView(it.childQuestionList?.get(it.childQuestionIndex)?.id?:0,polyvVideoView)
                }
            }

        }
    }

    private fun initViewPager(viewPager: ViewPager2, tabLayout: TabLayout, item: QuestionData) {
        //增大ViewPager2的滑动阈值
        try {
            // Reflection may fail; the error is only logged and the pager keeps its default touch
            // slop.
            changeSlop(viewPager)
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Keeps up to 10 pages on each side of the current one attached.
        viewPager.offscreenPageLimit = 10
        val tag = viewPager.tag
        // The callback is kept in viewPager.tag so a later call re-registers the same object,
        // which still holds the item captured at first creation and its own isFirst flag.
        if (tag == null || tag !is ViewPager2.OnPageChangeCallback) {
            val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                private var isFirst = true
                override fun onPageSelected(position: Int) {
                    // The first selection event is skipped because the first onResume already
                    // handles the initial page with indexChanged false.
                    if (isFirst) {
                        isFirst = false
                    } else {
                        pageSelected(item, position,true)
                    }
                }
            }
            viewPager.registerOnPageChangeCallback(onPageChangeCallback)
            viewPager.tag = onPageChangeCallback
        } else {
            viewPager.registerOnPageChangeCallback(tag)
        }


        //设置适配器
        adapter = ChildQuestionAdapter(item.supplyInfo?:"", showUserAnswer, disableAnswer,showAnswerImage)
        // The adapter hands over the child whose image picker was requested; it is stored so the
        // upload result lands on that child.
        adapter.setShowDialog {
            childQuestion=it
            showDialog()
        }

        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Data is set after the adapter is attached, so the mediator below sees the final item
        // count.
        adapter.setList(item.childQuestionList)
        //这里的代码是将TabLayout和ViewPager2关联起来工作的
        TabLayoutMediator(tabLayout, viewPager, false) { tab, position ->
            if (context == null) return@TabLayoutMediator
            // Each tab inflates a custom layout whose root is cast to TextView. Because
            // autoRefresh is false, tabs are built once at attach and are not rebuilt when the
            // adapter's data changes.
            tab.setCustomView(R.layout.big_question_tab)
            val textView = tab.customView as TextView
            question?.let {
                // A close test labels its tabs as blanks and other types as sub-questions,
                // numbered from 1.
                val tabStr = if (it.questionType == QuestionData.QUESTION_TYPE_CLOSE_TEST) {
                    "第%d空"
                } else {
                    "第%d问"
                }
                textView.text = String.format(tabStr, (position + 1))
                // Initial styling matches what pageSelected applies later: the selected tab is
                // 18sp bold, the others 14sp regular.
                if (item.childQuestionIndex == position) {
                    textView.textSize = 18f
                    textView.typeface = Typeface.DEFAULT_BOLD
                } else {
                    textView.textSize = 14f
                    textView.typeface = Typeface.DEFAULT
                }
            }
            // The first matching state wins, so the selected state must come before the empty set
            // that matches every other tab.
            val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
            val colors = intArrayOf(ContextCompat.getColor(requireContext(), R.color.colorTheme), ContextCompat.getColor(requireContext(), R.color.primary_text_color))
            textView.setTextColor(ColorStateList(states, colors))
        }.attach()

        // Posting defers the jump until the pager has laid out; smooth scrolling is off so
        // intermediate pages are not selected.
        viewPager.post {
            viewPager.setCurrentItem(item.childQuestionIndex, false)
        }
    }

    /**
     * Registers the page's child id and video views with both managers on every call. Only when
     * indexChanged is true does it pause the previous child's players, store the new index, post
     * the change event and restyle the tabs.
     */
    private fun pageSelected(item: QuestionData, position: Int,indexChanged:Boolean) {
        KeyboardUtil.hideSoftInput(activity as Activity?)
        // Guards against early callbacks before initViewPager and against an empty child list.
        if (!this::adapter.isInitialized||adapter.data.isEmpty()) return

        // The position must be within adapter.data.
        val childQuestionData = adapter.data[position]


        // Registration runs even for the initial call, so the managers always know which child is
        // on screen.
        VideoManager.getInstance().setCurrentQuestionId(childQuestionData.id)
        val aliyunVodPlayerView1=adapter.videoViewMap.get(position)
        if (aliyunVodPlayerView1!=null) {
            VideoManager.getInstance().setVideoView(childQuestionData.id,aliyunVodPlayerView1)
        }
        PolyvVideoManager.getInstance().setCurrentQuestionId(childQuestionData.id)
        val polyvVideoView=adapter.polyvVideoViewMap.get(position)
        if (polyvVideoView!=null){
            PolyvVideoManager.getInstance().setVideoView(childQuestionData.id,polyvVideoView)
        }

        // The initial selection from onResume stops here, leaving the stored index and tab styles
        // untouched.
        if (!indexChanged)return
        // Compares against the old stored index before it is overwritten; a player at that page is
        // paused only when its playerState equals 3.
        if (position!=question?.childQuestionIndex){
            //切换时暂停前一个video
            val lastIndex = question?.childQuestionIndex?:0
            if (this::adapter.isInitialized){
                val aliyunVodPlayerView=adapter.videoViewMap.get(lastIndex)
                if (aliyunVodPlayerView != null) {
                    if(aliyunVodPlayerView.playerState==3)
                        aliyunVodPlayerView.pause()
                }
                val polyvVodPlayer=adapter.polyvVideoViewMap.get(lastIndex)
                if (polyvVodPlayer != null) {
                    if(polyvVodPlayer.playerState==3)
                        polyvVodPlayer.pause()
                }

            }
        }
        //赋值
        question?.childQuestionIndex = position
        // Posted after the index is stored, so the event follows the new value.
        EventUtils.postEvent("event_child_question_index_changed")
        //设置加粗
        for (i in 0 until tabLayout.tabCount) {
            // Restyles every tab the same way the mediator did, so only the tab at position is
            // large and bold.
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                val textView: TextView? = tab.customView as TextView?
                textView?.let {
                    if (i == position) {
                        textView.textSize = 18f
                        textView.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        textView.textSize = 14f
                        textView.typeface = Typeface.DEFAULT
                    }
                }
            }
        }

    }



    /**
     * Reads ViewPager2's private mRecyclerView and triples RecyclerView's mTouchSlop, e.g. 8px
     * becomes 24px, so a drag must travel further before paging starts. It throws if either field
     * is absent, which initViewPager catches.
     */
    private fun changeSlop(pager: ViewPager2?) {
        val mRecyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        mRecyclerViewField.isAccessible = true
        val mRecyclerView: Any? = mRecyclerViewField.get(pager)
        //获取mTouchSlop原来的值
        val mTouchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        mTouchSlopField.isAccessible = true
        val mTouchSlop: Int = mTouchSlopField.get(mRecyclerView) as Int
        //修改mTouchSlop的值
        mTouchSlopField.set(mRecyclerView, mTouchSlop * 3)
    }

    /**
     * Toggles analysis for the current child. When turning it on for an analysis with a vid but no
     * analysisVideoInfo yet, loadVideoInfo runs first and the page refreshes in its callback;
     * every other case refreshes at once.
     */
    override fun showAnalysis() {
        KeyboardUtil.hideSoftInput(activity as Activity?)
        if (!this::adapter.isInitialized)return
        question?.let {
            it.childQuestionList?.get(it.childQuestionIndex)?.let { childQuestionData ->
                childQuestionData.showAnalysis = childQuestionData.showAnalysis.not()

                if (!childQuestionData.showAnalysis){
                    adapter.notifyItemChanged(it.childQuestionIndex)
                }else if(childQuestionData.analysisMediaInfo.vid.isEmpty()){
                    adapter.notifyItemChanged(it.childQuestionIndex)
                }else if(childQuestionData.analysisVideoInfo==null){
                    loadVideoInfo(childQuestionData,childQuestionData.analysisMediaInfo.vid,2) {
                        adapter.notifyItemChanged(it.childQuestionIndex)
                    }
                }else{
                    adapter.notifyItemChanged(it.childQuestionIndex)
                }

            }

        }

    }

    /**
     * Refreshes only the current child's page, and only when a child exists at the stored index.
     */
    override fun update() {
        question?.let {
            if (!this::adapter.isInitialized)return
            val childQuestionData=it.childQuestionList?.get(it.childQuestionIndex)?:return
            adapter.notifyItemChanged(it.childQuestionIndex)
        }
    }

    /**
     * Performs the same manager registration as pageSelected, but it is keyed by the pager's
     * current item rather than the stored index.
     */
    override fun setVideoView() {
        if (!this::adapter.isInitialized)return
        if (adapter.data.isEmpty()) return

        val childQuestionData = adapter.data[viewPager.currentItem]

        VideoManager.getInstance().setCurrentQuestionId(childQuestionData.id)
        val aliyunVodPlayerView1=adapter.videoViewMap.get(viewPager.currentItem)
        if (aliyunVodPlayerView1!=null) {
            VideoManager.getInstance().setVideoView(childQuestionData.id,aliyunVodPlayerView1)
        }
        PolyvVideoManager.getInstance().setCurrentQuestionId(childQuestionData.id)
        val polyvVideoView=adapter.polyvVideoViewMap.get(viewPager.currentItem)
        if (polyvVideoView!=null){
            PolyvVideoManager.getInstance().setVideoView(childQuestionData.id,polyvVideoView)
        }
    }

    /**
     * Replaces the question, lets subclasses react through updateParent, then reloads the adapter.
     * The pager callback and the tabs created in initViewPager are left as they were.
     */
    override fun notifyDataChanged(question: QuestionData?) {
        if (!this::adapter.isInitialized)return
        if (question==null)return
        this.question=question
        updateParent()
        adapter.supplyInfo = question.supplyInfo?:""
        adapter.setList(question.childQuestionList)

    }

    /**
     * Empty hook for subclasses; it runs after the new question is stored and before the adapter
     * receives the new child list.
     */
    open fun updateParent(){

    }


    /**
     * The index advances only while a later child exists, e.g. with 3 children index 2 stays at 2,
     * but setCurrentItem is still called.
     */
    override fun next() {
        if (!this::adapter.isInitialized)return
        question?.let {
            // The index only advances while a later child exists.
            if (it.childQuestionIndex + 1 < adapter.data.size) {
                it.childQuestionIndex=it.childQuestionIndex + 1
            }
            setCurrentItem()
        }
    }

    /**
     * Pauses the players of the page being left before moving. pageSelected will then find the
     * stored index already equal to the new position and skip its own pause, so this call is the
     * one that pauses the old page.
     */
    override fun setCurrentItem() {
        question?.let {
            pauseAnalysisMedia(viewPager.currentItem)
            viewPager.currentItem = it.childQuestionIndex
        }
    }

    /**
     * Pauses the players at the stored index; each is paused only when its playerState equals 3.
     */
    override fun stopMedia() {
        question?.let {
            if (!this::adapter.isInitialized)return
            val aliyunVodPlayerView=adapter.videoViewMap.get(it.childQuestionIndex)
            if (aliyunVodPlayerView != null) {
                if(aliyunVodPlayerView.playerState==3)
                    aliyunVodPlayerView.pause()
            }
            val polyvVodPlayer=adapter.polyvVideoViewMap.get(it.childQuestionIndex)
            if (polyvVodPlayer != null) {
                if(polyvVodPlayer.playerState==3)
                    polyvVodPlayer.pause()
            }
        }
    }

    /**
     * Like stopMedia, but for an explicit page index; setCurrentItem passes the page currently
     * shown.
     */
    private fun pauseAnalysisMedia(index:Int){
        question?.let {
            if (!this::adapter.isInitialized)return
            val aliyunVodPlayerView=adapter.videoViewMap.get(index)
            if (aliyunVodPlayerView != null) {
                if(aliyunVodPlayerView.playerState==3)
                    aliyunVodPlayerView.pause()
            }
            val polyvVodPlayer=adapter.polyvVideoViewMap.get(index)
            if (polyvVodPlayer != null) {
                if(polyvVodPlayer.playerState==3)
                    polyvVodPlayer.pause()
            }
        }
    }

    /**
     * Applies the same pause rule as stopMedia to the stored index.
     */
    override fun autoPauseAnalysisMedia(){
        question?.let {
            if (!this::adapter.isInitialized)return
            val aliyunVodPlayerView=adapter.videoViewMap.get(it.childQuestionIndex)
            if (aliyunVodPlayerView != null) {
                if(aliyunVodPlayerView.playerState==3)
                    aliyunVodPlayerView.pause()
            }
            val polyvVodPlayer=adapter.polyvVideoViewMap.get(it.childQuestionIndex)
            if (polyvVodPlayer != null) {
                if(polyvVodPlayer.playerState==3)
                    polyvVodPlayer.pause()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Players are destroyed only if the adapter was ever built; null entries are skipped.
        if (this::adapter.isInitialized){
            // Iterates every stored entry by index, whatever page positions the keys hold.
            repeat(adapter.videoViewMap.size()) {
                adapter.videoViewMap.valueAt(it)?.onDestroy()
            }
            repeat(adapter.polyvVideoViewMap.size()){
                adapter.polyvVideoViewMap.valueAt(it)?.onDestroy()
            }
        }

    }

    /**
     * Both choices limit the picker to one image. Since ImagePicker is a shared instance, these
     * settings remain for later picker uses. Either choice returns through onActivityResult with
     * REQUEST_CODE_SELECT.
     */
    private fun showDialog() {
        val dialog = SelectPhotoDialog.newInstance()
        dialog.setOnCameraClickListener {
            ImagePicker.getInstance().isShowCamera = true
            ImagePicker.getInstance().selectLimit = 1
            val intent = Intent(context, ImageGridActivity::class.java)
            // The camera choice opens the grid with EXTRAS_TAKE_PICKERS set to true.
            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true)
            // Request code REQUEST_CODE_SELECT is matched in onActivityResult.
            startActivityForResult(intent,  REQUEST_CODE_SELECT)
        }
        dialog.setOnGalleryClickListener {
            ImagePicker.getInstance().isShowCamera = false
            ImagePicker.getInstance().selectLimit = 1
            startActivityForResult(Intent(context, ImageGridActivity::class.java), REQUEST_CODE_SELECT)
        }
        dialog.show(childFragmentManager, "")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Proceeds only for this request code, the picker's items result code and non-null data.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            //添加图片返回
            val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>?
            images?.let {
                // Only the first returned image is used.
                it.firstOrNull()?.let {
                    // When the token is invalid, it falls back to compressing the image and
                    // uploading through the app API. Otherwise UploadManager uploads it, and the
                    // returned key is joined to the prefix with a slash.
                    if (UploadManager.tokenInvalid) {
                        upload(it)
                    } else {
                        UploadManager.upload(
                            requireContext(),
                            it.path
                        ) { key -> addImageUrl(AppData.getInstance().prefix + "/" + key) }
                    }
                }
            }
        }
    }

    /**
     * Creates the image list on first use and appends the URL. It then records the answer with
     * AnswerManager and rebinds that child's item with the "images" payload, so the adapter can
     * update just the images.
     */
    private fun addImageUrl(url: String) {

        childQuestion?.let {
            if (it.userAnswerImg==null) {
                it.userAnswerImg= arrayListOf()
            }
            it.userAnswerImg?.add(url)

            AnswerManager.addUserAnswer(it)
            EventUtils.postEvent("event_question_option_clicked")
            adapter.notifyItemChanged(adapter.getItemPosition(it),"images")
        }
    }

    /**
     * Compresses the image with Luban on the io scheduler, keeps the first output file, and
     * uploads it as image/png. The result is handled on the main thread.
     */
    private fun upload(image: ImageItem) {
        showLoading()
        //压缩图片
        Observable.just(image)
            .subscribeOn(Schedulers.io())
            .map { Luban.with(context).load(it.path).get().first() }
            .flatMap { file: File ->
                val files: MutableMap<String, RequestBody> = HashMap()
                val requestFile =
                    file.asRequestBody("image/png".toMediaTypeOrNull())
                // The key is spliced so that, written as a quoted part name, it reads
                // name="file";filename="<name>".
                files["file\";filename=\"" + file.name] = requestFile
                if (files.isEmpty()) Observable.error(Throwable("选择的图片无法上传")) else BaseNetwork.instance.baseApi.uploadFile(
                    files
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<String>?>() {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to addDisposable.
                    addDisposable(d)
                }

                override fun onSuccess(data: List<String>?) {
                    hideLoading()
                    data?.firstOrNull()?.let {
                        // An absolute URL is used as is; a relative one is appended to the prefix
                        // without an added slash, e.g. "/a.png" becomes prefix + "/a.png".
                        addImageUrl(if (it.startsWith("http")) it else AppData.getInstance().prefix+it)
                    }
                }

                // Failure hides the loader and shows the message; no URL is added.
                override fun onFail(msg: String) {
                    hideLoading()
                    ToastUtil.showShort(msg)
                }
            })
    }

}
