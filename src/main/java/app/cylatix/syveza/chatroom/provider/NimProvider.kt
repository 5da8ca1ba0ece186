/*
 * Connects one NIM chat room to the app's ChatRoomDelegate and turns SDK traffic into
 * ChatRoomMessageEntity events. enterRoom registers four SDK observers and joins the room, and
 * resetRoom leaves the room and unregisters them, so only one room is live at a time. Incoming
 * messages pass through messageObserver, which drops other rooms' traffic and routes by message
 * type and custom subtype to handlers that build typed entities for the delegate. Queue
 * notifications keep micQueue, pkEntity and onlineUserCount in step, and every successful login
 * refetches the whole queue. The messages list, micQueue and remoteExtension are shared state that
 * resetRoom clears, and sending needs enterRoom to have set roomConfig first.
 */
package app.cylatix.syveza.chatroom.provider

import app.cylatix.syveza.chatroom.entity.ChatRoomGiftContainerEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomInviteMicEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomLuckGiftResultEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMessageEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.entity.EnterRoomConfig
import app.cylatix.syveza.chatroom.entity.PkEntity
import app.cylatix.syveza.chatroom.entity.RoomInfoEntity
import app.cylatix.syveza.chatroom.manager.ChatRoomDelegate

import com.blankj.utilcode.util.LogUtils
import com.syveza.app.mvp.application.MyApplication
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomPartClearAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueBatchAddAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.util.Entry

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

/**
 * Keeps per-room state that observers update on SDK callbacks and the delegate reads back. Every
 * observer compares the room id with roomConfig, so events for any other room, or events that
 * arrive after resetRoom has cleared roomConfig, are dropped.
 */
class NimProvider(delegate: ChatRoomDelegate) : ChatRoomDelegateHolder(delegate) {
    /**
     * Local chat history: text, tip, gift, member-entry, unknown and announcement entries are
     * appended, while PK, invite, mute, kick and room-info events only reach the delegate.
     */
    val messages: MutableList<ChatRoomMessageEntity> = ArrayList()
    /**
     * Seat number to seat state, filled from queue keys such as "mic_3" (seat 3); seats absent
     * from the map are empty.
     */
    val micQueue: HashMap<Int, ChatRoomMicQueueEntity> = HashMap()


    /**
     * Set by enterRoom and cleared by resetRoom; its roomId is the filter every observer checks
     * and the target of every send and fetch.
     */
    var roomConfig: EnterRoomConfig? = null
    var onlineUserCount: Int = 0
    var pkEntity: PkEntity? = null
    /**
     * Set true only on a LOGINED status for the current room, and false on UNLOGIN or resetRoom.
     */
    private var loggedIn = AtomicBoolean(false)
    override val isLoggedIn: Boolean
        get() = loggedIn.get()

    private var pkActive = AtomicBoolean(false)
    /**
     * Written by onPkStart, onPkStop, fetchMicQueue and resetRoom; updateMicScores does nothing
     * while it is false.
     */
    var isPkActive: Boolean
        get() = pkActive.get()
        private set(value) = pkActive.set(value)

    /**
     * The service is looked up once, on first access, and reused for sending, entering, exiting
     * and fetching.
     */
    private val chatRoomServiceLazy = lazy { NIMClient.getService(ChatRoomService::class.java) }

    val chatRoomService: ChatRoomService
        get() = chatRoomServiceLazy.value


    /**
     * Built by enterRoom with the serialized roomUser and the scene, and attached by reference to
     * every outgoing text and tip message so receivers can read the sender from "roomUser".
     */
    var remoteExtension: HashMap<String, Any> = HashMap()
    /**
     * Login status for the room: success restores state and refetches the queue, and logout marks
     * the provider logged out.
     */
    private val statusObserver = Observer<ChatRoomStatusChangeData> { statusChangeData ->
        val roomId = statusChangeData.roomId
        // Status changes for rooms other than the configured one are ignored, including every
        // change while roomConfig is null.
        if (roomId != roomConfig?.roomId) {
            return@Observer
        }
        when (statusChangeData.status) {
            StatusCode.LOGINED -> {
                LogUtils.d("云信登录成功" + roomConfig?.roomId)
                loggedIn.set(true)

                delegate.onRoomReconnect()
                onRoomEntered()
                // The full queue is fetched on each login, including reconnects, so seats, PK
                // state and the user count are rebuilt from the server rather than from
                // notifications that may have been missed.
                fetchMicQueue()


            }
            StatusCode.UNLOGIN -> {
                LogUtils.d("云信登录失败" + roomConfig?.roomId)
                NIMClient.getService(ChatRoomService::class.java).getEnterErrorCode(roomConfig?.roomId)
                // Logging out only clears the flag and notifies the delegate; micQueue and
                // messages are kept until resetRoom.
                loggedIn.set(false)
                delegate.notifyMusicCleared()
            }
            else -> {}
        }

    }

    /**
     * Applies a batch queue add. Each map holds a "key" and a JSON "value", and all seat, PK and
     * count updates are applied before a single updateMicQueue call; an empty list returns without
     * notifying.
     */
    private fun onQueueBatchAdd(message: ChatRoomMessage) {
        LogUtils.d("ChatRoomQueueBatchAdd\n${message.attachment}")
        val attachment = message.attachment
        if (attachment is ChatRoomQueueBatchAddAttachment) {
            val attachment = message.attachment as ChatRoomQueueBatchAddAttachment
            attachment.contentMapList?.let {
                if (it.isEmpty()) {
                    return
                }
                it.forEach { entry ->
                    val entryKey = entry["key"]
                    val entryValue = entry["value"]
                    if (entryKey != null) {
                        if (entryKey.contains("mic")) {
                            // Seat keys must carry the index after the first underscore: "mic_3"
                            // splits into ["mic","3"] and gives seat 3.
                            val micIndex = entryKey.split("_")[1].toInt()
                            val micQueueEntity = Gson().fromJson(entryValue, ChatRoomMicQueueEntity::class.java)
                            // Replaces the seat but keeps its old score when the same transaction
                            // still holds it (see mergeMicEntity).
                            micQueue[micIndex] = mergeMicEntity(micQueueEntity, micQueue[micIndex])
                        } else if (entryKey.contains("pk")) {
                            pkEntity = Gson().fromJson(entryValue, PkEntity::class.java)
                            // The new PK entity replaces the old one, and its scores are applied
                            // to seats only while a PK is active.
                            updateMicScores(pkEntity)
                        }else if (entryKey.contains("userCount")) {
                            // If the value is not JSON or has no onlineUserCount, the exception is
                            // swallowed and the previous count and the delegate are left
                            // unchanged.
                            try {
                                onlineUserCount = JSONObject(entryValue).getInt("onlineUserCount")
                                delegate.onOnlineCountChanged(onlineUserCount)
                            } catch (e: Exception) {
                            }

                        }
                    }
                }
                // Called even when the batch held only PK or count keys, so the delegate also sees
                // PK score changes on seats.
                delegate.updateMicQueue(micQueue)
            }
        }
    }

    /**
     * Handles a partial queue clear: every key containing "mic" empties that seat, other keys are
     * ignored, and the delegate is notified once with the remaining map.
     */
    private fun onQueueBatchClear(message: ChatRoomMessage) {
        val attachment = message.attachment
        LogUtils.d("ChatRoomQueueBatchChange\n${message.attachment}")
        if (attachment is ChatRoomPartClearAttachment) {

            val attachment = message.attachment as ChatRoomPartClearAttachment

            attachment.contentMap?.let {
                if (it.isEmpty()) {
                    return
                }
                it.forEach { entry ->
                    val entryKey = entry.key
                    if (entryKey.contains("mic")) {
                        val micIndex = entryKey.split("_")[1].toInt()
                        micQueue.remove(micIndex)
                    }
                }
                delegate.updateMicQueue(micQueue)
            }
        }
    }

    /**
     * Reacts to status updates of messages in this room and forwards only final outcomes. Each
     * message becomes a new entity that is also appended to messages.
     */
    private val messageStatusObserver = Observer { message: ChatRoomMessage ->
        if (message.sessionId != roomConfig?.roomId) {
            return@Observer
        }
        // Sending and other in-progress states are skipped, so each message is handled once it has
        // either succeeded or failed.
        if (message.status != MsgStatusEnum.success && message.status != MsgStatusEnum.fail) {
            return@Observer
        }
        val newChatMessageEntity = ChatRoomMessageEntity()
        message.remoteExtension?.let {
            if (it.isNotEmpty()) {
                try {
                    // The template turns a missing "roomUser" into the text "null", which Gson
                    // parses to null, so the entity is still delivered without a user.
                    val chatUser = Gson().fromJson("${message.remoteExtension["roomUser"]}", ChatRoomUserContainerEntity::class.java)
                    newChatMessageEntity.roomUser = chatUser
                } catch (e: Exception) {

                }
            }
        }
        when (message.msgType) {
            MsgTypeEnum.text -> {
                newChatMessageEntity.type = 2
                newChatMessageEntity.text = message.content
                messages.add(newChatMessageEntity)
                delegate.onMessageReceived(newChatMessageEntity)
                // dispatchMessage gets the success flag so the delegate can tell delivered text
                // from failed text.
                delegate.dispatchMessage(message.status == MsgStatusEnum.success, newChatMessageEntity)
            }
            // Tip entries use type 8000 and keep the SDK subtype, and unlike text they are not
            // passed to dispatchMessage.
            MsgTypeEnum.tip -> {
                newChatMessageEntity.type = 8000
                newChatMessageEntity.subType = message.subtype
                messages.add(newChatMessageEntity)
                delegate.onMessageReceived(newChatMessageEntity)
            }
            else -> {
                newChatMessageEntity.type = 2
                messages.add(newChatMessageEntity)
                delegate.onMessageReceived(newChatMessageEntity)
                delegate.dispatchMessage(message.status == MsgStatusEnum.success, newChatMessageEntity)
            }
        }
    }

    /**
     * Sends to the configured room with the shared remoteExtension attached; the false argument is
     * the SDK's resend flag, so this is always a first send.
     */
    fun sendText(text: String) {
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomConfig?.roomId, text)
        message.remoteExtension = remoteExtension
        chatRoomService.sendMessage(message, false)
    }

    /**
     * Copies PK scores onto seats. A seat held by the same transaction id takes the score, a seat
     * held by someone else is left alone, and a missing seat gets a placeholder entity carrying
     * micNum, score and txId.
     */
    fun updateMicScores(pkEntity: PkEntity?) {
        if (pkEntity == null) {
            return
        }
        // Locks on micQueue; the other writers of micQueue in this class do not take this lock.
        synchronized(micQueue) {
            // Scores are applied only during an active PK, so fetchMicQueue sets isPkActive before
            // calling this method.
            if (!pkActive.get()) {
                return
            }
            pkEntity.scores?.let {
                if (it.isEmpty()) {
                    return
                }
                it.forEach { score ->
                    if (score.micNum != null) {
                        micQueue[score.micNum]?.let { micQueueEntity ->
                            if (micQueueEntity.txId == score.txId) {
                                micQueueEntity.score = score.score
                            }
                        } ?: kotlin.run {
                            val micQueueEntity = ChatRoomMicQueueEntity()
                            micQueueEntity.micNum = score.micNum
                            micQueueEntity.score = score.score
                            micQueueEntity.txId = score.txId
                            micQueue[score.micNum] = micQueueEntity
                        }
                    }
                }
            }
        }


    }

    /**
     * Builds a type-2 entity from received text and the sender's "roomUser" extension, appends it
     * to history and notifies the delegate without calling dispatchMessage.
     */
    fun onTextMessage(message: ChatRoomMessage) {
        val msgType = 2
        val chatRoomMsg = ChatRoomMessageEntity(msgType)
        chatRoomMsg.text = message.content
        message.remoteExtension?.let {
            if (it.isNotEmpty()) {
                try {
                    val chatUser = Gson().fromJson("${message.remoteExtension["roomUser"]}", ChatRoomUserContainerEntity::class.java)
                    chatRoomMsg.roomUser = chatUser
                } catch (e: Exception) {

                }
            }
        }
        messages.add(chatRoomMsg)
        delegate.onMessageReceived(chatRoomMsg)
    }

    /**
     * Received tip messages become type-8000 entities that keep the SDK subtype, so the delegate
     * can tell tip kinds apart.
     */
    fun onCustomTip(message: ChatRoomMessage) {
        val msgType = 8000
        val chatRoomMsg = ChatRoomMessageEntity(msgType)
        chatRoomMsg.subType = message.subtype
        message.remoteExtension?.let {
            if (it.isNotEmpty()) {
                try {
                    val chatUser = Gson().fromJson("${message.remoteExtension["roomUser"]}", ChatRoomUserContainerEntity::class.java)
                    chatRoomMsg.roomUser = chatUser
                } catch (e: Exception) {

                }
            }
        }
        messages.add(chatRoomMsg)
        delegate.onMessageReceived(chatRoomMsg)
    }

    /**
     * Routes room notifications by their NotificationType: info updates, kicks, member entry and
     * the three queue change forms. Member exit and unknown types are only logged.
     */
    fun onNotification(message: ChatRoomMessage) {
        val attachment = message.attachment
        if (attachment is ChatRoomNotificationAttachment) {
            val attachment = message.attachment as ChatRoomNotificationAttachment
            when (attachment.getType()) {
                NotificationType.ChatRoomInfoUpdated -> {
                    onRoomInfoUpdated(message)
                }
                NotificationType.ChatRoomMemberKicked -> {
                    onMemberKicked(message)
                }
                NotificationType.ChatRoomMemberExit -> {
                    LogUtils.d("成员离开\n${attachment.operator},${attachment.operatorNick}")
                }
                NotificationType.ChatRoomQueueChange -> {
                    onQueueChange(message)
                }
                NotificationType.ChatRoomMemberIn -> {
                    onMemberEnter(message)
                }
                NotificationType.ChatRoomQueueBatchAdd -> {
                    onQueueBatchAdd(message)
                }
                // A batch change notification carries a ChatRoomPartClearAttachment and is treated
                // as a removal of the listed seats.
                NotificationType.ChatRoomQueueBatchChange->{
                    onQueueBatchClear(message)
                }

                else -> {
                    LogUtils.d("收到未知通知类型消息,${attachment.getType()},${message.attachment}")
                }
            }
        }
    }

    /**
     * Marks the PK active and forwards a type-1104 entity carrying the PK state from
     * remoteExtension and the sender parsed from attachStr.
     */
    fun onPkStart(message: ChatRoomMessage) {
        LogUtils.d(message.remoteExtension.toString())
        // The flag is set before parsing, so it stays true even when parsing fails and nothing is
        // forwarded.
        isPkActive = true
        try {
            val chatRoomMessageEntity = ChatRoomMessageEntity(1104)
            // The extension map is serialized back to JSON with Gson and parsed as PkEntity,
            // because Gson cannot map a Map straight onto a class.
            pkEntity = Gson().fromJson(Gson().toJson(message.remoteExtension), PkEntity::class.java)
            val chatUser = Gson().fromJson(message.attachStr, ChatRoomUserContainerEntity::class.java)
            chatRoomMessageEntity.roomUser = chatUser
            chatRoomMessageEntity.pkEntity = pkEntity

            delegate.onMessageReceived(chatRoomMessageEntity)
        } catch (e: Exception) {
            LogUtils.d("PK开始消息解析异常")
            LogUtils.d(e.toString())
        }
    }

    /**
     * Mirror of onPkStart for type 1105: the flag is cleared first, then the final PK state is
     * parsed and forwarded.
     */
    fun onPkStop(message: ChatRoomMessage) {
        LogUtils.d(message.remoteExtension.toString())
        isPkActive = false
        try {
            val chatRoomMessageEntity = ChatRoomMessageEntity(1105)
            pkEntity = Gson().fromJson(Gson().toJson(message.remoteExtension), PkEntity::class.java)
            val chatUser = Gson().fromJson(message.attachStr, ChatRoomUserContainerEntity::class.java)
            chatRoomMessageEntity.roomUser = chatUser
            chatRoomMessageEntity.pkEntity = pkEntity
            delegate.onMessageReceived(chatRoomMessageEntity)
        } catch (e: Exception) {
            LogUtils.d("PK开始消息解析异常")
            LogUtils.d(e.toString())
        }
    }

    /**
     * Forwards a type-1100 invite with the sender from attachStr and a ChatRoomInviteMicEntity
     * from remoteExtension stored in obj; it is not added to history.
     */
    fun onInviteMic(message: ChatRoomMessage) {
        LogUtils.d(message.remoteExtension.toString())
        try {
            val chatRoomMessageEntity = ChatRoomMessageEntity(1100)
            val chatUser = Gson().fromJson(message.attachStr, ChatRoomUserContainerEntity::class.java)
            chatRoomMessageEntity.roomUser = chatUser
            chatRoomMessageEntity.obj = Gson().fromJson(Gson().toJson(message.remoteExtension), ChatRoomInviteMicEntity::class.java)
            delegate.onMessageReceived(chatRoomMessageEntity)
        } catch (e: Exception) {
            LogUtils.d("邀请上麦消息解析异常")
            LogUtils.d(e.toString())
        }
    }

    /**
     * Forwards a type-1200 entity whose only payload is the user parsed from attachStr.
     */
    fun onInviteMemberJoin(message: ChatRoomMessage) {
        LogUtils.d("收到邀请加入成员消息")
        try {
            val chatRoomMessageEntity = ChatRoomMessageEntity(1200)
            val chatUser = Gson().fromJson(message.attachStr, ChatRoomUserContainerEntity::class.java)
            chatRoomMessageEntity.roomUser = chatUser
            delegate.onMessageReceived(chatRoomMessageEntity)
        } catch (e: Exception) {
            LogUtils.d("收到邀请加入成员消息")
            LogUtils.d(e.toString())
        }
    }

    /**
     * Parses the gift from remoteExtension and the sender from attachStr; if either parse throws,
     * nothing is appended or forwarded.
     */
    fun onGiftMessage(message: ChatRoomMessage) {
        LogUtils.d("收到礼物消息")
        LogUtils.d(Gson().toJson(message.remoteExtension))
        LogUtils.d(message.remoteExtension.toString())
        try {
            val chatRoomMessageEntity = ChatRoomMessageEntity(1102)
            val chatGiftEntity = Gson().fromJson(Gson().toJson(message.remoteExtension), ChatRoomGiftContainerEntity::class.java)
            val chatUser = Gson().fromJson(message.attachStr, ChatRoomUserContainerEntity::class.java)
            chatRoomMessageEntity.roomUser = chatUser
            chatRoomMessageEntity.giftContainerEntity = chatGiftEntity
            // Gift entries are kept in history, unlike luck-gift results.
            messages.add(chatRoomMessageEntity)
            delegate.onMessageReceived(chatRoomMessageEntity)


        } catch (e: Exception) {
            LogUtils.d("礼物消息解析异常")
            LogUtils.d(e.toString())
        }
    }

    /**
     * Forwards a type-1103 luck-gift result parsed the same way as a gift, but without adding it
     * to history.
     */
    fun onLuckGiftMessage(message: ChatRoomMessage) {
        val chatRoomMessageEntity: ChatRoomMessageEntity
        LogUtils.d("收到幸运礼物消息")
        LogUtils.d(Gson().toJson(message.remoteExtension))
        try {
            chatRoomMessageEntity = ChatRoomMessageEntity(1103)
            val chatGiftEntity = Gson().fromJson(Gson().toJson(message.remoteExtension), ChatRoomLuckGiftResultEntity::class.java)
            val chatUser = Gson().fromJson(message.attachStr, ChatRoomUserContainerEntity::class.java)
            chatRoomMessageEntity.roomUser = chatUser
            chatRoomMessageEntity.luckGiftResultEntity = chatGiftEntity
            delegate.onMessageReceived(chatRoomMessageEntity)
        } catch (e: Exception) {
            LogUtils.d("幸运礼物消息解析异常")
            LogUtils.d(e.toString())
        }
    }




    /**
     * Reads the new room from the attachment's data.ext string; if parsing fails the entity has no
     * room, but a type-4 entity is still sent to the delegate.
     */
    private fun onRoomInfoUpdated(message: ChatRoomMessage) {
        val messageEntity = ChatRoomMessageEntity(4)
        try {
            val json = JSONObject(message.attachStr).getJSONObject("data")
            val room = Gson().fromJson(json.getString("ext"), RoomInfoEntity::class.java)
            messageEntity.roomInfo = room
        } catch (e: Exception) {

        }
        // Only a parsed room replaces the delegate's current room, so a bad update never clears
        // the existing room.
        if (messageEntity.roomInfo != null) {
            delegate.getCurrentRoom()?.let {
                it.room = messageEntity.roomInfo
            }
        }

        delegate.onMessageReceived(messageEntity)
    }


    /**
     * Takes the new seat state and keeps the old score when micNum and txId both match. Old
     * {micNum 2, txId "a", score 50} and new {2, "a", 0} return the new entity with score 50; with
     * txId "b" the new score 0 stays.
     */
    private fun mergeMicEntity(newEntity: ChatRoomMicQueueEntity, oldEntity: ChatRoomMicQueueEntity?): ChatRoomMicQueueEntity {
        if (oldEntity == null) {
            return newEntity
        }
        if (newEntity.micNum == oldEntity.micNum && newEntity.txId == oldEntity.txId) {
            newEntity.score = oldEntity.score
        }
        return newEntity
    }

    /**
     * Tears down all room state, leaves the SDK room if an id was set and unregisters the four
     * observers. enterRoom calls it before switching rooms, so it must tolerate a null roomConfig.
     */
    override fun resetRoom() {
        loggedIn.set(false)
        isPkActive = false
        onlineUserCount = 0
        pkEntity = null
        remoteExtension.clear()
        messages.clear()
        micQueue.clear()
        // An empty or missing room id skips the exit call, since there is no room to leave.
        roomConfig?.roomId?.let {
            if (it.isNotEmpty()) {
                chatRoomService.exitChatRoom(it)
            }
        }
        // Cleared before the observers are removed, so callbacks arriving in between fail the
        // room-id check and are dropped.
        roomConfig = null
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeOnlineStatus(statusObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(messageObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeMsgStatus(messageStatusObserver, false)
    }

    /**
     * Applies a single queue change keyed "mic_N", "pk..." or "userCount..." and notifies the
     * delegate for that kind of key only.
     */
    private fun onQueueChange(message: ChatRoomMessage) {
        val attachment = message.attachment
        LogUtils.d("ChatRoomQueueChange\n${message.attachment}")
        if (attachment is ChatRoomQueueChangeAttachment) {
            val queueChange = attachment as ChatRoomQueueChangeAttachment
            val key = queueChange.getKey()
            val content = queueChange.getContent()
            if (key.contains("mic")) {
                val micIndex = key.split("_")[1].toInt()
                // POLL removes the seat and reports only that seat index through updateMicOrder
                // instead of sending the whole map.
                if (queueChange.chatRoomQueueChangeType == ChatRoomQueueChangeType.POLL) {
                    micQueue.remove(micIndex)
                    delegate.updateMicOrder(mutableListOf(micIndex))
                } else if (queueChange.chatRoomQueueChangeType == ChatRoomQueueChangeType.OFFER) {
                    val entity = Gson().fromJson(content, ChatRoomMicQueueEntity::class.java)
                    micQueue[micIndex] = mergeMicEntity(entity, micQueue[micIndex])
                    delegate.updateMicQueue(micQueue)
                }
            } else if (key.contains("pk")) {
                // pkEntity is replaced for every change type, but scores are applied and pushed
                // only on OFFER.
                pkEntity = Gson().fromJson(content, PkEntity::class.java)
                if (queueChange.chatRoomQueueChangeType == ChatRoomQueueChangeType.OFFER) {
                    updateMicScores(pkEntity)
                    delegate.updateMicQueue(micQueue)
                }
            }else if (key.contains("userCount")) {
                try {
                    onlineUserCount = JSONObject(content).getInt("onlineUserCount")
                    delegate.onOnlineCountChanged(onlineUserCount)
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * Builds a type-3 entry for a member joining, with the user read from the sender extension's
     * "roomUser", and adds it to history.
     */
    private fun onMemberEnter(message: ChatRoomMessage) {
        var chatUser: ChatRoomUserContainerEntity? = null;

        try {
            // The lookup or parse can throw, and then the entry is still delivered with a null
            // user.
            chatUser = Gson().fromJson("${message.chatRoomMessageExtension.senderExtension["roomUser"]}", ChatRoomUserContainerEntity::class.java)
        } catch (e: Exception) {

        }




        val chatRoomMsg = ChatRoomMessageEntity(3)
        chatRoomMsg.roomUser = chatUser
        messages.add(chatRoomMsg)
        delegate.onMessageReceived(chatRoomMsg)
        LogUtils.d("成员进入\n${message.attachment}")
    }

    /**
     * Sends a tip with the given subtype and the shared extension; remote receivers handle it in
     * onCustomTip as a type-8000 entity.
     */
    fun sendTipMessage(type: Int) {
        val message = ChatRoomMessageBuilder.createTipMessage(roomConfig?.roomId)
        message.subtype = type
        message.remoteExtension = remoteExtension
        chatRoomService.sendMessage(message, false)
    }

    /**
     * A kick is reported as a type-8000 entity with subtype 8002, with the user taken from the
     * sender extension.
     */
    private fun onMemberKicked(message: ChatRoomMessage) {
        val messageEntity = ChatRoomMessageEntity(8000)
        messageEntity.subType = 8002
        var chatUser: ChatRoomUserContainerEntity? = null;
        try {
            chatUser = Gson().fromJson("${message.chatRoomMessageExtension.senderExtension["roomUser"]}", ChatRoomUserContainerEntity::class.java)
        } catch (e: Exception) {

        }
        messageEntity.roomUser = chatUser
        delegate.onMessageReceived(messageEntity)
    }

    /**
     * Handles subtype 1303. "type" in the extension decides what is muted: MSG disables chat,
     * VOICE mutes voice, and any other value only gets forwarded as obj.
     */
    private fun onMuteMessage(message: ChatRoomMessage) {
        LogUtils.d("收到禁止公屏发言消息")
        try {
            val messageEntity = ChatRoomMessageEntity(1303)
            // A missing "type" throws a JSONException, which is caught, so nothing is changed or
            // forwarded.
            val type = JSONObject(Gson().toJson(message.remoteExtension)).getString("type")
            if (type == "MSG") {
                delegate.setAllowMsg(false)
            } else if (type == "VOICE") {
                delegate.setVoiceMuted(true)
            }
            messageEntity.obj = type
            delegate.onMessageReceived(messageEntity)
        } catch (e: Exception) {
            LogUtils.d("收到禁止公屏发言消息")
            LogUtils.d(e.toString())
        }
    }

    /**
     * Counterpart of onMuteMessage for subtype 1304: the same "type" values re-enable chat or
     * unmute voice.
     */
    private fun onNoticeRestored(message: ChatRoomMessage) {
        LogUtils.d("收到恢复公屏发言消息")
        try {
            val messageEntity = ChatRoomMessageEntity(1304)
            val type = JSONObject(Gson().toJson(message.remoteExtension)).getString("type")
            if (type == "MSG") {
                delegate.setAllowMsg(true)
            } else if (type == "VOICE") {
                delegate.setVoiceMuted(false)
            }
            messageEntity.obj = type
            delegate.onMessageReceived(messageEntity)
        } catch (e: Exception) {
            LogUtils.d("收到恢复公屏发言消息")
            LogUtils.d(e.toString())
        }
    }



    /**
     * Forwards a type-1300 join request carrying the applicant parsed from attachStr.
     */
    private fun onJoinRequest(message: ChatRoomMessage) {
        LogUtils.d("收到申请加入成员消息")
        try {
            val messageEntity = ChatRoomMessageEntity(1300)
            val chatUser = Gson().fromJson(message.attachStr, ChatRoomUserContainerEntity::class.java)
            messageEntity.roomUser = chatUser
            delegate.onMessageReceived(messageEntity)
        } catch (e: Exception) {
            LogUtils.d("申请加入成员消息解析异常")
            LogUtils.d(e.toString())
        }
    }

    /**
     * Appends a type-1 announcement to history without notifying; callers decide whether the
     * delegate sees it.
     */
    fun addAnnouncementMessage(announcement: String): ChatRoomMessageEntity {
        val chatRoomMsg = ChatRoomMessageEntity(1, announcement)

        messages.add(chatRoomMsg)
        return chatRoomMsg
    }

    /**
     * Returns null for an empty seat, since only occupied or scored seats are in the map.
     */
    fun getMicQueueEntity(micNum: Int): ChatRoomMicQueueEntity? {
        return micQueue[micNum]
    }

    /**
     * Joins a room. Repeating the current room id is a no-op, and any other id first tears down
     * the old room.
     */
    override fun enterRoom(config: EnterRoomConfig) {
        if (config.roomId == roomConfig?.roomId) {
            return
        }
        // resetRoom clears roomConfig, so the new config must be assigned after this call, not
        // before.
        resetRoom()

        roomConfig = config
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver, true)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeOnlineStatus(statusObserver, true)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(messageObserver, true)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeMsgStatus(messageStatusObserver, true)
        // The announcement is put into history before joining so it is the first entry, but it is
        // not pushed to the delegate here.
        roomConfig?.announcement?.let {
            if (it.isNotEmpty()) {
                addAnnouncementMessage(it)
            }
        }
        val data = EnterChatRoomData(roomConfig?.roomId)
        data.avatar = MyApplication.getCurrentUser().avatar
        data.loginAuthType = 1
        // The current room's user is stored as a JSON string, so receivers parse "roomUser" with
        // Gson.
        remoteExtension["roomUser"] = Gson().toJson(delegate.getCurrentRoom()?.roomUser)
        remoteExtension["scene"] = "vchat"
        data.extension = remoteExtension
        chatRoomService.enterChatRoomEx(data, 1)
    }

    fun onRoomEntered() {

    }

    /**
     * Maps the reason for being kicked from the room to a delegate call: manager kicks call
     * notifyMusicStarted and every other reason calls notifyMusicEnded.
     */
    private val kickOutObserver = Observer<ChatRoomKickOutEvent> { chatRoomKickOutEvent ->
        val reason = chatRoomKickOutEvent.reason
        if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER) {
            delegate.notifyMusicStarted()
        } else {
            delegate.notifyMusicEnded()
        }
    }
    /**
     * Receives message batches from the SDK and handles each message of the current room in order,
     * so a batch's entities reach the delegate in arrival order.
     */
    private val messageObserver = Observer { message: List<ChatRoomMessage> ->
        for (chatRoomMsg in message) {
            val sessionId = chatRoomMsg.sessionId
            if (sessionId != roomConfig?.roomId) {
                continue
            }
            when (chatRoomMsg.msgType) {
                MsgTypeEnum.text -> {
                    onTextMessage(chatRoomMsg)
                }
                MsgTypeEnum.tip -> {
                    onCustomTip(chatRoomMsg)
                }
                MsgTypeEnum.notification -> {
                    onNotification(chatRoomMsg)
                }
                MsgTypeEnum.custom -> {
                    // Custom messages carry their kind in subtype, and these codes also become the
                    // entity types the handlers create.
                    when (chatRoomMsg.subtype) {
                        1100 -> {
                            onInviteMic(chatRoomMsg)
                        }
                        1200 -> {
                            onInviteMemberJoin(chatRoomMsg)
                        }
                        1300 -> {
                            onJoinRequest(chatRoomMsg)
                        }
                        1303 -> {
                            onMuteMessage(chatRoomMsg)
                        }
                        1304 -> {
                            onNoticeRestored(chatRoomMsg)
                        }
                        1102 -> {
                            onGiftMessage(chatRoomMsg)
                        }
                        1103 -> {
                            onLuckGiftMessage(chatRoomMsg)
                        }
                        1104 -> {
                            onPkStart(chatRoomMsg)
                        }
                        1105 -> {
                            onPkStop(chatRoomMsg)
                        }
                        else -> {
                            LogUtils.d("收到未知自定义类型消息,${chatRoomMsg.subtype},${chatRoomMsg.attachStr}")
                        }
                    }

                }
                else -> {
                    onUnknownMessage(chatRoomMsg)
                }
            }
        }
    }

    /**
     * Any other SDK message type still gets a type -1 history entry, so the delegate sees that
     * something arrived.
     */
    private fun onUnknownMessage(chatRoomMsg: ChatRoomMessage) {
        val messageEntity = ChatRoomMessageEntity(-1)

        messages.add(messageEntity)
        delegate.onMessageReceived(messageEntity)
        LogUtils.d("收到未知类型消息,${chatRoomMsg.msgType},${chatRoomMsg.attachment}")
    }

    /**
     * Clears all history, then adds the announcement again and pushes it to the delegate; with no
     * announcement the history stays empty.
     */
    fun resendAnnouncement() {
        messages.clear()
        roomConfig?.announcement?.let {
            if (it.isNotEmpty()) {
                delegate.onMessageReceived(addAnnouncementMessage(it))
            }
        }
    }

    /**
     * Scans the seats and returns the live map entry, so calling setValue on it writes into
     * micQueue.
     */
    fun findMicByUserId(userId: String): MutableMap.MutableEntry<Int, ChatRoomMicQueueEntity>? {
        for (entry in micQueue.entries) {
            if (entry.value.roomUser?.user?.id.toString() == userId) {
                return entry
            }
        }
        return null
    }
    /**
     * Rebuilds seat, PK and count state from the server queue, then pushes the map to the delegate
     * once.
     */
    private fun fetchMicQueue(){
        chatRoomService.fetchQueue(roomConfig?.roomId).setCallback(object : RequestCallback<List<Entry<String, String>>> {
            override fun onSuccess(param: List<Entry<String, String>>?) {
                LogUtils.d("麦位队列数据\n" + Gson().toJson(param))
                // Clearing first means the server list is the only source of seats; an empty or
                // null list leaves the map empty without notifying.
                micQueue.clear()
                if (param == null || param.isEmpty()) {
                    return
                }
                param.forEach {
                    val key = it.key
                    val value = it.value
                    if (key.contains("mic")) {
                        val micIndex = key.split("_")[1].toInt()


                        val micQueueEntity = Gson().fromJson(value, ChatRoomMicQueueEntity::class.java)
                        micQueue[micIndex] = mergeMicEntity(micQueueEntity, micQueue[micIndex])

                    } else if (key.contains("pk")) {
                        pkEntity = Gson().fromJson(value, PkEntity::class.java)
                        // The flag is set from the fetched PK before updateMicScores, which
                        // returns early unless a PK is running.
                        isPkActive = pkEntity?.running == true
                        updateMicScores(pkEntity)
                        // Type 1106 reports the fetched PK state to the delegate, since no start
                        // message is replayed after a reconnect.
                        val pkChat = ChatRoomMessageEntity(1106)
                        pkChat.pkEntity = pkEntity
                        delegate.onMessageReceived(pkChat)
                    }else if (key.contains("userCount")) {
                        try {
                            val json = JSONObject(value)
                            onlineUserCount = json.getInt("onlineUserCount")
                            delegate.onOnlineCountChanged(onlineUserCount)
                        } catch (e: Exception) {
                        }

                    }
                }
                // A mic entry that comes after the pk entry merges with any placeholder seat
                // updateMicScores created, and keeps its score when txId matches.
                delegate.updateMicQueue(micQueue)
            }

            // On failure micQueue is left as it was, because the clear happens only in onSuccess.
            override fun onFailed(code: Int) {
                LogUtils.d("获取麦位队列失败:$code")
            }

            override fun onException(exception: Throwable?) {
                LogUtils.d("获取麦位队列异常:$exception")
            }
        })

    }

    companion object


}
