/*
 * Backs the live-stream viewing screen by combining repository calls for entering, quitting,
 * wallet and follow with a chat room on the NetEase IM SDK. joinChatRoom registers three observers
 * and enters the room. Incoming messages and connection or send-status changes are turned into
 * VideoStreamMessageEntity values on messageLiveData. roomId and roomExtension are shared state.
 * joinChatRoom sets them, and the message path, the status filters and leaveChatRoom read them, so
 * joinChatRoom must run before messages are sent or filtered. Leaving happens through
 * quitLiveStream or onCleared, and both unregister the same observers.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData

import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.VideoStreamMessageEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.VideoStreamRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository

import app.duoyo.bolo.R

import com.base.common.base.BaseApplication
import com.blankj.utilcode.util.LogUtils
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.UserBean
import com.example.common.base.mvvm.StateViewModel
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType

import org.json.JSONObject

import util.JsonUtil

class VideoStreamDetailsVM : StateViewModel() {
    private val mVideoStreamRepository: VideoStreamRepository by lazy { VideoStreamRepository() }
    private val mWalletRepository: WalletRepository by lazy { WalletRepository() }
    private val mUserRepository: UserRepository by lazy { UserRepository() }
    var roomId: String? = null
    /**
     * The extension map is filled in joinChatRoom and also attached to every outgoing text in
     * sendMessage, so receivers can read the sender's serialized user under the key "roomUser".
     */
    var roomExtension: HashMap<String, Any> = HashMap()
    var liveUser:LiveStreamUserEntity ?=null

    val watchLiveData = MutableLiveData<DataResponse<WatchLiveEntity>>()
    val responseLiveData = MutableLiveData<BaseResponse>()
    val messageLiveData = MutableLiveData<VideoStreamMessageEntity>()
    val successLiveData = MutableLiveData<Boolean>()

    val walletLiveData = MutableLiveData<MyWalletBean.DataBean>()

    /**
     * Publishes the wallet only when the response succeeds, so a failed call leaves walletLiveData
     * at its previous value.
     */
    fun getWallet(){
        launch {
            val result = withIoContext<DataResponse<MyWalletBean.DataBean>> {
                mWalletRepository.getWallet()
            }
            if (result.isSuccess){
                walletLiveData.setValue(result.data)
            }
        }
    }

    fun enterLiveStream(data: LiveStreamUserEntity) {
        launch {
            val result = withIoContext<DataResponse<WatchLiveEntity>> {
                mVideoStreamRepository.enterLiveStream(data.id)
            }
            // The whole response is published, failures included, so the observer must check
            // isSuccess itself.
            watchLiveData.value = result
        }
    }

    fun quitLiveStream(userId: Long, roomId: String?) {
        launch {
            val result = withIoContext<BaseResponse> {
                mVideoStreamRepository.quitLiveStream(userId)
            }
            // The chat room is left after the server call returns, whatever its outcome, using the
            // roomId passed in rather than the stored field.
            leaveChatRoom(roomId)
        }
    }

    /**
     * The dialog opened here is closed right away only when the server check fails. On success it
     * stays open until msgStatusObserver reports the sent message as fail or success, and that
     * observer dismisses it.
     */
    fun checkPreVideoStreamIm(streamId: String, message: String) {
        launch {
            showDialog()
            val dataResponse = withIoContext<BaseResponse> {
                mVideoStreamRepository.checkPreVideoStreamIm(streamId, message)
            }
            responseLiveData.value = dataResponse
            if (!dataResponse.isSuccess) dismissDialog()
            else{
                sendMessage(message)

            }
        }
    }

    val mFollowLiveData: MutableLiveData<BaseResponse> by lazy { MutableLiveData<BaseResponse>() }
    fun follow(isFollow: Boolean, targetId: String) {
        launch {
            showDialog()
            val result = withIoContext<BaseResponse> {
                mUserRepository.follow(isFollow, targetId)
            }
            // Only a follow (isFollow true) publishes its result, while an unfollow just closes
            // the dialog.
            if (isFollow) mFollowLiveData.value = result
            dismissDialog()
        }
    }

    private fun sendMessage(content: String) {
        // Uses the roomId stored by joinChatRoom, so this assumes the room has already been
        // joined.
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content)
        message.setRemoteExtension(roomExtension)
        message.env="duoyop2p"
        NIMClient.getService(ChatRoomService::class.java)
            .sendMessage(message, false)
    }

    /**
     * roomId and liveUser are stored before the empty check, so a stream without an IM room still
     * clears any earlier roomId and makes the observers ignore everything.
     */
    fun joinChatRoom(data: LiveStreamUserEntity) {
        roomId = data.imRoomId
        liveUser = data
        if (roomId.isNullOrEmpty()) {
            return
        } else {
            // Observers are registered before entering, so status changes and messages from the
            // entry itself reach this view model.
            NIMClient.getService(ChatRoomServiceObserver::class.java)
                .observeReceiveMessage(messageObserver, true)
            NIMClient.getService(ChatRoomServiceObserver::class.java)
                .observeOnlineStatus(statusObserver, true)
            NIMClient.getService(ChatRoomServiceObserver::class.java)
                .observeMsgStatus(msgStatusObserver, true)

            val enterChatRoomData = EnterChatRoomData(roomId)
            enterChatRoomData.setLoginAuthType(1)
            // Login uses the stream's imRoomToken as the chat-room credential, which is returned
            // for any room and account arguments.
            enterChatRoomData.setChatRoomAuthProvider { _, _ -> data.imRoomToken }
            enterChatRoomData.avatar  =  MyApplication.getCurrentUser().avatar
            // Calling this again replaces these keys in the same map rather than adding new ones.
            roomExtension["roomUser"] = Gson().toJson( MyApplication.getCurrentUser())
            roomExtension["scene"] = "live"
            enterChatRoomData.extension = roomExtension
            NIMClient.getService(ChatRoomService::class.java)
                .enterChatRoomEx(enterChatRoomData, 1)


        }
    }


    val messageObserver: Observer<List<ChatRoomMessage>> = Observer<List<ChatRoomMessage>> {
        messageRecivedHandeler(it)
    }

    private fun messageRecivedHandeler(messages: List<ChatRoomMessage>?) {
        // Messages for other rooms are skipped by the sessionId check, because the SDK observer
        // receives chat-room traffic beyond this room.
        for (it in messages!!){
            if (it.sessionId == roomId){
                val entity = VideoStreamMessageEntity()

                val obj = it.remoteExtension
                if (obj != null && !obj.isEmpty()) {
                    try {
                        // A missing or malformed roomUser leaves entity.roomUser unset instead of
                        // dropping the message.
                        entity.roomUser = Gson().fromJson("${obj["roomUser"]}", UserBean::class.java)
                    } catch (e: Exception) {
                    }
                }
                // IM accounts are the numeric user id with an "eve" prefix
                try {
                    // For example, "eve1024" becomes 1024. replace removes every occurrence and
                    // not just a prefix, and an account that still isn't numeric leaves userId
                    // unset.
                    entity.userId = it.fromAccount.replace("eve", "").toLong()
                }catch (e:Exception){

                }
                // This nickname may be overwritten with the operator's nickname for member-in
                // notifications in handleNotification.
                entity.nickname = it.chatRoomMessageExtension.senderNick
                when(it.msgType){
                    MsgTypeEnum.notification->{
                        handleNotification(it,entity)
                    }
                    MsgTypeEnum.custom->{
                        // Only subtypes 102, 103 and 104 are published, and any other custom
                        // subtype is dropped silently.
                        when(it.subtype){
                            102->{
                                entity.type = it.subtype
                                try {
                                    // If the gift attachment fails to parse, the entity is still
                                    // posted without it.
                                    entity.attachment = JsonUtil.fromJson(it.attachStr,GiftAttachment::class.java)
                                }catch (e:Exception){
                                }
                                // postValue is used because SDK callbacks may arrive off the main
                                // thread.
                                messageLiveData.postValue(entity)
                            }
                            103->{
                                entity.type = it.subtype
                                messageLiveData.postValue(entity)
                            }
                            104->{
                                try {
                                    // Unlike 102, any parse failure here (bad JSON or no "data"
                                    // object) drops the message entirely, because the post sits
                                    // inside the try.
                                    val root = JSONObject(it.attachStr)
                                    entity.watchLiveEntity=Gson().fromJson(root.getJSONObject("data").toString(), WatchLiveEntity::class.java)
                                    entity.type = it.subtype
                                    messageLiveData.postValue(entity)
                                }catch (e:Exception){
                                }
                            }
                        }
                    }
                    MsgTypeEnum.text->{
                        entity.type = 2
                        entity.text = it.content
                        messageLiveData.postValue(entity)
                    }
                    else->{
                        // Unknown message types are still posted as type -1, so the observer must
                        // tolerate entities with no text or attachment.
                        entity.type = -1
                        messageLiveData.postValue(entity)
                        LogUtils.d("收到未知类型消息,${it.msgType},${it.attachment}")
                    }
                }
            }
        }
    }

    private fun handleNotification(it: ChatRoomMessage, entity: VideoStreamMessageEntity) {
        val attachment = it.attachment
        // Only member-in notifications produce a feed entry (type 3). Exits and other notification
        // types are only logged.
        if(attachment is ChatRoomNotificationAttachment){
            when(attachment.type){
                NotificationType.ChatRoomMemberIn->{
                    entity.nickname = attachment.operatorNick
                    entity.type = 3
                    messageLiveData.postValue(entity)
                    LogUtils.d("成员进入\n${it.attachment}")
                }
                NotificationType.ChatRoomMemberExit->{
                    LogUtils.d("成员离开\n${attachment.operator},${attachment.operatorNick}")
                }
                else->{
                    LogUtils.d("收到未知通知类型消息,${attachment.type},${it.attachment}")
                }
            }
        }
    }

    /**
     * Only the LOGINED state for the current room acts. Because it fires on every transition to
     * LOGINED, the welcome entries are posted again after each reconnect.
     */
    val statusObserver: Observer<ChatRoomStatusChangeData> = Observer<ChatRoomStatusChangeData>() {
        if (it.roomId == roomId) {
            when (it.status) {
                StatusCode.CONNECTING -> {

                }
                StatusCode.LOGINING -> {

                }
                StatusCode.LOGINED -> {
                    postWelcomeMessages()
                }
                StatusCode.INVALID -> {

                }else->{
                }
            }
        }
    }

    /**
     * setValue requires the main thread, and each call dispatches to active observers right away,
     * so all three entries are delivered rather than collapsing into the last one.
     */
    fun postWelcomeMessages() {
        messageLiveData.value = VideoStreamMessageEntity(1,  BaseApplication.getInstance().getString(R.string.x8))
        messageLiveData.value = VideoStreamMessageEntity(4,  BaseApplication.getInstance().getString(R.string.x9))
        if(liveUser is UserBean && (liveUser as UserBean).liked == 0){
            messageLiveData.value = VideoStreamMessageEntity(5)
        }
    }
    val msgStatusObserver: Observer<ChatRoomMessage> = Observer<ChatRoomMessage>() {
        // Status updates for messages in other rooms are ignored, so only sends made through
        // sendMessage for this roomId affect the dialog and successLiveData.
        if (it.sessionId != roomId) return@Observer
        when (it.status) {
            MsgStatusEnum.fail -> {
                successLiveData.postValue(false)
                dismissDialog()
            }
            MsgStatusEnum.sending -> {

            }
            MsgStatusEnum.success -> {
                successLiveData.postValue(true)
                // sendMessage does not add the outgoing text to the feed itself, so the sender's
                // own message appears only here, after the SDK confirms it, as a type 2 entry.
                messageLiveData.postValue(toTextEntity(it))
                dismissDialog()
            }
            else->{
            }
        }
    }

    /**
     * Mirrors the roomUser and userId parsing in messageRecivedHandeler, and always returns a
     * non-null entity.
     */
    fun toTextEntity(it:ChatRoomMessage): VideoStreamMessageEntity? {
        val entity = VideoStreamMessageEntity()

        val obj = it.remoteExtension
        if (obj != null && !obj.isEmpty()) {
            try {
                entity.roomUser = Gson().fromJson("${obj["roomUser"]}", UserBean::class.java)
            } catch (e: Exception) {
            }
        }
        try {
            entity.userId = it.fromAccount.replace("eve", "").toLong()
        }catch (e:Exception){

        }
        entity.type = 2
        entity.text = it.content
        return entity
    }

    override fun onCleared() {
        super.onCleared()
        // Leaves the room using the stored roomId, so a view model that never joined, or joined
        // with an empty room id, skips leaving.
        leaveChatRoom(roomId)
    }

    private fun leaveChatRoom(roomId: String?) {
        // Null or empty ids return early, which also skips unregistering the observers in that
        // case.
        if (roomId==null||roomId.isEmpty())return
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeReceiveMessage(messageObserver, false)
        // The message observer is removed before exiting, so no message arrives during teardown.
        // The status observers are removed afterwards.
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeOnlineStatus(statusObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeMsgStatus(msgStatusObserver, false)
    }


}
