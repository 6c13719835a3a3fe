/*
 * Binds a list of QuestionData rows into one of three layouts chosen from questionType: an option
 * grid, a set of fill-in blanks, or a free-text box with image uploads. convert renders the HTML
 * stem, passes the row to showChoice, showCompletion or showEssay, and then calls showAnalysis,
 * which shows the correct answers, the explanation text and, when a media vid is present, a
 * player. User input is written straight back into the QuestionData fields (myAnswer, essayAnswer,
 * userAnswerImg) and then reported to AnswerManager. Player views are cached by adapter position
 * in videoViewMap and polyvVideoViewMap, and are moved into whichever row is bound at that
 * position. loadVideoInfo fetches playback credentials asynchronously before a player can be given
 * its source.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.InfoCode
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER
import com.quavonex.common.ui.preview.ImagePreviewActivity
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.Log
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.edu.questionbank.Constant
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.Network
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.QuestionOption
import com.quavonex.edu.questionbank.network.model.QuestionVideoInfo
import com.quavonex.edu.questionbank.network.model.RecommendAnswer
import com.quavonex.edu.questionbank.question.AnswerManager
import com.quavonex.edu.questionbank.question.PolyvVideoManager
import com.quavonex.edu.questionbank.question.VideoManager
import com.quavonex.player.PolyvPlayerView
import com.lzy.imagepicker.view.GridSpacingItemDecoration
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.wcy.htmltext.HtmlText

/**
 * supplyInfo is rendered as HTML into the originalText block of the analysis whenever it is
 * non-empty. showUserAnswer decides whether completion blanks and the choice result show the
 * user's answers or only the correct ones. disableAnswer blocks every input path. showAnswerImage
 * controls whether the add-photo footer can appear in the essay image grid.
 */
class ChildQuestionAdapter(
    var supplyInfo: String = "",
    private val showUserAnswer: Boolean = true, //是否显示用户的答案
    private val disableAnswer: Boolean = false,  //禁用答题
    private val showAnswerImage: Boolean = false  //显示答案上传图片
) : BaseQuickAdapter<QuestionData, BaseViewHolder>(R.layout.item_child_choice_question) {

    init {
        // Clicks on btnReport in any row are forwarded to the adapter's child click listener,
        // which callers register.
        addChildClickViewIds(R.id.btnReport)
    }

    /**
     * Maps questionType to one of three view types. For example, type 2 gives 1, type 10 gives 3,
     * and any unlisted type such as 5 falls back to 2. convert dispatches on the same numbers, so
     * this mapping and onCreateDefViewHolder must be changed together.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position].questionType) {
            1, 2, 3 -> 1 //选择题布局
            9, 10 -> 3 //填空题布局
            else -> 2
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View type 1 uses the choice layout, 3 uses the completion layout, and every other value,
        // which in practice is 2, uses the essay layout.
        val layoutId = when (viewType) {
            1 -> R.layout.item_child_choice_question
            3 -> R.layout.item_child_completion_question
            else -> R.layout.item_child_essay_question
        }
        return createBaseViewHolder(parent, layoutId)
    }

    override fun convert(holder: BaseViewHolder, item: QuestionData) {
        // An empty stem hides the stem TextView entirely. Otherwise the HTML is rendered with an
        // image loader bound to that TextView, so inline images load into it, and image tags
        // become clickable.
        if (item.questionStem.isEmpty()) {
            holder.setGone(R.id.tvQuestionStem, true)
        } else {
            holder.setGone(R.id.tvQuestionStem, false)
            val text = holder.getView<TextView>(R.id.tvQuestionStem)
            HtmlText.from(item.questionStem, context)
                .setImageLoader(QuestionImageGetter(context, text))
                .setOnTagClickListener(QuestionImageClickListener())
                .into(text)
        }
        // The type is read again from the holder's current absolute position, not from item. Any
        // exception thrown while filling the type-specific views or the analysis is caught and
        // only logged, so the stem stays visible even if the rest of the row fails to bind.
        try {
            when (getItemViewType(holder.absoluteAdapterPosition)) {
                1 -> showChoice(holder, item)
                3 -> showCompletion(holder, item)
                else -> showEssay(holder, item)
            }
            showAnalysis(holder, item)
        } catch (e: Exception) {
            Log.e("ccc", "ChildQuestionAdapter.convert: ${e.message}")
        }
    }


    /**
     * Builds the option list on every bind. The nested grid has two columns, scrolling disabled
     * and no item animations.
     */
    private fun showChoice(holder: BaseViewHolder, item: QuestionData) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false //屏蔽recyclerview滑动
            }
        }
        val optionList = ArrayList<QuestionOption>()
        // Options are matched to answers by index as a string. For example, if myAnswer holds "1"
        // and correctAnswer holds "1" and "3", option 1 is both selected and right, and option 3
        // is only right. The match is on the whole element, so "1" does not match "10".
        item.questionOptions.forEachIndexed { index, s ->
            val option = QuestionOption(s)
            if (item.myAnswer.contains(index.toString())) {
                option.isSelected = true
            }
            if (item.correctAnswer.contains(index.toString())) {
                option.isRightAnswer = true
            }
            optionList.add(option)
        }
        val adapter = ChoiceQuestionOptionAdapter()
        // Setting showAnalysis marks the analysis as watched on the item. From then on the options
        // show the right answer, and clicks are ignored by the check inside the listener below.
        if (item.showAnalysis) {
            item.analysisWatched = true
        }
        adapter.showRightAnswer = item.analysisWatched
        recyclerView.adapter = adapter
        adapter.setList(optionList)
        adapter.setOnItemClickListener { helper, view, i ->
            if (!DebouncingUtils.isValid(recyclerView, 300)) return@setOnItemClickListener
            if (adapter.showRightAnswer) return@setOnItemClickListener
            if (disableAnswer) return@setOnItemClickListener
            EventUtils.postEvent("event_question_option_clicked")
            // For single choice, the previously selected option is cleared and redrawn, and then
            // the clicked one is selected. Clicking the already-selected option clears it and
            // selects it again, so it stays chosen. changeAnswer replaces the stored answer, and
            // the item is re-registered with AnswerManager.
            if (item.isSingleChoice) {
                optionList.firstOrNull { it.isSelected }?.let {
                    it.isSelected = false
                    val index = optionList.indexOf(it)
                    adapter.notifyItemChanged(index)
                }
                optionList[i].isSelected = true
                item.changeAnswer(i.toString())
                AnswerManager.addUserAnswer(item)
                adapter.notifyItemChanged(i)
            } else {
                // For multiple choice, a click toggles the option and adds or removes its index
                // string from myAnswer. Only the clicked row is redrawn.
                if (optionList[i].isSelected) {
                    optionList[i].isSelected = false
                    item.removeAnswer(i.toString())
                    // In multi-choice, taking off an option calls removeUserAnswer only when no
                    // other option is still selected.
                    if (item.myAnswer.isEmpty()) {
                        AnswerManager.removeUserAnswer(item)
                    } else {
                        AnswerManager.addUserAnswer(item)
                    }
                } else {
                    optionList[i].isSelected = true
                    item.addAnswer(i.toString())
                    AnswerManager.addUserAnswer(item)
                }
                adapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * Callback invoked with the row's QuestionData when the add-photo footer of an essay row is
     * tapped. While it is null, tapping the footer does nothing.
     */
    private var showDialog: ((item: QuestionData) -> Unit)? = null

    fun getShowDialog(): ((item: QuestionData) -> Unit)? {
        return showDialog
    }

    fun setShowDialog(showDialog: ((item: QuestionData) -> Unit)?) {
        this.showDialog = showDialog
    }

    /**
     * In manual-mark mode, displayMarkLayout shows the mark buttons and the recommended-answer
     * logic is skipped. Otherwise displayRecommendAnswer decides between the recommended answers
     * and the input area.
     */
    private fun showEssay(holder: BaseViewHolder, item: QuestionData) {
        displayMarkLayout(holder, item) //是否手动批阅
        if (!item.isShowManualMarkSource) {
            displayRecommendAnswer(holder, item)
        }
        val editText = holder.getView<EditText>(R.id.etInput)
        if (item.showAnalysis) {
            item.analysisWatched = true
        }
        showEssayImage(holder, item)
        // Once the analysis has been watched, the text box becomes read-only. If no answer was
        // written, the box shows the hint "未作答" instead of empty text.
        editText.isEnabled = !item.analysisWatched
        if (item.analysisWatched) {
            editText.isEnabled = false
            if (item.essayAnswer.isEmpty()) {
                editText.hint = "未作答"
            }
        }
        val counter = holder.getViewOrNull<TextView>(R.id.tvCounter)
        // The EditText's tag holds the watcher from the previous bind of this view. It must be
        // removed before setText, otherwise reusing the holder for another row would fire the old
        // watcher and write this row's text into the previous item.
        val lastTextWatcher = editText.tag
        if (lastTextWatcher is TextWatcher) {
            editText.removeTextChangedListener(lastTextWatcher)
        }
        editText.setText(item.essayAnswer)
        // The counter shows the current length against the 500 limit, for example "37/500".
        counter?.let {
            it.text = StringUtil.format("%d/500", editText.text.length)
        }
        // Disabled rows return before a new watcher is attached. Because the old one was already
        // removed, edits are not saved.
        if (disableAnswer) {
            editText.isEnabled = false
            if (item.essayAnswer.isEmpty()) {
                editText.hint = "未作答"
            }
            return
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Text longer than 500 characters is cut to the first 500 and the cursor is moved to
            // the end. The setText call here fires this watcher again with 500 characters, and
            // that second pass stores the answer. On every accepted change, myAnswer is replaced
            // by a single element holding the whole text, and the item is re-registered with
            // AnswerManager.
            override fun afterTextChanged(s: Editable?) {
                counter?.let {
                    it.text = String.format("%d/500", s?.length)
                }
                if (s?.length ?: 0 > 500) {
                    ToastUtils.showLong("限制500个字以内")
                    editText.setText(s?.substring(0, 500))
                    editText.setSelection(editText.text.length)
                    return
                }
                val text = s.toString()
                item.essayAnswer = text
                item.myAnswer.clear()
                item.myAnswer.add(text)
                AnswerManager.addUserAnswer(item)
            }
        }
        editText.addTextChangedListener(textWatcher)
        // The watcher is stored so that the next bind of this EditText can detach it.
        editText.tag = textWatcher
    }

    /**
     * In manual-mark mode, the mark layout replaces the input layout and the correct and incorrect
     * buttons are wired. Otherwise the input layout is shown and the mark layout hidden.
     */
    private fun displayMarkLayout(holder: BaseViewHolder, data: QuestionData) {
        val answerLayout = holder.getView<View>(R.id.markLayout)
        val imageUploadLayout = holder.getView<View>(R.id.inputLayout)
        if (!data.isShowManualMarkSource) {
            answerLayout.visibility = View.GONE
            imageUploadLayout.visibility = View.VISIBLE
            return
        }
        answerLayout.visibility = View.VISIBLE
        imageUploadLayout.visibility = View.GONE
        setManualListener(holder, data)
    }

    /**
     * The initial button state comes from manualResult: 3 selects the correct button, 1 selects
     * the incorrect button, and any other value leaves both unselected. A tap makes the two
     * buttons mutually exclusive and records the choice through markResultState.
     */
    private fun setManualListener(holder: BaseViewHolder, data: QuestionData) {
        val myAnswerIsCorrect = holder.getViewOrNull<TextView>(R.id.tvMyAnswerIsCorrect)
        myAnswerIsCorrect?.isSelected = data.manualResult == 3
        val myAnswerIsIncorrect = holder.getViewOrNull<TextView>(R.id.tvMyAnswerIsIncorrect)
        myAnswerIsIncorrect?.isSelected = data.manualResult == 1
        myAnswerIsCorrect?.setOnClickListener {
            myAnswerIsCorrect.isSelected = true
            myAnswerIsIncorrect?.isSelected = false
            data.markResultState(true)
        }
        myAnswerIsIncorrect?.setOnClickListener {
            myAnswerIsCorrect?.isSelected = false
            myAnswerIsIncorrect.isSelected = true
            data.markResultState(false)
        }
    }

    /**
     * For a homework-answer question, the recommended answers replace the upload area only when
     * the list is non-empty. With a null or empty list, the upload area stays visible and both
     * adapters are still attached, with no data.
     */
    private fun displayRecommendAnswer(holder: BaseViewHolder, data: QuestionData) {
        val answerLayout = holder.getView<View>(R.id.recommendAnswerLayout)
        val imageUploadLayout = holder.getView<View>(R.id.inputLayout)
        // Recommended answers are used only for QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER. For any other
        // source the upload area is shown.
        if (data.questionSourceType != QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER) {
            answerLayout.visibility = View.GONE
            imageUploadLayout.visibility = View.VISIBLE
            return
        }
        if (data.recommendAnswerList.isNullOrEmpty()) {
            answerLayout.visibility = View.GONE
            imageUploadLayout.visibility = View.VISIBLE
        } else {
            answerLayout.visibility = View.VISIBLE
            imageUploadLayout.visibility = View.GONE
        }
        val tabAdapter = RecommendTabAdapter()
        val imageAdapter = RecommendImageAdapter()
        val recommendAnswerTab = holder.getView<RecyclerView>(R.id.recommendAnswerTab)
        recommendAnswerTab.adapter = tabAdapter
        recommendAnswerTab.itemAnimator = null
        // Tapping an already-selected tab does nothing. Otherwise the previous tab is deselected,
        // the tapped tab is selected, and its text and images are shown in the shared views of
        // this row.
        tabAdapter.setOnItemClickListener { _, _, position ->
            val item = tabAdapter.getItem(position)
            if (item.isSelected) {
                return@setOnItemClickListener
            }
            tabAdapter.data.firstOrNull { it.isSelected }?.let {
                it.isSelected = false
                tabAdapter.notifyItemChanged(tabAdapter.getItemPosition(it))
            }
            item.isSelected = true
            tabAdapter.notifyItemChanged(position)
            showRecommendAnswer(holder, item, imageAdapter)
        }
        val recommendAnswerImage = holder.getView<RecyclerView>(R.id.recommendAnswerImage)
        recommendAnswerImage.adapter = imageAdapter
        recommendAnswerImage.itemAnimator = null
        // The decoration is added only on the first bind of this holder, so spacing does not pile
        // up when a holder is reused.
        if (recommendAnswerImage.itemDecorationCount == 0) {
            recommendAnswerImage.addItemDecoration(GridSpacingItemDecoration(2, SizeUtils.dp2px(12f), false))
        }
        // Tapping a recommended image opens the full-screen preview for that image.
        imageAdapter.setOnItemClickListener { _, _, position ->
            val item = imageAdapter.getItem(position)
            ImagePreviewActivity.start(context, item)
        }
        // The first recommended answer is marked selected and shown before the tab list is set, so
        // the first tab is drawn as selected on every bind.
        data.recommendAnswerList?.firstOrNull()?.let {
            it.isSelected = true
            showRecommendAnswer(holder, it, imageAdapter)
        }
        tabAdapter.setList(data.recommendAnswerList)
    }

    /**
     * Each part is hidden when it is empty: a null or empty text hides the text view, and a null
     * or empty imageList hides the image grid. The image adapter is refilled only when there are
     * images.
     */
    private fun showRecommendAnswer(holder: BaseViewHolder, item: RecommendAnswer, imageAdapter: RecommendImageAdapter) {
        val textView = holder.getViewOrNull<TextView>(R.id.tvRecommendAnswer)
        textView?.let {
            if (item.text.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = item.text
            }
        }
        val imageView = holder.getViewOrNull<RecyclerView>(R.id.recommendAnswerImage)
        imageView?.let {
            if (item.imageList.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                imageAdapter.setList(item.imageList)
            }
        }
    }

    /**
     * Rebuilds the four-column image grid for the essay answer. ImagePickerAdapter receives
     * analysisWatched. footerViewAsFlow lets the add-photo footer sit in the grid like another
     * cell.
     */
    private fun showEssayImage(holder: BaseViewHolder, item: QuestionData) {
        val recyclerView = holder.getViewOrNull<RecyclerView>(R.id.recyclerView)
        recyclerView?.let {
            val adapter = ImagePickerAdapter(item.analysisWatched)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                ImagePreviewActivity.start(context, item)
            }
            adapter.footerViewAsFlow = true
            val footView = View.inflate(context, R.layout.footer_view_add_photo, null)
            // A child click removes that image from userAnswerImg, creating the list first if it
            // is null. The item stays registered with AnswerManager while either text or at least
            // one image remains, and is removed once both are empty.
            adapter.setOnItemChildClickListener { _, _, position ->
                val itemImage = adapter.getItem(position)
                if (item.userAnswerImg == null) {
                    item.userAnswerImg = ArrayList()
                }
                item.userAnswerImg?.let {
                    it.remove(itemImage)
                    if ((item.myAnswer.isEmpty() && (item.userAnswerImg.isNullOrEmpty()))) {
                        AnswerManager.removeUserAnswer(item)
                    } else {
                        AnswerManager.addUserAnswer(item)
                    }
                }

                // The footer was absent at 9 or more images, so it is re-added when a removal
                // takes the count below 9. For example, removing one of 9 images leaves 8 and
                // brings back the add-photo cell.
                val flag = adapter.data.size >= 9
                adapter.removeAt(position)
                if (flag && adapter.data.size < 9) {
                    adapter.addFooterView(footView)
                }
            }
            adapter.setList(item.userAnswerImg)
            footView.setOnClickListener {
                showDialog?.invoke(item)
            }
            // The add-photo footer appears only when image answers are enabled, the analysis has
            // not been watched, and there are fewer than 9 images. Its click is handed to
            // showDialog.
            if (showAnswerImage && !item.analysisWatched && adapter.data.size < 9) {
                adapter.addFooterView(footView)
            }
        }
    }

    /**
     * Partial updates that carry payloads re-render only the image grid of type-2 rows, leaving
     * the text box and its watcher untouched.
     */
    override fun convert(holder: BaseViewHolder, item: QuestionData, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        when (getItemViewType(holder.absoluteAdapterPosition)) {
            2 -> {
                showEssayImage(holder, item)
            }
        }
    }

    /**
     * If both isShowManualMarkSource and showMarkLayout are set, the blanks are hidden and only
     * the mark layout is shown. The mark buttons are wired only while the analysis is unwatched;
     * after that, showAnalysis sets their state.
     */
    private fun showCompletion(holder: BaseViewHolder, item: QuestionData) {
        if (item.showAnalysis) {
            item.analysisWatched = true
        }
        val markLayout = holder.getView<View>(R.id.markLayout)
        markLayout.visibility = View.GONE
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        if (item.isShowManualMarkSource && item.showMarkLayout) {
            markLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            if (!item.analysisWatched) {
                setManualListener(holder, item)
            }
            return
        }
        recyclerView.visibility = View.VISIBLE
        val adapter = CompletionQuestionAdapter(item)
        adapter.disableAnswer = disableAnswer
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        val optionList = ArrayList<CompletionOption>()
        // Every blank gets an option row, and myAnswer is padded with "" up to the number of
        // correct answers. Example: 3 blanks and myAnswer ["a"] become ["a","",""]. Entries of
        // myAnswer past the number of blanks are ignored below.
        item.correctAnswer.forEachIndexed { index, s ->
            optionList.add(CompletionOption("", s))
            if (item.myAnswer.size <= index) {
                item.myAnswer.add("")
            }
        }
        // Each blank's content is the user's entry, or, when showUserAnswer is false, the correct
        // answer at the same index. For example, correctAnswer ["x","y"] with showUserAnswer false
        // fills the blanks with "x" and "y".
        item.myAnswer.forEachIndexed { index, s ->
            var content = s
            if (!showUserAnswer) {
                content = item.correctAnswer.getOrElse(index) { "" }
            }
            optionList.getOrNull(index)?.content = content

        }
        adapter.showRightAnswer = item.analysisWatched
        adapter.setList(optionList)
    }

    /**
     * When showAnalysis is false, the section is hidden and any players cached for this position
     * are paused. When it is true, the player and audio areas start hidden and are reopened only
     * by setupVideo or setupAnalysisAudio, after the video info has loaded if it was missing.
     */
    private fun showAnalysis(helper: BaseViewHolder, item: QuestionData) {
        if (item.showAnalysis) {
            item.analysisWatched = true
            helper.setGone(R.id.analysisLayout, false)
            val hasVid = item.analysisMediaInfo.vid.isNotEmpty()
            helper.setGone(R.id.playerLayout, true)
            helper.setGone(R.id.analysisAudioLayout, true)
            if (hasVid) {
                if (item.analysisVideoInfo == null) {
                    // The callback runs only after a successful fetch; on error, the media areas
                    // stay hidden. analysisMediaIsVideo then selects the video player or the audio
                    // bar.
                    loadVideoInfo(item, item.analysisMediaInfo.vid) {
                        if (item.analysisMediaIsVideo) {
                            setupVideo(helper, item)
                        } else {
                            setupAnalysisAudio(helper, item)
                        }
                    }
                } else {
                    if (item.analysisMediaIsVideo) {
                        setupVideo(helper, item)
                    } else {
                        setupAnalysisAudio(helper, item)
                    }
                }
            }
            if (item.isEssayQuestion || item.isCompletionQuestion) {
                // In mark mode, the two buttons are made read-only. Their state is read from the
                // first element of myAnswer: "0" selects correct and "1" selects incorrect, unlike
                // the manualResult codes used while marking.
                if ((item.isCompletionQuestion && item.showMarkLayout) || (item.isShowManualMarkSource && item.isEssayQuestion)) {
                    val correct = helper.getViewOrNull<TextView>(R.id.tvMyAnswerIsCorrect)
                    correct?.let { view ->
                        view.setOnClickListener(null)
                        view.isSelected = item.myAnswer.isNotEmpty() && item.myAnswer.firstOrNull() == "0"
                    }
                    val incorrect = helper.getViewOrNull<TextView>(R.id.tvMyAnswerIsIncorrect)
                    incorrect?.let { view ->
                        view.setOnClickListener(null)
                        view.isSelected = item.myAnswer.isNotEmpty() && item.myAnswer.firstOrNull() == "1"
                    }
                }
                // Builds one result chip per correct answer. The chip adapter depends on
                // showMarkLayout. For example, correctAnswer ["x","y"] with myAnswer ["x"] gives
                // ("填空(1)", "x", "x") and ("填空(2)", "y", "未作答"). A missing or empty entry shows
                // "未作答".
                if (item.isCompletionQuestion) {
                    helper.setGone(R.id.answer_result_layout, false)
                    val resultAdapter: BaseQuickAdapter<CompletionAnswerItem, BaseViewHolder> = if (item.showMarkLayout) {
                        AnswerChip2Adapter(showUserAnswer)
                    } else {
                        AnswerChipAdapter(showUserAnswer)
                    }
                    helper.getView<RecyclerView>(R.id.answer_result_recycler_view).adapter = resultAdapter
                    val answerList = ArrayList<CompletionAnswerItem>()
                    item.correctAnswer.forEachIndexed { index, s ->
                        answerList.add(
                            CompletionAnswerItem(
                                "填空(${index + 1})", s,
                                if (item.myAnswer.size - 1 < index) {
                                    "未作答"
                                } else {
                                    item.myAnswer[index]
                                }.ifEmpty { "未作答" }
                            )
                        )
                    }
                    resultAdapter.setList(answerList)
                }
            } else {
                // For option-type rows, the correct and user answers are shown as letters through
                // numberToTag. The user's answer uses one colour when answerResult is 3 and
                // another for any other value.
                helper.setGone(R.id.answer_result_layout, false)
                helper.setVisible(R.id.tvMyAnswer, showUserAnswer)
                helper.setVisible(R.id.myAnswer, showUserAnswer)
                helper.setText(R.id.tvCorrectAnswer, numberToTag(item.correctAnswer))
                    .setText(R.id.tvMyAnswer, numberToTag(item.myAnswer))
                if (item.answerResult == 3) {
                    helper.setTextColor(R.id.myAnswer, Color.parseColor("#00CCA3"))
                        .setTextColor(R.id.tvMyAnswer, Color.parseColor("#00CCA3"))
                } else {
                    helper.setTextColor(R.id.myAnswer, Color.parseColor("#F56127"))
                        .setTextColor(R.id.tvMyAnswer, Color.parseColor("#F56127"))
                }
            }
            // The analysis HTML is rendered the same way as the stem, with a null analysis treated
            // as empty. A non-breaking space is then appended after the rendered text.
            val tvAnalysis = helper.getView<TextView>(R.id.tvAnalysis)
            HtmlText.from(item.analysis ?: "", context)
                .setImageLoader(QuestionImageGetter(context, tvAnalysis))
                .setOnTagClickListener(QuestionImageClickListener())
                .into(tvAnalysis)
            tvAnalysis.append("\u00A0")
            if (supplyInfo.isNotEmpty()) {
                helper.setGone(R.id.originalText, false)
                val tvOriginalText = helper.getView<TextView>(R.id.tvOriginalText)
                HtmlText.from(supplyInfo, context)
                    .setImageLoader(QuestionImageGetter(context, tvOriginalText))
                    .setOnTagClickListener(QuestionImageClickListener())
                    .into(tvOriginalText)
                tvOriginalText.append("\u00A0")
            } else {
                helper.setGone(R.id.originalText, true)
            }
        } else {
            videoViewMap.get(helper.absoluteAdapterPosition)?.pause()
            polyvVideoViewMap.get(helper.absoluteAdapterPosition)?.pause()
            helper.setGone(R.id.analysisLayout, true)
        }
    }

    /**
     * One player per adapter position. Both setupVideo and setupAnalysisAudio draw from
     * videoViewMap, so a row keeps the same player object across rebinds. The maps are public, so
     * code outside the adapter can reach the players by position.
     */
    val videoViewMap = SparseArray<AliyunVodPlayerView>()
    val polyvVideoViewMap = SparseArray<PolyvPlayerView>()

    internal fun setupVideo(helper: BaseViewHolder, item: QuestionData) {
        val playerLayout = helper.getView<FrameLayout>(R.id.playerLayout)
        playerLayout.visibility = View.VISIBLE
        val playLayout = helper.getView<View>(R.id.playButtonLayout)
        val playVideo = helper.getView<View>(R.id.ivPlayVideo)
        // On the first bind at a position, a new player is created, the play overlay is shown, and
        // a tap starts playback only if a network is connected. On later binds the cached player
        // is reused and the overlay stays hidden.
        val questionVideoView =
            if (videoViewMap.get(helper.absoluteAdapterPosition) == null) {
                val view = AliyunVodPlayerView(context)
                videoViewMap.put(helper.absoluteAdapterPosition, view)
                playLayout.visibility = View.VISIBLE
                playVideo.setOnClickListener {
                    if (NetworkUtils.isConnected()) {
                        view.start()
                        playLayout.visibility = View.GONE
                    } else {
                        ToastUtils.showLong("网络未连接,请连接网络！")
                    }
                }
                view
            } else {
                playLayout.visibility = View.GONE
                videoViewMap.get(helper.absoluteAdapterPosition)
            }
        questionVideoView.hideTitle()
        questionVideoView.setHideTitleBarInSmall()
        // Play state 3 hides the overlay and posts EVENT_STOP_STEM_AUDIO.
        questionVideoView.setOnPlayStateChangeListener {
            when (it) {
                3 -> {
                    playLayout.visibility = View.GONE
                    EventUtils.postEvent("EVENT_STOP_STEM_AUDIO")
                }
            }
        }
        // On ERROR_SERVER_POP_UNKNOWN, and when the player's refresh tip is tapped, fresh video
        // info is fetched and its vidAuth is applied to the same player.
        questionVideoView.setOnErrorListener { errorInfo ->
            if (errorInfo.code == ErrorCode.ERROR_SERVER_POP_UNKNOWN) {
                loadVideoInfo(item, item.analysisMediaInfo.vid) {
                    item.analysisVideoInfo?.let {
                        questionVideoView.setAuthInfo(it.vidAuth)
                    }
                }
            }
        }
        questionVideoView.setOnTipClickListener(object : OnTipClickListener() {
            override fun onRefreshSts() {
                loadVideoInfo(item, item.analysisMediaInfo.vid) {
                    item.analysisVideoInfo?.let {
                        questionVideoView.setAuthInfo(it.vidAuth)
                    }
                }
            }
        })

        // After completion, autoplay is turned off. Unless looping, the auth info is set again so
        // the source is reloaded for the next play.
        questionVideoView.setOnCompletionListener {
            questionVideoView.setAutoPlay(false)
            if (!questionVideoView.isLoop) {
                item.analysisVideoInfo?.let {
                    questionVideoView.setAuthInfo(it.vidAuth)
                }
            }
        }
        // A View can have only one parent, so a cached player still attached to an earlier row's
        // FrameLayout is first removed from it and then added to this row's layout.
        if (questionVideoView.parent == null) {
            playerLayout.removeAllViews()
            playerLayout.addView(questionVideoView)
        } else {
            val old = questionVideoView.parent as FrameLayout
            old.removeAllViews()
            playerLayout.removeAllViews()
            playerLayout.addView(questionVideoView)
        }
        //add to manager
        VideoManager.getInstance().setVideoView(item.id, questionVideoView)
        // The source is assigned only while playerState is 0, so rebinding does not reset a player
        // that is already playing. stopChildMedia pauses it on every bind.
        if (questionVideoView.playerState == 0) {
            item.analysisVideoInfo?.let {
                questionVideoView.setAuthInfo(it.vidAuth)
            }
        }
        if (item.stopChildMedia) {
            questionVideoView.pause()
        }
    }

    /**
     * The audio bar stays hidden without a vid. With a vid but no loaded video info, the empty bar
     * is shown and no player is set up.
     */
    internal fun setupAnalysisAudio(helper: BaseViewHolder, item: QuestionData) {
        val analysisAudioLayout = helper.getView<View>(R.id.analysisAudioLayout)
        analysisAudioLayout.visibility = View.GONE
        if (item.analysisMediaInfo.vid.isEmpty()) {
            return
        }
        analysisAudioLayout.visibility = View.VISIBLE
        if (item.analysisVideoInfo == null) {
            return
        }
        val questionVideoView =
            if (videoViewMap.get(helper.absoluteAdapterPosition) == null) {
                val view = AliyunVodPlayerView(context)
                videoViewMap.put(helper.absoluteAdapterPosition, view)
                view
            } else {
                videoViewMap.get(helper.absoluteAdapterPosition)
            }
        val seekBar = helper.getView<SeekBar>(R.id.progress)
        val tvDuration = helper.getView<TextView>(R.id.tvDuration)
        val tvProgress = helper.getView<TextView>(R.id.tvProgress)
        val ivPlayAudio = helper.getView<ImageView>(R.id.ivPlayAudio)
        // Once prepared, the seek bar spans the duration in milliseconds, and the label shows it
        // in minutes and seconds. For example, 95000 ms becomes "01:35".
        questionVideoView.setOnPreparedListener {
            ivPlayAudio.setImageResource(R.drawable.ic_play_question_audio)
            seekBar.max = questionVideoView.duration
            seekBar.progress = 0
            tvDuration.text = DateUtils.formatElapsedTime((questionVideoView.duration / 1000).toLong())
            tvProgress.text = DateUtils.formatElapsedTime(0L)
        }
        questionVideoView.setOnErrorListener { errorInfo ->
            if (errorInfo.code == ErrorCode.ERROR_SERVER_POP_UNKNOWN) {
                loadVideoInfo(item, item.analysisMediaInfo.vid) {
                    item.analysisVideoInfo?.let {
                        questionVideoView.setAuthInfo(it.vidAuth)
                    }
                }
            }
        }
        questionVideoView.setOnTipClickListener(object : OnTipClickListener() {
            override fun onRefreshSts() {
                loadVideoInfo(item, item.analysisMediaInfo.vid) {
                    item.analysisVideoInfo?.let {
                        questionVideoView.setAuthInfo(it.vidAuth)
                    }
                }
            }
        })
        questionVideoView.setOnCompletionListener {
            if (!questionVideoView.isLoop) {
                item.analysisVideoInfo?.let {
                    questionVideoView.setAuthInfo(it.vidAuth)
                }
            }
        }
        // CurrentPosition updates move the seek bar and the progress label. A position at or past
        // the duration is shown as the full duration.
        questionVideoView.setOnInfoListener { bean ->
            val code = bean.code
            val value = bean.extraValue
            when (code) {
                InfoCode.CurrentPosition -> {
                    seekBar.progress = value.toInt()
                    if (value >= questionVideoView.duration) {
                        tvProgress.text = DateUtils.formatElapsedTime((questionVideoView.duration / 1000).toLong())
                    } else {
                        tvProgress.text = DateUtils.formatElapsedTime(value / 1000)
                    }
                }
            }
        }

        // State 3 shows the pause icon and stops the stem audio. Any state of 4 or higher restores
        // the play icon.
        questionVideoView.setOnPlayStateChangeListener {
            if (it == 3) {
                ivPlayAudio.setImageResource(R.drawable.ic_pause_question_audio)
                EventUtils.postEvent("EVENT_STOP_STEM_AUDIO")
            }
            if (it >= 4) {
                ivPlayAudio.setImageResource(R.drawable.ic_play_question_audio)
            }
        }
        ivPlayAudio.setOnClickListener {
            if (questionVideoView.isPlaying) {
                questionVideoView.pause()
            } else {
                questionVideoView.start()
            }
        }
        // While dragging, only the label follows the thumb. The player seeks once, when the drag
        // ends.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    tvProgress.text = DateUtils.formatElapsedTime((progress / 1000).toLong())
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                bar?.let {
                    questionVideoView.seekTo(it.progress)
                }
            }
        })
        if (questionVideoView.playerState == 0) {
            item.analysisVideoInfo?.let {
                questionVideoView.setAuthInfo(it.vidAuth)
            }
        }
        if (item.stopChildMedia) {
            questionVideoView.pause()
        }
    }

    /**
     * Polyv variant of setupVideo. The player area stays hidden without a vid or loaded video
     * info, and a cover image is loaded from coverURL. The source is set through setVidAndToken on
     * every bind, after the player is registered with PolyvVideoManager.
     */
    private fun setupPolyvVideo(helper: BaseViewHolder, item: QuestionData) {
        // 父布局父子关系
        val playerLayout = helper.getView<FrameLayout>(R.id.playerLayout)
        playerLayout.visibility = View.GONE
        if (item.analysisMediaInfo.vid.isEmpty()) {
            return
        }
        if (item.analysisVideoInfo == null) {
            return
        }
        playerLayout.visibility = View.VISIBLE
        val ivPlayerCover = helper.getViewOrNull<ImageView>(R.id.ivPlayerCover)
        ivPlayerCover?.let {
            GlideManager.showCourseCover(context, item.analysisVideoInfo?.coverURL ?: "", it)
        }
        val playLayout = helper.getView<View>(R.id.playButtonLayout)
        val playVideo = helper.getView<View>(R.id.ivPlayVideo)
        val questionVideoView =
            if (polyvVideoViewMap.get(helper.absoluteAdapterPosition) == null) {
                val view = PolyvPlayerView(context)
                polyvVideoViewMap.put(helper.absoluteAdapterPosition, view)
                playLayout.visibility = View.VISIBLE
                playVideo.setOnClickListener {
                    if (NetworkUtils.isConnected()) {
                        view.start()
                        playLayout.visibility = View.GONE
                    } else {
                        ToastUtils.showLong("网络未连接,请连接网络！")
                    }
                }
                view
            } else {
                playLayout.visibility = View.GONE
                polyvVideoViewMap.get(helper.absoluteAdapterPosition)
            }
        questionVideoView.hideTitle()
        // State 3 hides the play overlay and posts EVENT_STOP_STEM_AUDIO.
        questionVideoView.setOnPlayStateChangeListener { it ->
            when (it) {
                3 -> {
                    playLayout.visibility = View.GONE
                    EventUtils.postEvent("EVENT_STOP_STEM_AUDIO")
                }
            }
        }
        questionVideoView.setOnCompletionListener {
            if (!questionVideoView.isLoop) {
                item.analysisVideoInfo?.let {
                    questionVideoView.setVidAndToken(it.vid, it.token)
                }
            }
        }
        //add to manager
        PolyvVideoManager.getInstance().setVideoView(item.id, questionVideoView)
        item.analysisVideoInfo?.let {
            questionVideoView.setMarqueeView(it.viewId)
            questionVideoView.setVidAndToken(it.vid, it.token)
        }
        if (item.stopChildMedia) {
            questionVideoView.pause()
        }
        // Moves the cached player out of any earlier parent FrameLayout before adding it to this
        // row's layout.
        if (questionVideoView.parent == null) {
            playerLayout.addView(questionVideoView)
        } else {
            val old = questionVideoView.parent as FrameLayout
            old.removeAllViews()
            playerLayout.addView(questionVideoView)
        }
    }

    /**
     * Polyv variant of setupAnalysisAudio. Auto-continue is turned off, and the duration label
     * starts from the server's duration string until the player reports its own value.
     */
    private fun setupAnalysisPolyvAudio(helper: BaseViewHolder, item: QuestionData) {
        val analysisAudioLayout = helper.getView<View>(R.id.analysisAudioLayout)
        analysisAudioLayout.visibility = View.GONE
        if (item.analysisMediaInfo.vid.isEmpty()) {
            return
        }
        analysisAudioLayout.visibility = View.VISIBLE
        if (item.analysisVideoInfo == null) {
            return
        }
        val questionVideoView =
            if (polyvVideoViewMap.get(helper.absoluteAdapterPosition) == null) {
                val view = PolyvPlayerView(context)
                polyvVideoViewMap.put(helper.absoluteAdapterPosition, view)
                view
            } else {
                polyvVideoViewMap.get(helper.absoluteAdapterPosition)
            }
        questionVideoView.setAutoContinue(false)
        val seekBar = helper.getView<SeekBar>(R.id.progress)
        val tvDuration = helper.getView<TextView>(R.id.tvDuration)
        var duration = item.analysisVideoInfo?.duration ?: ""
        // A leading hour field of "00:" is dropped. For example, "00:03:20" becomes "03:20".
        if (duration.startsWith("00:")) {
            duration = duration.removePrefix("00:")
        }
        tvDuration.text = duration
        val tvProgress = helper.getView<TextView>(R.id.tvProgress)
        tvProgress.text = "00:00"
        val ivPlayAudio = helper.getView<ImageView>(R.id.ivPlayAudio)
        questionVideoView.setOnPreparedListener {
            seekBar.max = questionVideoView.duration
            tvDuration.text = DateUtils.formatElapsedTime((questionVideoView.duration / 1000).toLong())
        }
        // On completion, unless looping, the source is set again and the bar jumps to its end with
        // the play icon restored.
        questionVideoView.setOnCompletionListener {
            if (!questionVideoView.isLoop) {
                item.analysisVideoInfo?.let {
                    questionVideoView.setVidAndToken(it.vid, it.token)
                }
            }
            tvProgress.text = DateUtils.formatElapsedTime((questionVideoView.duration / 1000).toLong())
            seekBar.progress = questionVideoView.duration
            ivPlayAudio.setImageResource(R.drawable.ic_play_question_audio)
        }
        // Progress updates move the seek bar, and the label is capped at the full duration.
        questionVideoView.setOnDurationChangeListener {
            seekBar.progress = it
            if (it >= questionVideoView.duration) {
                tvProgress.text = DateUtils.formatElapsedTime((questionVideoView.duration / 1000).toLong())
            } else {
                tvProgress.text = DateUtils.formatElapsedTime(it / 1000L)
            }
        }

        // State 3 shows the pause icon and stops the stem audio. Only state 4 restores the play
        // icon here.
        questionVideoView.setOnPlayStateChangeListener {
            if (it == 3) {
                ivPlayAudio.setImageResource(R.drawable.ic_pause_question_audio)
                EventUtils.postEvent("EVENT_STOP_STEM_AUDIO")
            }
            if (it == 4) {
                ivPlayAudio.setImageResource(R.drawable.ic_play_question_audio)
            }
        }
        ivPlayAudio.setOnClickListener {
            if (questionVideoView.isPlaying) {
                questionVideoView.pause()
            } else {
                questionVideoView.start()
            }
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    tvProgress.text = DateUtils.formatElapsedTime((progress / 1000).toLong())
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                bar?.let {
                    questionVideoView.seekTo(it.progress)
                }
            }
        })
        item.analysisVideoInfo?.let {
            questionVideoView.setVidAndToken(it.vid, it.token)
        }
        if (item.stopChildMedia) {
            questionVideoView.pause()
        }
        // 父布局父子关系
        val playerLayout = helper.getView<FrameLayout>(R.id.playerLayout)
        playerLayout.visibility = View.GONE
        if (questionVideoView.parent == null) {
            playerLayout.addView(questionVideoView)
        } else {
            val old = questionVideoView.parent as FrameLayout
            old.removeAllViews()
            playerLayout.addView(questionVideoView)
        }
    }

    /**
     * Turns option indices into letters through Constant.OPTIONS_LETTER. For example, ["2","0"]
     * sorts to ["0","2"] and joins the letters at 0 and 2. A null or empty list returns "未作答", and
     * entries that are not numbers are skipped. The sort is by string, so "10" comes before "2".
     */
    private fun numberToTag(list: List<String>?): String {
        val sb = StringBuilder()
        if (list.isNullOrEmpty()) {
            return "未作答"
        }
        list.sorted().forEach {
            try {
                sb.append(Constant.OPTIONS_LETTER[it.toInt()])
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return sb.toString()
    }

    /**
     * Fetches video info for the question and vid on the IO scheduler and delivers it on the main
     * thread. There it is stored on the question before block runs, so block can read
     * analysisVideoInfo. Errors are only logged, and block is not called.
     */
    private fun loadVideoInfo(question: QuestionData, vid: String, block: () -> Unit) {
        Network.getInstance()
            .getQuestionApi()
            .loadQuestionVideoInfo(question.id, vid, 2)
            .map { it.data }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<QuestionVideoInfo> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(info: QuestionVideoInfo) {
                    question.analysisVideoInfo = info
                    block()
                }

                override fun onError(e: Throwable) {
                    Log.e("ccc", "loadVideoInfo $vid: ${e.message}")
                }

                override fun onComplete() {
                }
            })
    }
}
