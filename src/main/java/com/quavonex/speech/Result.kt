package com.quavonex.speech

/**
 * 语音评测结果
 *
 * One evaluation as the evaluator scored it: the total of the whole reading (scores 0..100) and
 * its sentences, words, syllables and phones. Field names follow the result XML's attributes.
 */
class Result {
    /** en or cn */
    var language = ""

    /** read_word, read_sentence or read_chapter */
    var category = ""
    var content = ""
    /**
     * The scores of the whole reading range from 0 to 100. XmlResultParser reads a missing or
     * non-numeric attribute as 0.
     */
    var total_score = 0f
    var accuracy_score = 0f
    var fluency_score = 0f
    var integrity_score = 0f
    var standard_score = 0f

    /** Rejected readings (no speech, wrong text, noise) score nothing and must be recorded again. */
    var is_rejected = false

    /** "0" when nothing was odd; otherwise the evaluator's exception code. */
    var except_info = "0"
    var word_count = 0
    /**
     * Sentences are kept in document order. The list is empty when the result has no sentence
     * elements after the total.
     */
    val sentences = ArrayList<Sentence>()

    class Sentence {
        var index = 0
        var content = ""
        var total_score = 0f
        var beg_pos = 0
        var end_pos = 0
        val words = ArrayList<Word>()
    }

    class Word {
        var index = 0
        var global_index = 0
        var content = ""
        var total_score = 0f
        var beg_pos = 0
        var end_pos = 0

        /** 0 right, 16 skipped, 32 added, 64 repeated, 128 replaced */
        var dp_message = 0
        val sylls = ArrayList<Syll>()
    }

    class Syll {
        var content = ""
        var syll_score = 0f
        var beg_pos = 0
        var end_pos = 0
        val phones = ArrayList<Phone>()
    }

    class Phone {
        var content = ""
        var beg_pos = 0
        var end_pos = 0
        /**
         * This is read from the phone's own dp_message attribute, and is 0 when that attribute is
         * absent.
         */
        var dp_message = 0
    }
}
