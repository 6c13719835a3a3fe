/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player.aliyunplayerbase.view.tipsview;

/** Holder of the tip-click listener type (the stand-in player shows no tips). */
public class TipsView {
    private TipsView() {
    }

    /** Every method has an empty default, since Kotlin objects override only some of them. */
    public interface OnTipClickListener {
        default void onContinuePlay() {
        }

        default void onStopPlay() {
        }

        default void onRetryPlay(int errorCode) {
        }

        default void onReplay() {
        }

        default void onExit() {
        }

        default void onWait() {
        }

        default void onRefreshSts() {
        }
    }
}
