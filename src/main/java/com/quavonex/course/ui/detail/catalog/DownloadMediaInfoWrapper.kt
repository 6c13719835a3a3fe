/*
 * Converts integer download status codes into DownloadStatus values.
 */
package com.quavonex.course.ui.detail.catalog

data class DownloadMediaInfoWrapper(
    val vid: String?
) {
    companion object {
        /**
         * Both 3 and -3 map to Start, and null or any unlisted code, such as 9, falls back to Idle
         * rather than failing.
         */
        fun convertStatus(status: Int?): DownloadStatus {
            return when (status) {
                1 -> DownloadStatus.Prepare
                2 -> DownloadStatus.Wait
                3, -3 -> DownloadStatus.Start
                4 -> DownloadStatus.Stop
                5 -> DownloadStatus.Complete
                6 -> DownloadStatus.Error
                7 -> DownloadStatus.Delete
                8 -> DownloadStatus.File
                else -> DownloadStatus.Idle
            }
        }
    }
}
