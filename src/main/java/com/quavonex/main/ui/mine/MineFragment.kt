/*
 * Builds the "mine" profile screen and keeps it in step with the user's data, points and role.
 * onViewCreated sets up the refresh header, click and event listeners and view models, then
 * fetches the app config and the profile. Profile data goes from MineViewModel.loadData through
 * the mineData LiveData into showData, which writes role, school, nickname and avatar into the
 * AppData singleton and updates the views. Points are also shared through an activity-scoped
 * PointsViewModel, and a check-in result adds to the displayed points. The screen reloads on
 * pull-to-refresh, on two bus events and when a launched activity returns RESULT_OK.
 */
package com.quavonex.main.ui.mine

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.BaseFragment
import com.quavonex.common.app.AppData
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.AppConfig
import com.quavonex.common.ui.CustomServiceDialogFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.Utils
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.homework.ui.HomeworkActivity
import com.quavonex.homework.ui.textbook.TextbookHomeworkActivity
import com.quavonex.main.R
import com.quavonex.main.databinding.FragmentMineBinding
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.MineData
import com.quavonex.main.ui.challenge.ChallengeActivity
import com.quavonex.main.ui.message.MessageCenterActivity
import com.quavonex.main.ui.mine.exchange.MyExchangeActivity
import com.quavonex.main.ui.mine.feedback.FeedbackActivity
import com.quavonex.main.ui.mine.information.InformationActivity
import com.quavonex.main.ui.mine.myclass.MyClassActivity
import com.quavonex.main.ui.mine.report.StudyReportActivity
import com.quavonex.main.ui.mine.setting.SettingsActivity
import com.quavonex.main.ui.points.MyPointsActivity
import com.quavonex.main.ui.points.PointsViewModel
import com.quavonex.match.ui.honor.HonorListActivity
import com.quavonex.teacher.ui.exam.create.CreateExamActivity
import com.quavonex.teacher.ui.group.create.CreateClassGroupActivity
import com.quavonex.teacher.ui.homework.list.HomeworkRecordsActivity
import com.quavonex.teacher.ui.teacher.BecomeTeacherActivity
import com.quavonex.teacher.ui.teacher.DialogBecomeTeacher
import com.scwang.smart.refresh.header.ClassicsHeader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineFragment : BaseFragment() {

    /**
     * Set in onCreateView. Because it is lateinit, reading it before onCreateView runs throws.
     */
    private lateinit var binding: FragmentMineBinding
    private lateinit var viewModel: MineViewModel
    /**
     * Taken from the host activity's ViewModelProvider, so other fragments of the same activity
     * share this instance and its pointsData.
     */
    private lateinit var pointsViewModel: PointsViewModel

    /**
     * Registered in a field initializer so the registration happens while the fragment is being
     * constructed. Only a RESULT_OK from ChallengeActivity reloads points, and only points, not
     * the whole profile.
     */
    private val challengeLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pointsViewModel.loadPoints()
            }
        }

    /**
     * Used for MessageCenterActivity and BecomeTeacherActivity. A RESULT_OK from either reloads
     * the full profile through loadData.
     */
    val launcher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                loadData()
            }
        }

    companion object {

        /**
         * Takes no arguments and puts nothing in the fragment's arguments.
         */
        @JvmStatic
        fun newInstance(

        ) = MineFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater with no parent view. The returned root
        // becomes the fragment's view.
        binding = FragmentMineBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = ClassicsHeader(requireContext())
        header.setPrimaryColorId(R.color.mine_status_bar_color)
        header.setAccentColorId(R.color.white)
        binding.refreshLayout.setRefreshHeader(header)
        // bindViewModel must run before loadData on the last line, because loadData uses the
        // lateinit viewModel. showLayout uses the role cached in AppData, so the student-only
        // views are already right before the network reply arrives.
        setListener()
        bindViewModel()
        loadAppConfig()
        showLayout(AppData.getInstance().isTeacher)
        loadData()
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        // finishRefresh runs on every emission, including null, so the pull-to-refresh spinner
        // stops even when showData returns early.
        viewModel.mineData.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            showData(it)
        }
        pointsViewModel= ViewModelProvider(requireActivity()).get(PointsViewModel::class.java)
        viewModel.checkInResult.observe(viewLifecycleOwner) {
            if (null != it) {
                // Adds the earned points to whatever the label shows. Non-numeric text counts as
                // 0. For example, "120" and a result of 5 give setData(125) and the label "125".
                // Hiding tvCheckIn makes the guard on checkInLayout ignore later taps.
                var points = binding.tvMyPoints.text.toString().toIntOrNull() ?: 0
                pointsViewModel.setData(it+points)
                points += it
                binding.tvMyPoints.text = points.toString()
                DialogGainPoints.newInstance(it)
                    .show(childFragmentManager, "points")
                binding.tvCheckIn.visibility = View.INVISIBLE
                binding.tvChecked.visibility = View.VISIBLE
            }
        }
        pointsViewModel.pointsData.observe(viewLifecycleOwner) {
            // Shows the first component of the pair, or 0 when it is null.
            binding.tvMyPoints.text = "${it.first?: 0}"
        }
    }

    private fun loadAppConfig() {
        // The request runs on the IO scheduler and the result is delivered on the main thread. On
        // success the config is stored globally, and the custom-service entry shows only when
        // AppData holds a non-blank number. On failure nothing changes, so the entry keeps its
        // last visibility.
        Network.commonApi.getAppConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : ResultObserver<AppConfig>() {
                override fun onSuccess(data: AppConfig) {
                    AppData.getInstance().appConfig = data
                    binding.tvCustomService.visibility =
                        if (AppData.getInstance().customQQNumber.isNullOrBlank()) View.GONE else View.VISIBLE
                }

                override fun onFail(msg: String) {

                }
            })
    }

    private fun setListener() {
        // Both bus events trigger a full profile reload, tied to this fragment through the first
        // argument.
        EventUtils.subscribe(this, "event_logout_success", object : EventUtils.Callback<Any>() { override fun onEvent(t: Any) {
            loadData()
        } })
        EventUtils.subscribe(this, "event_update_mine_data", object : EventUtils.Callback<Any>() { override fun onEvent(t: Any) { loadData() } })
        // A pull-to-refresh fetches the app config again as well as the profile.
        binding.refreshLayout.setOnRefreshListener {
            loadAppConfig()
            loadData()
        }
        binding.systemMessage.throttleClick {
            MessageCenterActivity.start(requireContext(), launcher)
        }
        binding.profileLayout.throttleClick {
            InformationActivity.start(
                requireContext()
            )
        }
        binding.checkInLayout.throttleClick {
            // Checks in only while the check-in label is visible. Once showData or a check-in
            // result marks the day as checked, taps do nothing.
            if (binding.tvCheckIn.visibility == View.VISIBLE) {
                viewModel.checkIn()
            }
        }

        binding.myPointsLayout.throttleClick {
            MyPointsActivity.start(
                requireContext()
            )
        }
        binding.tvHomework.throttleClick {
            HomeworkActivity.start(requireContext())
        }
        binding.tvTextbookHomework.throttleClick {
            TextbookHomeworkActivity.start(requireContext())
        }
        binding.tvStudyReport.throttleClick {
            StudyReportActivity.start(requireContext())
        }
        binding.tvChallenge.throttleClick {
            ChallengeActivity.start(requireContext(), challengeLauncher)
        }
        binding.joinClass.throttleClick {
            MyClassActivity.start(requireContext())
        }
        binding.tvExchange.throttleClick {
            MyExchangeActivity.start(requireContext())
        }
        binding.tvOrder.throttleClick {
            // Navigates by ARouter route path rather than by an activity class.
            ARouter.getInstance().build("/purchase/orderList").navigation()
        }
        binding.tvHonor.throttleClick {
            HonorListActivity.start(requireContext())
        }
        binding.tvMakeExam.throttleClick {
            CreateExamActivity.start(requireContext())
        }
        binding.tvHomeworkRecords.throttleClick {
            HomeworkRecordsActivity.start(requireContext())
        }
        binding.tvCreateClassGroup.throttleClick {
            CreateClassGroupActivity.start(requireContext())
        }
        // Both service entries open the same dialog with the same number and tag.
        binding.tvCustomService.throttleClick {
            val qq = AppData.getInstance().customQQNumber
            CustomServiceDialogFragment.newInstance(
                qq
            ).show(childFragmentManager, "qq")
        }
        binding.tvStaffService.throttleClick {
            val qq = AppData.getInstance().customQQNumber
            CustomServiceDialogFragment.newInstance(
                qq
            ).show(childFragmentManager, "qq")
        }
        binding.tvFeedback.throttleClick {
            FeedbackActivity.start(
                requireContext()
            )
        }
        binding.tvSettings.throttleFirstClick {
            SettingsActivity.start(
                requireContext()
            )
        }
        binding.tvIAmTeacher.throttleClick {
            val teacher = DialogBecomeTeacher.newInstance()
            // The activity is started from the dialog's context but through this fragment's
            // launcher, so a RESULT_OK reloads the profile here.
            teacher.onConfirm = {
                BecomeTeacherActivity.start(teacher.requireContext(), launcher)
            }
            teacher.show(childFragmentManager, "dialog")
        }
    }

    /**
     * Override of BaseFragment's hook. It delegates to the view model, and the result arrives
     * through the mineData observer.
     */
    override fun loadData() {
        viewModel.loadData()
    }

    private fun showLayout(teacher: Boolean) {
        // A teacher gets GONE on all five student-only views, and anyone else gets VISIBLE.
        val visibility = if (teacher) View.GONE else View.VISIBLE
        binding.studentFeatureLayout.visibility = visibility
        binding.joinClass.visibility = visibility
        binding.tvExchange.visibility = visibility
        binding.tvHonor.visibility = visibility
        binding.tvIAmTeacher.visibility = visibility
    }

    private fun showData(data: MineData?) {
        // Hidden first, so the role tag stays hidden when data is null or isTeacher is null.
        binding.tvRoleTag.visibility = View.GONE
        if (data == null) {
            return
        }
        // Missing fields are stored as 0, an empty string or an empty list, which overwrites
        // earlier values in AppData.
        AppData.getInstance().setSchoolId(data.schoolId?: 0)
        AppData.getInstance().teacherSchoolName = data.teacherSchoolName?: ""
        AppData.getInstance().teacherMajorIds = data.teacherMajorList?: arrayListOf()
        val teacher = data.isTeacher
        // When isTeacher is null the role stored in AppData is kept, and showLayout below still
        // reads that stored role.
        if (teacher != null) {
            AppData.getInstance().setTeacher(teacher)
            binding.tvRoleTag.visibility = if (teacher) View.VISIBLE else View.GONE
        }
        showLayout(AppData.getInstance().isTeacher)
        binding.tvMyPoints.text = "${data.pointsCount}"

        // The server's checked-in flag decides which of the two labels shows. The hidden one uses
        // INVISIBLE, so it still takes up layout space.
        if(data.checkedIn){
            binding.tvCheckIn.visibility = View.INVISIBLE
            binding.tvChecked.visibility = View.VISIBLE
        }else{
            binding.tvCheckIn.visibility = View.VISIBLE
            binding.tvChecked.visibility = View.INVISIBLE
        }
        binding.ivUnreadMessage.visibility = if (data.hasUnreadMessage) View.VISIBLE else View.INVISIBLE
        val name = data.name
        // A null or empty name shows a fixed placeholder text and leaves the stored nickname
        // unchanged.
        if(name.isNullOrEmpty()){
            binding.tvNickname.text = "暂未登录"
        }else{
            // Mask the middle digits of a phone number used as the name
            val chinaMobile = Utils.isMobile(name)
            val text = if (chinaMobile) {
                name.substring(0, 3) + "****" + name.substring(7, 11)
            } else {
                name
            }
            binding.tvNickname.text = text
            AppData.getInstance().setNickName(name)
        }
        val userAvatar = AppData.getInstance().userAvatar.value
        val avatar = data.avatar

        // The stored avatar is updated only when the server sends a non-null value that differs
        // from the current LiveData value.
        if (avatar != null && avatar != userAvatar) {
            AppData.getInstance().setUserAvatar(avatar)
        }
        // A null or empty avatar falls back to the default avatar from the app config.
        GlideManager.showAvatar(
            context, if (avatar.isNullOrEmpty()) AppData.getInstance()
                .getAppConfigBean().defaultAvatar else avatar, binding.ivAvatar
        )
    }
}
