/*
 * Fetches homework data inside ioDispatcher and publishes it with postValue to three LiveData
 * streams. A permission check sends a catalog node either to jumpReading or, for types 1 and 2,
 * through a word-card fetch to jumpWords; node refreshes and progress uploads run independently.
 */
package com.quavonex.homework.ui.textbook.review.catalog

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.BaseViewModel
import com.quavonex.english.network.model.WordsCard
import com.quavonex.homework.network.HomeworkCatalog
import com.quavonex.homework.network.HomeworkNodeBean
import com.quavonex.homework.network.Network

class CatalogHomeworkViewModel : BaseViewModel() {

    private val _updateNode = MutableLiveData<HomeworkNodeBean>()
    val updateNode: LiveData<HomeworkNodeBean> = _updateNode

    private val _jumpWords = MutableLiveData<Triple<Int, Int, List<WordsCard>>>()
    val jumpWords: LiveData<Triple<Int, Int, List<WordsCard>>> = _jumpWords

    private val _jumpReading = MutableLiveData<Pair<Int, HomeworkCatalog?>>()
    val jumpReading: LiveData<Pair<Int, HomeworkCatalog?>> = _jumpReading

    fun updateNode(jobId: Int, nodeId: Int) = ioDispatcher {
        val details = getResponseData { Network.homeworkApi.getTextbookHomework(jobId) }
        // Posts null when the response is missing or no module has this nodeId, so observers must
        // handle null.
        _updateNode.postValue(details?.nodeModuleList?.firstOrNull { it.nodeId == nodeId })
    }

    /**
     * 验证权限
     */
    fun checkAuthority(type: Int , node: HomeworkCatalog)  = ioDispatcher {
        val bean = getResponseData { Network.homeworkApi.checkAuthority(node.id, 3) }
        // A missing permission response posts a null catalog, the same signal as a denied check.
        bean ?: return@ioDispatcher _jumpReading.postValue(Pair(type, null))
        if (!bean.hasAuthority()){
            return@ioDispatcher _jumpReading.postValue(Pair(type, null))
        }
        // Every permitted type except 1 and 2 posts the node itself.
        if (type != 1 && type != 2){
            //非单词/听力类型，直接跳转阅读
            return@ioDispatcher _jumpReading.postValue(Pair(type, node))
        }
        val map = mapOf("belongId" to node.id, "belongType" to 1)
        val result = getResponseData { com.quavonex.english.network.Network.englishApi.getWordsList(map) }
        // A null response becomes an empty list, so jumpWords always carries a non-null list.
        val list: List<WordsCard> = result?.list ?: arrayListOf()
        _jumpWords.postValue(Triple(type, node.id, list))
    }

    /**
     * 上传目录进度
     */
    fun uploadProgress(courseId: Int, nodeId: Int, type: Int) = ioDispatcher {
        // The response is discarded, and nothing is posted whether the upload succeeds or fails.
        getResponseData { Network.homeworkApi.uploadProgress(courseId, nodeId, type) }
    }
}
