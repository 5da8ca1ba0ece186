package app.cylatix.syveza.chatroom.provider

import app.cylatix.syveza.chatroom.manager.ChatRoomDelegate

/**
 * Base for classes that hold one ChatRoomDelegate, fixed at construction.
 */
abstract class ChatRoomDelegateHolder(
    val delegate: ChatRoomDelegate
)
