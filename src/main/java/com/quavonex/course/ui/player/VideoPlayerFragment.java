/*
 * Plays recorded course videos, either cloud videos identified by a VidAuth or local files by
 * path, and keeps running totals of watch time for upload. Commands arrive through the
 * activity-scoped PlayerControllerViewModel; when the player asks to retry, VideoPlayerViewModel
 * fetches fresh play credentials. Player state callbacks open and close timing intervals that feed
 * two accumulators: study time, uploaded in rounded-up minutes, and play duration, passed with the
 * current position to PlayerActivityViewModel. A null aliyunVidAuth marks local playback and turns
 * off every cloud-only path: credential results, reconnect restarts and retries.
 */
package com.quavonex.course.ui.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavonex.common.BaseFragment;
import com.quavonex.common.app.AppData;
import com.quavonex.common.network.ResultObserver;
import com.quavonex.common.util.EventUtils;
import com.quavonex.common.util.ToastUtil;
import com.quavonex.common.util.glide.GlideManager;
import com.quavonex.course.databinding.VideoPlayerFragmentBinding;
import com.quavonex.course.network.Network;
import com.quavonex.player.IPlayerFragment;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 录播视频播放
 */
public abstract class VideoPlayerFragment extends BaseFragment implements IPlayerFragment {
    /**
     * Valid only between onCreateView and the view's destruction; every listener and observer in
     * this class reads it.
     */
    protected VideoPlayerFragmentBinding binding;
    private VideoPlayerViewModel mViewModel;
    protected PlayerControllerViewModel playerController;
    protected PlayerActivityViewModel playerActivityViewModel;

    protected int courseId;

    /**
     * Reassigned to the pair's VidAuth on each play command and set to null for local playback.
     * Credential results update this same object in place.
     */
    private VidAuth aliyunVidAuth = new VidAuth();
    /**
     * When positive, the first-frame seek uses this position in place of the saved progress and
     * then clears it back to 0.
     */
    private long errorPosition = 0;
    private NetWatchdog mNetWatchdog;
    /**
     * Set false on disconnect so that only a reconnect following a real drop restarts playback.
     */
    private boolean isConnected = true;

    protected int nodeId = 0;

    /**
     * Milliseconds of study time, kept across failed uploads and cleared only when an upload
     * succeeds.
     */
    private long studiedTime = 0;
    /**
     * -1 means no interval is open. Any positive value is the wall-clock start of the current
     * playing stretch.
     */
    private long startTimestamp = -1;
    private long videoStartTimestamp = 0;
    /**
     * Milliseconds played since the last progress upload. uploadProgress resets it on every call,
     * so the two accumulators move independently.
     */
    private long videoPlayDuration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseId = getArguments().getInt("course_id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoPlayerFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // playerActivityViewModel is assigned only in bindViewModel, and the state listener set up
        // in initVideoPlay uses it. The calls must therefore stay in this order, and no state
        // change may arrive before binding finishes.
        initMarqueeView();
        initVideoPlay();
        bindViewModel();
        setListener();
    }

    private void initMarqueeView() {
        binding.marqueeView.setFocusable(true);
        binding.marqueeView.requestFocus();
        binding.marqueeView.setText(AppData.getInstance().getUsername());
    }

    protected void hideMarqueeView() {
        binding.marqueeView.setVisibility(View.INVISIBLE);
    }

    /**
     * 云播发相关
     */
    private void initVideoPlay() {
        binding.videoView.setOnBackClickListener(() -> uploadProgress(true));
        binding.videoView.setOnPreparedListener(this::onPrepared);
        binding.videoView.setOnFirstFrameStartListener(this::seek);
        binding.videoView.setOnPlayStateChangeListener(newState -> {
            onPlayStateChange(newState);
            playerActivityViewModel.setPlayState(newState);
            // A state change can start playback after onStop has run. Stopping again whenever the
            // fragment is not resumed keeps video from playing in the background.
            if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED && binding.videoView.isPlaying()) {
                binding.videoView.onStop();
            }
        });

        // The completion event is tagged with the latest posted nodeId, or 0 if none has been
        // posted yet.
        binding.videoView.setOnCompletionListener(() -> {
            EventUtils.postEvent(nodeId, "event_vod_video_play_complete");

            binding.videoView.showReplay();
        });
        binding.videoView.setOnTipsViewBackClickListener(this::back);
        binding.videoView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {

            }

            @Override
            public void onStopPlay() {

            }

            @Override
            public void onRetryPlay(int currentPosition) {
                retryOnError();
            }

            @Override
            public void onReplay() {
                // Clearing the saved position stops the first-frame seek from jumping a replay
                // back to where the user left off.
                videoProgress = 0;
            }

            @Override
            public void onExit() {

            }

            @Override
            public void onWait() {

            }

            @Override
            public void onRefreshSts() {
                retryOnError();
            }
        });
        mNetWatchdog = new NetWatchdog(requireContext());
        mNetWatchdog.setNetConnectedListener(new NetWatchdog.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {
                // Restarts with the stored credentials only for cloud videos. Local playback
                // leaves aliyunVidAuth null, so it is skipped.
                if (!isConnected && aliyunVidAuth != null) {
                    binding.videoView.setAuthInfo(aliyunVidAuth);
                    binding.videoView.start();
                    isConnected = true;
                }
            }

            @Override
            public void onNetUnConnected() {
                isConnected = false;
            }
        });
        mNetWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onWifiTo4G() {
            }

            @Override
            public void onNetDisconnected() {
                ToastUtil.showToast("网络断开");
            }

            @Override
            public void on4GToWifi() {
            }
        });
        mNetWatchdog.startWatch();
    }

    private void bindViewModel() {
        mViewModel = new ViewModelProvider(this).get(VideoPlayerViewModel.class);
        // These observers fire only once the view lifecycle reaches STARTED, which is after this
        // method returns, so playerActivityViewModel, assigned further down, is already set when
        // they run.
        mViewModel.getPlayParam().observe(getViewLifecycleOwner(), result -> {
            binding.errorLayout.setVisibility(View.GONE);
            // A local video is playing now, so this cloud result no longer applies.
            if (aliyunVidAuth == null) {
                return;
            }
            // With no credentials returned, playback restarts with the old auth instead of
            // stopping.
            if (result==null){
                ToastUtil.showShort("数据有误");
                binding.videoView.setAuthInfo(aliyunVidAuth);
                binding.videoView.start();
                return;
            }
            // Writes into the VidAuth taken from the last play command, so the new vid and play
            // auth replace the old ones.
            aliyunVidAuth.setVid(result.getVid());
            aliyunVidAuth.setPlayAuth(result.getPlayAuth());
            binding.videoView.setAuthInfo(aliyunVidAuth);
            binding.rel.setVisibility(View.GONE);
            binding.videoView.setAutoPlay(true);
            binding.videoView.start();
        });
        // Failing to load credentials resets and fully stops the player, then shows the server's
        // message.
        mViewModel.onLoadParamFial.observe(getViewLifecycleOwner(), s -> {
            binding.videoView.reset();
            binding.videoView.realStop();
            ToastUtil.showShort(s);
        });
        mViewModel.getMessage().observe(getViewLifecycleOwner(), s -> ToastUtil.showShort(s));

        playerController = new ViewModelProvider(requireActivity()).get(PlayerControllerViewModel.class);
        playerController.getNodeId().observe(getViewLifecycleOwner(), integer -> {
            nodeId = integer;
        });
        playerController.getPlayLocalVideo().observe(getViewLifecycleOwner(), pair -> {
            playerActivityViewModel.setPlayType(0);
            playLocalVideo(pair.first, pair.second);
        });
        playerController.getPlayAction().observe(getViewLifecycleOwner(), pair -> {
            playerActivityViewModel.setPlayType(0);
            // A progress of 754.5 is stored as seconds and later becomes a seek to 754500 ms in
            // seek().
            videoProgress = pair.second;
            Log.d("ccc", "DownloadedVideoPlayerFragment.bindViewModel: videoProgress = "+videoProgress);
            aliyunVidAuth = pair.first;
            binding.videoView.setAuthInfo(aliyunVidAuth);
            binding.videoView.setAutoPlay(false);
            binding.rel.setVisibility(View.INVISIBLE);
            binding.videoView.setAutoPlay(true);
            binding.videoView.start();
        });
        // The course data observer below also sets the cover, so whichever value is posted last is
        // shown.
        playerController.getCover().observe(getViewLifecycleOwner(), s -> {
            GlideManager.showCourseCover(getContext(), s, binding.ivCover);
            binding.videoView.setCoverUri(s);
        });
        // Does nothing when already paused, so a pause command never shows the overlay over a
        // stopped player.
        playerController.getPauseAction().observe(getViewLifecycleOwner(), v -> {
            if (binding.videoView.isPlaying()) {
                binding.videoView.pause();
                binding.rel.setVisibility(View.VISIBLE);
            }
        });
        playerController.getStopAction().observe(getViewLifecycleOwner(), v -> {
            binding.videoView.reset();
            binding.videoView.realStop();
            binding.rel.setVisibility(View.VISIBLE);
        });
        playerController.getResumeAction().observe(getViewLifecycleOwner(), v -> binding.videoView.onResume());

        playerActivityViewModel = new ViewModelProvider(requireActivity()).get(PlayerActivityViewModel.class);
        playerActivityViewModel.getMarqueeViewState().observe(getViewLifecycleOwner(), b -> {
            Log.d("ccc", "DownloadedVideoPlayerFragment.bindViewModel: "+b);
            if (b) {
                hideMarqueeView();
            }
        });
        // A value of 0 triggers a report. Study time is sent only once at least 600000 ms have
        // built up, while progress is sent on every such value, marked as not finishing.
        playerActivityViewModel.getProgressAction().observe(getViewLifecycleOwner(), integer -> {
            if (integer==0){
                if (studiedTime>=10*60*1000){ // 上传时长--单位分钟
                    uploadStudyTime();
                }
                uploadProgress(false);
            }
        });
        playerActivityViewModel.getCourseData().observe(getViewLifecycleOwner(), pair -> {
            GlideManager.showDetailCourseCover(getContext(), pair.first, binding.ivCover);
            binding.videoView.setCoverUri(pair.first);
        });
    }

    private void setListener() {
        binding.ivBack.setOnClickListener(v -> back());
    }

    private double videoProgress;

    /**
     * Setting aliyunVidAuth to null switches the fragment into local mode (see the overview). The
     * path is wrapped as a UrlSource.
     */
    private void playLocalVideo(String path, double progress) {
        videoProgress = progress;
        aliyunVidAuth = null;
        binding.rel.setVisibility(View.INVISIBLE);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(path);
        binding.videoView.setLocalSource(urlSource);
    }

    private void back() {
        Log.d("ccc", "DownloadedVideoPlayerFragment.back: "+getResources().getConfiguration().orientation);
        // In landscape, the first back press only rotates to portrait. The final progress upload
        // happens on a back press in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            uploadProgress(true);
        }
    }

    private void retryOnError() {

        // Without a network connection, no credential request is made; a toast asks the user to
        // connect.
        if (!NetworkUtils.isConnected()) {
            showToast("网络未连接，请先连接网络");
            return;
        }
        // Reloads credentials for the current vid. The answer comes back through the getPlayParam
        // observer, which restarts playback.
        if (aliyunVidAuth != null && !TextUtils.isEmpty(aliyunVidAuth.getVid())) {
            mViewModel.loadPlayParam(aliyunVidAuth.getVid());
        }

    }

    private void onPrepared() {
        binding.marqueeView.startScroll();
    }

    /**
     * Runs at the first frame, when the duration is known. Without media info, no seek is done.
     */
    private void seek() {
        MediaInfo mediaInfo = binding.videoView.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }
        if (errorPosition > 0) {
            binding.videoView.autoSeekTo((int) errorPosition);
            binding.rel.setVisibility(View.INVISIBLE);
            errorPosition = 0;
            return;
        }

        Log.d("ccc", "DownloadedVideoPlayerFragment.seek: videoProgress = "+videoProgress);
        if (videoProgress>0) {
            // Clamps to the length in seconds: saved 754.6 s on a 600000 ms video becomes 600.0,
            // so the toast shows 10:00 and the seek goes to 600000 ms.
            if (videoProgress>mediaInfo.getDuration()/1000.00){
                videoProgress = mediaInfo.getDuration()/1000.00;
            }
            // 提示上次观看到的位置
            ToastUtil.showToast("您上次观看到视频"+ DateUtils.formatElapsedTime((long) videoProgress));
            int progress = (int) (videoProgress *1000);
            // Very small progress values truncate to 0 ms (0.0004 s × 1000 = 0.4 → 0), and then no
            // seek is done.
            if (progress!=0) {
                binding.videoView.autoSeekTo(progress);
                binding.rel.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if onStop found the video playing, so a video the user had paused stays
        // paused.
        if (autoStop) {
            binding.videoView.onResume();
            autoStop = false;
        }
    }

    private boolean autoStop;

    @Override
    public void onStop() {
        super.onStop();
        //停止播放
        if (binding.videoView.isPlaying()) {
            autoStop = true;
        }
        binding.videoView.onStop();
    }

    // 3 = 开始播放，4 及以上 = 暂停/停止/完成/出错
    private void onPlayStateChange(int state) {
        // Opens a timing interval in both accumulators. From state 4 upward, each open interval is
        // closed, e.g. 3 at 1000 ms then 4 at 61000 ms adds 60000 to both.
        if (state == 3) {
            startTimestamp = System.currentTimeMillis();
            videoStartTimestamp = System.currentTimeMillis();
        }
        if (state >= 4) {
            // The -1 reset keeps duplicate stop-type states from counting the same stretch twice.
            if (startTimestamp > 0) {
                studiedTime += (System.currentTimeMillis() - startTimestamp);
                startTimestamp = -1;
            }
            if (videoStartTimestamp > 0) {
                videoPlayDuration += (System.currentTimeMillis() - videoStartTimestamp);
                videoStartTimestamp = -1;
            }
        }
    }

    /**
     * Counts any open interval up to now before measuring, so time played up to now is included,
     * and restarts it so playback that continues is still counted.
     */
    private void uploadStudyTime() {
        if (startTimestamp>0){
            studiedTime += System.currentTimeMillis() - startTimestamp;
            startTimestamp = System.currentTimeMillis();
        }
        // 10000 ms or less is not sent, and the time is kept for the next try.
        if (studiedTime<=10*1000){ // 大于10秒才上传
            return;
        }
        // Rounds up to whole minutes: 125 s gives 2 min plus a partial minute, so 3; exactly 120 s
        // gives 2.
        int seconds = (int) (studiedTime/1000);
        int duration = seconds/60;
        if(seconds%60>0){
            duration += 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("duration", duration);
        params.put("learnType", 2);

        Network.INSTANCE.getCourseApi().submitToStudyReport(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Only success clears the total. On failure, the time stays and is resent
                        // by the next call.
                        studiedTime = 0;
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends any remaining study time before the player is torn down. The 10-second threshold
        // still applies.
        uploadStudyTime();//离开应上传课程学习时间
        binding.videoView.onDestroy();
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
        binding.marqueeView.stopScroll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        //按键交由播放器处理，返回键被处理时上传进度
        boolean handlerBySDK = binding.videoView.onKeyDown(keyCode, keyEvent);
        // Progress is uploaded as finished only when the player consumed the back key. Otherwise
        // the key is passed on unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && handlerBySDK) {
            uploadProgress(true);
        }
        return handlerBySDK;
    }

    /**
     * Does nothing before bindViewModel has set playerActivityViewModel. isFinish tells the
     * activity model whether the user is leaving.
     */
    private void uploadProgress(boolean isFinish){
        if (playerActivityViewModel!=null){
            // Closes the open interval at now and reopens it, so time up to this report counts and
            // playback that continues is measured from here.
            if (videoStartTimestamp>0){
                videoPlayDuration += System.currentTimeMillis() - videoStartTimestamp;
                videoStartTimestamp = System.currentTimeMillis();
            }
            long duration = videoPlayDuration;
            // Sends the position in seconds (83500 / 1000.0 = 83.5) together with the played time
            // in milliseconds.
            playerActivityViewModel.uploadProgress(nodeId, binding.videoView.getCurrentPosition()/1000.0, duration,isFinish);
            // Each call reports only the time played since the previous call.
            videoPlayDuration = 0;
        }
    }
}
