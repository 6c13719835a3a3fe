/*
 * Serializable answer record holding a result code and its position within a parent and child
 * question.
 */
package com.quavonex.edu.questionbank.network.model

import java.io.Serializable

//用户的一份答题数据,该数据可以传递到对应的解析页面进行解析
data class UserAnswer (
        val questionId : Int,
        val userAnswer : List<String>,//用户答案
    //result值:0-代表未答题,3-答案正确,4-待批阅,其他-答案错误
        val result : Int,//该答案是否正确
        val userAnswerImg: List<String>?//用户答案中的图片
) : Serializable{
    //在大题中的位置
    var questionPosition = 0
    //在子题中的位置
    var childQuestionPosition = 0
    /**
     * Only code 3 counts as correct; pending review (4) does not.
     */
    fun isCorrect() : Boolean{
        return result==3
    }
}
