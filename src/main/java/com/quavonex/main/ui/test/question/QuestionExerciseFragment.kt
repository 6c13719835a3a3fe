/*
 * Shows two entries for one exam: practice, and the wrong-answer collection. The exam id and
 * subject name come from the arguments. Once the view exists, the listeners are attached and a
 * request on an io thread asks whether modification is enabled. The reply is stored in
 * isModifyEnable, and both click handlers pass that value to the activity they open. A tap made
 * before the reply arrives passes the default false.
 */
package com.quavonex.main.ui.test.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavonex.common.BaseFragment
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ModifyState
import com.quavonex.main.databinding.FragmentQuestionExerciseBinding
import com.quavonex.main.ui.test.practice.SelectQuestionTypeActivity
import com.quavonex.main.ui.test.wrong.WrongCollectionActivity

import io.reactivex.schedulers.Schedulers

class QuestionExerciseFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(examId: Int, subjectName: String): QuestionExerciseFragment {
            val fragment = QuestionExerciseFragment()
            fragment.arguments = Bundle().apply {
                putInt("exam_id", examId)
                putString("subject_name", subjectName)
            }
            return fragment
        }
    }

    private var examId: Int = 0
    private var subjectName: String = ""
    /**
     * Starts false and stays false on failure or on a null reply. Only a successful reply whose
     * isEnable is true sets it.
     */
    private var isModifyEnable: Boolean = false

    private lateinit var binding: FragmentQuestionExerciseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            examId = it.getInt("exam_id", 0)
            subjectName = it.getString("subject_name", subjectName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentQuestionExerciseBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        loadData()
    }

    private fun setListener() {
        // Reads isModifyEnable at click time rather than when the listener is set, so a reply that
        // arrives later is still picked up.
        binding.doExercise.throttleClick {
            SelectQuestionTypeActivity.start(requireContext(), examId, isModifyEnable)
        }
        binding.wrongCollection.throttleClick {
            WrongCollectionActivity.start(requireContext(), examId, isModifyEnable)
        }
    }

    override fun loadData() {
        loadModifyState()
    }

    private fun loadModifyState() {
        // The second argument is a fixed 3, passed as it stands. No observeOn is applied; the
        // callbacks only assign a field and touch no views.
        BaseNetwork.getInstance().baseApi.getModifyState(examId, 3)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<ModifyState>() {
                override fun onSuccess(data: ModifyState?) {
                    isModifyEnable = data?.isEnable ?: false
                }

                override fun onFail(msg: String) {
                    isModifyEnable = false
                }

                override fun checkLogin(): Boolean = false
            })
    }
}
