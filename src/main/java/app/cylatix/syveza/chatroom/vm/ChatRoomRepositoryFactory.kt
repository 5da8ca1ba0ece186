package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.ChatRoomRepository

/** Lazy per-VM instance factories. */
internal object ChatRoomRepositoryFactory :  Function0<ChatRoomRepository> { override fun invoke() = ChatRoomRepository() }
