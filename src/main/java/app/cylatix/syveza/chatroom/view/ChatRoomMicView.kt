/*
 * A four-column grid whose items are seat numbers. setSeats replaces the numbers and the seat map
 * together, and clicks report the tapped number.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.chatroom.adapter.MicQueueAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity

/**
 * The chat room's mic seats (ChatRoomBinding.micView): seats 1..count, four a row, each drawn by
 * MicQueueAdapter from the room's queue (its user, empty, locked, muted). A tap hands on the seat's number.
 */
class ChatRoomMicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val seats = MicQueueAdapter()

    init {
        layoutManager = GridLayoutManager(context, 4)
        adapter = seats
    }

    /** Draws the room's count seats with the queue's entries on them. */
    fun setSeats(count: Int, queue: Map<Int, ChatRoomMicQueueEntity>) {
        // The map is copied, so later changes to the caller's map don't reach the adapter.
        seats.micQueue = HashMap(queue)
        // For example, count 8 gives items 1 to 8 in two rows of four; a count of 0 or less gives
        // no seats.
        seats.setItems((1..count).toList())
    }

    fun setOnSeatClickListener(listener: (micNum: Int) -> Unit) {
        // The cast holds because setSeats fills the adapter with Int seat numbers.
        seats.setOnItemClickListener { _, item, _, _ -> listener(item as Int) }
    }
}
