/*
 * Shows the word cards of one catalog, plays a card's audio when it is tapped, and opens either
 * the learning screen or an edit screen. The course and catalog ids come in through the arguments.
 * An activity-scoped view model loads the list, resolves audio info for a card's audio file and
 * reports messages, and the observers here turn those into list updates, playback and toasts.
 * Playback goes through the Speaker instance, which is initialised in onViewCreated and released
 * in onDestroy.
 */
package com.quavonex.english.ui.words.catalog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.english.R
import com.quavonex.english.databinding.FragmentWordCatalogBinding
import com.quavonex.english.ui.Speaker
import com.quavonex.english.ui.words.WordsCatalogAdapter
import com.quavonex.english.ui.words.learning.WordLearningActivity

class WordCatalogFragment : BaseFragment() {

    private var courseId: Int = 0
    private var catalogId: Int = 0

    /**
     * Position of the last tapped card, or -1 before any tap. It is used to clear that card's
     * playing flag when a different card is tapped.
     */
    private var lastPosition = -1
    /**
     * Set while audio info is being fetched and cleared by the audioInfo observer. While it is
     * set, card taps are ignored.
     */
    private var isLoading: Boolean = false
    private lateinit var viewModel: WordsCatalogViewModel
    private lateinit var binding: FragmentWordCatalogBinding
    private lateinit var adapter: WordsCatalogAdapter

    /**
     * Id of the card sent for editing. The launcher reloads the list on return, whatever the
     * result code, but only if this is above zero.
     */
    private var modifyNodeId = 0
    private val modifyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { if (modifyNodeId > 0) loadData() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            courseId = getInt(KEY_COURSE_ID)
            catalogId = getInt(KEY_CATALOG_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentWordCatalogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        binding.btnStart.throttleClick {
            ChooseLearningTypeFragment.newInstance().apply {
                attachConfirm(this)
            }.show(childFragmentManager, "dialog")
        }
        (childFragmentManager.findFragmentByTag("dialog") as? ChooseLearningTypeFragment)?.let {
            attachConfirm(it)
        }
        loadData()
        Speaker.getInstance().init(requireContext())
    }

    private fun attachConfirm(dialog: ChooseLearningTypeFragment) {
        // Uploads progress, stops playback and starts learning with a copy of the current cards
        // plus the value passed to onConfirm.
        dialog.onConfirm = {
            viewModel.uploadProgress(courseId, catalogId)
            Speaker.getInstance().stop()
            WordLearningActivity.start(
                requireContext(),
                catalogId,
                ArrayList(adapter.data),
                it
            )
        }
    }

    private fun initRecyclerView() {
        adapter = WordsCatalogAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemClickListener { _, _, position ->
            if (isLoading) {
                return@setOnItemClickListener
            }
            // Example: card 0 was last and card 2 is tapped. Playback stops, card 0's flag is
            // cleared and redrawn, and lastPosition becomes 2. Tapping card 2 again while audio
            // plays does nothing.
            if (lastPosition != position) {
                if (lastPosition > -1) {
                    Speaker.getInstance().stop()
                    adapter.getItem(lastPosition).isPlaying = false
                    adapter.notifyItemChanged(lastPosition)
                }
                lastPosition = position
            } else {
                if (Speaker.getInstance().isPlaying) {
                    return@setOnItemClickListener
                }
            }

            val card = adapter.getItem(position)
            // Audio info cached on the card from an earlier fetch plays at once without a request.
            if (card.audioInfo != null) {
                play(
                    card.audioInfo?.vid ?: "",
                    card.audioInfo?.token ?: ""
                )
                return@setOnItemClickListener
            }

            if (card.audioFile.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            showLoading()
            isLoading = true
            // The reply arrives in the audioInfo observer, which finds the card by matching
            // audioFile against vid.
            viewModel.loadAudioInfo(card.audioFile)
        }

        adapter.setOnItemChildClickListener { _, _, position ->
            val card = adapter.getItem(position)
            modifyNodeId = card.id
            ActivityJumpUtil.jumpToModify(context, 1, card.id, modifyLauncher)
        }
    }

    private fun bindViewModel() {
        viewModel =
            ViewModelProvider(requireActivity()).get(
                WordsCatalogViewModel::class.java
            )

        viewModel.wordsList.observe(viewLifecycleOwner, {
            // The first result replaces the loading placeholder with the no-data view, and the
            // start button is hidden when the list is empty.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
            binding.btnStart.isInvisible = it.isEmpty()
        })
        viewModel.audioInfo.observe(viewLifecycleOwner, {
            isLoading = false
            hideLoading()
            if (it != null && !it.vid.isNullOrEmpty()) {
                val card = adapter.data.find { card -> card.audioFile == it.vid }
                // Caches the info on the card so the next tap on it skips the fetch.
                card?.audioInfo = it
                play(it.vid ?: "", it.token)
            }
        })

        viewModel.message.observe(viewLifecycleOwner, {
            showToast(it)
        })
    }

    override fun loadData() {
        viewModel.loadData(catalogId)
    }

    private fun play(vid: String, token: String?) {
        Speaker.getInstance().start(vid, token ?: "") {
            val card = adapter.data.firstOrNull { card -> card.audioFile == vid }
            // Each state callback sets the card's flag to playing only for state 3 and redraws
            // that row.
            card?.isPlaying = it == 3
            if (card != null) {
                adapter.notifyItemChanged(adapter.getItemPosition(card))
            }
            // State 7 drops the cached audio info, so the next tap on the card fetches it again.
            if (it == 7) {
                val card = adapter.data.firstOrNull { card -> card.audioFile == vid }
                card?.audioInfo = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Speaker.getInstance().onDestroy()
    }

    companion object {
        private const val KEY_COURSE_ID = "course_id"
        private const val KEY_CATALOG_ID = "catalog_id"

        @JvmStatic
        fun newInstance(courseId: Int, catalogId: Int): WordCatalogFragment {
            val fragment = WordCatalogFragment()
            val args = Bundle()
            args.putInt(KEY_COURSE_ID, courseId)
            args.putInt(KEY_CATALOG_ID, catalogId)
            fragment.arguments = args
            return fragment
        }
    }
}
