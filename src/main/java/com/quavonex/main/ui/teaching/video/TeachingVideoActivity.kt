/*
 * Shows a teaching video with a player fragment on top and a video catalog fragment below, driven
 * by extras from the launching intent. start packs the title, cover and video id into that intent,
 * and onCreate reads them into fields before calling the base onCreate. onCreate then inflates the
 * binding, passes the cover to the shared player view model and attaches both fragments. Window
 * focus and configuration changes re-apply the player layout mode through binding, so both depend
 * on onCreate having set it.
 */
package com.quavonex.main.ui.teaching.video

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Pair

import com.quavonex.course.R
import com.quavonex.course.ui.BaseVideoPlayerActivity
import com.quavonex.course.ui.detail.VodPlayerFragment
import com.quavonex.main.databinding.ActivityTeachingVideoBinding
import com.quavonex.player.IPlayerFragment

class TeachingVideoActivity : BaseVideoPlayerActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, title: String?, cover: String?, videoId: Int?) {
            val intent = Intent(context, TeachingVideoActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("cover", cover)
            // videoId is nullable, and when it is null the getIntExtra call in onCreate falls back
            // to 0.
            intent.putExtra("video_id", videoId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityTeachingVideoBinding
    private var videoId = 0
    private var title = ""
    private var cover = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("title") ?: ""
        cover = intent.getStringExtra("cover") ?: ""
        // The default is the field's initial value of 0, so a missing id gives 0.
        videoId = intent.getIntExtra("video_id", videoId)
        super.onCreate(savedInstanceState)
        window.apply {
            // 底部虚拟导航栏颜色
            navigationBarColor = Color.BLACK
        }

        binding = ActivityTeachingVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playerActivityViewModel.setCourseData(Pair(cover, 0))

        binding.ivBack.setOnClickListener { back() }

        // Posting the call to the root view puts off creating the player fragment until after
        // onCreate has returned.
        binding.root.post {
            initPlayerFragment(VodPlayerFragment.newInstance(0) as IPlayerFragment, R.id.aliyunPlayer)
        }
        // The catalog is attached at once and gets the video id, unlike the player, which is
        // attached later.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, FragmentVideoCatalog.newInstance(videoId))
            .commit()
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This runs only when the window gains focus, not when it loses it.
        if (hasFocus) {
            updatePlayerViewMode(binding.playerLayout)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode(binding.playerLayout)
    }

}
