/*
 * Plays a downloaded course video through the inherited player, driven by the
 * CourseDownloadedViewModel shared with the host activity. The media-info observer stores the item
 * whose vid and cover are used. The play, resume and reset observers start, continue or pause
 * playback and show or hide the cover overlay `binding.rel`. Back presses and play-state changes
 * are passed back to that same model so the activity can react.
 */
package com.quavonex.course.ui.download.downloaded.player;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.easefun.polyvsdk.PolyvBitRate;
import com.quavonex.common.app.AppData;
import com.quavonex.common.util.glide.GlideManager;
import com.quavonex.course.ui.download.downloaded.CourseDownloadedViewModel;
import com.quavonex.player.AliyunDownloadMediaInfo;
import com.quavonex.player.PVPlayerFragment;

public class DownloadedPVVideoPlayerFragment extends PVPlayerFragment {
    private CourseDownloadedViewModel activityViewModel;
    private AliyunDownloadMediaInfo mediaInfo;

    public static DownloadedPVVideoPlayerFragment newInstance(int courseId) {
        Bundle bundle = new Bundle();
        bundle.putInt("course_id", courseId);
        DownloadedPVVideoPlayerFragment fragment = new DownloadedPVVideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inherited player flags, set in onCreate so they are already in place when onViewCreated
        // runs.
        autoContinue = true;
        disableBitrate = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViewModel();
        setMarqueeView(AppData.getInstance().getUsername());
    }

    private void bindViewModel() {
        activityViewModel = new ViewModelProvider(requireActivity()).get(CourseDownloadedViewModel.class);
        // Keeps the latest media info for later play requests; a play request that arrives before
        // any media info has been received is ignored.
        activityViewModel.getMediaInfo().observe(getViewLifecycleOwner(), mediaInfo -> {
            this.mediaInfo = mediaInfo;
            GlideManager.showCourseCover(getContext(), this.mediaInfo.getCoverUrl(), binding.ivCover);
        });
        // A value of 1 hides the cover overlay and plays the stored vid. Any other value only
        // pauses, and only if the video is currently playing.
        activityViewModel.getPlayAction().observe(getViewLifecycleOwner(), integer -> {
            if (integer == 1) {
                if (mediaInfo != null) {
                    binding.rel.setVisibility(View.INVISIBLE);
                    play(mediaInfo.getVid(), PolyvBitRate.ziDong.getNum(), true, false);
                }
            } else {
                if (binding.videoView.isPlaying()) binding.videoView.pause();
            }
        });
        // Only 1 resumes playback; other values are ignored.
        activityViewModel.getResumeAction().observe(getViewLifecycleOwner(), integer -> {
            if (integer == 1) {
                binding.videoView.start();
            }
        });
        // Pauses without checking the play state and shows the cover overlay again, so the next
        // start has to go through a play action or a click.
        activityViewModel.getResetAction().observe(getViewLifecycleOwner(), integer -> {
            if (integer == 1) {
                binding.videoView.pause();
                binding.rel.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBack(int time) {
        // The position passed in is not used; going back is left to the activity's model.
        activityViewModel.back();
    }

    @Override
    public void onPlayStateChange(int state) {
        activityViewModel.setPlayState(state);
    }

    @Override
    public void onPlayClick() {
        // Same start path as play action 1, and also a no-op until media info has arrived.
        if (mediaInfo != null) {
            binding.rel.setVisibility(View.INVISIBLE);
            play(mediaInfo.getVid(), PolyvBitRate.ziDong.getNum(), true, false);
        }
    }

    @Override
    public void onShareClick() {
    }
}
