/*
 * Runs a chatroom search screen. Keywords given to updateKeyword become the default query for
 * paged room and user searches. Each search calls the repository inside withIoContext and
 * publishes the response into LiveData for observers. Search history is one JSON object stored in
 * a string cache under a fixed key, with each entry tagged with the current user's id. Saving a
 * term reloads the history so that historyData shows only the current user's entries.
 */
package app.cylatix.syveza.chatroom.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatroomSearchRepository
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.ChatroomSearchHistoryEntity
import app.cylatix.syveza.chatroom.entity.ChatroomSearchHistoryEntity.HistoryEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import com.example.common.base.mvvm.StateViewModel
import util.JsonUtil
import utils.CacheUtils

class ChatroomSearchVM : StateViewModel() {

    val repository by lazy { ChatroomSearchRepository() }

    val historyData = MutableLiveData<List<ChatroomSearchHistoryEntity.HistoryEntity>>()
    val selectedHistory = MutableLiveData<ChatroomSearchHistoryEntity.HistoryEntity>()

    val roomResult = MutableLiveData<DataResponse<ListResponse<ChatRoomEntity>>>()
    val userResult = MutableLiveData<DataResponse<ListResponse<UserBean>>>()

    val keywordData = MutableLiveData<String>()

    /**
     * Set only by updateKeyword and never to empty text; until then the search defaults are empty,
     * so searches called without an explicit value do nothing.
     */
    var lastSearchValue: String = ""
    /**
     * Sent with every room and user request; the caller chooses the offset, for example 0, 20, 40
     * for successive pages.
     */
    val pageSize: Int = 20

    /**
     * Empty content is ignored, leaving both lastSearchValue and keywordData unchanged.
     */
    fun updateKeyword(content: String) {
        if (!TextUtils.isEmpty(content)) {
            lastSearchValue = content
            keywordData.value = content
        }
    }

    /**
     * An empty searchValue returns at once, with no dialog and no value set on roomResult. The
     * dialog closes only after the response is published. With showToast, only a failed response
     * shows its message; a successful empty list shows nothing.
     */
    fun searchRoom(offset: Int, searchValue: String = lastSearchValue, showLoading: Boolean = false, showToast: Boolean = false) {
        if (!TextUtils.isEmpty(searchValue)) {
            if (showLoading) {
                showDialog()
            }
            launch {
                val response = withIoContext {
                    repository.searchRoom(offset, pageSize, searchValue)
                }
                roomResult.value = response
                if (showLoading) {
                    dismissDialog()
                }
                if (showToast) {
                    if (response.isSuccess) {
                        if (response.data?.list.isNullOrEmpty()) {
                            // An empty result shows no toast.
                        }
                    } else {
                        ToastUtils.showShort(response.msg)
                    }
                }
            }
        }
    }

    /**
     * Same flow as searchRoom, but it calls the repository's user search and publishes into
     * userResult.
     */
    fun searchUser(offset: Int, searchValue: String = lastSearchValue, showLoading: Boolean = false, showToast: Boolean = false) {
        if (!TextUtils.isEmpty(searchValue)) {
            if (showLoading) {
                showDialog()
            }
            launch {
                val response = withIoContext {
                    repository.searchUser(offset, pageSize, searchValue)
                }
                userResult.value = response
                if (showLoading) {
                    dismissDialog()
                }
                if (showToast) {
                    if (response.isSuccess) {
                        if (response.data?.list.isNullOrEmpty()) {
                            // An empty result shows no toast.
                        }
                    } else {
                        ToastUtils.showShort(response.msg)
                    }
                }
            }
        }
    }

    fun saveSearchHistory(content: String) {
        launch {
            withIoContext {
                // Empty content returns without touching the cache or reloading the history.
                if (TextUtils.isEmpty(content).not()) {
                    val jsonHistory = CacheUtils.getString("chatroom_search_history")
                    val entity = HistoryEntity()
                    entity.content = content
                    entity.userId = MyApplication.currentUser.id
                    if (TextUtils.isEmpty(jsonHistory).not()) {
                        val history = JsonUtil.fromJson(jsonHistory, ChatroomSearchHistoryEntity::class.java)
                        if (history?.list != null) {
                            // The trim runs before the insert, so a 21-entry list drops its last
                            // item and then grows back to 21; a 20-entry list is not trimmed and
                            // becomes 21.
                            if (history.list!!.size > 20) {
                                history.list!!.removeLast()
                            }
                            // Matches on content only, so an entry from another user with the same
                            // text is removed too. If several entries match, the last one is
                            // removed. If none match, remove(null) leaves the list unchanged.
                            var repeatHistory: HistoryEntity? = null
                            history.list!!.forEach {
                                if (it.content == content) {
                                    repeatHistory = it
                                }
                            }
                            history.list!!.remove(repeatHistory)
                            history.list!!.add(0, entity)
                        }
                        // If parsing gave a null object or a null list, the new entry is not added
                        // and the parsed value is written back as it is.
                        CacheUtils.putString("chatroom_search_history", JsonUtil.toJson(history))
                    } else {
                        val history = ChatroomSearchHistoryEntity()
                        history.list = ArrayList()
                        history.list!!.add(entity)
                        CacheUtils.putString("chatroom_search_history", JsonUtil.toJson(history))
                    }
                    // Reloads through a separate coroutine, so historyData is refreshed after the
                    // write rather than within this block.
                    getSearchHistory()
                }
            }
        }
    }

    fun getSearchHistory() {
        launch {
            withIoContext {
                val list = ArrayList<HistoryEntity>()
                val jsonHistory = CacheUtils.getString("chatroom_search_history")
                if (TextUtils.isEmpty(jsonHistory).not()) {
                    val history = JsonUtil.fromJson(jsonHistory, ChatroomSearchHistoryEntity::class.java)
                    // The cache is shared across accounts, so entries whose userId differs from
                    // the current user are skipped.
                    history?.list?.forEach { historyItem ->
                        if (historyItem.userId == MyApplication.currentUser.id) {
                            list.add(historyItem)
                        }
                    }
                }
                // postValue is used because this runs inside withIoContext; an empty or missing
                // cache posts an empty list.
                historyData.postValue(list)
            }
        }
    }

    /**
     * Stores the entry as given, with no check against historyData.
     */
    fun selectHistory(entity: HistoryEntity) {
        selectedHistory.value = entity
    }

}
