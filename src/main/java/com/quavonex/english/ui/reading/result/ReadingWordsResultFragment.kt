/*
 * Shows a single reading score passed in through the fragment arguments. newInstance stores it
 * under the "score" key, onCreate reads it back into a field, and onViewCreated writes it to the
 * inflated binding both as formatted text and as an integer progress value.
 */
package com.quavonex.english.ui.reading.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quavonex.common.util.StringUtil
import com.quavonex.english.databinding.FragmentReadingWordsResultBinding

class ReadingWordsResultFragment : Fragment() {

    private lateinit var binding: FragmentReadingWordsResultBinding
    /**
     * Stays 0.0 when the fragment is created without arguments, because onCreate only overwrites
     * it when arguments exist.
     */
    private var score = 0.0

    companion object {
        @JvmStatic
        fun newInstance(score: Double) =
            ReadingWordsResultFragment().apply {
                arguments = Bundle().apply {
                    putDouble("score", score.toDouble())
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            score = it.getDouble("score")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReadingWordsResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 百分比
        binding.tvScore.text = StringUtil.numberFormat(score)

        // 进度条
        binding.progressBar.direction = -1
        // toInt truncates instead of rounding, so a score of 87.9 sets the progress to 87.
        binding.progressBar.setProgress(score.toInt())
    }
}
