/*
 * Carries the upload token response: credentials, OSS prefix and image-compression value.
 */
package com.quavonex.common.util.upload

data class TokenResult(
    val credentials: OssToken?,
    val ossPrefix: String?,
    val imgCompress: String?,
)
