/*
 * Inflates fragment_blank_question and stores the view in the inherited root field; no answer
 * controls are set up here.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavonex.edu.questionbank.R

/**
 * 其它题型：只显示题干和解析，没有作答区
 */
class BlankQuestionFragment : BaseSimpleQuestionFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_blank_question, container, false)
        root = view
        return view
    }
}
