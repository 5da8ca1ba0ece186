/*
 * Drives chat room screens by turning each public action into a coroutine that runs its matching
 * request helper inside withIoContext and publishes the returned response to one LiveData field
 * that views observe. Joining, leaving, mic invites, request decisions and kick or black list
 * removals wrap the request in showDialog and dismissDialog, while list loads and gift sending
 * show no dialog. Both repositories are built lazily on first use and shared by every request.
 * Results are set through LiveData value after the IO block returns, which LiveData allows only on
 * the main thread, so the code relies on launch resuming there.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.entity.GiveGiftParams
import app.cylatix.syveza.chatroom.entity.GiveGiftResponse
import app.cylatix.syveza.chatroom.repository.ChatRoomMemberRepository
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.example.common.base.mvvm.StateViewModel

class ChatRoomInfoVM : StateViewModel() {
    /**
     * The Lazy holders stay public so callers can check isInitialized without forcing a repository
     * to be built; the delegated properties below create it on first read.
     */
    val chatRoomMemberRepositoryLazy = lazy { ChatRoomMemberRepository() }

    val chatRoomRepositoryLazy = lazy { ChatRoomRepository() }

    internal val chatRoomMemberRepository by chatRoomMemberRepositoryLazy

    internal val chatRoomRepository by chatRoomRepositoryLazy

    /**
     * Paged list fields keep the whole DataResponse, so observers receive failed loads as well as
     * data and must check which one arrived.
     */
    val memberList =
        MutableLiveData<DataResponse<ListResponse<ChatRoomUserContainerEntity>>>()

    val joinResult = MutableLiveData<BaseResponse>()

    val leaveResult = MutableLiveData<BaseResponse>()

    val requestList =
        MutableLiveData<DataResponse<ListResponse<ChatRoomUserContainerEntity>>>()

    val agreeResult = MutableLiveData<BaseResponse>()

    val rejectResult = MutableLiveData<BaseResponse>()

    /**
     * Holds only the list payload; getOnlineUserList writes it on success alone, so a failed load
     * leaves the previous value in place and observers get no signal of the failure.
     */
    val onlineUsers = MutableLiveData<ListResponse<ChatRoomUserContainerEntity>>()

    val blackList =
        MutableLiveData<DataResponse<ListResponse<ChatRoomUserContainerEntity>>>()

    val removeBlackResult = MutableLiveData<BaseResponse>()

    val kickList =
        MutableLiveData<DataResponse<ListResponse<ChatRoomUserContainerEntity>>>()

    val kickRemoveResult = MutableLiveData<BaseResponse>()

    val inviteMicResult = MutableLiveData<BaseResponse>()
    /**
     * Private so only giveGift can publish to it; outside code can observe it through
     * observeGiveGiftResult but cannot set it.
     */
    private val giveGiftResult = MutableLiveData<DataResponse<GiveGiftResponse>>()

    /**
     * The dialog stays up from before the request until after joinResult has been set, so
     * observers run while it is still showing.
     */
    fun join(roomId : String) {
        launch {
            showDialog()
            val result = withIoContext {
                joinResult(roomId)
            }
            joinResult.value = result
            dismissDialog()
        }
    }

    fun observeGiveGiftResult(owner : LifecycleOwner, observer: Observer<DataResponse<GiveGiftResponse>>){
        giveGiftResult.observe(owner,observer)
    }

    fun giveGift(params: GiveGiftParams) {
        launch {
            val result = withIoContext {
                giveGiftImpl(params)
            }
            giveGiftResult.value = result
        }
    }

    fun leaveMember(roomId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                leaveMemberResult(roomId)
            }
            leaveResult.value = result
            dismissDialog()
        }
    }

    fun inviteMic(roomId: String,targetId: String,micNum : Int?) {
        launch {
            showDialog()
            val result = withIoContext {
                inviteMicResult(roomId,targetId,micNum)
            }
            // Here the dialog is dismissed before the result is published, the reverse of join and
            // leaveMember, so observers see the result after the dialog is gone.
            dismissDialog()
            inviteMicResult.value = result
        }
    }

    fun reject(roomId: String,userId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                rejectResult(roomId,userId)
            }
            rejectResult.value = result
            dismissDialog()
        }
    }

    fun removeKickList(roomId: String,targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                removeKickListResult(roomId,targetId)
            }
            dismissDialog()
            kickRemoveResult.value = result
        }
    }

    /**
     * No limit is passed here, unlike getMemberList, so page size is whatever the helper decides
     * for the given offset.
     */
    fun getOnlineUserList(roomId: String,offset: Int) {
        launch {
            val result = withIoContext {
                getOnlineUserListImpl(roomId,offset)
            }
            // Only a successful response updates onlineUsers, and it stores result.data rather
            // than the wrapper.
            if (result.isSuccess){
                onlineUsers.value = result.data
            }
        }
    }

    /**
     * Each call replaces memberList, so a later page overwrites the earlier one instead of
     * appending; combining pages is left to the observer.
     */
    fun getMemberList(roomId: String,offset: Int,limit : Int) {
        launch {
            val result = withIoContext {
                getMemberListImpl(roomId,offset,limit)
            }
            memberList.value = result
        }
    }

    fun getRequestList(roomId: String,offset: Int) {
        launch {
            val result = withIoContext {
                getRequestListImpl(roomId,offset)
            }
            requestList.value = result
        }
    }

    fun getKickList(roomId: String,offset: Int) {
        launch {
            val result = withIoContext {
                getKickListImpl(roomId,offset)
            }
            kickList.value = result
        }
    }

    fun removeBlackList(roomId: String,targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                removeBlackListResult(roomId,targetId)
            }
            removeBlackResult.value = result
            dismissDialog()
        }
    }

    /**
     * Like the other list loads, the response is published whether it succeeded or failed.
     */
    fun getBlackList(roomId: String,offset: Int) {
        launch {
            val result = withIoContext {
                getBlackListImpl(roomId,offset)
            }
            blackList.value = result
        }
    }

    fun agree(roomId: String,userId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                agreeImpl(roomId,userId)
            }
            agreeResult.value = result
            dismissDialog()
        }
    }
}
