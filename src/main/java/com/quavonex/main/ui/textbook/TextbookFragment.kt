/*
 * Builds a home screen with a banner carousel, a grid of feature modules, a subject list and a
 * card showing rank and correct answers. Setup runs in a fixed order in onViewCreated: the banner
 * and the adapters are created first, then the observers, then the click listeners.
 * TextbookViewModel's data LiveData fills the banner, the subject list and the module grid, and
 * its rankInfo LiveData fills the card. PointsViewModel is shared with the host activity. Loading
 * starts from onResume through two flags, and pull-to-refresh also calls loadData.
 */
package com.quavonex.main.ui.textbook

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quavonex.common.AutoTrackManager
import com.quavonex.common.BaseFragment
import com.quavonex.common.app.AppData
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.databinding.FragmentTextbookBinding
import com.quavonex.main.network.model.BannerItem
import com.quavonex.main.network.model.RankInfo
import com.quavonex.main.network.model.WordLibraryModule
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.challenge.ChallengeActivity
import com.quavonex.main.ui.points.MyPointsActivity
import com.quavonex.main.ui.points.PointsViewModel
import com.quavonex.main.ui.test.combine.unit.UnitCombineActivity
import com.quavonex.main.ui.textbook.rank.RankingListActivity
import com.quavonex.main.ui.textbook.record.StudyRecordsActivity
import com.quavonex.match.ui.info.MatchInfoActivity
import com.quavonex.match.ui.words.detail.WordsMatchInfoActivity
import com.youth.banner.indicator.RectangleIndicator

class TextbookFragment : BaseFragment() {

    /**
     * lateinit and assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentTextbookBinding
    private lateinit var adapter: HomeTextbookAdapter
    private lateinit var viewModel: TextbookViewModel
    private lateinit var pointsViewModel: PointsViewModel

    /**
     * Starts true so that the first onResume loads data, then stays false, so later resumes reload
     * only through pull-to-refresh.
     */
    private var reloadData = true

    private lateinit var moduleAdapter: ModuleAdapter

    /**
     * Holds the latest value from viewModel.rankInfo; while it is null the card is hidden and
     * clicking it does nothing.
     */
    private var rankInfo: RankInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTextbookBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBanner()
        initRecyclerView()
        bindViewModel()
        setListener()

        // Both the list data and the points are reloaded; the refresh indicator stops in the data
        // observer, not here.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        EventUtils.subscribe(this, "EVENT_UPDATE_HOME", object : EventUtils.Callback<Any>() {
            override fun onEvent(t: Any?) {
            }

        })

        EventUtils.subscribe(this, "EVENT_UPDATE_HOME_POINTS", object : EventUtils.Callback<Any>() {
            override fun onEvent(t: Any?) {
                // Only raises the flag; the points are fetched on the next onResume, so a fragment
                // in the background does no network work.
                refreshPoints = true
            }

        })
    }

    override fun onResume() {
        super.onResume()
        if (reloadData) {
            reloadData = false
            loadData()
        }
        // On the first resume both flags can be set, and then loadPoints runs twice, once inside
        // loadData and once here.
        if (refreshPoints) {
            refreshPoints = false
            pointsViewModel.loadPoints()
        }
    }

    private fun initBanner() {
        // Starts empty; the items arrive later through binding.banner.setDatas in the data
        // observer.
        val bannerAdapter = BannerImageAdapter(ArrayList())
        binding.banner.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this)
            .setIndicator(RectangleIndicator(context))
            .setOnBannerListener { _, position ->
                if (!AppData.getInstance().isLogin) {
                    // The login check runs before the item is read, so a user who is not logged in
                    // never reaches the type dispatch.
                    ActivityJumpUtil.jumpToLogin()
                    return@setOnBannerListener
                }
                // The cast relies on setDatas having been given the BannerItem list from the view
                // model.
                val bannerItem = (binding.banner.adapter.getData(position) as BannerItem)
                if (bannerItem.invalid) {
                    return@setOnBannerListener
                }
                // Type 1 opens a course, 3 opens a match (a words match or a general one), 4 opens
                // basic knowledge, and every other type, 2 included, falls to the web URL branch.
                when (bannerItem.type) {
                    1 -> {
                        ActivityJumpUtil.jumpToCourseDetail(bannerItem.id)
                        return@setOnBannerListener
                    }
                    3 -> {
                        AutoTrackManager.trackClick("比赛-banner")
                        if (bannerItem.isWordsMatch) {
                            WordsMatchInfoActivity.start(requireContext(), bannerItem.id)
                        } else {
                            MatchInfoActivity.start(requireContext(), bannerItem.id)
                        }
                        return@setOnBannerListener
                    }
                    4 -> {
                        ActivityJumpUtil.jumpBasicKnowledge(
                            requireContext(),
                            bannerItem.id,
                            bannerItem.name
                        )
                        return@setOnBannerListener
                    }
                    else -> {
                        // A blank webUrl makes the click do nothing; otherwise the URL goes to any
                        // app that handles ACTION_VIEW.
                        if (bannerItem.webUrl.isNotEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(bannerItem.webUrl)
                            startActivity(intent)
                        }
                    }
                }
            }
            .start()
    }

    private fun initRecyclerView() {
        moduleAdapter = ModuleAdapter()
        binding.moduleRecyclerView.adapter = moduleAdapter

        // The checks are separate ifs, not a when, so an item that matches more than one flag
        // starts more than one activity, and an item that matches none is ignored.
        moduleAdapter.setOnItemClickListener { adapter, view, position ->
            if (!AppData.getInstance().isLogin) {
                ActivityJumpUtil.jumpToLogin()
                return@setOnItemClickListener
            }
            val item = moduleAdapter.getItem(position)
            if (item.isRecordModule()) {
                StudyRecordsActivity.start(requireContext())
            }
            if (item.isQuestionChallenge()) {
                // 答题挑战
                ChallengeActivity.start(requireContext(), challengeLauncher)
            }
            if (item.isPoints()) {
                MyPointsActivity.start(requireContext())
            }
        }

        adapter = HomeTextbookAdapter()
        binding.recyclerView.adapter = adapter
        // Shows a loading placeholder until the first result arrives; the data observer then
        // switches it to the no-data view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
    }

    /**
     * Registered as a property initializer so that registration happens before the fragment is
     * created; only a RESULT_OK return from the challenge refreshes the rank card.
     */
    private val challengeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateRankInfo()
        }
    }
    /**
     * Set by the EVENT_UPDATE_HOME_POINTS event and cleared by onResume.
     */
    private var refreshPoints = false



    private fun bindViewModel() {
        // Scoped to the fragment, while pointsViewModel below is scoped to the activity, so its
        // points data is shared with other screens in the same activity.
        viewModel = ViewModelProvider(this).get(TextbookViewModel::class.java)
        viewModel.data.observe(viewLifecycleOwner) {
            // The refresh stops and the empty view is swapped even when the result is null, so a
            // failed load does not leave the spinner running.
            binding.refreshLayout.finishRefresh()
            adapter.setEmptyView(R.layout.empty_view_no_data)
            if (it == null) {
                return@observe
            }
            binding.banner.setDatas(it.banners)
            binding.bannerLayout.visibility = if (it.banners.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A subject is dropped only when all three of its collections are empty; for example,
            // a subject with an empty list but one basicKnowledgeList entry is kept. The inner it
            // is the subject, not the response.
            val list = it.subjectList?.filter { !(it.subjectList.isNullOrEmpty() && it.list.isEmpty() && it.basicKnowledgeList.isNullOrEmpty()) }
            // Ascending by sort; a null subjectList passes null to the adapter.
            adapter.setList(list?.sortedBy { it.sort }) // 按照sort字段排序
            // Modules with isHidden equal to 1 are removed, and a null moduleList becomes empty,
            // which makes addModule show the single study-record entry instead.
            val moduleList = it.moduleList?.filter { it.isHidden != 1 } ?: ArrayList()
            addModule(moduleList)
        }
        viewModel.rankInfo.observe(viewLifecycleOwner) {
            rankInfo = it
            showInfo(it)
        }

        pointsViewModel = ViewModelProvider(requireActivity()).get(PointsViewModel::class.java)
        pointsViewModel.pointsData.observe(viewLifecycleOwner) {
        }

    }

    private fun setListener() {
        binding.infoLayout.throttleClick {
            // Opens the ranking only after rank info has arrived.
            if (rankInfo != null) {
                RankingListActivity.start(requireContext())
            }
        }
        binding.studyRecord.throttleClick {
            StudyRecordsActivity.start(requireContext())
        }
        binding.unitCombine.throttleClick {
            UnitCombineActivity.start(requireContext())
        }
        binding.pointsLayout.throttleClick {
            MyPointsActivity.start(requireContext())
        }
    }

    /**
     * Called from onResume and from pull-to-refresh.
     */
    override fun loadData() {
        viewModel.loadData()
        pointsViewModel.loadPoints()
    }

    private fun showInfo(rankInfo: RankInfo?) {
        if (rankInfo == null) {
            binding.infoLayout.visibility = View.GONE
            return
        }
        binding.infoLayout.visibility = View.VISIBLE

        GlideManager.showAvatar(context, rankInfo.avatar, binding.ivAvatar)

        binding.tvName.text = rankInfo.name ?: ""

        // A null correctCount shows as 0; rank is inserted as it is.
        val count = "${rankInfo.correctCount ?: 0}道"
        val rank = "${rankInfo.rank}名"

        val description = "累计答对" + count + "题目，当前排名为" + rank
        val ss = SpannableString(description)
        // For correctCount 12 and rank 3 the text is 累计答对12道题目，当前排名为3名, so count starts at 4 (4 to
        // 7) and rank at 15 (15 to 17). Each substring is unique because count ends in 道 and the
        // only earlier 名 follows 排.
        val start1 = description.indexOf(count)
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#5AC89B")),
            start1,
            start1 + count.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The color span and the bold span cover the same range; both are exclusive, so text
        // inserted at either edge is not styled.
        ss.setSpan(
            StyleSpan(Typeface.BOLD),
            start1,
            start1 + count.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Searched from the start of the text; uniqueness makes this the rank's own position.
        val start2 = description.indexOf(rank)
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#5AC89B")),
            start2,
            start2 + rank.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            StyleSpan(Typeface.BOLD),
            start2,
            start2 + rank.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvDescription.text = ss
    }

    private fun addModule(modules: List<WordLibraryModule>) {
        // With no modules the grid is hidden and the standalone study-record button stands in for
        // it.
        if (modules.isEmpty()) {
            binding.studyRecord.visibility = View.VISIBLE
            binding.moduleRecyclerView.visibility = View.GONE
            return
        }
        binding.studyRecord.visibility = View.GONE
        binding.moduleRecyclerView.visibility = View.VISIBLE
        // The column count is the module count capped at 4, so 3 modules make 3 columns and 6
        // modules make 4 columns over two rows.
        val span = if (modules.size <= 4) modules.size else 4
        // A new GridLayoutManager is set on each data update, so the column count follows the
        // latest list.
        binding.moduleRecyclerView.layoutManager = GridLayoutManager(context, span)
        moduleAdapter.setList(modules)
    }

    companion object {
        @JvmStatic
        fun newInstance() = TextbookFragment()
    }
}
