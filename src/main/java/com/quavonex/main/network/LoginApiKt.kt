@file:JvmName("LoginApiKt")

package com.quavonex.main.network

// 一键登录
const val oneClickLoginUrl = "token/aliOneClickLogin"

//一键登录
const val ONE_CLICK_LOGIN_TYPE = 2
