package com.quavonex.course.ui.detail.catalog

/**
 * Download states; DownloadMediaInfoWrapper.convertStatus yields Idle by default.
 */
enum class DownloadStatus {
    Idle, Prepare, Wait, Start, Stop, Complete, Error, Delete,
    File //文件不存在
}
