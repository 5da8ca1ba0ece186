package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The chat room's mic seats (ChatRoomBinding.micView). No caller uses more than the view itself.
 */
class ChatRoomMicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
