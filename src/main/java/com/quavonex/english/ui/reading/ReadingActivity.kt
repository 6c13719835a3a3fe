/*
 * Runs the reading and speaking practice screen for one catalog entry. The two start overloads put
 * the catalog id, title, practice type and optional chapter type into the launch intent and set
 * the global ModifyState flag. onCreate reads those extras, places one of three fragments by type,
 * then binds ReadingViewModel, wires the listeners, loads data and initialises speech for the
 * current username. The playback speed popup is built on its first use, and the chosen speed index
 * goes to the view model. onDestroy stops and releases speech.
 */
package com.quavonex.english.ui.reading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.common.BaseActivity
import com.quavonex.common.app.AppData
import com.quavonex.common.util.EventTrigger
import com.quavonex.common.view.CustomPopWindow
import com.quavonex.english.R
import com.quavonex.english.databinding.ActivityReadingBinding
import com.quavonex.english.ui.ModifyState
import com.quavonex.speech.SpeechManager

class ReadingActivity : BaseActivity() {
    /**
     * These type values pick the fragment in onCreate, and sentence and paragraph reading share
     * ReadParagraphFragment, which gets the type itself.
     */
    companion object {
        const val TYPE_PLAY = 1
        const val TYPE_READ_SENTENCE = 2
        const val TYPE_READ_PARAGRAPH = 3
        const val TYPE_READ_CHAPTER = 4

        fun start(
            context: Context,
            title: String,
            catalogId: Int,
            type: Int,
            chapterType: Int?,
            isModifyEnable: Boolean
        ) {
            // ModifyState is shared global state, so whichever launch ran last decides it, and the
            // homework overload always clears it.
            ModifyState.isModifyEnable = isModifyEnable
            context.startActivity(
                Intent(context, ReadingActivity::class.java).apply {
                    putExtra("catalog_id", catalogId)
                    putExtra("title", title)
                    putExtra("type", type)
                    // A null chapterType leaves no int value under this key, so onCreate reads the
                    // default -1 and keeps its field null.
                    putExtra("chapter_type", chapterType)
                }
            )
        }

        fun start(
            context: Context,
            title: String,
            catalogId: Int,
            type: Int,
            chapterType: Int?,
            homeworkParams: Bundle
        ) {
            ModifyState.isModifyEnable = false
            context.startActivity(
                Intent(context, ReadingActivity::class.java).apply {
                    putExtra("catalog_id", catalogId)
                    putExtra("title", title)
                    putExtra("type", type)
                    putExtra("chapter_type", chapterType)
                    // This bundle is read back in bindViewModel and handed to the view model, and
                    // it stays null for the other overload.
                    putExtra("homework_params", homeworkParams)
                }
            )
        }
    }

    /**
     * It stays null unless the intent carried a positive chapter type, and it is only passed on to
     * EventTrigger.
     */
    private var chapterType: Int? = null
    private lateinit var binding: ActivityReadingBinding
    private var title = ""
    private var type = TYPE_PLAY
    private var catalogId = 0
    private var textId = 0
    private lateinit var viewModel: ReadingViewModel
    private var popupWindow: CustomPopWindow? = null
    /**
     * This is an index into the four speed labels, so 1 is "1.0X", the starting speed.
     */
    private var speedIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        val chapterType = intent.getIntExtra("chapter_type", -1)
        // Only positive values count, so 0 or the -1 default leaves chapterType null.
        if (chapterType > 0) {
            this.chapterType = chapterType
        }
        // A fixed default title is used when none was passed.
        title = intent.getStringExtra("title") ?: "练口语"
        type = intent.getIntExtra("type", TYPE_PLAY)
        catalogId = intent.getIntExtra("catalog_id", 0)
        textId = intent.getIntExtra("text_id", 0)
        super.onCreate(savedInstanceState)
        binding = ActivityReadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = title

        // An unknown type such as 7 falls back to PlayChapterFragment.
        val fragment = when (type) {
            TYPE_PLAY -> {
                PlayChapterFragment.newInstance(catalogId)
            }
            TYPE_READ_SENTENCE, TYPE_READ_PARAGRAPH -> ReadParagraphFragment.newInstance(catalogId, type)
            TYPE_READ_CHAPTER -> ReadChapterFragment.newInstance(catalogId)
            else -> PlayChapterFragment.newInstance(catalogId)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
        // viewModel is lateinit, so it must be bound before the listeners and loadData use it.
        bindViewModel()
        setListener()
        loadData()
        SpeechManager.getInstance().init(this, AppData.getInstance().username)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(ReadingViewModel::class.java)
        viewModel.homeworkParams = intent.getBundleExtra("homework_params")
        // Each time the list emits, an analytics event is sent with the chapter type and practice
        // type, whatever the contents.
        viewModel.list.observe(this) {
            EventTrigger.englishChapter(chapterType, type)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }

        // The selected state of the icon is flipped here to match the view model's translation
        // toggle, and taps closer than 300 apart are throttled.
        throttleClick(binding.ivToggle, 300) {
            binding.ivToggle.isSelected = !binding.ivToggle.isSelected
            viewModel.toggleTranslate()
        }

        throttleClick(binding.speedLayout) {
            showPopupWindow()
        }
    }

    override fun loadData() {
        viewModel.loadData(catalogId, type)
    }

    private fun showPopupWindow() {
        // The popup is created once and then reused for every later tap.
        if (popupWindow == null) {
            createPopupWindow()
        }
        popupWindow?.showAsDropDown(binding.tvSpeed)
    }

    private fun createPopupWindow() {
        val contentView = View.inflate(context, R.layout.popup_window_select_speed, null)
        contentView.setOnClickListener {
            popupWindow?.dissmiss()
        }
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = SpeedAdapter()
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        // Positions 0 to 3 follow this order, and that position is what changeSpeed sends on.
        adapter.setList(arrayListOf("0.75X", "1.0X", "1.25X", "1.5X"))
        adapter.setOnItemClickListener { _, _, position ->
            if (speedIndex == position) {
                popupWindow?.dissmiss()
                return@setOnItemClickListener
            }
            speedIndex = position
            // For example, position 3 shows "1.5X" and sends index 3.
            binding.tvSpeed.text = adapter.getItem(position)
            changeSpeed()
            popupWindow?.dissmiss()
        }
        popupWindow = CustomPopWindow.PopupWindowBuilder(context)
            .setView(contentView)
            .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnDissmissListener { }
            .create()
    }

    private fun changeSpeed() {
        viewModel.changeSpeed(speedIndex)
    }

    /**
     * Speech is stopped first and then torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        SpeechManager.getInstance().stopSpeaking()
        SpeechManager.getInstance().onDestroy()
    }
}
