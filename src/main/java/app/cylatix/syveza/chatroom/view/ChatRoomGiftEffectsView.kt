/*
 * Plays one gift at a time. show either starts play or queues the message, deciding only by the
 * playing flag. done is reached when an animation ends, or at once when the gift has no animation
 * URL; it hides the caption and plays the next queued message. Both players are built lazily on
 * first use and are given this layout.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.cylatix.syveza.chatroom.animPlayer.AnimPlayer
import app.cylatix.syveza.chatroom.animPlayer.SvgAnimPlayer
import app.cylatix.syveza.chatroom.animPlayer.VpaAnimPlayerDelegateImpl
import app.cylatix.syveza.chatroom.entity.ChatRoomMessageEntity

/**
 * The chat room's layer for gift effects (ChatRoomBinding.chatRoomGiftEffects): a gift sent in the room
 * (message 1102) plays its animation (itemAcg: SVGA, or VAP for an mp4) over the room, with a line
 * naming the sender, the gift and its count while it plays. Gifts that arrive meanwhile wait their turn.
 */
class ChatRoomGiftEffectsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val line = TextView(context).apply { visibility = GONE }
    private val svga by lazy { SvgAnimPlayer(context, this) }
    private val vap by lazy { VpaAnimPlayerDelegateImpl(context, this) }
    private val waiting = ArrayDeque<ChatRoomMessageEntity>()
    private var playing = false

    init {
        addView(line, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun show(message: ChatRoomMessageEntity) {
        if (playing) waiting.addLast(message) else play(message)
    }

    private fun play(message: ChatRoomMessageEntity) {
        // A message without a gift container is skipped, and the caption and the flag stay
        // untouched.
        val gift = message.giftContainerEntity ?: return
        val url = gift.item?.itemAcg
        // A missing nickname or item name becomes an empty string; with itemCount 3 the caption
        // ends in x3.
        line.text = "${message.roomUser?.user?.nickname ?: ""} ${gift.item?.itemName ?: ""} x${gift.itemCount}"
        line.visibility = VISIBLE
        line.bringToFront()
        // This is set before the URL check because done returns early unless playing is true.
        playing = true
        if (url.isNullOrEmpty()) {
            done()
            return
        }
        val player = if (url.endsWith(".mp4")) vap else svga
        player.listener = object : AnimPlayer.AnimListener {
            override fun onStart() {}
            override fun onEnd() {
                // post runs done on the UI thread after the player's callback has returned.
                post { done() }
            }
        }
        player.start(object : AnimPlayer.AnimInfo {
            override val animType = if (player === vap) 2 else 1
            override val animUrl: String = url
        })
    }

    private fun done() {
        if (!playing) return
        playing = false
        line.visibility = GONE
        waiting.removeFirstOrNull()?.let { play(it) }
    }
}
