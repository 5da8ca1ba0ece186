/*
 * Each rank row pairs a user card with that user's score, which defaults to 0.
 */
package app.cylatix.syveza.chatroom.entity

/** One page of the room contribution ranking. */
data class ChatroomScoreTopThreeListEntity(
    var list: List<RankEntity>? = null,
) {
    data class RankEntity(
        var userCard: ChatRoomUserContainerEntity? = null,
        var score: Long = 0,
    )
}
