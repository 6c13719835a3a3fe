/*
 * Gives every TipsView.OnTipClickListener callback an empty body, so a subclass overrides only the
 * tip actions it handles.
 */
package com.quavonex.edu.questionbank.question.fragment

import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView

abstract class OnTipClickListener:TipsView.OnTipClickListener {
    override fun onContinuePlay() {

    }

    override fun onExit() {

    }

    override fun onRefreshSts() {

    }

    override fun onReplay() {

    }

    override fun onRetryPlay(errorCode: Int) {

    }

    override fun onStopPlay() {

    }

    override fun onWait() {

    }
}
