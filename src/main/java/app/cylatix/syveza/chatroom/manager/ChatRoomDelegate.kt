/*
 * Coordinates one chat room session by combining a messaging provider (NimProvider), an audio
 * provider (ZegoProvider), a repository and a music player, and forwards events to the registered
 * ChatRoomListener objects. Seat (mic) queue lookups and messages come from the NIM provider,
 * while mute, publish and playback state come from the Zego provider. Both providers receive this
 * delegate when they are constructed. enterRoom stores the room and gives each provider its own
 * config. exitRoom tells listeners, tears down both providers and the player, and clears the
 * listeners; music events also refresh the ChatRoomManager notification.
 */
package app.cylatix.syveza.chatroom.manager

import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMessageEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.entity.ChatroomMyPlayListEntity
import app.cylatix.syveza.chatroom.entity.ChatroomSongEntity
import app.cylatix.syveza.chatroom.entity.EnterRoomConfig
import app.cylatix.syveza.chatroom.entity.PkEntity
import app.cylatix.syveza.chatroom.provider.ChatroomMusicPlayer
import app.cylatix.syveza.chatroom.provider.NimProvider
import app.cylatix.syveza.chatroom.provider.ZegoProvider

import com.syveza.app.mvp.application.MyApplication

import listener.ChatRoomListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ChatRoomDelegate {

    /**
     * Set to the current time whenever notifyRoomReady finds both providers logged in, and reset
     * to null by exitRoom.
     */
    var lastActiveTime: Long? = null
        private set

    /**
     * Both providers are created once with this delegate and live as long as it does, not once per
     * room.
     */
    private val nimProvider: NimProvider = NimProvider(this)
    private val zegoProvider: ZegoProvider = ZegoProvider(this)
    private val repository = ChatRoomRepository()
    /**
     * Non-null only between enterRoom and exitRoom, so a second exitRoom call returns at once.
     */
    private var currentRoom: ChatRoomEntity? = null

    /**
     * Created on first access; exitRoom calls release on it, which creates the player if it was
     * never used.
     */
    val musicPlayer: ChatroomMusicPlayer by lazy { ChatroomMusicPlayer() }

    /**
     * exitRoom launches the leave request on this scope and does not wait for it.
     */
    val scope: CoroutineScope by lazy {
        MainScope()
    }


    /**
     * addChatRoomListener skips duplicates, and exitRoom clears the list after the final
     * callbacks.
     */
    private val listeners = arrayListOf<ChatRoomListener>()

    fun setUserVolume(userId: String, volume: Float) {
        // A user with no seat entry produces no callback; the entry key is the seat number, used
        // as the map key below.
        findMicEntry(userId)?.let { entry ->

            if (entry.value.roomUser?.roomUserStatus?.allowVoice == false) {
                return
            }

            // Example: the local user on seat 3 reports 0.6 while self-muted, so listeners receive
            // {3: 0.0}; unmuted, they receive {3: 0.6}.
            if (userId == MyApplication.getCurrentUser().id.toString()) {
                // The local user's level is reported as silent while muted.
                if (isSelfMuted()) {
                    listeners.forEach {
                        it.onUserVolumeChanged(mapOf(entry.key to 0f))
                    }
                } else {
                    listeners.forEach {
                        it.onUserVolumeChanged(mapOf(entry.key to volume))
                    }
                }
            } else {
                listeners.forEach {
                    it.onUserVolumeChanged(mapOf(entry.key to volume))
                }
            }
        }
    }

    /**
     * Notifies listeners once both the NIM and Zego providers are logged in.
     */
    @Synchronized
    fun notifyRoomReady() {
        // Whichever provider logs in second triggers onRoomReady; refreshRoomReady and
        // onRoomReconnect repeat the same check and refresh lastActiveTime.
        if (nimProvider.isLoggedIn && zegoProvider.isLoggedIn) {
            lastActiveTime = System.currentTimeMillis()
            listeners.forEach { it.onRoomReady() }
        }
    }

    fun refreshRoomReady() = notifyRoomReady()

    fun onRoomReconnect() {
        notifyRoomReady()
    }

    fun exitRoom() {
        if (currentRoom == null) {
            return
        }

        lastActiveTime = null

        // Falls back to room id 0 when the entity has no room or id.
        val roomId = getCurrentRoom()?.room?.id ?: 0
        scope.launch {
            repository.leaveChatRoom(roomId = roomId)
        }
        // Listeners are told to reset music and that the room closed before they are cleared; after
        // clear they would never receive it.
        listeners.forEach {
            it.onMusicReset()
            it.onRoomClosed()
        }
        nimProvider.resetRoom()
        zegoProvider.leaveRoom()
        musicPlayer.release()
        listeners.clear()
        currentRoom = null
    }

    fun onMessageReceived(data: ChatRoomMessageEntity) {
        listeners.forEach {
            it.onMessageReceived(data)
        }
    }

    fun updateMicOrder(data: List<Int>) {
        // The Zego provider is updated before listeners, so state read from it in a listener
        // already reflects the new order.
        zegoProvider.onMicIdsUpdated(data = data)
        listeners.forEach { it.onMicOrderChanged(data) }
    }

    fun setSelfMuted(muted: Boolean) {
        zegoProvider.setSelfMuted(muted = muted)
    }

    fun updateMicQueue(data: Map<Int, ChatRoomMicQueueEntity>) {
        // Same order as updateMicOrder: the Zego provider first, then listeners.
        zegoProvider.onMicQueueUpdated(data = data)
        listeners.forEach {
            it.onMicQueueChanged(data)
        }
    }

    fun removeChatRoomListener(chatRoomListener: ChatRoomListener) {
        listeners.remove(chatRoomListener)
    }

    fun dispatchMessage(success: Boolean, message: ChatRoomMessageEntity) =
        listeners.forEach {
            it.onMessageStatusChanged(success, message)
        }

    fun setAudioEnabled(audioEnabled: Boolean) {
        // The flag is inverted: audioEnabled true means playback is not paused.
        zegoProvider.applyPlaybackPaused(paused = !audioEnabled)
    }

    fun onOnlineCountChanged(count: Int) {
        listeners.forEach {
            it.onCounterChanged(count)
        }
    }

    fun resetMicQueue() {
        // Does not touch the queue here; it only asks the NIM provider to resend the announcement.
        nimProvider.resendAnnouncement()
    }

    fun getMicUser(seatNumber: Int): ChatRoomUserContainerEntity? =
        getMicQueueEntity(seatNumber)?.roomUser

    fun isPlaybackPaused(): Boolean = zegoProvider.isPlaybackPaused

    /** Whether this user's stream goes out (the user holds a seat and is not muted). */
    val isPublishing: Boolean get() = zegoProvider.isPublishing

    fun findMicEntry(userId: String): Map.Entry<Int, ChatRoomMicQueueEntity>? =
        nimProvider.findMicByUserId(userId)

    fun getMicQueueEntity(seatNumber: Int): ChatRoomMicQueueEntity? =
        nimProvider.getMicQueueEntity(micNum = seatNumber)

    fun setVoiceMuted(isVoiceMuted: Boolean) {
        // Stores the inverse in the current room's own status, which isVoiceBanned reads;
        // setUserVolume checks the seat entry's status instead.
        currentRoom?.roomUser?.roomUserStatus?.allowVoice = !isVoiceMuted
        zegoProvider.setStreamSuspended(suspended = isVoiceMuted)
    }

    fun setAllowMsg(allowMsg: Boolean) {
        currentRoom?.roomUser?.roomUserStatus?.allowMsg = allowMsg
    }

    fun getPkInfo(): PkEntity? = nimProvider.pkEntity

    fun getMessages(): List<ChatRoomMessageEntity> =
        nimProvider.messages

    fun getMicQueue(): HashMap<Int, ChatRoomMicQueueEntity> {
        return nimProvider.micQueue
    }

    fun addMusicListeners(vararg listener: ChatroomMusicPlayer.StateListener) =
        musicPlayer.addListener(*listener)

    fun removeMusicListener(listener: ChatroomMusicPlayer.StateListener) =
        musicPlayer.removeListener(listener)

    fun playSong(chatroomSongEntity: ChatroomSongEntity, vararg listener: ChatroomMusicPlayer.StateListener) =
        musicPlayer.play(
            song = chatroomSongEntity,
            listener = *listener
        )

    fun getCurrentSong(): ChatroomSongEntity? = musicPlayer.getPlayingSong()

    /**
     * Returns an empty string when no song is playing.
     */
    fun getCurrentMusicTitle(): String = musicPlayer.getPlayingSong()?.name ?: ""

    fun setMusicProgress(value: Float) = musicPlayer.seekTo(position = value)

    fun setMusicVolume(value: Float) = musicPlayer.setVolume(volume = value)

    fun getMusicDuration(): Long = musicPlayer.totalDuration

    fun getBaselineHeight(): Float = musicPlayer.baselineHeight

    fun getMusicPosition(): Long = musicPlayer.progress

    fun isMusicPlaying(): Boolean = musicPlayer.isPlaying

    fun playNextSong() = musicPlayer.playNext()

    fun removeSong(chatroomSongEntity: ChatroomSongEntity) = musicPlayer.removeFromPlayList(song = chatroomSongEntity)

    fun queueSong(chatroomSongEntity: ChatroomSongEntity) = musicPlayer.addToPlayList(song = chatroomSongEntity)

    suspend fun fetchMyPlaylist(): ChatroomMyPlayListEntity = musicPlayer.getMyPlayList()

    suspend fun fetchSongList(): ArrayList<ChatroomSongEntity> =
        musicPlayer.getLocalPlayList()

    fun isVoiceBanned(): Boolean =
        currentRoom?.roomUser?.roomUserStatus?.allowVoice == false

    fun isSelfMuted(): Boolean = zegoProvider.isSelfMuted

    fun isMessageAllowed(): Boolean =
        currentRoom?.roomUser?.roomUserStatus?.allowMsg != false

    fun isNimConnected(): Boolean = nimProvider.isLoggedIn

    fun getRepository(): ChatRoomRepository = repository

    fun resumeMusic() {
        musicPlayer.resume()
    }

    fun pauseMusic() {
        musicPlayer.pause()
    }

    fun getMusicVolume(): Float {
        return musicPlayer.volume
    }

    fun enterRoom(chatRoomEntity: ChatRoomEntity, announcement: String?) {
        // The room is stored before either provider is entered, so getCurrentRoom is already set
        // during entry.
        currentRoom = chatRoomEntity

        val nimConfig = EnterRoomConfig().apply {
            // The NIM provider gets the rtm room id, while Zego gets the rtc room id and token; a
            // missing provider entry passes null.
            this.roomId = chatRoomEntity.rtmProvider?.roomId
            this.announcement = announcement
        }
        nimProvider.enterRoom(config = nimConfig)

        val zegoConfig = EnterRoomConfig().apply {
            this.roomId = chatRoomEntity.rtcProvider?.roomId
            this.token = chatRoomEntity.rtcProvider?.token
            this.announcement = announcement
        }
        zegoProvider.enterRoom(config = zegoConfig)
    }

    /**
     * Each music notification informs listeners first, then refreshes the manager's notification.
     */
    fun notifyMusicStarted() {
        listeners.forEach {
            it.onMusicStarted()
        }
        ChatRoomManager.getInstance().refreshNotification()
    }

    /**
     * Stopped and cleared both map to onMusicReset; only ended uses onMusicEnded.
     */
    fun notifyMusicStopped() {
        listeners.forEach {
            it.onMusicReset()
        }
        ChatRoomManager.getInstance().refreshNotification()
    }

    fun notifyMusicCleared() {
        listeners.forEach {
            it.onMusicReset()
        }
        ChatRoomManager.getInstance().refreshNotification()
    }

    fun notifyMusicEnded() {
        listeners.forEach {
            it.onMusicEnded()
        }
        ChatRoomManager.getInstance().refreshNotification()
    }

    fun addChatRoomListener(chatRoomListener: ChatRoomListener) {
        // Uses equals, so a listener already in the list is not added again.
        if (listeners.contains(chatRoomListener).not())
            listeners.add(element = chatRoomListener)
    }

    fun sendMessage(text: String) {
        nimProvider.sendText(text = text)
    }

    fun kickMicUser(seatNumber: Int) {
        // The seat number is passed as the tip message type.
        nimProvider.sendTipMessage(type = seatNumber)
    }

    fun getCurrentRoom(): ChatRoomEntity? = currentRoom

    /**
     * Read straight from the NIM provider; nothing here caches the count reported through
     * onOnlineCountChanged.
     */
    fun getOnlineUserCount(): Int = nimProvider.onlineUserCount
}
