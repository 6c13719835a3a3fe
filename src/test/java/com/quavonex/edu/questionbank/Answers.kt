/*
 * Builds stub question JSON. choice gives one single-choice question, placed at level 2 with
 * parentId when a parent is given and carrying userAnswer only when mine is set. page wraps the
 * questions in one page whose total is their count.
 */
package com.quavonex.edu.questionbank

/** Question JSON as QuestionData reads it. */
fun choice(id: Int, stem: String, options: List<String>, right: Int, mine: Int? = null, parentId: Int? = null) =
    """{"id":$id,"questionTypeName":"单选题","questionType":1,"level":${if (parentId == null) 1 else 2},
    ${if (parentId == null) "" else "\"parentId\":$parentId,"}
    "content":"$stem","optionList":[${options.joinToString(",") { "\"$it\"" }}],
    "standardAnswerList":["$right"],${if (mine == null) "" else "\"userAnswer\":[\"$mine\"],"}"analysis":"解析$id"}"""

fun page(vararg questions: String, recordId: Int = 601) =
    """{"recordId":$recordId,"questions":{"pages":1,"total":${questions.size},"current":1,"records":[${questions.joinToString(",")}]}}"""
