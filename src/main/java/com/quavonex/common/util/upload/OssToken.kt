package com.quavonex.common.util.upload

/**
 * STS credentials for the OSS client; every field may be missing from the reply.
 */
data class OssToken(
    val accessKeyId: String?,
    val accessKeySecret: String?,
    val securityToken: String?,
    val expiration: String?,
)
