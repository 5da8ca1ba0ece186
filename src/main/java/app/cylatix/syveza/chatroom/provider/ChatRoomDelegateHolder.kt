package app.cylatix.syveza.chatroom.provider

import app.cylatix.syveza.chatroom.entity.EnterRoomConfig
import app.cylatix.syveza.chatroom.manager.ChatRoomDelegate

/**
 * Base for classes that hold one ChatRoomDelegate, fixed at construction: the room providers
 * (NIM, Zego), which enter a room from an EnterRoomConfig and report whether they are logged in.
 */
abstract class ChatRoomDelegateHolder(
    val delegate: ChatRoomDelegate
) {
    abstract val isLoggedIn: Boolean

    abstract fun enterRoom(config: EnterRoomConfig)

    /** Drops the room's state (messages, seats). */
    open fun resetRoom() {}

    /** Leaves the room. */
    open fun leaveRoom() {}
}
