package com.quavonex.common.network.model

/**
 * The envelope of every backend reply: {"code","msg","data"}; code 0 is success, 1000 not logged
 * in. T is covariant so that a reply of X can go to an observer of X?.
 */
class ResponseResult<out T>(
    @JvmField val code: Int,
    @JvmField val msg: String,
    @JvmField val data: T,
) {
    /**
     * Only 0 succeeds; 1000 and every other code are failures.
     */
    fun isSuccess(): Boolean = code == 0
}
