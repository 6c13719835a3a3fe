/*
 * Walks the teacher's 教学 tab against the shipped Backend answers. It covers the home blocks, the
 * video library through to playback and saving progress, and the reference book list. The private
 * home helper is every test's entry point: it hosts TeachingHomeFragment and waits for both its
 * index request and a video title. Navigation is checked by reading the next queued Intent and
 * starting it by hand. Each request is matched against a mark taken before the action that causes
 * it.
 */
package com.quavonex.main.ui.teaching

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.quavonex.course.sent
import com.quavonex.course.ui.player.PlayerControllerViewModel
import com.quavonex.course.ui.teacher.TeacherBookDetailActivity
import com.quavonex.main.R
import com.quavonex.main.ui.teaching.goods.TeachingGoodsListActivity
import com.quavonex.main.ui.teaching.list.TeachingVideoListActivity
import com.quavonex.main.ui.teaching.list.TeachingVideoListViewModel
import com.quavonex.main.ui.teaching.video.TeachingVideoActivity
import com.quavonex.teacher.dialog
import com.quavonex.teacher.host
import com.quavonex.teacher.layout
import com.quavonex.teacher.loggedIn
import com.quavonex.teacher.nextIntent
import com.quavonex.teacher.row
import com.quavonex.teacher.start
import com.quavonex.teacher.tap
import com.quavonex.teacher.waitForText
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import com.quavonex.testing.shown

/** The 教学 tab, its video library and its reference books, with the shipped answers. */
@RunWith(RobolectricTestRunner::class)
class TeachingTest {

    @Before
    fun setUp() = loggedIn()

    /** The 教学 tab (MainActivity shows it for a teacher), once its answer is shown. */
    private fun home(): View {
        // The mark comes before hosting so that sent finds the index request made when the
        // fragment is created.
        val mark = Backend.mark()
        val view = host(TeachingHomeFragment.newInstance()).requireView()
        sent("index/getTeacherIndex", mark)
        view.waitForText("示例教学视频 认识数字")
        return view
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeShowsVideosTextbooksAndBooksAndOpensABook() {
        val view = home()
        view.waitForText("数学")
        view.waitForText("示例教参 一年级数学")
        // Drawn twice, as a screen is: the video row's scroll arrows are drawn each time.
        view.layout()
        // A fixed 1080x1920 ARGB bitmap gives the draw calls a surface. The NATIVE graphics mode
        // makes them real renders.
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        repeat(2) { view.rootView.draw(canvas) }

        view.row(R.id.goodsList, 0).row(R.id.item_recycler_view, 0).performClick()
        val intent = nextIntent()
        assertEquals(TeacherBookDetailActivity::class.java.name, intent.component!!.className)
        // The book's id reaches the detail screen as the course_id extra.
        assertEquals(601, intent.getIntExtra("course_id", 0))
    }

    @Test
    fun videoLibraryPlaysAVideo() {
        var mark = Backend.mark()
        home().findViewById<View>(R.id.tvMoreVideo).shown().tap()
        val list = start<TeachingVideoListActivity>(nextIntent())
        // The library asks for page 1 with 20 rows.
        assertTrue(sent("videoLibrary/getVideoLibraryList", mark).contains("current=1&size=20"))
        val root = list.window.decorView
        root.waitForText("示例教学视频 拼音入门")
        sent("questionWork/getAllMajor", mark)
        // The test waits for TeachingVideoListViewModel's subject list before tapping, so the
        // "subject" dialog has both subjects to show.
        waitUntil { ViewModelProvider(list)[TeachingVideoListViewModel::class.java].subjectList.value != null }
        list.findViewById<View>(R.id.tvSubject).shown().tap()
        val subjects = list.dialog("subject").requireView()
        subjects.waitForText("数学")
        subjects.waitForText("语文")

        // A fresh mark makes the play-parameter check see only what opening this video sends.
        mark = Backend.mark()
        root.row(R.id.recyclerView, 0).performClick()
        val intent = nextIntent()
        assertEquals(401, intent.getIntExtra("video_id", 0))
        val video = start<TeachingVideoActivity>(intent)
        assertTrue(sent("videoLibrary/getPlayParam", mark).contains("id=401"))
        val player = ViewModelProvider(video)[PlayerControllerViewModel::class.java]
        // The player is ready once playAction carries the vid from the play-parameter answer.
        waitUntil { player.playAction.value?.first?.vid == "vid-401" }

        // Watched a while from the saved 12 s, then the back arrow over the player: the position is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The position is divided by 1000.0 exactly as it is sent. For example, 15000 becomes
        // 15.0, which must be past the saved 12.
        val seconds = video.findViewById<AliyunVodPlayerView>(R.id.videoView).currentPosition / 1000.0
        assertTrue(seconds > 12)
        mark = Backend.mark()
        // The last child of playerLayout is the back arrow over the player. Tapping it sends the
        // progress and finishes the screen.
        video.findViewById<ViewGroup>(R.id.playerLayout).run { getChildAt(childCount - 1) }.tap()
        val line = sent("videoLibrary/submitProgress", mark)
        // $seconds prints the Double, for example id=401&progress=15.0. The sent value must
        // therefore equal the position read above.
        assertTrue(line, line.contains("id=401&progress=$seconds"))
        waitUntil { video.isFinishing }
    }

    @Test
    fun referenceBookListOpensABook() {
        val mark = Backend.mark()
        home().findViewById<View>(R.id.tvMoreGoods).shown().tap()
        val list = start<TeachingGoodsListActivity>(nextIntent())
        // This list sends its paging as JSON, so page 1 shows as "current":1 rather than as a
        // query parameter.
        assertTrue(sent("index/getEducationalResearchReferences", mark).contains("\"current\":1"))
        val root = list.window.decorView
        root.waitForText("示例教参 二年级数学")

        // Row 1 is the second book. Both its id and its name must travel in the Intent.
        root.row(R.id.recyclerView, 1).performClick()
        val intent = nextIntent()
        assertEquals(TeacherBookDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(602, intent.getIntExtra("course_id", 0))
        assertEquals("示例教参 一年级语文", intent.getStringExtra("name"))
    }
}
