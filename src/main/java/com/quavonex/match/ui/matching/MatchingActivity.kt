/*
 * Runs a timed writing contest screen: it reads the contest id, length in minutes and HTML
 * question from the launching intent, renders the question, and lets the user type a title and an
 * answer through a custom keyboard attached to both fields. A CountDownTimer drives the clock, and
 * its end, the confirm button, the back dialog, a shutdown broadcast or a third counted leave all
 * lead to submit(), which calls viewModel.submit and waits on submitResult. onStop counts each
 * time the user leaves while this activity is current, and onResume turns that count into a
 * warning or a forced submit. Drafts are saved on every pause, and the clipboard is emptied while
 * the screen lives.
 */
package com.quavonex.match.ui.matching

import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ClipboardUtils
import com.king.keyboard.KingKeyboard
import com.quavonex.common.app.AppData
import com.quavonex.common.util.MyImageGetter
import com.quavonex.common.util.Util
import com.quavonex.match.BaseActivity
import com.quavonex.match.MatchWorkStore
import com.quavonex.match.R
import com.quavonex.match.databinding.ActivityMatchingBinding
import com.quavonex.match.ui.result.MatchResultActivity

import kotlin.jvm.JvmStatic
import kotlin.math.abs

import me.wcy.htmltext.HtmlText

class MatchingActivity : BaseActivity() {
    private lateinit var binding: ActivityMatchingBinding
    private lateinit var viewModel: MatchingViewModel
    /**
     * Null until initKeyboard succeeds, and stays null if building the keyboard throws, so
     * toggling, hiding and the keyboard branch of back() all do nothing.
     */
    private var customKeyboard: KingKeyboard? = null

    /**
     * 赛题id
     */
    private var matchId = 0

    /**
     * 比赛时长(分钟)
     */
    private var duration = 60

    /**
     * 是否开始比赛了
     */
    private var matchStarted = false

    /**
     * 比赛是否结束或提交了
     */
    private var matchFinished = false

    /**
     * 问题
     */
    private var question = ""

    /**
     * 跳过一次违规的检测
     */
    private var skipOnce = false

    /**
     * 是否显示时间结束的提示
     */
    private var needShowTimeOver = false

    /**
     * 是否跳过违规操作的计数，直到上次提示关闭
     */
    private var skipCountIllegalOperation = false

    /**
     * 是否显示违规检测对话框
     */
    private var showIllegalDialog = true

    /**
     * 违规操作的次数
     */
    private var illegalOperationCount = 0

    /**
     * 流逝的时间
     */
    private var elapsedSeconds = 0L
    /**
     * Created in startCountDown, and cancelled on the third counted leave and in onDestroy.
     */
    private var timer: CountDownTimer? = null

    /**
     * Fires on every clipboard change and wipes any non-empty text, so copied text is cleared as
     * soon as it lands.
     */
    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        val text1 = ClipboardUtils.getText()
        if (text1.isNotEmpty()) {
            ClipboardUtils.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, and a missing extra keeps the field default (id
        // 0, 60 minutes, empty question).
        matchId = intent.getIntExtra("match_id", matchId)
        duration = intent.getIntExtra("duration", duration)
        question = intent.getStringExtra("question") ?: question
        super.onCreate(savedInstanceState)
        binding = ActivityMatchingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViewModel()
        initKeyboard()
        setListener()
        loadData()
        startCountDown()
        // post defers the HTML rendering until the view is attached, and the image getter is bound
        // to the same TextView.
        binding.tvMatchQuestion.post {
            HtmlText.from(question, context).setImageLoader(MyImageGetter(context, binding.tvMatchQuestion)).into(binding.tvMatchQuestion)
        }
        // Clearing, listener registration and receiver registration share one try, so if clearing
        // throws, neither the listener nor the shutdown receiver is registered.
        try {
            // 比赛期间清空剪贴板，防止粘贴
            val text = ClipboardUtils.getText()
            if (text.isNotEmpty()) {
                ClipboardUtils.clear()
            }
            ClipboardUtils.addChangedListener(clipboardListener)
            registerReceiver(receiver, IntentFilter(Intent.ACTION_SHUTDOWN))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(MatchingViewModel::class.java)
        viewModel.message.observe(this) { showToast(it) }
        // The pair's second value opens the result screen and its first finishes this one; when
        // both are true, the result screen starts before finish. Loading is hidden for every
        // result.
        viewModel.submitResult.observe(this) { result ->
            hideLoading()
            if (result.second) {
                MatchResultActivity.start(this)
            }
            if (result.first) {
                finish()
            }
        }
    }

    private fun initKeyboard() {
        try {
            binding.keyboardParent.removeAllViews()
            // Old keyboard views are removed first, so calling this again from
            // onConfigurationChanged replaces the keyboard rather than stacking a second one.
            customKeyboard = KingKeyboard(this, binding.keyboardParent).apply {
                this.setKeyboardCustom(R.xml.keyboard_custom)
                this.register(binding.etTitle, 4097)
                this.register(binding.etInput, 4097)
                setVibrationEffectEnabled(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only reached from a tap on the scroll view; when showing, the answer field takes focus first
     * so keys go there.
     */
    private fun switchKeyboard() {
        customKeyboard?.apply {
            if (this.isShow) {
                this.hide()
            } else {
                binding.etInput.requestFocus()
                this.show(binding.etInput)
            }
        }
    }

    private fun hideKeyboard(){
        customKeyboard?.apply {
            if (this.isShow) {
                this.hide()
            }
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { back() }
        binding.root.setOnClickListener {
            hideKeyboard()
        }
        // The confirm button never submits directly; it opens the submit dialog, whose confirm
        // calls submit().
        binding.tvConfirm.throttleClick {
            showDialog()
        }
        binding.scrollView.setOnTouchListener(scrollViewTouchListener)
    }

    /**
     * Called from onCreate before the timer starts, so matchStarted is true for the rest of the
     * screen's life.
     */
    override fun loadData() {
        matchStarted = true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        back()
    }

    /**
     * Order matters: before the start it just finishes; an open keyboard is only closed; otherwise
     * the back dialog's confirm opens the submit dialog rather than leaving.
     */
    private fun back() {
        if (!matchStarted) {
            finish()
            return
        }
        customKeyboard?.apply {
            if (this.isShow) {
                this.hide()
                return
            }
        }
        DialogMatchBack.newInstance()
                .apply { onConfirm = { showDialog() } }
                .show(supportFragmentManager, "tip")
    }

    private fun showDialog() {
        DialogSubmitWork.newInstance()
                .apply { onConfirm = { submit() } }
                .show(supportFragmentManager, "submit")
    }

    /**
     * showLoading failures are swallowed so the submit call still runs; both texts are read at
     * submit time.
     */
    private fun submit() {
        try {
            showLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewModel.submit(matchId, binding.etTitle.text.toString(), binding.etInput.text.toString())
    }

    override fun onPause() {
        super.onPause()
        // Saves the draft on every pause, replacing an empty answer with a fixed placeholder text.
        MatchWorkStore.save(matchId, binding.etTitle.text.toString(), binding.etInput.text.toString().ifEmpty { "交白卷" })
    }

    override fun onStop() {
        super.onStop()
        // Stops caused by another screen of the app becoming current set skipOnce instead of
        // counting, so the next resume skips the check.
        if (AppData.getInstance().currentActivity != this) {
            skipOnce = true
            return
        }
        // While a warning dialog is open, skipCountIllegalOperation stops further leaves from
        // counting.
        if (matchStarted && !skipCountIllegalOperation) {
            showIllegalDialog = true
            illegalOperationCount++
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the multi-window dialog reappears each time the screen
        // returns while split.
        if (isInMultiWindowMode) {
            DialogMultiWindowMode.newInstance().show(supportFragmentManager, "window")
        }
        detectIllegalOperation()
    }

    /**
     * Runs on each resume. A finished contest only shows a pending time-over dialog; skipOnce
     * consumes one resume; showIllegalDialog is cleared so each counted stop is checked once.
     * Example: counts 1 and 2 show a warning, and count 3 stops the timer, ends the contest and
     * submits when the auto-submit dialog is dismissed.
     */
    private fun detectIllegalOperation() {
        if (matchFinished) {
            if (needShowTimeOver) {
                showTimeOverDialog()
            }
            return
        }
        if (skipOnce) {
            skipOnce = false
            return
        }
        if (!showIllegalDialog) {
            return
        }
        showIllegalDialog = false
        if (illegalOperationCount > 0) {
            // showIllegalDialog was already cleared above, so this stop produces no dialog.
            if (supportFragmentManager.isStateSaved) {
                return
            }
            if (illegalOperationCount < 3) {
                if (skipCountIllegalOperation) {
                    return
                }
                skipCountIllegalOperation = true
                DialogIllegalOperationDetected.newInstance()
                        .apply {
                            onDismiss = {
                                skipCountIllegalOperation = false
                            }
                        }
                        .show(supportFragmentManager, "detected")
            } else {
                timer?.cancel()
                finishMatch()
                DialogAutoSubmit.newInstance().apply {
                    onDismiss = {
                        submit()
                    }
                }.show(supportFragmentManager, "submit")
            }
        }
    }

    /**
     * On shutdown the draft is saved with the same placeholder rule as onPause, then submitted.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            if (intent.action == Intent.ACTION_SHUTDOWN) {
                MatchWorkStore.save(matchId, binding.etTitle.text.toString(), binding.etInput.text.toString().ifEmpty { "交白卷" })
                submit()
            }
        }

    }

    /**
     * Setting matchFinished makes later resumes skip violation checks; only the answer field is
     * disabled.
     */
    private fun finishMatch() {
        matchFinished = true
        binding.etInput.isEnabled = false
        hideKeyboard()
    }

    private fun startCountDown() {
        timer?.cancel()
        // The Long conversion keeps the product out of Int range; 60 minutes gives 3,600,000 ms,
        // ticking each second.
        timer = object : CountDownTimer(60000 * duration.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Remaining seconds are floored: 3,599,400 ms gives 3599, so elapsedSeconds is
                // 3600 - 3599 = 1.
                val second = (millisUntilFinished / 1000f).toLong()
                elapsedSeconds = duration * 60 - second
                binding.tvTime.text = Util.formatElapsedTime(second)
                // At 300 seconds or less the clock turns red; nothing resets the colour.
                if (second <= 300) {
                    TextViewCompat.setCompoundDrawableTintList(binding.tvTime, ColorStateList.valueOf(
                        Color.parseColor("#FB5F53")))
                    binding.tvTime.setTextColor(Color.parseColor("#FB5F53"))
                }
            }

            override fun onFinish() {
                elapsedSeconds = duration * 60L
                finishMatch()
                binding.tvTime.text = Util.formatElapsedTime(0L)
                showTimeOverDialog()
            }
        }.apply { start() }
    }

    /**
     * If the fragment state is saved, the dialog is deferred through needShowTimeOver and shown by
     * detectIllegalOperation on the next resume; dismissing it submits.
     */
    private fun showTimeOverDialog() {
        if (supportFragmentManager.isStateSaved) {
            needShowTimeOver = true
            return
        }
        DialogTimeOver.newInstance().apply {
            onDismiss = {
                submit()
            }
        }.show(supportFragmentManager, "time over")
        needShowTimeOver = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from writing to views after the activity is gone.
        timer?.cancel()
        ClipboardUtils.removeChangedListener(clipboardListener)
    }

    @Deprecated("Deprecated in Java")
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        // Guards keep the dialog from being shown after destruction or once fragment state is
        // saved.
        if (isInMultiWindowMode && !isDestroyed && !supportFragmentManager.isStateSaved) {
            DialogMultiWindowMode.newInstance()
                    .show(supportFragmentManager, "window")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initKeyboard()
    }

    private var x = 0f
    private var y = 0f
    private var isMove = false
    /**
     * A tap toggles the keyboard, a drag does not: down at (100,200) and up at (105,204) toggles,
     * but a move to (100,215) exceeds 10 px and marks a drag. Returning false lets the scroll view
     * still scroll.
     */
    private val scrollViewTouchListener: View.OnTouchListener = View.OnTouchListener { v, event ->
        v ?: return@OnTouchListener false
        event ?: return@OnTouchListener false
        // Keeps parent views from intercepting the gesture.
        v.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                x = event.x
                y = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(event.x - x) > 10 || abs(event.y - y) > 10) {
                    isMove = true
                }
            }
            MotionEvent.ACTION_UP -> {
                x = 0f
                y = 0f
                if (isMove) {
                    isMove = false
                } else {
                    switchKeyboard()
                }
            }
        }
        return@OnTouchListener false
    }

    companion object {
        @JvmStatic
        fun start(context: Context, matchId: Int, duration: Int, question: String, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, MatchingActivity::class.java)
            intent.putExtra("match_id", matchId)
            intent.putExtra("duration", duration)
            intent.putExtra("question", question)
            launcher.launch(intent)
        }
    }
}
