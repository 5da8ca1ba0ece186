/*
 * Extension functions that give ChatRoomVM its room behaviour: they read state from the chatRoom
 * LiveData, post results to the VM's LiveData fields, and pass mic, messaging and room commands to
 * roomManager. Server calls run inside launch. The request itself goes through withIoContext. Most
 * user-triggered edits show a dialog first, dismiss it at the end and toast the server message on
 * failure. The getters chain from chatRoom.value: getRoomInfo feeds getRoomId, and
 * getRoomUserContainer feeds getUserStatus and the role checks. Anything that calls getRoomId
 * therefore needs initRoom, or another write to chatRoom, to have set a room first.
 */
package app.cylatix.syveza.chatroom.vm.extend

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.entity.ChatRoomBgEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.entity.CreateRoomParams
import app.cylatix.syveza.chatroom.entity.FileUploadEntity
import app.cylatix.syveza.chatroom.entity.PkConfigEntity
import app.cylatix.syveza.chatroom.entity.PkEntity
import app.cylatix.syveza.chatroom.entity.RoomInfoEntity
import app.cylatix.syveza.chatroom.entity.UserStatusEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.ListResponse
import app.duoyo.bolo.R
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import chatroom.MicUtils

/**
 * 编辑房间
 */
suspend fun ChatRoomVM.modifyResult(params: CreateRoomParams) = chatRoomRepository.modifyChatRoom(params)

/**
 * 刷新房间信息
 */
suspend fun ChatRoomVM.refreshResult() =
        chatRoomRepository.refreshChatRoomInfo(getRoomId().toString(), MyApplication.currentUser.id.toString())

/**
 * 驳回用户请求
 */
suspend fun ChatRoomVM.rejectMemberResult(targetId: String) =
        memberRepository.reject(getRoomId().toString(), targetId)


/**
 * 取消关注
 */
suspend fun ChatRoomVM.unfollowResult() = chatRoomRepository.unfollow(getRoomId(), MyApplication.currentUser.id)

/**
 * Reports muted whenever roomManager says the local mic is not enabled, whatever the user's role.
 */
fun ChatRoomVM.isMemberMuted(): Boolean = !roomManager.isMicEnabled()

fun ChatRoomVM.setAllowVoice(isAllow: Boolean) {
    getUserStatus()?.allowVoice = !isAllow
}

/**
 * Like the other user-status setters here, this does nothing when chatRoom, its roomUser or its
 * status is null.
 */
fun ChatRoomVM.setAllowMsg(isAllow: Boolean) {
    getUserStatus()?.allowMsg = isAllow
}

fun ChatRoomVM.setMemberRequestStatus(isRequest: Int) {
    getUserStatus()?.memberRequestStatus = isRequest
}

fun ChatRoomVM.setUserRole(role: Int) {
    getUserStatus()?.role = role
}

/**
 * A null entity is ignored, so a failed or empty refresh never clears the room already shown.
 */
fun ChatRoomVM.updateRoomEntity(roomEntity: ChatRoomEntity?) {
    roomEntity?.apply {
        chatRoom.value = this
    }
}

fun ChatRoomVM.setRoomIntState(state: Int) {
    roomIntLive.value = state
}

fun ChatRoomVM.setDialogVisible() {
    muteFlag.value = true
}

/**
 * Posts the same PK entity to two fields: pkEntityLive through postPkEntity, then pk.
 */
fun ChatRoomVM.updatePk(pkEntity: PkEntity?) {
    postPkEntity(pkEntity)
    pk.value = pkEntity
}

fun ChatRoomVM.setPkConfig(config: PkConfigEntity) {
    pkConfig.value = config
}

fun ChatRoomVM.setPkEntityState(pk: PkEntity?) {
    pkUpdate.value = pk
}

fun ChatRoomVM.setSelfMuted(muted: Boolean) {
    roomManager.setSelfMuted(muted)
}


fun ChatRoomVM.setRoomInfoVisible() {
    roomInfoVisible.value = true
}

/**
 * The flag is set before roomManager is notified, so observers of roomLoaded see it as part of the
 * same call.
 */
fun ChatRoomVM.markRoomLoaded() {
    roomLoaded.value = true
    roomManager.onRoomLoaded()
}

fun ChatRoomVM.setRoomModeValue(mode: Int) {
    seatIndex.value = mode
}

val modifyRoomTag = "ModifyRoom"

fun ChatRoomVM.getUserStatus(): UserStatusEntity? {
    return getRoomUserContainer()?.roomUserStatus
}

fun ChatRoomVM.getRoomUserContainer(): ChatRoomUserContainerEntity? {
    return chatRoom.value?.roomUser
}

/**
 * Throws if chatRoom or its room is still null; getRoomId and every modify call below depend on
 * this.
 */
fun ChatRoomVM.getRoomInfo(): RoomInfoEntity {
    return chatRoom.value!!.room!!
}

fun ChatRoomVM.getRoomId(): Int {
    return getRoomInfo().id
}


/**
 * Each modify call sends a CreateRoomParams holding only the room id and the one field being
 * changed.
 */
fun ChatRoomVM.modifyChatRoomMicPermission(typeTake: Int) {
    launch {
        showDialog()
        val createRoomParams = CreateRoomParams()
        createRoomParams.id = getRoomId()
        createRoomParams.micTakeType = typeTake
        val createRoomResponse = withIoContext { modifyChatRoomMicPermissionModifyResult(createRoomParams) }
        if (!createRoomResponse.isSuccess) {
            ToastUtils.showShort(createRoomResponse.msg)
        }
        dismissDialog()
    }
}

// Uploads the cover first, then stores its path as the room icon
fun ChatRoomVM.modifyChatRoomCover(coverPath: String) {
    launch {
        showDialog()
        val createRoomParams = CreateRoomParams()
        createRoomParams.id = getRoomId()

        // If this upload fails, the dialog is closed and nothing is toasted; only a failure of the
        // final room edit shows the server message.
        val uploadCoverResponse = withIoContext { uploadCoverFile(coverPath) }
        if (!uploadCoverResponse.isSuccess) {
           dismissDialog()
           return@launch
        } else {
            // Takes the first element of the returned list as the uploaded file. Its url is sent
            // to updateCover, while its fullPath becomes the room icon.
            val fileUploadEntity = (uploadCoverResponse.data as ListResponse<*>).list!!.first() as FileUploadEntity
            val url = fileUploadEntity.url
            val uploadFilePathResponse =
               withIoContext { updateCover(url, coverPath) }
            if (!uploadFilePathResponse.isSuccess) {
                dismissDialog()
                return@launch
            } else {
                val fullPath = fileUploadEntity.fullPath
                createRoomParams.icon = fullPath
                val modifyRoomCoverResponse = withIoContext { modifyChatRoomCoverModifyResult(createRoomParams) }
                if (!modifyRoomCoverResponse.isSuccess) {
                    ToastUtils.showShort(modifyRoomCoverResponse.msg)
                }
            }
        }
        dismissDialog()
    }
}

fun ChatRoomVM.modifyChatRoomType(typePrivate: Int) {
    launch {
        showDialog()
        val createRoomParams = CreateRoomParams()
        createRoomParams.id = getRoomId()
        createRoomParams.type = typePrivate
        val modifyRoomTypeResponse = withIoContext { modifyResult(createRoomParams) }
        if (!modifyRoomTypeResponse.isSuccess) {
            ToastUtils.showShort(modifyRoomTypeResponse.msg)
        }
        dismissDialog()
    }
}

fun ChatRoomVM.modifyChatRoomIntro(info: String?) {
    launch {
        showDialog()
        val createRoomParams = CreateRoomParams()
        createRoomParams.id = getRoomId()
        createRoomParams.intro = info
        val modifyIntroResponse = withIoContext { modifyChatRoomIntroModifyResult(createRoomParams) }
        if (!modifyIntroResponse.isSuccess) {
            ToastUtils.showShort(modifyIntroResponse.msg)
        }
        dismissDialog()
    }
}

fun ChatRoomVM.modifyChatRoomName(name: String) {
    launch {
        showDialog()
        val createRoomParams = CreateRoomParams()
        createRoomParams.id = getRoomId()
        createRoomParams.name = name
        val modifyNameResponse = withIoContext { modifyChatRoomNameModifyResult(createRoomParams) }
        if (!modifyNameResponse.isSuccess) {
            ToastUtils.showShort(modifyNameResponse.msg)
        }
        dismissDialog()
    }
}

fun ChatRoomVM.modifyChatRoomMicType(idx: Int) {
    launch {
        showDialog()
        val createRoomParams = CreateRoomParams()
        createRoomParams.id = getRoomId()
        createRoomParams.micType = idx
        val modifyMicRespons = withIoContext { modifyChatRoomMicTypeModifyResult(createRoomParams) }
        if (!modifyMicRespons.isSuccess) {
            ToastUtils.showShort(modifyMicRespons.msg)
        }
        dismissDialog()
    }
}

fun ChatRoomVM.modifyChatRoomBg(data: ChatRoomBgEntity) {
    launch {
        showDialog()
        val createRoomParams = CreateRoomParams()
        createRoomParams.id = getRoomId()
        createRoomParams.backgroundShopId = data.id
        val modifyBgResponse = withIoContext { modifyChatRoomBgResult(createRoomParams) }
        if (!modifyBgResponse.isSuccess) {
            ToastUtils.showShort(modifyBgResponse.msg)
        }
        dismissDialog()
    }
}

/**
 * Only a successful response replaces wallet; on failure the previous value stays. The exposed
 * field is cast to MutableLiveData so it can be written.
 */
fun ChatRoomVM.getWallet() {
    launch {
        val walletResponse = withIoContext { getWalletResult() }
        if (walletResponse.isSuccess) {
            (wallet as MutableLiveData<Any?>).value = walletResponse.data
        }
    }
}


fun ChatRoomVM.getTop3UserList() {
    launch {
        val userListResponse = withIoContext { getTop3UserListResult() }
        if (userListResponse.isSuccess) {
            (rankList as MutableLiveData<Any?>).value = userListResponse.data
        }
    }
}

/**
 * Unlike follow, the raw response is posted to response for the screen to handle, and no local
 * status changes.
 */
fun ChatRoomVM.followUser(userId: String) {
    launch {
        showDialog()
        val followResponse = withIoContext { followUserResult(userId) }
        response.value = followResponse
        dismissDialog()
    }
}

/**
 * On success the cached followStatus is updated locally, event 8001 is sent through roomManager
 * and toastFlag becomes true; failure sets it false and toasts.
 */
fun ChatRoomVM.follow() {
    launch {
        showDialog()
        val followResponse = withIoContext { followResult() }
        if (followResponse.isSuccess) {
            getUserStatus()?.followStatus = true
            sendRoomEvent(8001)
            toastFlag.value = true
        } else {
            toastFlag.value = false
            ToastUtils.showShort(followResponse.msg)
        }
        dismissDialog()
    }
}

/**
 * Mirrors follow but reports through liveStatus and sends no room event.
 */
fun ChatRoomVM.unfollow() {
    launch {
        showDialog()
        val unfollowResponse = withIoContext { unfollowResult() }
        if (unfollowResponse.isSuccess) {
            getUserStatus()?.followStatus = false
            liveStatus.value = true
        } else {
            liveStatus.value = false
            ToastUtils.showShort(unfollowResponse.msg)
        }
        dismissDialog()
    }
}

/**
 * Runs without a dialog; a failed refresh keeps the current room entity.
 */
fun ChatRoomVM.refreshRoomInfo() {
    launch {
        val roomInfoResponse = withIoContext { refreshResult() }
        if (roomInfoResponse.isSuccess) {
            updateRoomEntity(roomInfoResponse.data)
        }
    }
}

/**
 * The result of these three calls is not checked, so failures are silent here.
 */
fun ChatRoomVM.agreeMemberJoin(targetId: String) {
    launch {
        withIoContext { agreeMemberJoinResult(targetId) }
    }
}

fun ChatRoomVM.rejectMemberJoin(targetId: String) {
    launch {
        withIoContext { rejectMemberResult(targetId) }
    }
}

fun ChatRoomVM.acceptInvite() {
    launch {
        withIoContext { acceptInviteResult() }
    }
}

/**
 * Sends event 8003 and marks the room loaded before resetChatRoom runs, so the event goes out
 * while room state still exists; then the room is left (clearRoom) and its screen closes.
 */
fun ChatRoomVM.leaveRoom() {
    sendRoomEvent(8003)
    markRoomLoaded()
    resetChatRoom()
    clearRoom()
}

fun ChatRoomVM.hasSendPermission(): Boolean {
    return roomManager.hasSendPermission()
}

fun ChatRoomVM.isRoomAdminOrOwner(): Boolean {
    return isRoomOwner() || isRoomAdmin()
}

// Role code 100: room owner
fun ChatRoomVM.isRoomOwner(): Boolean {
    val userStatus = getUserStatus()
    return userStatus?.role == 100
}

// Role code 50: room admin
fun ChatRoomVM.isRoomAdmin(): Boolean {
    val userStatus = getUserStatus()
    return userStatus?.role == 50
}

// Role code 10: management
fun ChatRoomVM.isRoomManager(): Boolean {
    // Returns false when no status is loaded; otherwise owner (100), admin (50) and role 10 all
    // count.
    val userStatus = getUserStatus() ?: return false
    return isRoomAdminOrOwner() || userStatus.role == 10
}

/**
 * Example: the current user is an admin (50) and the target has role 10. The target is not the
 * current user, and the roles differ. The result is then true if MicUtils does not flag role 10.
 * If the target were also role 50, the result would be false.
 */
fun ChatRoomVM.canOperateOn(targetUserId: String?, role: Int?): Boolean {
    val currentUserId = MyApplication.getCurrentUser().id.toString()
    if (targetUserId == currentUserId) return false
    if (MicUtils.isSpecialStatus(role)) return false
    val userStatus = getUserStatus()
    if (userStatus?.role == role) return false
    return isRoomAdminOrOwner()
}

fun ChatRoomVM.getGame() {
    launch {
        val gameResponse = withIoContext { getGameResult() }
        if (gameResponse.isSuccess) {
            setGame(gameResponse.data)
        }
    }
}

fun ChatRoomVM.isChatRoomLocked(): Boolean {
    return MicUtils.isLocked(getUserStatus()?.role)
}

/**
 * The existing entity is changed in place without writing chatRoom.value, so only roomInfo
 * observers are notified.
 */
fun ChatRoomVM.setRoomInfo(info: RoomInfoEntity) {
    val chatRoomEntity = chatRoom.value
    chatRoomEntity?.apply {
        this.room = info
    }
    roomInfo.value = info
}

fun ChatRoomVM.setRoomMode(isMusicMode: Boolean) {
    roomManager.setRoomMode(isMusicMode)
}

fun ChatRoomVM.postPkEntity(pkEntity: PkEntity?) {
    pkEntityLive.value = pkEntity
}


/**
 * chatRoom is set first so getters work during entry; counter, micQueue and any PK info are copied
 * from the manager, and the listener is added before enterRoom is called.
 */
fun ChatRoomVM.initRoom(chatRoomEntity: ChatRoomEntity, token: String?) {
    chatRoom.value = chatRoomEntity
    counter.value = roomManager.getOnlineUserCount()
    micQueue.value = roomManager.getMicQueueMap()
    if (roomManager.getPkInfo() != null) {
        pkEntityLive.value = roomManager.getPkInfo()
    }
    roomManager.addListener(this)
    roomManager.enterRoom(chatRoomEntity, token)
}


/**
 * clearRoom and resetRoomState both set errorFlag after the manager call (the room screen closes);
 * clearRoom leaves the room, resetRoomState keeps it and minimizes it to the floating view.
 */
fun ChatRoomVM.clearRoom() {
    roomManager.exitRoom()
    errorFlag.value = true
}

fun ChatRoomVM.resetRoomState() {
    roomManager.minimize()
    errorFlag.value = true
}

fun ChatRoomVM.sendRoomEvent(eventCode: Int) {
   roomManager.sendEvent(eventCode);
}

fun ChatRoomVM.sendMessage(content:String) {
    // trim makes whitespace-only text count as empty, so it is dropped without a toast.
    if (content.trim().isEmpty()) return;
    if (!hasSendPermission()) {
        // Without send permission a toast is shown and nothing is sent.
        ToastUtils.showShort(R.string.a13)
        return;
    }
    showDialog()
    roomManager.sendText(content)
}

/** Asks the room screen to open the user's card. */
fun ChatRoomVM.showUserCard(userId: String) {
    userCardId.value = userId
}

/**
 * Both this and showMemberDetail only route to showUserCard.
 */
fun ChatRoomVM.openUserProfile(userId: String) = showUserCard(userId)

fun showMemberDetail(vm: ChatRoomVM, userId: String) = vm.showUserCard(userId)

fun ChatRoomVM.isRoomLive(): Boolean = roomManager.isConnected()
