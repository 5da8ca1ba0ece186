/*
 * Provides one app-wide access point that forwards room entry and exit, mic queue lookups,
 * messages, music playback and listener registration to a single ChatRoomDelegate it owns. It
 * keeps two pieces of state of its own: the gap between the server clock and the local clock,
 * which getServerTime adds to local time, and the music-mode flag. Entering, exiting or reopening
 * a room through this class first clears the "chat_room_minimize" flag on the LiveDataBus, which
 * minimize sets to true. leaveRoom, reset and logout all go through exitRoom, while disconnect
 * calls the delegate directly and leaves that flag alone.
 */
package app.cylatix.syveza.chatroom.manager

import android.content.Context
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMessageEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.entity.ChatroomMyPlayListEntity
import app.cylatix.syveza.chatroom.entity.ChatroomSongEntity
import app.cylatix.syveza.chatroom.entity.PkEntity
import app.cylatix.syveza.chatroom.provider.ChatroomMusicPlayer
import app.cylatix.syveza.util.ActivityRouteUtils
import com.blankj.utilcode.util.LogUtils
import listener.ChatRoomListener

class ChatRoomManager private constructor() {

    /**
     * Server clock minus local clock in milliseconds; stays 0 until a server time has been given.
     */
    private var timeOffsetMs: Long = 0L

    /**
     * Example: the server reports 1_000_500 while the local clock reads 1_000_000, so the offset
     * becomes 500 and getServerTime adds 500 from then on. A null leaves the earlier offset in
     * place, but the log line still runs.
     */
    @Synchronized
    fun setServerTimeOffset(offset: Long?) {
        if (offset != null) {
            timeOffsetMs = offset - System.currentTimeMillis()
        }
        LogUtils.d("系统时间与本地时间差:$timeOffsetMs")
    }

    fun getTimeOffset(): Long = timeOffsetMs

    private val delegate = ChatRoomDelegate()

    /**
     * The flag is cleared even when there is no current room; only the route to the room screen
     * depends on one existing.
     */
    fun openCurrentRoom(context: Context) {
        clearMinimized()
        getCurrentRoom()?.let {
            ActivityRouteUtils.openChatRoom(context, it)
        }
    }

    companion object {

        private var instance: ChatRoomManager? = null

        /**
         * The outer null check skips locking once the instance exists, and the inner check stops
         * two threads that both passed the outer one from each building an instance.
         */
        fun getInstance(): ChatRoomManager {
            if (instance == null) {
                synchronized(ChatRoomManager::class.java) {
                    if (instance == null) {
                        instance = ChatRoomManager()
                    }
                }
            }
            return instance!!
        }
    }

    fun getCurrentRoom(): ChatRoomEntity? {
        return delegate.getCurrentRoom()
    }

    fun enterRoom(room: ChatRoomEntity, password: String?) {
        clearMinimized()
        delegate.enterRoom(room, password)
    }

    fun exitRoom() {
        clearMinimized()
        delegate.exitRoom()
    }

    /** Leaves the current room, if any: before a call or a live stream starts, and on logout. */
    fun leaveRoom() = exitRoom()

    fun reset() = exitRoom()

    fun logout() = exitRoom()

    fun getRepository(): ChatRoomRepository? {
        return delegate.getRepository()
    }

    fun isConnected(): Boolean {
        return delegate.isNimConnected()
    }

    fun isBroadcasting(): Boolean {
        return delegate.isPublishing
    }

    fun isMicEnabled(): Boolean {
        return !delegate.isSelfMuted()
    }

    fun getLastActiveTime(): Long? {
        return delegate.lastActiveTime
    }

    /**
     * True when no room is entered at all; it says nothing about how many users a room has.
     */
    fun isRoomEmpty(): Boolean {
        return getCurrentRoom() == null
    }

    fun getOnlineUserCount(): Int {
        return delegate.getOnlineUserCount()
    }

    /** A member may send text unless the room has taken the right away (null counts as allowed). */
    fun hasSendPermission(): Boolean {
        return delegate.isMessageAllowed()
    }

    /** The room reported itself loaded: listeners hear onRoomReady once both providers are in. */
    fun onRoomLoaded() {
        delegate.refreshRoomReady()
    }

    /** Sends a room event to the others as a tip message whose subtype is the event code. */
    fun sendEvent(eventCode: Int) {
        delegate.kickMicUser(eventCode)
    }

    /**
     * Counts the entries in the map that getMicQueueMap returns.
     */
    fun getMicCount(): Int {
        return delegate.getMicQueue().size
    }

    fun getUserContainer(position: Int): ChatRoomUserContainerEntity? {
        return delegate.getMicUser(position)
    }

    fun getMicQueueMap(): HashMap<Int, ChatRoomMicQueueEntity> {
        return delegate.getMicQueue()
    }

    fun findMicByUserId(userId: String): Map.Entry<Int, ChatRoomMicQueueEntity>? {
        return delegate.findMicEntry(userId)
    }

    fun getMicQueue(position: Int): ChatRoomMicQueueEntity? {
        return delegate.getMicQueueEntity(position)
    }

    fun setCurrentMic(position: Int) {
        delegate.onOnlineCountChanged(position)
    }

    fun isSpeaking(): Boolean {
        return delegate.isMusicPlaying()
    }

    fun isPlaying(): Boolean {
        return delegate.isMusicPlaying()
    }

    fun getCurrentSong(): ChatroomSongEntity? {
        return delegate.getCurrentSong()
    }

    fun getServerTime(): Long {
        return System.currentTimeMillis() + timeOffsetMs
    }

    fun getMusicDuration(): Long {
        return delegate.getMusicDuration()
    }

    fun addListener(listener: ChatRoomListener) {
        delegate.addChatRoomListener(listener)
    }

    fun removeListener(listener: ChatRoomListener) {
        delegate.removeChatRoomListener(listener)
    }

    /**
     * Unlike exitRoom, this keeps the minimized flag as it is.
     */
    fun disconnect() {
        delegate.exitRoom()
    }

    fun getPkInfo(): PkEntity? {
        return delegate.getPkInfo()
    }

    fun getMessages(): List<ChatRoomMessageEntity> {
        return delegate.getMessages()
    }

    suspend fun fetchSongList(): ArrayList<ChatroomSongEntity> {
        return delegate.fetchSongList()
    }

    suspend fun fetchMyPlayList(): ChatroomMyPlayListEntity? {
        return delegate.fetchMyPlaylist()
    }

    fun addSong(song: ChatroomSongEntity) {
        delegate.queueSong(song)
    }

    fun removeSong(song: ChatroomSongEntity) {
        delegate.removeSong(song)
    }

    fun playSong(song: ChatroomSongEntity, vararg listener: ChatroomMusicPlayer.StateListener) {
        delegate.playSong(song, *listener)
    }

    fun addPlayerListener(listener: ChatroomMusicPlayer.StateListener) {
        delegate.addMusicListeners(listener)
    }

    /**
     * Releases the delegate's player object itself rather than going through a delegate method as
     * pause and resume do.
     */
    fun stopPlayer() {
        delegate.musicPlayer.release()
    }

    fun pausePlayer() {
        delegate.pauseMusic()
    }

    fun resumePlayer() {
        delegate.resumeMusic()
    }

    fun setAudioEnabled(audioEnabled: Boolean) {
        delegate.setAudioEnabled(audioEnabled)
    }

    fun setSelfMuted(muted: Boolean) {
        delegate.setSelfMuted(muted)
    }

    fun setVolume(volume: Float) {
        delegate.setMusicVolume(volume)
    }

    fun getVolume(): Float {
        return delegate.getMusicVolume()
    }

    fun setMusicVolume(volume: Float) {
        delegate.setMusicVolume(volume)
    }

    /**
     * The delegate's position is only converted to Float, with no scaling applied.
     */
    fun getProgress(): Float {
        return delegate.getMusicPosition().toFloat()
    }

    fun sendText(message: String) {
        delegate.sendMessage(message)
    }

    /**
     * Null when there is no current room or the room has no id.
     */
    fun getRoomId(): String? {
        return delegate.getCurrentRoom()?.room?.id?.toString()
    }

    fun removePlayerListeners(vararg listener: ChatroomMusicPlayer.StateListener) {
        listener.forEach { delegate.removeMusicListener(it) }
    }

    /** Music mode: the room is set up for playing music rather than only talking. */
    var isMusicMode = false
        private set

    /**
     * Only stores the flag; nothing else here reacts to the change.
     */
    fun setRoomMode(isMusicMode: Boolean) {
        this.isMusicMode = isMusicMode
    }

    /** Called after each music state change; the app shows no music notification, so none is refreshed. */
    fun refreshNotification() {
    }

    fun minimize() {
        LiveDataBus.with("chat_room_minimize", Boolean::class.java).postValue(true)
    }

    /**
     * Posts false only when the current value is not already false, so both true and a
     * never-posted null lead to a post, while repeat calls post nothing.
     */
    fun clearMinimized() {
        if (LiveDataBus.with(
                "chat_room_minimize",
                Boolean::class.java
            ).value != false
        ) {
            LiveDataBus.with("chat_room_minimize", Boolean::class.java).postValue(false)
        }
    }
}
