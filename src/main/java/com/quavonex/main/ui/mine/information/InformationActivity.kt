/*
 * Shows and edits the current student's profile. It loads the student record, fills the screen
 * once, and keeps the record as the baseline for later comparisons. Avatar, name, gender and
 * birthday are saved at once through updateInformation, which reloads the record so the baseline
 * follows the server. School, major, grade, class and student number change only on screen until
 * back() sends the fields that differ from the baseline in one request. Job, city and school
 * choices are held in jobName, cityName, schoolId and schoolName, and onJobSelected and
 * onSchoolSelected render them.
 */
package com.quavonex.main.ui.mine.information

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.TimeUtils

import com.quavonex.common.app.AppData
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.ui.dialog.BottomSheetPicker
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.GlideImageLoader
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.common.view.wheelview.Common
import com.quavonex.common.view.wheelview.WheelViewBottomDialog
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityInformationBinding
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.PersonDataBean
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.view.CropImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import top.zibin.luban.Luban

class InformationActivity : BaseInformationActivity() {

    private lateinit var binding: ActivityInformationBinding
    /**
     * Holds the last result from the image picker. Only its first entry is uploaded.
     */
    private var images: List<ImageItem>? = null
    /**
     * Stays null until the first successful load. While it is null, back() finishes without
     * sending anything.
     */
    private var oldData: PersonDataBean? = null
    /**
     * Must match the request code the image picker result comes back with, or onActivityResult
     * ignores the result.
     */
    private val REQUEST_CODE_SELECT = 100
    /**
     * The avatar URL currently shown. chooseAvatar passes it to DialogChooseAvatar as the old
     * value.
     */
    private var avatarPath = ""
    /**
     * The index order matters: showGenderDialog maps the second label to 1 and everything else to
     * 0.
     */
    var items = arrayOf("男", "女")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setListener and loadData, because both of them touch
        // views.
        binding = ActivityInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImagePicker()
        setListener()
        loadData()
    }

    private fun initImagePicker() {
        // The picker is a shared singleton, so each onCreate sets it up again for a single image
        // with a rectangular 800x800 crop frame and a 1000x1000 output.
        ImagePicker.getInstance().apply {
            imageLoader = GlideImageLoader()
            isShowCamera = true
            isCrop = true
            isSaveRectangle = true
            selectLimit = 1
            style = CropImageView.Style.RECTANGLE
            focusHeight = 800
            focusWidth = 800
            outPutX = 1000
            outPutY = 1000
        }
    }

    private fun setListener() {
        binding.titleBar.setOnBack { back() }
        binding.ivAvatar.throttleClick { chooseAvatar() }
        binding.nicknameLayout.setOnClickListener { showNicknameDialog() }
        binding.genderLayout.setOnClickListener { showGenderDialog() }
        binding.tvJob.throttleClick { selectJob() }
        binding.tvSchool.throttleClick { selectSchool() }
        binding.tvGrade.throttleClick { selectGrade() }
        binding.tvClass.throttleClick { selectClass() }
        binding.birthDayLayout.setOnClickListener { showDatePicker() }
    }

    override fun loadData() {
        Network.appApi.getStudentInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<PersonDataBean>() {
                override fun onSubscribe(d: Disposable) = addDisposable(d)

                override fun onSuccess(data: PersonDataBean?) {
                    // Only the first successful response fills the views. Later reloads, triggered
                    // by updateInformation, only replace the baseline, so unsaved edits on screen
                    // survive.
                    val firstLoad = oldData == null
                    oldData = data
                    if (firstLoad) showData(data)
                }

                override fun onFail(msg: String) = ToastUtil.showShort(msg)
            })

        // Starts in parallel with the profile request and does not wait for it.
        loadJobList()
    }

    private fun showData(data: PersonDataBean?) {
        // A null record leaves every view as it is.
        data ?: return
        binding.tvNickname.text = data.name ?: ""
        binding.tvGender.text = data.gender ?: ""
        binding.tvBirthDay.text = data.birthday.formatData()

        avatarPath = data.profilePath
        GlideManager.showAvatar(context, avatarPath, binding.ivAvatar)

        // A missing job or city falls back to the same fixed label, so onJobSelected always
        // renders both halves around the dash.
        jobName = data.type ?: "其他"
        cityName = data.city ?: "其他"
        onJobSelected()
        loadSchoolList()
        schoolId = data.schoolId ?: -1
        schoolName = data.schoolName ?: ""

        // A schoolId of 0 marks a school typed by hand. For that case the picker label shows the
        // fixed label and the typed name goes into etSchool, which back() later reads as
        // schoolName.
        if (data.schoolId != null && data.schoolName?.isNotEmpty() == true) {
            binding.schoolLayout.visibility = View.VISIBLE
            if (data.schoolId == 0) {
                binding.etSchool.visibility = View.VISIBLE
                binding.tvSchool.text = "其他"
                binding.etSchool.setText(schoolName)
            } else {
                binding.etSchool.visibility = View.GONE
                binding.tvSchool.text = schoolName
            }
        } else {
            binding.schoolLayout.visibility = View.VISIBLE
        }

        if (data.major.isNullOrEmpty()) {
            binding.majorLayout.visibility = View.VISIBLE
        } else {
            binding.majorLayout.visibility = View.VISIBLE
            binding.etMajor.setText(data.major)
        }

        if (data.grade.isNullOrEmpty()) {
            binding.gradeLayout.visibility = View.VISIBLE
        } else {
            binding.gradeLayout.visibility = View.VISIBLE
            binding.tvGrade.text = data.grade
        }

        if (data.className.isNullOrEmpty()) {
            binding.classLayout.visibility = View.VISIBLE
        } else {
            binding.classLayout.visibility = View.VISIBLE
            binding.tvClass.text = data.className
        }

        if (data.studentNumber.isNullOrEmpty()) {
            binding.studentNumberLayout.visibility = View.VISIBLE
        } else {
            binding.studentNumberLayout.visibility = View.VISIBLE
            binding.etStudentNumber.setText(data.studentNumber)
        }
    }

    private fun chooseAvatar() {
        // The dialog returns a ready URL, which is saved as profilePath right away. Picking from
        // the gallery goes through onActivityResult and uploadFile instead.
        val avatar = DialogChooseAvatar.newInstance()
        avatar.setOldUrl(avatarPath)
        avatar.onConfirm = {
            avatarPath = it
            GlideManager.showAvatar(avatar.context, avatarPath, binding.ivAvatar)
            updateInformation(mapOf("profilePath" to avatarPath), "头像修改成功")
        }
        avatar.show(supportFragmentManager, "avatar")
    }

    private fun showNicknameDialog() {
        val inflate = View.inflate(context, R.layout.update_nickname_dialog, null)
        val text = inflate.findViewById<EditText>(R.id.rename_edit)
        text.setText(binding.tvNickname.text)
        AlertDialog.Builder(this)
            .setTitle("修改姓名")
            .setView(inflate)
            .setNegativeButton("否") { _, _ -> }
            .setPositiveButton("是") { _, _ ->
                if (!TextUtils.isEmpty(text.text)) {
                    binding.tvNickname.text = text.text
                    updateInformation(mapOf("name" to text.text), "姓名修改成功")
                } else ToastUtil.showShort("输入有误")
            }
            .show()
    }

    private fun showGenderDialog() {
        // An empty or unknown gender preselects the first label.
        val checkedItem = if (binding.tvGender.text == "女") 1 else 0
        AlertDialog.Builder(this)
            .setTitle("")
            .setSingleChoiceItems(items, checkedItem) { di, i ->
                binding.tvGender.text = items[i]
                // Each tap saves at once and closes the dialog. There is no separate confirm step.
                updateInformation(mapOf("gender" to items[i]), "性别修改成功")
                di.dismiss()
            }
            .show()
    }

    private fun showDatePicker() {
        val wheelView = WheelViewBottomDialog(this, Common.getWorkYearList(), Common.getWorkMonthList())
        wheelView.setCurokOnClickListenerWheel { year, month, day ->
            binding.tvBirthDay.text = (year + month + day).replace()
            updateInformation(mapOf("birthday" to (year + month + day).replace().toString().replace("/", "-")), "生日修改成功")
            wheelView.dismissDialog()
        }
        wheelView.showWheelDialog()
    }

    private fun updateInformation(params: Map<String, Any>, successMsg: String) {
        // Shared by every save-now field. It subscribes on the io thread and delivers the result
        // on the main thread.
        Network.appApi.updateMyProfile(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSubscribe(d: Disposable) = addDisposable(d)
                override fun onSuccess(data: Any?) {
                    ToastUtil.showShort(successMsg)
                    EventUtils.postEvent("event_update_mine_data")
                    // Reads the name back from the view, which already holds the new value when
                    // the name was just changed.
                    DataStore.putString("sp_key_nickname", binding.tvNickname.text.toString())
                    // The reload refreshes oldData so back() compares against what the server now
                    // holds. It does not repaint the views, because showData runs only on the
                    // first load.
                    loadData()
                }
                override fun onFail(msg: String) = ToastUtil.showShort(msg)
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only the image picker's items result for this request code. Cancelled picks and
        // other results are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>?
            images?.let { uploadFile(it) }
        }
    }

    private fun uploadFile(images: List<ImageItem>) {
        Observable.just(images.first()).subscribeOn(Schedulers.io())
            .map {
                // Luban's get() compresses synchronously, which is safe here because the chain
                // already runs on the io scheduler. The first compressed file replaces the
                // original.
                val f = Luban.with(context).load(it.path).get()
                f.first()
            }
            .flatMap {
                val map = HashMap<String, RequestBody>()
                val body = it.asRequestBody("image/png".toMediaTypeOrNull())
                // The part key carries the file name for the multipart upload
                map["file\";filename=\"" + it.name] = body
                if (map.isEmpty()) Observable.error(Throwable("选择的图片无法上传"))
                else BaseNetwork.getInstance().baseApi.uploadFile(map)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<String>>() {
                override fun onSubscribe(d: Disposable) = addDisposable(d)
                override fun onSuccess(data: List<String>?) {
                    // An empty or null URL list ends quietly, with no toast and no save.
                    val url = data?.firstOrNull() ?: return
                    ToastUtil.showShort("头像上传成功")
                    // The view gets the absolute URL built from the base URL, while the profile
                    // stores the relative url returned by the upload.
                    avatarPath = AppData.getInstance().baseUrl + url
                    GlideManager.showAvatar(context, avatarPath, binding.ivAvatar)
                    updateInformation(mapOf("profilePath" to url), "头像修改成功")
                }
                override fun onFail(msg: String) = ToastUtil.showShort(msg)
            })
    }

    override fun onJobSelected() {
        // Renders the job and city as "job-city", for example "其他-其他" when both fell back.
        binding.tvJob.text = "$jobName-$cityName"
    }

    override fun onSchoolSelected() {
        binding.tvSchool.text = schoolName
        // Only schoolId 0 shows the free-text school field. Any real school hides it again.
        if (schoolId == 0) {
            binding.etSchool.visibility = View.VISIBLE
        } else {
            binding.etSchool.visibility = View.GONE
        }
    }

    /**
     * Grade and class only change the label here. back() sends them if they differ from oldData.
     */
    private fun selectGrade() {
        BottomSheetPicker.newInstance().apply {
            setTitle("年级")
            setItems(getGradeList())
            onConfirm = { binding.tvGrade.text = it.name }
            show(supportFragmentManager, "grade")
        }
    }

    private fun selectClass() {
        BottomSheetPicker.newInstance().apply {
            setTitle("班级")
            setItems(classList)
            onConfirm = { binding.tvClass.text = it.name }
            show(supportFragmentManager, "class")
        }
    }

    override fun onBackPressed() {
        // Routes the system back key through the same save-or-finish check as the title bar.
        back()
    }

    // Submits the changed profile fields before leaving, or just finishes when nothing changed
    private fun back() {
        val params = mutableMapOf<String, Any>()
        var flag = false
        oldData?.let {
            // For a hand-typed school, the text field overrides schoolName before the comparison.
            if (schoolId == 0) {
                schoolName = binding.etSchool.text.toString()
            }

            // The school is sent only when a name exists and either the id or the name differs
            // from the baseline. Both keys always go together.
            if (schoolName.isNotEmpty()) {
                if (schoolId != it.schoolId || schoolName != it.schoolName) {
                    flag = true
                    params["schoolId"] = schoolId
                    params["schoolName"] = schoolName
                }
            }

            var major = binding.etMajor.text.toString()
            // Each field is sent only when it is non-empty and differs from the baseline, so
            // clearing a field never reaches the server.
            if (major.isNotEmpty() && major != it.major) {
                flag = true
                params["major"] = major
            }

            val grad = binding.tvGrade.text.toString()
            if (grad.isNotEmpty() && grad != it.grade) {
                flag = true
                params["grade"] = grad
            }

            val cls = binding.tvClass.text.toString()
            if (cls.isNotEmpty() && cls != it.className) {
                flag = true
                params["className"] = cls
            }

            var number = binding.etStudentNumber.text.toString()
            if (number.isNotEmpty() && number != it.studentNumber) {
                flag = true
                params["studentNumber"] = number
            }
        }
        // When nothing differs, the screen closes at once. Otherwise it closes after the submit
        // request returns.
        if (!flag) {
            finish()
        } else {
            showLoading()
            submit(params)
        }
    }

    /**
     * Closes the screen on both success and failure. A failure only adds a toast, so unsaved edits
     * are lost either way.
     */
    private fun submit(map: Map<String, Any>) {
        Network.appApi.updateMyProfile(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    hideLoading()
                    finish()
                }
                override fun onFail(msg: String) {
                    showToast(msg)
                    hideLoading()
                    finish()
                }
            })
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, InformationActivity::class.java)
            context.startActivity(intent)
        }
    }
}

private fun String.replace(): CharSequence {
    // Shadows nothing: with no arguments this calls the standard two-argument replace, swapping
    // the year and month markers for slashes and dropping the day marker.
    return replace("年", "/").replace("月", "/").replace("日", "")
}

private fun String?.formatData(): CharSequence {
    // A null value shows the fixed placeholder label. Otherwise the text is parsed with TimeUtils'
    // default pattern and shown as yyyy/MM/dd.
    return if (this != null) TimeUtils.date2String(
        TimeUtils.string2Date(this),
        "yyyy/MM/dd"
    ) else "未设置生日"
}
