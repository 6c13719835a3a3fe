/*
 * Holds one shared instance each of the login, common and app API interfaces, created from
 * BaseNetwork when the object is first used.
 */
package com.quavonex.main.network

import com.quavonex.common.network.BaseNetwork

object Network {

    val loginApi: LoginApi = BaseNetwork.getInstance().createLoginApi(LoginApi::class.java)
    val commonApi: CommonApi = BaseNetwork.getInstance().create(CommonApi::class.java)
    val appApi: AppApi = BaseNetwork.getInstance().create(AppApi::class.java)
}
