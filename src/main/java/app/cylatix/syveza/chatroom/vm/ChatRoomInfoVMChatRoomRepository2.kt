package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.ChatRoomRepository

/**
 * Initializer for the lazily created room repository of ChatRoomInfoVM.
 */
internal object ChatRoomInfoVMChatRoomRepository2 : () -> ChatRoomRepository {

    /**
     * Each call returns a fresh repository, so sharing depends on the lazy holder.
     */
    override fun invoke(): ChatRoomRepository {
        return ChatRoomRepository()
    }
}
