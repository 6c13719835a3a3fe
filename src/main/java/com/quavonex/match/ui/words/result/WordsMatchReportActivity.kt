/*
 * Shows the results of a finished word match. The match id comes from the launch intent, and a
 * view model loads the match's words and the user's info. When the words arrive, the screen fills
 * in accuracy, total and correct counts, the progress bar and a per-word list. The words are also
 * kept in a local list, so tapping an item opens the record screen at that position with the same
 * list. Tapping the rank view sets RESULT_OK and finishes.
 */
package com.quavonex.match.ui.words.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Utils
import com.quavonex.match.BaseActivity
import com.quavonex.match.R
import com.quavonex.match.databinding.ActivityWordsMatchResultBinding
import com.quavonex.match.network.model.MatchWord
import com.quavonex.match.network.model.UserInfo
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class WordsMatchReportActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, matchId: Int) {
            val intent = Intent(context, WordsMatchReportActivity::class.java)
            // The key "match_id" must match the one onCreate reads; if the extra is absent,
            // matchId stays 0.
            intent.putExtra("match_id", matchId)
            context.startActivity(intent)
        }
    }

    private var matchId: Int = 0

    private lateinit var binding: ActivityWordsMatchResultBinding
    private lateinit var viewModel: WordsMatchRecordViewModel
    private lateinit var adapter: WordResultAdapter
    private val wordList = ArrayList<MatchWord>()
    private var accuracy = ""

    // The result of the record screen is not used.
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        matchId = intent.getIntExtra("match_id", matchId)
        super.onCreate(savedInstanceState)
        binding = ActivityWordsMatchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The bottom section is always hidden on this screen.
        binding.bottom.visibility = View.GONE

        Utils.transparentStatusBar(this, R.id.topView)

        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        adapter = WordResultAdapter()
        binding.recyclerView.adapter = adapter
        // The position indexes wordList, which the words observer keeps in the same order as the
        // adapter's list.
        adapter.setOnItemClickListener { _, _, position ->
            WordsMatchRecordActivity.start(this, position, wordList, launcher)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(WordsMatchRecordViewModel::class.java)
        viewModel.wordsList.observe(this) {
            // Clearing first means each new emission replaces the list instead of appending to it.
            wordList.clear()
            wordList.addAll(it)
            showData()
            hideLoading()
        }
        viewModel.userInfo.observe(this) {
            showUserInfo(it)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvRank.throttleClick {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun loadData() {
        viewModel.loadData(matchId)
    }

    private fun showData() {
        // With an empty list the views are left unchanged, which also keeps total above zero for
        // the division below.
        if (wordList.isEmpty()) {
            return
        }
        adapter.setList(wordList)

        val total = wordList.size
        val correct = wordList.count { it.isCorrect }
        // This is accuracy in tenths of a percent. For example, 7 correct of 9 gives 7000 / 9 ≈
        // 777.78, so the accuracy text is "77.7" and the progress bar gets 777.
        val rate = correct * 1000 / total.toFloat()

        accuracy = getAccuracy(rate / 10.0)

        // The raw rate is only formatted here when getAccuracy returns an empty string.
        binding.tvAccuracy.text = if (accuracy.isEmpty()) {
            StringUtil.numberFormat(rate / 10)
        } else {
            accuracy
        }
        binding.tvTotalCount.text = total.toString()
        binding.tvCorrectCount.text = correct.toString()
        binding.progressBar.progress = rate.toInt()
    }

    private fun showUserInfo(data: UserInfo?) {
        // A null user hides the whole info block, and null fields are shown as empty text.
        if (data == null) {
            binding.infoLayout.visibility = View.GONE
        } else {
            binding.infoLayout.visibility = View.VISIBLE
            binding.tvStudentName.text = data.name ?: ""
            binding.tvStudentNumber.text = data.studentNumber ?: ""
            binding.tvSchool.text = data.schoolName ?: ""
        }
    }

    /**
     * Truncates toward zero to one decimal, and "#.#" drops a trailing zero, so 100.0 shows as
     * "100". If BigDecimal rejects the value, for example NaN, it returns "0".
     */
    private fun getAccuracy(target: Double): String {
        return try {
            val bigDecimal = BigDecimal(target)
            val dBigDecimal = bigDecimal.setScale(1, RoundingMode.DOWN)
            val df = DecimalFormat("#.#")
            df.format(dBigDecimal.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
    }

}
