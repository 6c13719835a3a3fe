package com.quavonex.edu.questionbank.network.model

/**
 * Reply of the save-answer calls; the screens read nothing from it.
 */
class AnswerResultBean
