/*
 * Steps through a list of MatchWord answers one at a time, pushing the current word into the
 * activity-scoped MatchWordsViewModel while WordsMatchRecordFragment is hosted in the container.
 * The list comes either serialized in the launching intent with a start index, or, when a positive
 * match id is given, from WordsMatchRecordViewModel, whose wordsList observer refills it. showData
 * sets the total, slider range and button states; previous and next then move index by one and
 * keep the label, slider and buttons in sync.
 */
package com.quavonex.match.ui.words.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.util.StringUtil
import com.quavonex.english.ui.Speaker
import com.quavonex.match.BaseActivity
import com.quavonex.match.databinding.ActivityWordsMatchRecordBinding
import com.quavonex.match.network.model.MatchWord
import com.quavonex.match.ui.words.matching.MatchWordsViewModel
import java.io.Serializable

// 单词匹配答案
class WordsMatchRecordActivity : BaseActivity() {

    private lateinit var binding: ActivityWordsMatchRecordBinding

    /**
     * Zero-based position in wordList; the label and slider show index + 1.
     */
    private var index = 0
    /**
     * Stays 0 when the intent has no match_id, which selects the intent-supplied list instead of a
     * network load.
     */
    private var matchId = 0
    private val wordList = ArrayList<MatchWord>()
    private lateinit var viewModel: WordsMatchRecordViewModel
    private lateinit var wordViewModel: MatchWordsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate; the current field values act as defaults when a
        // launch path omits a key.
        index = intent.getIntExtra("index", index)
        matchId = intent.getIntExtra("match_id", matchId)
        val list = intent.getSerializableExtra("list") as ArrayList<MatchWord>?
        list?.let {
            wordList.addAll(it)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityWordsMatchRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setListener()
        bindViewModel()
        Speaker.getInstance().init(this)
        supportFragmentManager.beginTransaction()
            .replace(com.quavonex.english.R.id.fragmentContainer, WordsMatchRecordFragment.newInstance())
            .commit()
        // With a positive matchId nothing is shown until the observer in bindViewModel fires;
        // showData finishes the activity if the list is still empty.
        if (matchId <= 0) {
            showData()
        } else {
            showLoading()
            loadData()
        }
    }

    private fun bindViewModel() {
        wordViewModel = ViewModelProvider(this).get(MatchWordsViewModel::class.java)
        viewModel = ViewModelProvider(this).get(WordsMatchRecordViewModel::class.java)
        viewModel.wordsList.observe(this) {
            // Clearing first keeps a repeated emission from appending duplicates; index is kept as
            // is.
            wordList.clear()
            wordList.addAll(it)
            showData()
            hideLoading()
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvPrevious.throttleClick(300) {
            if (wordList.isEmpty()) {
                return@throttleClick
            }
            previous()
        }
        binding.tvNext.throttleClick(300) {
            if (wordList.isEmpty()) {
                return@throttleClick
            }
            next()
        }
    }

    override fun loadData() {
        viewModel.loadData(matchId)
    }

    private fun showData() {
        if (wordList.isNotEmpty()) {
            binding.tvTotalCount.text = StringUtil.format("/%d", wordList.size)
            // valueTo equals the size because the slider holds 1-based positions, e.g. 5 words
            // give valueTo 5 and index 2 sets value 3.
            binding.slider.valueTo = wordList.size.toFloat()
            wordViewModel.setWord(wordList[index])
            binding.tvIndex.text = StringUtil.format("%d", (index + 1))
            if (index.toFloat() < binding.slider.valueTo) {
                binding.slider.value = (index + 1).toFloat()
            }
            // With 3 words, index 0 disables previous and index 2 disables next.
            binding.tvPrevious.isEnabled = index > 0
            binding.tvNext.isEnabled = index < wordList.size - 1
        } else {
            finish()
        }
    }

    private fun previous() {
        // Speech is stopped before the boundary check, so a tap on the first word still silences
        // it.
        Speaker.getInstance().stop()
        if (index == 0) {
            return
        }
        // Moving back from any word makes next reachable again; previous is re-evaluated after the
        // move.
        binding.tvNext.isEnabled = true

        index--
        binding.tvIndex.text = StringUtil.format("%d", (index + 1))
        if (index.toFloat() <= binding.slider.valueTo) {
            binding.slider.value = (index + 1).toFloat()
        }
        wordViewModel.setWord(wordList[index])
        binding.tvPrevious.isEnabled = index > 0
    }

    private fun next() {
        Speaker.getInstance().stop()
        if (index == wordList.size - 1) {
            return
        }
        binding.tvPrevious.isEnabled = true

        index++
        binding.tvIndex.text = StringUtil.format("%d", (index + 1))
        if (index.toFloat() <= binding.slider.valueTo) {
            binding.slider.value = (index + 1).toFloat()
        }
        wordViewModel.setWord(wordList[index])
        binding.tvNext.isEnabled = index < wordList.size - 1
    }

    /**
     * The list variant goes through a result launcher with an explicit start index, while the
     * match id variant starts the activity plainly and lets it load the words.
     */
    companion object {

        // 看答案
        @JvmStatic
        fun start(
            context: Context,
            index: Int,
            list: ArrayList<MatchWord>,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, WordsMatchRecordActivity::class.java)
            intent.putExtra("index", index)
            // The cast picks the Serializable putExtra overload; onCreate reads it back under the
            // same list key.
            intent.putExtra("list", list as Serializable)
            launcher.launch(intent)
        }

        // 看答案
        @JvmStatic
        fun start(
            context: Context,
            matchId: Int
        ) {
            val intent = Intent(context, WordsMatchRecordActivity::class.java)
            intent.putExtra("match_id", matchId)
            context.startActivity(intent)
        }
    }
}
