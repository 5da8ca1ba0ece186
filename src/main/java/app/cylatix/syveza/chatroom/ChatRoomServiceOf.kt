package app.cylatix.syveza.chatroom

/**
 * The repository's ChatRoomApi, for the request helpers written as ChatRoomRepository extensions.
 */
fun chatRoomServiceOf(repository: ChatRoomRepository): ChatRoomApi = repository.chatRoomService
