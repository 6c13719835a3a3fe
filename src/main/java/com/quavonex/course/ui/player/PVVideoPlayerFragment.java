/*
 * Plays online course videos through the inherited player. It is driven by two activity-scoped
 * models: PlayerControllerViewModel says what to play and supplies the token, marquee text, cover
 * and pause/stop/resume, while PlayerActivityViewModel receives play state and progress reports.
 * When the player reports state 2, playback jumps to the saved position. Time between state 3 and
 * any later state of 4 or above is added to studiedTime, which is sent as whole minutes to the
 * study report API once it reaches ten minutes on a progress request, and again when the fragment
 * is destroyed. playerActivityViewModel is assigned partway through bindViewModel, but the earlier
 * observers only read it when they fire.
 */
package com.quavonex.course.ui.player;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.easefun.polyvsdk.PolyvBitRate;
import com.quavonex.common.network.ResultObserver;
import com.quavonex.common.util.EventUtils;
import com.quavonex.common.util.Log;
import com.quavonex.common.util.ToastUtil;
import com.quavonex.common.util.glide.GlideManager;
import com.quavonex.course.network.Network;
import com.quavonex.player.PVPlayerFragment;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PVVideoPlayerFragment extends PVPlayerFragment {
    /**
     * Milliseconds of watch time not yet reported. startTimestamp is -1 while no interval is open.
     */
    private long studiedTime = 0L;
    private long startTimestamp = -1L;

    private int nodeId;
    /**
     * Saved position in seconds: `seek` multiplies it by 1000 for seekTo and passes it as seconds
     * to formatElapsedTime.
     */
    private double videoProgress;


    public static PVVideoPlayerFragment newInstance(int courseId) {
        Bundle bundle = new Bundle();
        bundle.putInt("course_id", courseId);
        PVVideoPlayerFragment fragment = new PVVideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected PlayerControllerViewModel playerController;
    protected PlayerActivityViewModel playerActivityViewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViewModel();
        hidePortraitTitleBar();
    }

    private void bindViewModel() {
        VideoPlayerViewModel viewModel = new ViewModelProvider(this).get(VideoPlayerViewModel.class);
        viewModel.getMessage().observe(getViewLifecycleOwner(), msg -> ToastUtil.showShort(msg));
        playerController = new ViewModelProvider(requireActivity()).get(PlayerControllerViewModel.class);
        playerController.getPolyvToken().observe(getViewLifecycleOwner(), token -> this.token = token);
        playerController.getMarqueeText().observe(getViewLifecycleOwner(), this::setMarqueeView);
        playerController.getNodeId().observe(getViewLifecycleOwner(), integer -> nodeId = integer);
        // `pair.first` is the vid and `pair.second` the saved position in seconds. The position is
        // stored so the seek can happen once the player reaches state 2.
        playerController.getPlayPolyvAction().observe(getViewLifecycleOwner(), pair -> {
            playerActivityViewModel.setPlayType(1);
            videoProgress = pair.second;
            Log.d("ccc", "DownloadedVideoPlayerFragment.bindViewModel: videoProgress = " + videoProgress);
            binding.rel.setVisibility(View.INVISIBLE);
            play(pair.first, PolyvBitRate.ziDong.getNum(), true, false);
        });
        playerController.getCover().observe(getViewLifecycleOwner(), cover -> {
            GlideManager.showCourseCover(getContext(), cover, binding.ivCover);
        });
        // The overlay is shown only when a playing video was actually paused; the stop action
        // below does both without any check.
        playerController.getPauseAction().observe(getViewLifecycleOwner(), data -> {
            if (binding.videoView.isPlaying()) {
                binding.videoView.pause();
            binding.rel.setVisibility(View.VISIBLE);
        }
        });
        playerController.getStopAction().observe(getViewLifecycleOwner(), data -> {
            binding.videoView.pause();
            binding.rel.setVisibility(View.VISIBLE);
        });
        playerController.getResumeAction().observe(getViewLifecycleOwner(), data ->  binding.videoView.start());
        playerActivityViewModel = new ViewModelProvider(requireActivity()).get(PlayerActivityViewModel.class);
        playerActivityViewModel.getMarqueeViewState().observe(getViewLifecycleOwner(), visible -> {});
        // Only action 1 is handled. Accumulated time is uploaded first if it has reached 600000 ms
        // (10 × 60 × 1000), then the current position is reported in seconds with finish set to
        // false.
        playerActivityViewModel.getProgressAction().observe(getViewLifecycleOwner(), action -> {
            if (action == 1) {
                if (studiedTime >= 10 * 60 * 1000) {
                    uploadStudyTime();
                }
                playerActivityViewModel.uploadProgress(binding.videoView.getCurrentPosition() / 1000.0, false);
            }
        });
        playerActivityViewModel.getCourseData().observe(getViewLifecycleOwner(), pair -> {
            Log.d("ccc", "DownloadedPVVideoPlayerFragment.bindViewModel: ===getCourseData======");
            GlideManager.showDetailCourseCover(getContext(), pair.first, binding.ivCover);
        });
    }

    /**
     * For example, a videoProgress of 125.5 gives 125500 ms, a toast showing 02:05, and a seek to
     * that point. The field is then zeroed so later state-2 events do not seek again. Without a
     * saved value, it falls back to the inherited seekPosition when that is above zero.
     */
    private void seek() {
        int secs = (int) (videoProgress * 1000);
        if (secs > 0) {
            ToastUtil.showToast("您上次观看到视频" + DateUtils.formatElapsedTime((long) videoProgress));
            binding.videoView.seekTo(secs);
            videoProgress = 0;
        } else {
            if (seekPosition > 0) {
                binding.videoView.seekTo(seekPosition);
            }
        }
    }

    @Override
    public void onBack(int time) {
        Log.d("ccc", "DownloadedPVVideoPlayerFragment.onBack: duration = " + time);
        // Converts milliseconds to seconds and marks the report as final.
        playerActivityViewModel.uploadProgress(time / 1000.0, true);
    }

    @Override
    public void onPlayStateChange(int state) {
        if (state == 2) {
            seek();
        }
        if (state == 6) {
            EventUtils.postEvent(nodeId, "event_vod_video_play_complete");
        }
        playerActivityViewModel.setPlayState(state);
        // State 3 opens a timing interval and any state of 4 or above closes it. A second state 3
        // with no close in between overwrites the start, so the earlier open time is not counted.
        if (state == 3) {
            startTimestamp = System.currentTimeMillis();
        }
        if (state >= 4 && startTimestamp > 0) {
            studiedTime += System.currentTimeMillis() - startTimestamp;
            startTimestamp = -1;
        }
    }

    @Override
    public void onPlayClick() {
        playerActivityViewModel.playDefault();
    }

    private void uploadStudyTime() {
        // Closes the open interval and reopens it at the current time, so time keeps accruing
        // without being counted twice.
        if (startTimestamp > 0) {
            studiedTime += System.currentTimeMillis() - startTimestamp;
            startTimestamp = System.currentTimeMillis();
        }
        // Nothing is sent for 10 seconds or less, and the time is kept for a later call.
        if (studiedTime > 10 * 1000) {
            // duration is reported in minutes, a started minute counts as a whole one
            int seconds = (int) (studiedTime / 1000);
            // For example, 125000 ms gives 125 seconds, which is 2 minutes with 5 seconds left
            // over, so the duration sent is 3.
            int minutes = seconds / 60;
            int remainSeconds = seconds % 60;
            int duration = remainSeconds > 0 ? minutes + 1 : minutes;
            Map<String, Object> data = new HashMap<>();
            data.put("duration", duration);
            data.put("learnType", 2);
            Network.INSTANCE.getCourseApi().submitToStudyReport(data).subscribeOn(Schedulers.io())
                    .subscribe(new ResultObserver<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // The total is cleared only after a successful submit; on failure the
                            // time is kept for the next attempt.
                            studiedTime = 0;
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends any remaining watch time when the fragment goes away, subject to the same
        // 10-second minimum.
        uploadStudyTime();
    }

    @Override
    public void onShareClick() {
    }
}
