package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.repository.ChatRoomMemberRepository

/**
 * Initializer for the lazily created member repository of ChatRoomInfoVM.
 */
internal object ChatRoomInfoVMChatRoomMemberRepository2 : () -> ChatRoomMemberRepository {

    /**
     * Each call builds a new repository; only the lazy delegate keeps one instance per view model.
     */
    override fun invoke(): ChatRoomMemberRepository {
        return ChatRoomMemberRepository()
    }
}
