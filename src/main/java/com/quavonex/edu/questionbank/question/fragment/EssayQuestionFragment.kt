/*
 * A fragment for an essay question that collects an answer as text, as uploaded photos, or as a
 * manual correct/incorrect mark, and shows recommended answers for homework-answer questions.
 * onCreate may fetch an upload token. onViewCreated then sets up the shared ImagePicker, the
 * answer-photo grid and the recommended-answer views, in that order. showData chooses between the
 * mark buttons and the text box, and showAnalysis locks both once the analysis is watched. A
 * picked photo goes from SelectPhotoDialog to the picker activity and then to onActivityResult. It
 * is uploaded by one of two paths, and both end in addImageUrl. answerImages is the list that
 * question.userAnswerImg points to, so each change to it is passed to AnswerManager.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER
import com.quavonex.common.app.AppData
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.ui.dialog.SelectPhotoDialog
import com.quavonex.common.ui.preview.ImagePreviewActivity
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.GlideImageLoader
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.upload.UploadManager
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.databinding.FragmentEssayQuestionBinding
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.RecommendAnswer
import com.quavonex.edu.questionbank.question.AnswerManager
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.lzy.imagepicker.view.GridSpacingItemDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.Luban

class EssayQuestionFragment : BaseSimpleQuestionFragment() {

    private lateinit var binding: FragmentEssayQuestionBinding

    companion object {
        /**
         * Passed to startActivityForResult in showDialog and checked again in onActivityResult, so
         * results from any other launch are ignored.
         */
        const val REQUEST_CODE_CHOOSE = 100
    }

    /**
     * Upper bound on answer photos: the add footer is removed when the grid reaches this count and
     * comes back when it drops below it.
     */
    private val maxImgCount = 9
    /**
     * Kept even when it is not attached, so addFooter can attach the same view again after a
     * deletion.
     */
    private var footer: View? = null
    private lateinit var adapter: ImagePickerAdapter
    /**
     * After initRecyclerView and later edits, question.userAnswerImg refers to this same list, so
     * the fragment and the question share one list.
     */
    private val answerImages = arrayListOf<String>()//上传后的图片路径
    /**
     * Created with the fragment, so showRecommendAnswer can fill it whichever tab is selected.
     */
    private val imageAdapter = RecommendImageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when answer images are hidden or the analysis is already shown, because no photo
        // can be added then; the token state later decides the upload path in onActivityResult.
        if (showAnswerImage && question?.showAnalysis != true) {
            //获取上传照片的token
            UploadManager.getToken()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEssayQuestionBinding.inflate(inflater, container, false)
        root = binding.root
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecyclerView must run before showAnalysis touches the adapter; showAnalysis guards
        // against the case where it has not run.
        initImagePicker()
        initRecyclerView()
        initRecommendAnswer()
    }

    private fun initImagePicker() {

        // ImagePicker is a process-wide singleton, so these settings are shared; showDialog later
        // overrides isShowCamera and sets selectLimit to 1 before each launch.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.setCrop(false)        //不允许裁剪
        imagePicker.setMultiMode(true)
        imagePicker.selectLimit = maxImgCount    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE)  //裁剪框的形状
        imagePicker.setFocusWidth(800)                            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800)                           //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000)//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000)//保存文件的高度。单位像素
    }

    private fun initRecyclerView() {
        adapter =
            ImagePickerAdapter(disableAnswer || question?.analysisWatched == true)//（答题，||已经查看答案）不显示删除按钮
        binding.recyclerView.adapter = adapter
        // Four photos per row; the add footer follows the last photo.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        //预览照片
        adapter.setOnItemClickListener { _, _, position ->
            ImagePreviewActivity.start(requireContext(), adapter.getItem(position))
        }
        //删除照片
        adapter.setOnItemChildClickListener { _, _, position ->
            deleteAnswerImage(adapter.getItem(position))
            // Measured before removeAt: a full grid of 9 had its footer removed in addImageUrl, so
            // deleting one (9 to 8) must put the footer back.
            val needAddFooter = adapter.data.size >= maxImgCount
            adapter.removeAt(position)
            //重新增加底部添加图片按钮
            if (needAddFooter) {
                addFooter()
            }
        }
        //设置图片
        val question = question
        // answerImages is filled from a copy of the saved list, not from the list the adapter was
        // given.
        adapter.setList(question?.userAnswerImg)
        val savedImages = question?.userAnswerImg?.toList().orEmpty()
        answerImages.clear()
        answerImages.addAll(savedImages)
        adapter.footerViewAsFlow = true
        val view = View.inflate(context, R.layout.footer_view_add_photo, null)
        //底部添加图片按钮
        view.setOnClickListener { showDialog() }
        // The footer is attached only when photos are part of the answer, the analysis is not
        // watched, and fewer than 9 photos exist, e.g. 9 saved photos leave no add button.
        val addFooterCondition = showAnswerImage
                && question?.analysisWatched != true
                && adapter.data.size < maxImgCount
        if (addFooterCondition) {
            adapter.addFooterView(view)
        }
        footer = view
    }

    private fun addFooter() {
        // addFooterView failures are printed and ignored, so a deletion never crashes on re-adding
        // the footer.
        try {
            val localFooter = footer
            if (adapter.data.size < maxImgCount && localFooter != null) {
                adapter.addFooterView(localFooter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteAnswerImage(item: String?) {
        // Only the first equal path is removed, so a duplicate entry stays; AnswerManager is still
        // updated when nothing matched.
        val temp = answerImages.firstOrNull { it == item }
        if (temp != null) {
            answerImages.remove(temp)
        }
        question?.userAnswerImg = answerImages
        question?.let {
            // The answer counts as given while myAnswer or the photo list is non-empty; once both
            // are empty it is withdrawn from AnswerManager.
            if (it.myAnswer.isEmpty() && it.userAnswerImg.isNullOrEmpty()) {
                AnswerManager.removeUserAnswer(it)
            } else {
                AnswerManager.addUserAnswer(it)
            }
        }
    }

    private fun showDialog() {
        //增加选择照片和拍照的提示框
        val dialog = SelectPhotoDialog.newInstance()
        // Both branches set selectLimit to 1, so onActivityResult only has to handle one image;
        // only the camera branch adds the "TAKE" extra, and the gallery branch hides the camera
        // cell.
        dialog.setOnCameraClickListener {
            ImagePicker.getInstance().isShowCamera = true
            ImagePicker.getInstance().selectLimit = 1
            val intent = Intent(context, ImageGridActivity::class.java)
            intent.putExtra("TAKE", true)
            startActivityForResult(intent, REQUEST_CODE_CHOOSE)
        }
        dialog.setOnGalleryClickListener {
            ImagePicker.getInstance().isShowCamera = false
            ImagePicker.getInstance().selectLimit = 1
            val intent = Intent(context, ImageGridActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_CHOOSE)
        }
        dialog.show(childFragmentManager, "")
    }

    override fun showData(item: QuestionData) {
        super.showData(item)
        //显示人工判分
        if (item.isShowManualMarkSource) {
            binding.inputLayout.visibility = View.GONE
            binding.markLayout.visibility = View.VISIBLE
            if (!item.analysisWatched) {
                //监听
                setManualListener(binding.tvMyAnswerIsCorrect, binding.tvMyAnswerIsIncorrect)
            }
            return
        }
        //显示文本输入框
        binding.markLayout.visibility = View.GONE
        binding.inputLayout.visibility = View.VISIBLE
        //已经查看答案不可输入
        if (item.analysisWatched) {
            binding.etInput.isEnabled = false
            if (item.essayAnswer.isEmpty()) {
                binding.etInput.hint = "未作答"
            }
        }
        //防止重复添加textWatch
        if (binding.etInput.tag is TextWatcher) {
            binding.etInput.removeTextChangedListener(binding.etInput.tag as TextWatcher)
        }
        binding.etInput.setText(item.essayAnswer)
        // Shows the current length against 500, e.g. a 12-character answer reads "12/500"; nothing
        // here stops input past 500.
        binding.tvCounter.text = StringUtil.format("%d/500", binding.etInput.text.length)
        //根据是作答模式还是查看答案不同处理
        if (disableAnswer) {
            binding.etInput.isEnabled = false
            if (item.essayAnswer.isEmpty()) {
                binding.etInput.hint = "未作答"
            }
        } else {
            val textWatcher = object : TextWatcher {
                // Belongs to this watcher instance, so the click event is posted once for the
                // first edit after each showData call.
                var posted = false
                override fun afterTextChanged(s: Editable?) {
                    if (!posted) {
                        EventUtils.postEvent("event_question_option_clicked")
                        posted = true
                    }
                    item.essayAnswer = s.toString()
                    // Same rule as deleteAnswerImage: the answer is withdrawn only when myAnswer
                    // and the photo list are both empty.
                    if (item.myAnswer.isEmpty() && item.userAnswerImg.isNullOrEmpty()) {
                        AnswerManager.removeUserAnswer(item)
                    } else {
                        AnswerManager.addUserAnswer(item)
                    }
                    binding.tvCounter.text = StringUtil.format("%d/500", binding.etInput.text.length)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            binding.etInput.addTextChangedListener(textWatcher)
            // Stored in the tag so the next showData call can find and detach it.
            binding.etInput.tag = textWatcher
        }
    }

    override fun showAnalysis(item: QuestionData) {
        if (item.showAnalysis) {

            // Set before the views are locked, so later checks of analysisWatched treat the
            // question as read-only.
            item.analysisWatched = true
            if (item.isShowManualMarkSource) {
                binding.tvMyAnswerIsCorrect.setOnClickListener(null)
                binding.tvMyAnswerIsIncorrect.setOnClickListener(null)
                // The first entry of myAnswer picks the button: "0" selects correct, "1" selects
                // incorrect, and an empty answer selects neither; the listeners are cleared first
                // so the selection cannot change.
                binding.tvMyAnswerIsCorrect.isSelected =
                    item.myAnswer.isNotEmpty() && "0" == item.myAnswer.firstOrNull()
                binding.tvMyAnswerIsIncorrect.isSelected =
                    item.myAnswer.isNotEmpty() && "1" == item.myAnswer.firstOrNull()
            }
            //隐藏删除按钮
            if (::adapter.isInitialized && !adapter.hideDelete) {
                adapter.hideDelete = true
                adapter.removeAllFooterView()
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
            binding.etInput.isEnabled = false
            if (item.essayAnswer.isEmpty()) {
                binding.etInput.hint = if (item.showAnalysis) "未作答" else "请输入您的答案"
            }
        }
        super.showAnalysis(item)
    }

    private fun initRecommendAnswer() {
        // Questions from other sources return here before the layout visibility is changed.
        val question = question ?: return
        // Recommended answers apply only to questions from QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER.
        if (question.questionSourceType != QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER) {
            return
        }
        // With no recommended answers the input stays visible; otherwise the recommended answers
        // replace it.
        if (question.recommendAnswerList.isNullOrEmpty()) {
            binding.recommendAnswerLayout.visibility = View.GONE
            binding.inputLayout.visibility = View.VISIBLE
        } else {
            binding.recommendAnswerLayout.visibility = View.VISIBLE
            binding.inputLayout.visibility = View.GONE
        }

        val hisAdapter = RecommendTabAdapter()
        binding.recommendAnswerTab.adapter = hisAdapter
        // With the animator off, notifyItemChanged redraws a tab without the default change
        // animation.
        binding.recommendAnswerTab.itemAnimator = null
        // Single selection: clicking the selected tab does nothing; otherwise the old tab is
        // cleared, both rows are refreshed and the new answer is shown.
        hisAdapter.setOnItemClickListener { _, _, position ->
            val item = hisAdapter.getItem(position)
            if (item.isSelected) {
                return@setOnItemClickListener
            }
            hisAdapter.data
                .firstOrNull { it.isSelected }
                ?.let {
                    it.isSelected = false
                    hisAdapter.notifyItemChanged(hisAdapter.getItemPosition(it))
                }
            item.isSelected = true
            hisAdapter.notifyItemChanged(position)
            showRecommendAnswer(item)
        }

        binding.recommendAnswerImage.adapter = imageAdapter
        binding.recommendAnswerImage.itemAnimator = null
        // Two-column image grid with 12dp gaps between cells and none at the outer edges.
        binding.recommendAnswerImage.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                SizeUtils.dp2px(12f),
                false
            )
        )

        imageAdapter.setOnItemClickListener { _, _, position ->
            val path = imageAdapter.getItem(position)
            ImagePreviewActivity.start(requireContext(), path)
        }

        // The first answer is selected and shown before the list may be cleared below, so a single
        // answer is still displayed.
        val first = question.recommendAnswerList?.firstOrNull()
        if (first != null) {
            first.isSelected = true
            showRecommendAnswer(first)
        }
        // With 0 or 1 answers the question's own list is emptied, so no tabs appear, e.g. one
        // answer shows its content but no tab.
        if ((question.recommendAnswerList?.size ?: 0) <= 1) {
            question.recommendAnswerList?.clear()
        }
        hisAdapter.setList(question.recommendAnswerList)
    }

    private fun showRecommendAnswer(item: RecommendAnswer) {

        if (item.text.isNullOrEmpty()) {
            binding.tvRecommendAnswer.visibility = View.GONE
        } else {
            binding.tvRecommendAnswer.visibility = View.VISIBLE
            binding.tvRecommendAnswer.text = item.text
        }

        // When the list is empty the grid is only hidden, and the adapter keeps the images of the
        // previous answer.
        if (item.imageList.isNullOrEmpty()) {
            binding.recommendAnswerImage.visibility = View.GONE
        } else {
            binding.recommendAnswerImage.visibility = View.VISIBLE
            imageAdapter.setList(item.imageList)
        }
    }

    /**
     * Upload path used when the stored token is invalid: Luban compresses the file and the first
     * output file is posted as a multipart form.
     */
    private fun upload(img: ImageItem) {
        showLoading()
        val observable = Observable.just(img)
            .subscribeOn(Schedulers.io())
        observable.map { item ->
            val list = Luban
                .with(context)
                .load(item.path)
                .get()
            return@map list.first()
        }
            .flatMap { file ->
                val params = HashMap<String, RequestBody>()
                val requestBody = file.asRequestBody("image/png".toMediaTypeOrNull())
                // With a Retrofit part map, this key produces the part header name="file";
                // filename="<name>". The part is always labelled image/png, whatever the source
                // format.
                params["file\";filename=\"" + file.name] = requestBody
                if (params.isEmpty()) {
                    Observable.error(Throwable("选择的图片无法上传"))
                } else {
                    BaseNetwork.getInstance().baseApi.uploadFile(params)
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<String>>() {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(data: List<String>?) {
                    hideLoading()

                    val url = data?.firstOrNull()
                    url?.let {
                        addImageUrl(
                            if (!url.startsWith("http")) AppData.getInstance().prefix + url else url
                        )
                    }
                }

                override fun onFail(msg: String) {
                    hideLoading()
                    ToastUtil.showShort(msg)
                }
            })
    }

    /**
     * Shared end point of both upload paths: it records the URL, updates AnswerManager and the
     * grid, and at 9 photos (8 plus this one) removes the add footer.
     */
    private fun addImageUrl(url: String) {
        answerImages.add(url)
        question?.userAnswerImg = answerImages
        question?.let { AnswerManager.addUserAnswer(it) }
        EventUtils.postEvent("event_question_option_clicked")
        adapter.addData(url)
        if (adapter.data.size >= maxImgCount) {
            adapter.removeAllFooterView()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_CODE_ITEMS is the result code the picker returns for a completed selection, and
        // only the first picked image is used because selectLimit is set to 1 before launching it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_CHOOSE) {
            val images =
                data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>?
            images?.firstOrNull()?.let { img ->
                if (UploadManager.tokenInvalid) {
                    //token 无效需要重新获取
                    upload(img)
                } else {
                    //使用本地的token直接上传
                    UploadManager.upload(requireContext(), img.path) {
                        // The UploadManager callback value gets prefix plus "/", while upload()
                        // adds the prefix alone and only to paths not starting with "http".
                        addImageUrl(AppData.getInstance().prefix +"/"+ it)
                    }
                }
            }
        }
    }
}
