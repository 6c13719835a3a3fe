/*
 * Shows the results of a word matching session. It reads an accuracy string and a list of
 * MatchWord from the launching intent, then lists the words, shows counts and a progress bar
 * computed from that list, and loads the user profile in the background to fill a student info
 * panel. The static start method puts the extras under the same keys and launches through the
 * caller's ActivityResultLauncher. Tapping a row opens WordsMatchRecordActivity through this
 * activity's own launcher.
 */
package com.quavonex.match.ui.words.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Utils
import com.quavonex.match.BaseActivity
import com.quavonex.match.R
import com.quavonex.match.databinding.ActivityWordsMatchResultBinding
import com.quavonex.match.network.Network
import com.quavonex.match.network.model.MatchWord
import com.quavonex.match.network.model.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

 class WordsMatchResultActivity : BaseActivity() {
    private lateinit var binding: ActivityWordsMatchResultBinding
    private val wordList = ArrayList<MatchWord>()
    private var accuracy = ""

    /**
     * Registered as a field initializer, so it exists before the activity is started, as
     * registration requires; the empty callback drops whatever the record screen returns.
     */
    private val launcher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra keeps the empty default, and a trailing percent sign is stripped;
        // showData replaces this value whenever the list is non-empty.
        accuracy = intent.getStringExtra("accuracy") ?: accuracy
        if (accuracy.endsWith("%")) {
            accuracy = accuracy.removeSuffix("%")
        }
        // The items are copied into wordList, which both the adapter and the record screen
        // receive.
        intent.getSerializableExtra("list")?.let {
            it as ArrayList<MatchWord>
            wordList.addAll(it)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityWordsMatchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)
        initRecyclerView()
        setListener()
        showData()
        loadInfo()
    }

    private lateinit var adapter: WordResultAdapter
    private fun initRecyclerView() {
        adapter = WordResultAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            WordsMatchRecordActivity.start(this, i, wordList, launcher)
        }
        adapter.setList(wordList)
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Only this path returns RESULT_OK to the caller of start, while the back button finishes
        // with the default canceled result.
        binding.tvRank.throttleClick {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showData() {
        // With no words, the views keep their layout defaults, which also avoids dividing by zero
        // below.
        if (wordList.isEmpty()) {
            return
        }
        val allCount = wordList.size
        val correctCount = wordList.count { it.isCorrect }
        // correct ratio in tenths of a percent
        val correctRate = correctCount * 1000F / allCount
        // For example, 7 of 9 correct gives 777.78 tenths, so the text reads "77.7" and the
        // progress is 777.
        accuracy = getAccuracy(correctRate.toDouble() / 10)
        binding.tvAccuracy.text = accuracy.ifEmpty { StringUtil.numberFormat(correctRate / 10) }
        binding.tvTotalCount.text = allCount.toString()
        binding.tvCorrectCount.text = correctCount.toString()
        binding.progressBar.progress = correctRate.toInt()
    }


    /**
     * Truncates to one decimal place rather than rounding, and "#.#" drops a trailing zero, so
     * 50.0 becomes "50"; any exception yields "0".
     */
    private fun getAccuracy(target: Double): String {
        return try {
            val bigDecimal = BigDecimal(target)
            val decimal = bigDecimal.setScale(1, RoundingMode.DOWN)
            val decimal1 = decimal.toDouble()
            DecimalFormat("#.#").format(decimal1)
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
    }

    private fun loadInfo() {
        Network.matchApi.getUserProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<UserInfo?>() {
                // A failed request leaves the info panel as it is, which is also the case for null
                // data in onSuccess.
                override fun onFail(msg: String) {

                }

                override fun onSuccess(data: UserInfo?) {
                    if (data == null) {
                        return
                    }
                    binding.infoLayout.visibility = View.VISIBLE
                    // Null fields are shown as empty text.
                    binding.tvStudentName.text = data.name ?: ""
                    binding.tvStudentNumber.text = data.studentNumber ?: ""
                    binding.tvSchool.text = data.schoolName ?: ""
                }

            })
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context, accuracy: String, list: ArrayList<MatchWord>,
            launcher: ActivityResultLauncher<Intent>,
        ) {
            // These keys must match the ones onCreate reads.
            val intent = Intent(context, WordsMatchResultActivity::class.java)
            intent.putExtra("list", list)
            intent.putExtra("accuracy", accuracy)
            launcher.launch(intent)
        }
    }

}
