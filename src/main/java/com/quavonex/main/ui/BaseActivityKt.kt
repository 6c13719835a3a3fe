/*
 * Builds the user agreement and privacy policy page addresses by appending fixed page paths to the
 * app's configured base URL.
 */
@file:JvmName("BaseActivityKt")

package com.quavonex.main.ui

import com.quavonex.common.app.AppData

val userAgreement = AppData.getInstance().baseUrl + "userAgreement/agreementPolicyInfoPage1-2"
val privacyPolicy = AppData.getInstance().baseUrl + "userAgreement/agreementPolicyInfoPage2-2"
