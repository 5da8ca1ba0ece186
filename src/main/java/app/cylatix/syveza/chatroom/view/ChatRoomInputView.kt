/*
 * Hosts the chat text field and its send button, moving with the keyboard through setYOffset. When
 * the view becomes visible with a target user and an empty field, it prefills an @mention.
 * clearContent and reset drop that target so the next showing starts blank.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.duoyo.bolo.R
import com.blankj.utilcode.util.KeyboardUtils
import app.ui.binding.ChatInputBinding2
import app.media.setOnSingleClickListener

class ChatRoomInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ChatInputBinding2.bind(View.inflate(context, R.layout.o7,this))

    /** 被选中的用户 **/
    var user: ChatRoomUserContainerEntity? = null

    init {
        // Tapping the empty area above the input closes the keyboard.
        binding.emptyView.setOnSingleClickListener {
            onEmptyClick(it)
        }
    }

    /**
     * Clearing the user as well as the text stops onVisibilityChanged from writing the old mention
     * back.
     */
    fun clearContent() {
        user = null
        getEditText().text.clear()
    }

    fun getBtnSendView():View{
        return binding.btnSend
    }

    fun getContent(): String {
        return binding.etContent.text.toString()
    }

    fun getEditText(): EditText{
        return binding.etContent
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(binding.etContent)
    }

    fun showKeyboard(){
        KeyboardUtils.showSoftInput(binding.etContent)
    }

    fun reset() {
        clearContent()
        hideKeyboard()
    }

    fun setBtnSendOnClickListener(listener: OnClickListener) {
        binding.btnSend.setOnSingleClickListener(listener)
    }

    private fun onEmptyClick(view: View) {
        hideKeyboard()
    }

    /**
     * Lifts the view by offset pixels and shows it only while the offset is positive. For example,
     * 600 gives translationY -600 and VISIBLE, while 0 hides it, so showing it also triggers the
     * mention prefill.
     */
    fun setYOffset(offset: Int) {
        translationY = -1f * offset
        visibility = if (offset > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Any text already typed is left alone. With a nickname of Ann, the field becomes "@Ann "
        // and the cursor sits at 5, after the trailing space.
        if (visibility == View.VISIBLE) {
            val user = user
            if (user != null) {
                val userNickname = user.user?.nickname
                if (getContent().isEmpty()) {
                    binding.etContent.setText("@$userNickname ")
                    binding.etContent.setSelection("@$userNickname ".length)
                }
            }
        }
    }
}
