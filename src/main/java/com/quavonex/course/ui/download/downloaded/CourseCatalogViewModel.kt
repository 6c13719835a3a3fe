/*
 * Builds the downloaded-course catalog: it fetches the flat catalog for a course and attaches
 * local download records to matching sections. It then turns the flat list into a tree and prunes
 * every branch that has nothing downloaded. Results are posted to data; a null payload or a failed
 * request posts an empty list, so observers always get a value.
 */
package com.quavonex.course.ui.download.downloaded

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.BaseViewModel
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.Log
import com.quavonex.course.network.Network
import com.quavonex.course.network.model.CatalogNode
import com.quavonex.course.ui.download.DownloadManager
import com.quavonex.player.PVDownloadManager
import io.reactivex.schedulers.Schedulers

class CourseCatalogViewModel : BaseViewModel() {

    private val _data = MutableLiveData<List<CatalogNode>>()
    val data: LiveData<List<CatalogNode>>
        get() = _data

    /**
     * 加载列表数据
     */
    fun loadData(courseId: Int) {
        // The request is subscribed on the io scheduler with no observeOn, so onSuccess runs off
        // the main thread and must use postValue.
        Network.courseApi.getDownloadedCourseCatalogList(courseId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<List<CatalogNode>>() {
                override fun onSuccess(data: List<CatalogNode>?) {
                    data ?: run {
                        _data.postValue(ArrayList())
                        return
                    }

                    //组装mediaInfo
                    val downloadInfoList = PVDownloadManager.getInstance().selectAll()
                    for (downloadInfo in downloadInfoList) {
                        // Matching is by video id; only the first catalog node with that id gets
                        // the media info, and records with no matching node are skipped.
                        val item = data.firstOrNull { TextUtils.equals(downloadInfo.vid, it.getPolyvVid()) }
                        item?.let {
                            it.mediaInfo = DownloadManager.getInstance().convertMediaInfo(downloadInfo)
                            // 5 表示下载完成
                            it.hasDownloaded = downloadInfo.downloadState == 5
                        }
                    }

                    //组装树形结构
                    val rootList = ArrayList<CatalogNode>()
                    // Only nodes flagged isRoot start the tree; a non-root node whose parent is
                    // not in data is never attached and so drops out.
                    for (item in data) {
                        if (item.isRoot) {
                            rootList.add(item)
                        }
                    }
                    findChild(data, rootList)
                    // Pruning must come after assembly because it judges each branch by its
                    // children.
                    deleteNode(rootList)

                    Log.d("ccc","CourseCatalogViewModel.onSuccess: list ${rootList.size}")
                    _data.postValue(rootList)
                }

                override fun onFail(msg: String) {
                    _data.postValue(ArrayList())
                }
            })
    }

    /**
     * 递归组装树形结构
     */
    private fun findChild(sourceList: List<CatalogNode>, parentList: List<CatalogNode>) {
        // Each parent scans the whole source list, so the work grows with parents times items; a
        // node that gains children starts collapsed and is then searched for its own children.
        for (parent in parentList) {
            for (item in sourceList) {
                if (item.parentId == null) continue
                if (item.parentId == parent.id) {
                    parent.addChild(item)
                }
            }

            if (parent.childList.isNotEmpty()) {
                parent.isExpanded = false
                findChild(sourceList, parent.childList)
            }
        }
    }

    /**
     * 移除无用的枝
     */
    private fun deleteNode(sourceList: MutableList<CatalogNode>) {
        // Prunes bottom-up through the iterator so removal during the walk is allowed: a leaf
        // stays only if downloaded, and a branch goes once pruning leaves it empty. A chapter with
        // one downloaded and one pending section keeps only the downloaded one; a chapter with
        // neither is removed.
        val iterator = sourceList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.childList.isEmpty()) {
                //叶子节点
                if (!item.hasDownloaded) {
                    iterator.remove()
                }
            } else {
                //枝节点
                deleteNode(item.childList)
                if (item.childList.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }
}
