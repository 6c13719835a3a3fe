/*
 * Hosts the app's main screen: a bottom tab bar drives a ViewPager2 that cannot be swiped, and its
 * pages depend on whether the user is a teacher and on server flags for match and store. onCreate
 * builds the pages from flags cached in AppData. Config requests on create and on every resume
 * compare fresh flags with that cache and rebuild only when they differ. Tab texts, icons,
 * fragments and EventTrigger.tabEvent are filled in the same order, so one position indexes all
 * four, and Mine is always last. The pager also moves on event-bus messages, role changes and a
 * "tab_index" extra, and onDestroy shuts down download services.
 */
package com.quavonex.main.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.quavonex.common.AutoTrackManager
import com.quavonex.common.BaseActivity
import com.quavonex.common.app.AppData
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.AppConfig
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.EventTrigger
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.Tracker
import com.quavonex.common.util.changeSlop
import com.quavonex.course.ui.download.AriaInitiator
import com.quavonex.course.ui.download.DownloadManager
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityMainBinding
import com.quavonex.main.network.Network
import com.quavonex.main.ui.mine.MineFragment
import com.quavonex.main.ui.teaching.TeachingHomeFragment
import com.quavonex.main.ui.test.TestHomeFragment
import com.quavonex.main.ui.textbook.TextbookFragment
import com.quavonex.main.util.UpdateUtil
import com.quavonex.match.MatchWorkStore
import com.quavonex.match.ui.MatchFragment
import com.quavonex.store.ui.StoreFragment
import com.quavonex.teacher.ui.exam.TeacherExamFragment
import com.quavonex.teacher.ui.group.CourseGroupFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Event name whose subscriber in onCreate moves the pager to the last page, which initViewPager
 * always fills with MineFragment.
 */
const val EVENT_SWITCH_MINE = "EVENT_SWITCH_MINE"

@Route(path = "/appData/main")
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Kept so initViewPager can unregister the previous callback before registering a new one;
     * otherwise every rebuild would stack another listener.
     */
    private var pageCallback: OnPageChangeCallback? = null
    private var storeFragment: StoreFragment? = null
    /**
     * Not used as a page index: any value above 0 jumps to the last page. For a student with match
     * off and store on, the pages are Textbook, Test, Store and Mine, so start(context, 2) lands
     * on page 3. The value stays above 0 until a role change resets it, so later rebuilds jump to
     * Mine again.
     */
    private var tabIndex = 0
    private var updateUtil: UpdateUtil? = null
    /**
     * Skips the update recheck on the first onResume, because onCreate has just run checkUpdate.
     */
    private var isFirst = true
    /**
     * Order must match tabTexts, tabImages and EventTrigger.tabEvent, since tab clicks and page
     * callbacks share one position across all of them.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When the new intent has no extra, the current tabIndex is kept. Only a positive value
        // moves the pager.
        tabIndex = intent?.getIntExtra("tab_index", tabIndex) ?: tabIndex
        if (tabIndex > 0) {
            binding.viewPager.setCurrentItem(fragmentList.size - 1, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before initViewPager runs below, so the first build can already jump to Mine.
        tabIndex = intent.getIntExtra("tab_index", tabIndex)
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityMainBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        binding.viewPager.changeSlop()
        // First build uses the flags cached in AppData. loadTab then fetches the server's flags
        // and rebuilds only if they differ.
        initViewPager(AppData.getInstance().showMatch(), AppData.getInstance().showStore())
        loadTab()
        updateUtil = UpdateUtil(this)
        updateUtil!!.checkUpdate()

        // Runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            MatchWorkStore.check()
        }
        MainDialogManager(this).run()
        EventUtils.subscribe(
            this,
            "EVENT_SWITCH_TEST",
            object : EventUtils.Callback<Any>() { override fun onEvent(t: Any?) {
            // Posted to the pager's queue instead of switching inside the callback. Page 1 is Test
            // for students and Exam for teachers.
            binding.viewPager.post {
                binding.viewPager.setCurrentItem(1, false)
            }
        } })
        EventUtils.subscribe(
            this,
            "EVENT_SWITCH_MINE",
            object : EventUtils.Callback<Any>() { override fun onEvent(t: Any?) { binding.viewPager.setCurrentItem(fragmentList.size - 1, false) } })
        checkNotification()
        Tracker.getInstance().appStart()
        // Resets tabIndex before rebuilding, so the new tab set opens on its first page instead of
        // jumping to Mine.
        AppData.getInstance().userRoleChanged.observe(this) {
            if(it){
                tabIndex = 0
                binding.viewPager.setCurrentItem(0, false)
                initViewPager(AppData.getInstance().showMatch(), AppData.getInstance().showStore())
            }
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). On older
     * versions nothing is asked.
     */
    private fun checkNotification() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            return
        }

        // The stored count limits the prompt to at most one request across launches.
        val count = DataStore.getInt("notifications_request_count", 0)
        if (count > 0) {
            return
        }

        val activity: Activity = this
        binding.root.postDelayed({
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Written only when the permission is still missing, so a user who already granted
                // it is never counted.
                DataStore.putInt("notifications_request_count", 1)
                activity.requestPermissions(
                    arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS), 123
                )
            }
        }, 1000)
    }

    private fun loadTab() {
        // Failures are ignored and the current tabs stay as they are. A null config counts as both
        // flags false, which removes the Match and Store tabs.
        Network.commonApi.getAppConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<AppConfig?>() {
                override fun onSuccess(data: AppConfig?) {
                    val showMatch = data?.showMatch ?: false
                    val showStore = data?.showStore ?: false
                    showMatch(showMatch, showStore)
                }

                override fun onFail(msg: String) {}
            })
    }

    private fun showMatch(showMatch: Boolean, showStore: Boolean) {
        // Only a change in either flag triggers a rebuild. Because the new flags are cached first,
        // a second identical response, such as from loadAppConfig, does nothing. Example: cached
        // match=true, store=false, server says store=true, so a Store tab is added.
        if (showMatch != AppData.getInstance().showMatch() ||
            showStore != AppData.getInstance().showStore()) {
            AppData.getInstance().setShowMatch(showMatch)
            AppData.getInstance().setShowStore(showStore)
            initViewPager(showMatch, showStore)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
        } else if (updateUtil != null) {
            updateUtil!!.recheck()
        }
        // Runs on every resume, including the first one, so on launch the config is fetched twice:
        // once here and once by loadTab.
        loadAppConfig()
    }

    /**
     * Teachers get Teaching, Exam and Class group; showMatch is ignored for them. Students get
     * Textbook, Test and, if enabled, Match. Either role may then get Store, and Mine is always
     * last, giving 3 to 5 pages.
     */
    private fun initViewPager(showMatch: Boolean, showStore: Boolean) {
        val isTeacher = AppData.getInstance().isTeacher

        val tabTexts = ArrayList<Int>()
        // Cleared and refilled so each entry lines up with its page. -1 marks a tab with no event
        // for EventTrigger.onTabClick.
        EventTrigger.tabEvent.clear()
        if (isTeacher) {
//教师
            EventTrigger.tabEvent.add(-1)
            tabTexts.add(R.string.nav_teaching)
            EventTrigger.tabEvent.add(-1)
            tabTexts.add(R.string.nav_exam)
            EventTrigger.tabEvent.add(-1)
            tabTexts.add(R.string.nav_class_group)
        } else {
            EventTrigger.tabEvent.add(EventTrigger.EVENT_TEXTBOOK_HOME)
            tabTexts.add(R.string.nav_study)
            EventTrigger.tabEvent.add(-1)
            tabTexts.add(R.string.nav_test)
            if (showMatch) {
                EventTrigger.tabEvent.add(-1)
                tabTexts.add(R.string.nav_match)
            }
        }
        if (showStore) {
            EventTrigger.tabEvent.add(EventTrigger.EVENT_STORE_HOME)
            tabTexts.add(R.string.nav_store)
        }

        EventTrigger.tabEvent.add(-1)
        tabTexts.add(R.string.nav_mine)

        val tabImages = ArrayList<Int>()
        if (isTeacher) {
            tabImages.add(R.drawable.nav_teaching_selector)
            tabImages.add(R.drawable.nav_exam_selector)
            tabImages.add(R.drawable.nav_class_group_selector)
        } else {
            tabImages.add(R.drawable.nav_home_selector)
            tabImages.add(R.drawable.nav_test_selector)
            if (showMatch) {
                tabImages.add(R.drawable.nav_match_selector)
            }
        }
        if (showStore) {
            tabImages.add(R.drawable.nav_store_selector)
        }
        tabImages.add(R.drawable.nav_mine_selector)

        fragmentList.clear()
        if (isTeacher) {
            fragmentList.add(TeachingHomeFragment.newInstance())
            fragmentList.add(TeacherExamFragment.newInstance())
            fragmentList.add(CourseGroupFragment.newInstance())
        } else {
            fragmentList.add(TextbookFragment.newInstance())
            fragmentList.add(TestHomeFragment.newInstance())
            if (showMatch) {
                fragmentList.add(MatchFragment.newInstance())
            }
        }
        if (showStore) {
            storeFragment = StoreFragment.newInstance()
            fragmentList.add(storeFragment!!)
        }
        fragmentList.add(MineFragment.newInstance())

        // Every rebuild creates new fragment instances, so the state of earlier pages is dropped.
        binding.viewPager.adapter = FragmentAdapter(this, fragmentList)
        // With at most 5 pages, this keeps every page alive; 3 pages gives a limit of 2, so the
        // value never drops below 1.
        binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        // Swiping is off, so pages change only through tab clicks, events or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.tabLayout.removeAllTabs()
        val tabSize = tabImages.size
        for (i in 0..<tabSize) {
            val view = View.inflate(this, R.layout.home_tab_item, null)

            val tabIcon: ImageView = view.findViewById(R.id.nav_icon)
            tabIcon.setImageResource(tabImages[i])

            val tabText: TextView = view.findViewById(R.id.nav_text)
            tabText.setText(tabTexts[i])

            val tab = binding.tabLayout.newTab()
            tab.customView = view
            // The click only moves the pager. The tab is then selected by onPageSelected, so tab
            // and page stay in step. The Match tab is found by comparing its resolved text.
            tab.view.setOnClickListener(View.OnClickListener {
                if (getString(tabTexts[i]) == getString(R.string.nav_match)) {
                    AutoTrackManager.trackClick("比赛-tab")
                }
                binding.viewPager.setCurrentItem(i, false)
            })
            binding.tabLayout.addTab(tab)
        }

        if (pageCallback != null) {
            binding.viewPager.unregisterOnPageChangeCallback(pageCallback!!)
        }
        pageCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                EventTrigger.onTabClick(position)
                // Mirrors changes made in code, such as event switches, onto the tab bar.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))

                // The last page, Mine, gets a colored status bar with light icons; every other
                // page gets a white bar with dark icons.
                if (position == fragmentList.size - 1) {
                    ImmersionBar.with(this@MainActivity)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.mine_status_bar_color)
                        .statusBarDarkFont(false)
                        .navigationBarColor(com.quavonex.common.R.color.white)
                        .init()
                } else {
                    ImmersionBar.with(this@MainActivity)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true)
                        .navigationBarColor(com.quavonex.common.R.color.white)
                        .init()
                }

                // With at least four pages, selecting position 2 starts stay tracking under
                // MatchFragment's class name, and any other position stops it.
                if(fragmentList.size >= 4){
                    if(position == 2){
                        AutoTrackManager.stayTrack(MatchFragment::class.java.name,3)
                    }else{
                        AutoTrackManager.stopStayTrack(MatchFragment::class.java.name)
                    }
                }
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageCallback!!)

        // Applies a pending tabIndex after every rebuild, including ones caused by config changes.
        if (tabIndex > 0) {
            binding.viewPager.setCurrentItem(fragmentList.size - 1, false)
        }
    }

    private fun loadAppConfig() {
        Network.commonApi.getAppConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<AppConfig?>() {
                override fun onSuccess(it: AppConfig?) {
                    // Flags are applied before the config is stored, so the rebuild inside
                    // showMatch reads the new values. A null config is still passed on to
                    // setAppConfig.
                    showMatch(it?.showMatch ?: false, it?.showStore ?: false)
                    AppData.getInstance().setAppConfig(it)
                }

                override fun onFail(msg: String) {}
            })
    }

    /**
     * super is never called, so Back never just closes this screen. Confirming calls
     * finishAffinity, which closes every activity in the task below this one.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("确定退出APP?")
        builder.setTitle("提示")
        builder.setPositiveButton("确认", DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            finishAffinity()
        })

        builder.setNegativeButton("取消",
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    override fun onDestroy() {
        // Download tasks are stopped before the download library is torn down, and both happen
        // before super.onDestroy.
        Tracker.getInstance().onDestroy()
        DownloadManager.getInstance().stopAll()
        AriaInitiator.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    MainActivity::class.java
                )
            )
        }

        @JvmStatic
        fun start(context: Context, tabIndex: Int) {
            val intent = Intent(
                context,
                MainActivity::class.java
            )
            // Any positive value opens Mine, whatever its number. 0 or a negative value opens the
            // first page.
            intent.putExtra("tab_index", tabIndex)
            context.startActivity(intent)
        }
    }
}
