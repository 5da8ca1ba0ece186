/*
 * Runs chat-room moderation actions for one member of a room (kick out, mute, unmute, public chat
 * on or off, remove, blacklist, mic invite, join invite, set or cancel manager) and reports each
 * server response to the screen. Each action method starts a coroutine with launch. It shows a
 * dialog, awaits one repository call inside withIoContext, dismisses the dialog and stores the
 * BaseResponse in that action's own MutableLiveData. The UI reads a result only by registering
 * through the matching observe method. Results for different actions never share a LiveData.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.repository.ChatRoomMemberRepository
import app.cylatix.syveza.entity.base.BaseResponse

import com.example.common.base.mvvm.StateViewModel

class ChatRoomManagerMenuVM : StateViewModel() {

    /**
     * Built on first access, so a view model that only uses member actions never creates this
     * repository. Kotlin's default lazy is synchronized, so concurrent first calls still build one
     * instance.
     */
    private val chatRoomRepository by lazy {
        ChatRoomRepository()
    }

    /**
     * Only removeMember and inviteJoinMember use this repository; every other action goes through
     * chatRoomRepository.
     */
    private val chatRoomMemberRepository by lazy {
        ChatRoomMemberRepository()
    }

    /**
     * Each result holder keeps only its latest response. An observer attached later, while its
     * owner is active, receives that stored value straight away, so a screen that re-registers
     * sees the previous outcome again.
     */
    private val kickOutResult = MutableLiveData<BaseResponse>()
    private val addBlackListResult = MutableLiveData<BaseResponse>()
    private val inviteMicResult = MutableLiveData<BaseResponse>()
    private val inviteJoinMemberResult = MutableLiveData<BaseResponse>()
    private val removeMemberResult = MutableLiveData<BaseResponse>()
    private val setManagerResult = MutableLiveData<BaseResponse>()
    private val cancelManagerResult = MutableLiveData<BaseResponse>()
    private val muteResult = MutableLiveData<BaseResponse>()
    private val unmuteResult = MutableLiveData<BaseResponse>()
    private val unablePublicChatResult = MutableLiveData<BaseResponse>()
    private val enablePublicChatResult = MutableLiveData<BaseResponse>()

    /**
     * Every action method below follows this same order. If two actions overlap, each still writes
     * only to its own result holder.
     */
    fun kickOut(roomId: String, targetId: String) {
        launch {
            showDialog()
            // The coroutine suspends here until the repository returns. If the call throws,
            // neither dismissDialog nor the result assignment below runs.
            val result = withIoContext {
                chatRoomRepository.kickOut(roomId, targetId)
            }
            dismissDialog()
            // Assigning value is LiveData's setValue, which must run on the main thread. This
            // relies on the coroutine resuming there after withIoContext.
            kickOutResult.value = result
        }
    }


    fun mute(roomId: String, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                chatRoomRepository.mute(roomId, targetId)
            }
            dismissDialog()
            muteResult.value = result
        }
    }

    fun unmute(roomId: String, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                chatRoomRepository.unmute(roomId, targetId)
            }
            dismissDialog()
            unmuteResult.value = result
        }
    }

    /**
     * Paired with unablePublicChat. The two write to separate holders, so a screen must observe
     * both to learn the outcome of either toggle.
     */
    fun enablePublicChat(roomId: String, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                chatRoomRepository.enablePublicChat(roomId, targetId)
            }
            dismissDialog()
            enablePublicChatResult.value = result
        }
    }

    fun unablePublicChat(roomId: String, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                chatRoomRepository.unablePublicChat(roomId, targetId)
            }
            dismissDialog()
            unablePublicChatResult.value = result
        }
    }

    /**
     * Goes to the member repository, not the room repository that kickOut uses, and reports on
     * removeMemberResult rather than kickOutResult.
     */
    fun removeMember(roomId: String, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                chatRoomMemberRepository.removeMember(roomId, targetId)
            }
            dismissDialog()
            removeMemberResult.value = result
        }
    }

    fun addBlackList(roomId: String, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                chatRoomRepository.addBlackList(roomId, targetId)
            }
            dismissDialog()
            addBlackListResult.value = result
        }
    }


    fun inviteMic(roomId: String, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                // The third argument is always passed as null here; this method offers no way to
                // supply it.
                chatRoomRepository.inviteMic(roomId, targetId, null)
            }
            dismissDialog()
            inviteMicResult.value = result
        }
    }

    /**
     * Uses the member repository's inviteJoin. Its response is kept apart from inviteMicResult.
     */
    fun inviteJoinMember(roomId: String, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                chatRoomMemberRepository.inviteJoin(roomId, targetId)
            }
            dismissDialog()
            inviteJoinMemberResult.value = result
        }
    }

    /**
     * setManager and cancelManager report on separate holders, so each must be observed on its
     * own.
     */
    fun setManager(roomId: String, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                chatRoomRepository.setManager(roomId, targetId)
            }
            dismissDialog()
            setManagerResult.value = result
        }
    }

    fun cancelManager(roomId: String, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext {
                chatRoomRepository.cancelManager(roomId, targetId)
            }
            dismissDialog()
            cancelManagerResult.value = result
        }
    }

    /**
     * Each observe method binds the observer to the owner's lifecycle. Calling one twice with
     * different observers registers both, and both receive every later result.
     */
    fun observeKickOutResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        kickOutResult.observe(owner, observer)
    }

    fun observeAddBlackListResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        addBlackListResult.observe(owner, observer)
    }

    fun observeUnmuteResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        unmuteResult.observe(owner, observer)
    }

    fun observeUnablePublicChatResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        unablePublicChatResult.observe(owner, observer)
    }

    fun observeMuteResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        muteResult.observe(owner, observer)
    }

    fun observeRemoveMemberResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        removeMemberResult.observe(owner, observer)
    }

    fun observeEnablePublicChatResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        enablePublicChatResult.observe(owner, observer)
    }

    fun observeInviteJoinMemberResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        inviteJoinMemberResult.observe(owner, observer)
    }

    fun observeInviteMicResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        inviteMicResult.observe(owner, observer)
    }

    fun observeSetManagerResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        setManagerResult.observe(owner, observer)
    }

    /**
     * Registers for cancelManager outcomes only. A setManager response never reaches this
     * observer.
     */
    fun observeCancelManagerResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        cancelManagerResult.observe(owner, observer)
    }
}
