/*
 * Provides shared download handling for catalog section rows. A click on the download control is
 * debounced, then dispatched on the node's current DownloadStatus to start, pause or resume a
 * download through PVDownloadManager. A new download starts only after the server's authority
 * check succeeds; without authority, the node and its unlock type are posted as an event instead.
 * convertDownloadLayout renders the same status field into the progress ring, state icon, download
 * button and status text.
 */
package com.quavonex.course.ui.detail.catalog

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import at.grabner.circleprogress.CircleProgressView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easefun.polyvsdk.bean.PolyvDownloadInfo
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.Log
import com.quavonex.common.util.ToastUtil
import com.quavonex.course.R
import com.quavonex.course.network.Network
import com.quavonex.course.network.model.AuthorityBean
import com.quavonex.course.ui.download.DownloadManager
import com.quavonex.player.PVDownloadManager

import io.reactivex.schedulers.Schedulers

abstract class BaseSectionProvider : BaseNodeProvider() {
    /**
     * Time in milliseconds of the last accepted click, shared by every row this provider instance
     * handles.
     */
    private var timestamp = 0L

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        // Ignore clicks within 800 ms of the previous one
        val nowTime = System.currentTimeMillis()
        // Rejected clicks don't move the timestamp. With an accepted click at 1000 ms, clicks at
        // 1500 and 1800 are dropped, and one at 1801 is accepted.
        if (nowTime - timestamp <= 800) {
            return
        }
        timestamp = nowTime

        if (view.id == R.id.item_catalog_section_download_layout) {
            // The download directory is created before the status is examined, even for statuses
            // that then do nothing.
            DownloadManager.getInstance().createDownloadDir()
            val node = (data as CourseCatalog)
            Log.d("ccc", "CourseCatalogAdapter.onChildClick: ${node.status}")
            // Null and Idle need an authority check first, Start pauses, and Stop and Error resume
            // the existing download by vid. Complete and any other status are ignored.
            when (node.status) {
                DownloadStatus.Idle, null -> {
                    prepareDownload(node)
                }
                DownloadStatus.Complete -> {}
                DownloadStatus.Start -> {
                    pausePolyvDownload(node.polyvVid)
                }
                DownloadStatus.Stop, DownloadStatus.Error -> {
                    resumePolyvDownload(node.polyvVid)
                }
                else -> {}
            }
        }
    }

    /**
     * The check runs on the io scheduler; on a null body or a failure, a toast is shown and
     * nothing is downloaded.
     */
    private fun prepareDownload(node: CourseCatalog) {
        Network.courseApi.checkAuthority(node.id, 3).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<AuthorityBean>() {
                override fun onSuccess(data: AuthorityBean?) {
                    if (data == null) {
                        ToastUtil.showShort("视频参数错误，无法下载")
                        return
                    }
                    if (data.hasAuthority()) {
                        downloadPolyv(node)
                    } else {
                        postEvent(node, data.unlockType)
                    }
                }

                override fun onFail(msg: String) {
                    ToastUtil.showShort("视频参数错误，无法下载")
                }
            })

    }

    private fun downloadPolyv(node: CourseCatalog) {
        // Builds the download request from the node's vid, duration and title, with the two middle
        // arguments passed as 0.
        val info =
            PolyvDownloadInfo(node.polyvVid, node.videoDuration, 0, 0, node.title)
        PVDownloadManager.getInstance().start(context, info)
    }

    private fun postEvent(node: CourseCatalog, unlockType: Int) {
        EventUtils.postEvent(
            node to unlockType,
            "event_buy_course_section_event"
        )
    }


    private fun pausePolyvDownload(vid: String?) {
        PVDownloadManager.getInstance().stop(vid)
    }

    private fun resumePolyvDownload(vid: String?) {
        // Resuming passes only the vid, unlike downloadPolyv, which builds a full
        // PolyvDownloadInfo.
        PVDownloadManager.getInstance().start(context, vid)
    }

    /**
     * Statuses null, Idle, Error and Complete count as idle, which hides the progress ring and
     * state icon; these are shown for any other status, such as Start or Stop.
     */
    protected open fun convertDownloadLayout(holder: BaseViewHolder, node: CourseCatalog) {
        val isIdle =
            node.status == null ||
                    node.status == DownloadStatus.Idle ||
                    node.status == DownloadStatus.Error ||
                    node.status == DownloadStatus.Complete
        // When showDownload is false, the whole control is gone and the rest of the method is
        // skipped.
        holder.setGone(R.id.item_catalog_section_download_layout, !node.showDownload)
        if (!node.showDownload) {
            return
        }
        val progressView = holder.getView<CircleProgressView>(
            R.id.item_catalog_section_download_progress
        )
        // The ring value is set even while it is hidden, using the 0 to 100 downloadProgress
        // computed in the view model.
        progressView.value = node.downloadProgress.toFloat()
        holder.setVisible(R.id.item_catalog_section_download_progress, !isIdle)
        holder.setVisible(R.id.item_catalog_section_download_state_image, !isIdle)
        // Only Stop and Start choose a state icon; for the idle statuses the icon is hidden
        // anyway.
        if (node.status == DownloadStatus.Stop) {
            holder.setImageResource(R.id.item_catalog_section_download_state_image, R.drawable.ic_download_stop)
        }
        if (node.status == DownloadStatus.Start) {
            holder.setImageResource(R.id.item_catalog_section_download_state_image, R.drawable.ic_download_start)
        }
        // The plain download button appears only before a download exists (null or Idle), while
        // the status text covers Complete and Error, so each idle status shows exactly one of the
        // two.
        holder.setVisible(
            R.id.item_catalog_section_download,
            node.status == null || node.status == DownloadStatus.Idle
        )

        holder.setVisible(
            R.id.item_catalog_section_download_status,
            node.status == DownloadStatus.Complete || node.status == DownloadStatus.Error
        )
        // Complete gets grey text and Error gets the theme colour; each branch sets text and
        // colour together.
        if (node.status == DownloadStatus.Complete) {
            holder.setText(R.id.item_catalog_section_download_status, "已缓存")
                .setTextColor(R.id.item_catalog_section_download_status, Color.parseColor("#FF979DAB"))
        }
        if (node.status == DownloadStatus.Error) {
            holder.setText(R.id.item_catalog_section_download_status, "下载失败")
                .setTextColor(
                    R.id.item_catalog_section_download_status,
                    ContextCompat.getColor(context, R.color.colorTheme)
                )
        }
    }
}
