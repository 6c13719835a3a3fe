/*
 * Fetches error records for an exam and exposes them through LiveData. loadData replaces the whole
 * list, while updateNode fetches the same records again to refresh one entry. Both run inside
 * ioDispatcher and publish with postValue, which is safe to call from a background thread.
 */
package com.quavonex.main.ui.test.wrong

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.WrongCollectionItem
import com.quavonex.main.ui.BaseViewModel

class WrongCollectionViewModel: BaseViewModel() {

    private val _list = MutableLiveData<List<WrongCollectionItem>>()
    val list: LiveData<List<WrongCollectionItem>>
        get() = _list

    private val _updateNode = MutableLiveData<WrongCollectionItem>()
    val updateNode: LiveData<WrongCollectionItem>
        get() = _updateNode

    fun loadData(
        examId: Int,
        type: Int,
        isKnowledge: Boolean
    ) {
        ioDispatcher {
            val result = getResponseData {
                // isKnowledge selects the knowledge endpoint; both endpoints take the same examId
                // and type.
                if (isKnowledge) {
                    api.getKnowledgeErrorRecords(examId, type)
                } else {
                    api.getErrorRecords(examId, type)
                }
            }
            // A null response or a missing list posts an empty list, so observers never receive
            // null.
            _list.postValue(result?.list ?: ArrayList())
        }
    }

    /**
     * Reloads the records and posts the item with the given [nodeId],
     * or an empty placeholder item when it is no longer present.
     */
    fun updateNode(
        examId: Int,
        type: Int,
        isKnowledge: Boolean,
        nodeId: Int
    ) {
        ioDispatcher {
            val result = getResponseData {
                if (isKnowledge) {
                    api.getKnowledgeErrorRecords(examId, type)
                } else {
                    api.getErrorRecords(examId, type)
                }
            }
            // Only the first item whose id matches is posted; with no match the placeholder still
            // carries nodeId.
            _updateNode.postValue(result?.list?.firstOrNull {
                it.id == nodeId
            } ?: WrongCollectionItem(nodeId, "", 0))
        }
    }
}
