package com.quavonex.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.quavonex.player.databinding.FragmentPvPlayerBinding;

/**
 * 保利威视频播放
 * <p>
 * Base of the Polyv player fragments: it plays a vid in the Polyv video view and reports the
 * play states the Aliyun player uses (2 prepared, 3 playing, 4 paused, 6 complete) to
 * onPlayStateChange; the cover layer (rel) starts playback through onPlayClick.
 */
public abstract class PVPlayerFragment extends Fragment implements IPlayerFragment {
    protected FragmentPvPlayerBinding binding;

    protected int courseId;
    /**
     * Viewer token for the next play().
     */
    protected String token;
    /**
     * Position (ms) to seek to once prepared, when the same vid is played again.
     */
    protected int seekPosition;
    /**
     * 续播: a video played again starts where it was left.
     */
    protected boolean autoContinue = false;
    /**
     * Bitrate switching is off (the controller then offers no bitrate choice).
     */
    protected boolean disableBitrate = false;

    private String vid;
    private boolean startNow;
    private boolean portraitTitleBarHidden;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments courseId stays 0.
        if (getArguments() != null) {
            courseId = getArguments().getInt("course_id", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPvPlayerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are attached here, before any play(), so prepare and play events are never
        // missed.
        initVideoView();
        binding.rel.setOnClickListener(v -> onPlayClick());
    }

    private void initVideoView() {
        // Set again on every play(), so a later change by a subclass takes effect at the next
        // play.
        binding.videoView.setAutoContinue(autoContinue);
        binding.videoView.setOnPreparedListener(() -> {
            onPlayStateChange(2);
            // startNow comes from the last play(). When it is false the video stays prepared but
            // not playing until the cover is clicked.
            if (startNow) {
                binding.videoView.start();
            }
        });
        binding.videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                onPlayStateChange(4);
            }

            @Override
            public void onPlay() {
                onPlayStateChange(3);
            }

            @Override
            public void onCompletion() {
                onPlayStateChange(6);
                // On completion the cover comes back, so the next click goes through onPlayClick
                // again.
                binding.rel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * @param vid           视频id
     * @param bitrate       码率
     * @param startNow      准备好后立即播放
     * @param mustFromLocal 只播放本地下载的视频
     */
    protected void play(String vid, int bitrate, boolean startNow, boolean mustFromLocal) {
        // An empty vid is ignored, and the previous vid and seekPosition are kept.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        // The same vid again resumes where it was; another starts from the beginning.
        seekPosition = TextUtils.equals(vid, this.vid) ? binding.videoView.getCurrentPosition() : 0;
        // Stored after the comparison above, which needs the previous vid. For example, playing
        // the same vid again at 30000 ms gives seekPosition 30000.
        this.vid = vid;
        this.startNow = startNow;
        binding.videoView.setAutoContinue(autoContinue);
        // The token is read from the field on every play(), so set it before calling.
        binding.videoView.setToken(token);
        binding.videoView.setVid(vid, bitrate, mustFromLocal);
    }

    protected void hidePortraitTitleBar() {
        // Takes effect in portrait only. In landscape the controller stays visible.
        portraitTitleBarHidden = true;
        updateTitleBar();
    }

    private void updateTitleBar() {
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Portrait with the bar hidden gives GONE. Landscape, or portrait without hiding, gives
        // VISIBLE.
        binding.polyvPlayerMediaController.setVisibility(portrait && portraitTitleBarHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can arrive before the view is created, while binding is still
        // null.
        if (binding != null) {
            updateTitleBar();
        }
    }

    /**
     * 跑马灯
     */
    protected void setMarqueeView(String text) {
        binding.polyvMarqueeView.setText(text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape back only returns to portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Returning false makes the activity skip its own back handling, so back here only
                // rotates.
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return false;
            }
            // In portrait the position goes to onBack, and true lets the activity also handle
            // back. Keys other than back also return true.
            onBack(binding.videoView.getCurrentPosition());
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video is paused whenever the fragment leaves the foreground.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The video view is released with the view. It must not be used after this, although
        // binding still refers to it.
        binding.videoView.destroy();
    }

    /**
     * 离开播放器
     *
     * @param time 当前播放位置(毫秒)
     */
    public abstract void onBack(int time);

    /**
     * @param state 2 准备好 3 播放 4 暂停 6 播放完成
     */
    public abstract void onPlayStateChange(int state);

    /**
     * Called when the cover layer (rel) is clicked.
     */
    public abstract void onPlayClick();

    public abstract void onShareClick();
}
