/*
 * Implementers must supply the abstract members. The delegate-named members forward to them by
 * default, so overriding onMessage also covers onMessageReceived, while overriding
 * onMessageReceived bypasses onMessage. The same holds for the status, mic order and volume pairs.
 */
package listener

import app.cylatix.syveza.chatroom.entity.ChatRoomMessageEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity

/**
 * Receives one chat room session's events from ChatRoomDelegate (the room view model implements
 * it). The delegate reports under its own names (onMessageReceived, onMicOrderChanged, ...); each of
 * those hands the event to the matching receiver member below unless an implementation overrides
 * it.
 */
interface ChatRoomListener {

    fun onNetworkFail()

    fun onRetry()

    fun onLoadFailed()

    /** A sent message's outcome: flag is true when it went out. */
    fun onVoiceState(flag: Boolean, message: ChatRoomMessageEntity)

    fun onRoomClosed()

    /** The seats now holding a user, in order. */
    fun onMicUsers(data: List<Int>)

    fun onMicQueueChanged(data: Map<Int, ChatRoomMicQueueEntity>)

    /** Sound level per seat. */
    fun onVolumesChanged(data: Map<Int, Float>)

    /** The room's online user count. */
    fun onCounterChanged(data: Int)

    fun onMessage(data: ChatRoomMessageEntity)

    /** Both providers (messages and audio) are logged in. */
    fun onRoomReady() {}

    fun onMessageReceived(data: ChatRoomMessageEntity) = onMessage(data)

    fun onMessageStatusChanged(success: Boolean, message: ChatRoomMessageEntity) = onVoiceState(success, message)

    fun onMicOrderChanged(data: List<Int>) = onMicUsers(data)

    fun onUserVolumeChanged(data: Map<Int, Float>) = onVolumesChanged(data)

    /**
     * The music callbacks default to doing nothing, so only listeners that show playback need to
     * override them.
     */
    fun onMusicStarted() {}

    fun onMusicReset() {}

    fun onMusicEnded() {}
}
