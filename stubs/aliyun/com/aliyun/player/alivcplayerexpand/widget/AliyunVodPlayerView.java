/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

/**
 * The player view, an empty FrameLayout around a stand-in AliPlayer (every source lasts 60 s; see
 * AliPlayer). setAuthInfo and setLocalSource prepare the source; a vid source starts once
 * prepared when auto-play is on (off by default) or start() was called, a local source always
 * starts. The listeners get the player's states (0 idle ... 7 error, see IPlayer), prepared,
 * first frame (first start after each prepare), position infos and completion, on the main thread.
 * The screen mode is always Small; there are no title bar or tips to show.
 */
public class AliyunVodPlayerView extends FrameLayout {
    private static final int IDLE = 0;
    private static final int PREPARED = 2;
    private static final int STOPPED = 5;

    private AliPlayer player;
    private int playerState = IDLE;
    private int currentPosition;
    private boolean prepared;
    private boolean firstFrameShown;
    private boolean autoPlay;
    private boolean startWhenPrepared;
    private boolean hasSource;
    private String coverUri;

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnRenderingStartListener onFirstFrameStartListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnInfoListener onInfoListener;
    private OnPlayStateChangeListener onPlayStateChangeListener;
    private OnBackClickListener onBackClickListener;
    private OnTipsViewBackClickListener onTipsViewBackClickListener;
    private TipsView.OnTipClickListener onTipClickListener;
    private OnOrientationChangeListener orientationChangeListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
        init(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        player = AliPlayerFactory.createAliPlayer(context);
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                prepared = true;
                firstFrameShown = false;
                currentPosition = 0;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (startWhenPrepared || autoPlay) {
                    startWhenPrepared = false;
                    player.start();
                }
            }
        });
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                playerState = newState;
                if (onPlayStateChangeListener != null) {
                    onPlayStateChangeListener.onPlayStateChange(newState);
                }
                if (newState == IPlayer.started && !firstFrameShown) {
                    firstFrameShown = true;
                    if (onFirstFrameStartListener != null) {
                        onFirstFrameStartListener.onRenderingStart();
                    }
                }
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    currentPosition = (int) infoBean.getExtraValue();
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(infoBean);
                }
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (onErrorListener != null) {
                    onErrorListener.onError(errorInfo);
                }
            }
        });
    }

    // ---- playback ----

    /** Sets a vid source and prepares it. */
    public void setAuthInfo(VidAuth vidAuth) {
        if (vidAuth == null) {
            return;
        }
        resetSource();
        player.setDataSource(vidAuth);
        hasSource = true;
        player.prepare();
    }

    /** Sets a local source, prepares it and plays it once prepared. */
    public void setLocalSource(UrlSource urlSource) {
        if (urlSource == null) {
            return;
        }
        resetSource();
        player.setDataSource(urlSource);
        hasSource = true;
        startWhenPrepared = true;
        player.prepare();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * The cover is kept but never drawn in this stub, unlike the SDK's view, which shows it as a
     * picture before playback starts.
     */
    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    /** Plays: now if prepared, else once prepared; after a stop the source is prepared again. */
    public void start() {
        if (!hasSource) {
            return;
        }
        if (!prepared) {
            startWhenPrepared = true;
            if (playerState == STOPPED) {
                player.prepare();
            }
            return;
        }
        player.start();
    }

    public void pause() {
        startWhenPrepared = false;
        player.pause();
    }

    /** Stops and forgets the source; the state goes back to idle (0). */
    public void reset() {
        resetSource();
        hasSource = false;
        playerState = IDLE;
    }

    /** Stops playback (state 5 when a source was set); start() prepares it again. */
    public void realStop() {
        startWhenPrepared = false;
        prepared = false;
        currentPosition = 0;
        player.stop();
    }

    /** No replay tip to show here. */
    public void showReplay() {
    }

    // ---- lifecycle ----

    /** Resumes what onStop (or pause) paused. */
    public void onResume() {
        if (playerState == IPlayer.paused) {
            player.start();
        }
    }

    /** Pauses while the screen is not visible. */
    public void onStop() {
        if (playerState == IPlayer.started) {
            player.pause();
        }
    }

    public void onDestroy() {
        player.release();
        prepared = false;
        hasSource = false;
        startWhenPrepared = false;
        currentPosition = 0;
        playerState = IDLE;
    }

    /** The view uses no keys (it is never full screen), so this returns true: not consumed. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    // ---- state ----

    public boolean isPlaying() {
        return playerState == IPlayer.started;
    }

    /** Position in ms. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Duration in ms once prepared, else 0. */
    public int getDuration() {
        return prepared ? (int) player.getDuration() : 0;
    }

    /** Null until prepared. */
    public MediaInfo getMediaInfo() {
        return prepared ? new MediaInfo(getDuration()) : null;
    }

    public AliyunScreenMode getScreenMode() {
        return AliyunScreenMode.Small;
    }

    /** 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 6 completion, 7 error. */
    public int getPlayerState() {
        return playerState;
    }

    public boolean isLoop() {
        return player.isLoop();
    }

    /** Moves to ms; whether it plays is unchanged. */
    public void seekTo(int position) {
        player.seekTo(position, IPlayer.SeekMode.Accurate);
    }

    /** Same as seekTo. */
    public void autoSeekTo(int position) {
        seekTo(position);
    }

    /** No title bar here. */
    public void hideTitle() {
    }

    /** No title bar here. */
    public void setHideTitleBarInSmall() {
    }

    // ---- listeners ----

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        this.onFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    /** Never called: the stand-in player cannot fail. */
    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        this.onPlayStateChangeListener = listener;
    }

    /** Never called: there is no title bar back button. */
    public void setOnBackClickListener(OnBackClickListener listener) {
        this.onBackClickListener = listener;
    }

    /** Never called: there are no tips. */
    public void setOnTipsViewBackClickListener(OnTipsViewBackClickListener listener) {
        this.onTipsViewBackClickListener = listener;
    }

    /** Never called: there are no tips. */
    public void setOnTipClickListener(TipsView.OnTipClickListener listener) {
        this.onTipClickListener = listener;
    }

    /** Never called: the screen mode never changes. */
    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    private void resetSource() {
        startWhenPrepared = false;
        prepared = false;
        currentPosition = 0;
        player.stop();
    }

    public interface OnPlayStateChangeListener {
        void onPlayStateChange(int playerState);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnTipsViewBackClickListener {
        void onBackClick();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }
}
