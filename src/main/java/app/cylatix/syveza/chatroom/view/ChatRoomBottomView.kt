/*
 * Builds the chat room's bottom input bar. It inflates its layout into itself, sends the clicks of
 * its five buttons to one listener from the caller, and updates the mic button and the
 * unread-message badge. The getters expose the buttons so that the shared listener can tell which
 * one was clicked by comparing the view.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.duoyo.bolo.R
import app.ui.binding.ChatInputBinding
import app.media.setOnSingleClickListener

class ChatRoomBottomView : ConstraintLayout {

    private val binding = ChatInputBinding.bind(
        View.inflate(context, R.layout.o2, this)
    )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    /**
     * One listener serves all five buttons, and calling this again replaces the listener on each
     * of them.
     */
    fun setClickListeners(listener: OnClickListener) {
        binding.btnSend.setOnSingleClickListener(listener)
        binding.btnGift.setOnSingleClickListener(listener)
        binding.btnMessage.setOnSingleClickListener(listener)
        binding.btnMenu.setOnSingleClickListener(listener)
        binding.btnMic.setOnSingleClickListener(listener)
    }

    fun getBtnSendView(): View = binding.btnSend

    fun getBtnMicView(): View = binding.btnMic

    fun getGiftView(): View = binding.btnGift

    fun getBtnMessageView(): View = binding.btnMessage

    fun getBtnMenuView(): View = binding.btnMenu

    /**
     * Visibility and icon are set separately, so the locked or unlocked icon changes even while
     * the button is hidden.
     */
    fun setMicState(visible: Boolean, isUnlocked: Boolean) {
        binding.btnMic.isVisible = visible
        if (isUnlocked) {
            binding.btnMic.setImageResource(R.mipmap.fc)
        } else {
            binding.btnMic.setImageResource(R.mipmap.fd)
        }
    }

    /**
     * For example, 5 shows "5" and 150 shows "99+", while 0 or any negative count hides the badge.
     */
    fun setMessageCount(count: Int) {
        if (count > 0) {
            if (count > 99) {
                binding.tvMessageCount.text = "99+"
            } else {
                binding.tvMessageCount.text = count.toString()
            }
            binding.tvMessageCount.visibility = View.VISIBLE
        } else {
            binding.tvMessageCount.visibility = View.GONE
        }
    }

}
