/*
 * Hosts a course's material page, with a video player on top and the material catalog fragment
 * below, both built from the course id passed through start. The cover is handed to the shared
 * player view model. The player view mode is refreshed when the window gains focus and on each
 * configuration change.
 */
package com.quavonex.course.ui.detail.material

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.quavonex.course.R
import com.quavonex.course.databinding.ActivityCourseMaterialBinding
import com.quavonex.course.ui.BaseVideoPlayerActivity
import com.quavonex.course.ui.detail.VodPlayerFragment
import com.quavonex.player.IPlayerFragment

class CourseMaterialActivity : BaseVideoPlayerActivity() {

    companion object {
        /**
         * 跳转到课件详情页
         *
         * @param context 上下文信息
         * @param courseId 课程id
         * @param courseCover 课程封面
         */
        @JvmStatic
        fun start(context: Context, courseId: Int, courseCover: String) {
            val intent = Intent(context, CourseMaterialActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("course_cover", courseCover)
            context.startActivity(intent)
        }
    }

    private var courseId = 0
    private var courseCover = ""

    private lateinit var binding: ActivityCourseMaterialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate. A missing course_id stays 0 and a missing cover
        // becomes an empty string.
        courseId = intent.getIntExtra("course_id", courseId)
        courseCover = intent.getStringExtra("course_cover") ?: ""

        super.onCreate(savedInstanceState)
        binding = ActivityCourseMaterialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        playerActivityViewModel.setCourseCover(courseCover)

        // The player fragment is posted to the root view, so it is attached after onCreate
        // returns, while the catalog fragment is committed right away.
        binding.root.post {
            initPlayerFragment(
                VodPlayerFragment.newInstance(courseId) as IPlayerFragment,
                R.id.aliyunPlayer
            )
        }

        supportFragmentManager.beginTransaction().replace(
            R.id.fragmentContainer, CourseMaterialFragment.newInstance(courseId)
        ).commit()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The mode is refreshed only when focus is gained, and again on every configuration change
        // below.
        if (hasFocus) {
            updatePlayerViewMode(binding.playerLayout)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode(binding.playerLayout)
    }


}
