package app.cylatix.syveza.chatroom.entity

/** One page of coin records and the period's total. */
data class FlowDetailsEntity(
    var totalAmount: String? = null,
    var list: List<FlowHistoryEntity>? = null,
)
