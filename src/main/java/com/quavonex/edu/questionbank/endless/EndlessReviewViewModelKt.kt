package com.quavonex.edu.questionbank.endless

/**
 * 请求题目的每页数量
 */
const val PAGE_SIZE = 50
