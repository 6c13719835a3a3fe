package com.quavonex.common.util.upload

import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.quavonex.common.util.Log

/**
 * Synchronous OSS calls on one bucket; callers run them off the main thread.
 */
class OssService(private val oss: OSS, private val bucket: String) {

    /**
     * Uploads the local file to remotePath; returns the remote path, or null when the upload fails.
     */
    fun putImage(remotePath: String, localPath: String): String? {
        return try {
            // Blocks until the upload ends or throws.
            oss.putObject(PutObjectRequest(bucket, remotePath, localPath))
            // The path passed in is returned, not a full URL.
            remotePath
        } catch (e: Exception) {
            // Logged only while Log.showLog is on; otherwise the failure shows only as null.
            Log.e("ccc", "OssService.putImage: ${e.message}")
            null
        }
    }

    /**
     * Deletes remotePath; a failure is only logged.
     */
    fun deleteImage(remotePath: String) {
        try {
            // A failed delete is swallowed; the caller cannot tell it from success.
            oss.deleteObject(DeleteObjectRequest(bucket, remotePath))
        } catch (e: Exception) {
            Log.e("ccc", "OssService.deleteImage: ${e.message}")
        }
    }
}
