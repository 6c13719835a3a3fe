/*
 * Shows a match's details and lets the user enter it. onCreate reads the match id from the
 * arguments, then onViewCreated binds the activity-scoped view model, shows loading and requests
 * data, and the observer hides loading and renders the result. showData sets the bottom button's
 * state from the match flags in a fixed order of precedence. A click sends a words match straight
 * to WordsMatchingActivity, and any other match goes through a school-info confirmation, a start
 * dialog and a join request before MatchingActivity opens. When either launched activity returns,
 * the data is reloaded.
 */
package com.quavonex.match.ui.info

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import com.quavonex.common.TrackClickListener
import com.quavonex.common.getResponseData
import com.quavonex.common.ui.dialog.ConfirmExitDialog
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.MyImageGetter
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.match.R
import com.quavonex.match.databinding.FragmentMatchInfoBinding
import com.quavonex.match.network.Network
import com.quavonex.match.network.model.MatchInfo
import com.quavonex.match.ui.BaseTrackFragment
import com.quavonex.match.ui.matching.MatchingActivity
import com.quavonex.match.ui.words.matching.WordsMatchingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.wcy.htmltext.HtmlText

class MatchInfoFragment : BaseTrackFragment() {

    private lateinit var binding: FragmentMatchInfoBinding
    private lateinit var viewModel: MatchInfoViewModel

    private var matchId = 0

    /**
     * Reloads whatever the result code is, so the screen reflects the finished attempt.
     */
    internal val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        loadData()
    }

    private val wordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only RESULT_OK posts the rank-check event, but the reload runs on every return.
        if (it.resultCode == Activity.RESULT_OK)
            EventUtils.postEvent("EVENT_CHECK_MATCH_RANK")
        loadData()
    }

    companion object {
        @JvmStatic
        fun newInstance(matchId: Int): MatchInfoFragment {
            return MatchInfoFragment().apply {
                arguments = Bundle().apply {
                    putInt("match_id", matchId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is absent, matchId keeps its default of 0.
            matchId = it.getInt("match_id", matchId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMatchInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        showLoading()
        loadData()
    }

    private fun bindViewModel() {
        // The view model is scoped to the activity, so every fragment of this activity that asks
        // for it gets the same matchInfo. Observing with viewLifecycleOwner stops delivery once
        // this fragment's view is destroyed.
        viewModel = ViewModelProvider(requireActivity()).get(MatchInfoViewModel::class.java)
        viewModel.matchInfo.observe(viewLifecycleOwner) {
            hideLoading()
            showData(it)
        }
    }

    override fun loadData() {
        viewModel.loadData(matchId = matchId)
    }

    private fun showData(info: MatchInfo?) {
        // On null, loading is already hidden and the previous content stays on screen.
        if (info == null)
            return
        GlideManager.showBannerImage(requireContext(), info.cover, binding.ivCover)
        binding.tvTitle.text = info.matchTitle
        binding.tvTime.text = StringUtils.format("参赛时间：%s", info.time)
        // post defers the HTML rendering until the text view has been laid out. The context check
        // skips the work if the fragment was detached in the meantime, where requireContext would
        // throw.
        binding.tvMatchQuestion.post {
            if (context != null) {
                HtmlText.from(info.requires, requireContext())
                    .setImageLoader(MyImageGetter(requireContext(), binding.tvMatchQuestion))
                    .into(binding.tvMatchQuestion)
            }
        }
        binding.tvMatchRule.text = info.rule
        // The order sets precedence: notStart beats belated, and belated beats the participant
        // checks. These two branches return before the click listener is attached.
        if (info.notStart) {
            binding.bottomLayout.visibility = View.GONE
            return
        }
        if (info.belated) {
            binding.bottomLayout.visibility = View.VISIBLE
            binding.tvParticipate.isEnabled = false
            binding.tvParticipate.text = "比赛已开始"
            binding.tvParticipate.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#BDC8D5"))
            return
        }
        // For example, with inParticipantList true and participateEnable false, the
        // server-supplied text is shown on a disabled grey button.
        if (info.inParticipantList) {
            binding.bottomLayout.visibility = View.VISIBLE
            binding.tvParticipate.text = info.participateText
            if (info.participateEnable) {
                binding.tvParticipate.isEnabled = true
                binding.tvParticipate.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.colorTheme)
                )
            } else {
                binding.tvParticipate.isEnabled = false
                binding.tvParticipate.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#BDC8D5"))
            }
        } else {
            binding.bottomLayout.visibility = View.GONE
        }
        // This is reached in both participant branches, so the listener is set even when the
        // bottom layout is hidden.
        binding.tvParticipate.setOnClickListener(TrackClickListener {
            if (info.isWordsMatch) {
                // The word ids are stored on the activity class before it is started.
                WordsMatchingActivity.setWordIds(info.wordIds)
                startWordsMatch(info.duration, info.audioEnable, info.remainCount)
                return@TrackClickListener
            }
            // A null school name is passed to the dialog as an empty string.
            confirmInfo(info.schoolName ?: "") {
                val dialog = DialogStartMatch.newInstance(info.duration)
                // The join request is sent only after the start dialog is confirmed, and
                // MatchingActivity's start is handed to it as the block.
                dialog.onConfirm = {
                    joinMatch {
                        MatchingActivity.start(
                            requireContext(),
                            matchId,
                            info.duration,
                            info.question,
                            launcher
                        )
                    }
                }
                dialog.show(childFragmentManager, "dialog")
            }
        })
    }

    private fun confirmInfo(it: String, function: () -> Unit) {
        val dialog = DialogConfirmInfo.newInstance(it)
        dialog.onConfirm = function
        dialog.show(childFragmentManager, "info")
    }

    private fun joinMatch(block: () -> Unit) {
        // The request runs on the IO dispatcher. The first handler shows the returned message as a
        // toast, and the block is passed to getResponseData with it.
        lifecycleScope.launch(Dispatchers.IO) {
            getResponseData(true, { code, message ->
                showToast(message)
            }, block, {
                Network.matchApi.joinMatch(matchId)
            })
        }
    }

    private fun startWordsMatch(duration: Int, audioEnable: Boolean, remainCount: Int) {
        val block = {
            WordsMatchingActivity.start(
                requireContext(),
                matchId,
                duration,
                remainCount,
                audioEnable,
                wordLauncher
            )
        }
        // With remainCount 2 or more, the match starts at once. With 1 or fewer, a one-chance
        // warning must be confirmed first.
        if (remainCount > 1) {
            block()
        } else {
            val dialog = ConfirmExitDialog.newInstance("比赛机会只有1次，提交后将不可再进入")
            dialog.onConfirm = block
            dialog.show(childFragmentManager, "start")
        }
    }
}
