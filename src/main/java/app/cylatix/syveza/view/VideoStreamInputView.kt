/*
 * Wraps an inflated chat input layout made of an edit text, a send button and an empty area that
 * hides the soft keyboard when tapped. Callers read the text, set the send listener, clear input,
 * and show or hide the keyboard through KeyboardUtils. setKeyboardHeight moves the whole view up
 * above the keyboard.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.duoyo.bolo.R
import com.blankj.utilcode.util.KeyboardUtils
import app.ui.binding.ChatInputBinding3
import app.media.setOnSingleClickListener

class VideoStreamInputView : ConstraintLayout {

    constructor(c: Context) : this(c, null)

    constructor(c: Context, attrs: AttributeSet?) : this(c, attrs, 0)

    constructor(c: Context, attrs: AttributeSet?, defaultStyleAttr: Int) : super(c, attrs, defaultStyleAttr) {
        // The binding is set in the three-argument constructor, which the other two delegate to,
        // so every construction path assigns it.
        binding = ChatInputBinding3.bind(inflate(c, R.layout.of, this))
        binding.emptyView.setOnSingleClickListener(::onEmptyViewClick)
    }

    private val binding: ChatInputBinding3
    val btnSendView: View get() = binding.btnSend
    val content: String get() = binding.etContent.text.toString()
    val editText: EditText get() = binding.etContent

    fun clearInput() {
        editText.text.clear()
    }


    fun showKeyboard() {
        binding.etContent.run {
            KeyboardUtils.showSoftInput(this)
        }
    }

    fun clearAndHide() {
        clearInput()
        hideKeyboard()
    }

    fun hideKeyboard() {
        binding.etContent.run {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    fun setKeyboardHeight(height: Int) {
        // E.g. height 600 lifts the view 600 px, while height 0 leaves it in place and hides it.
        translationY = -1f * height
        isVisible = height > 0
    }

    private fun onEmptyViewClick(v: View) = hideKeyboard()

    fun setBtnSendOnClickListener(onClickListener: OnClickListener) {
        binding.btnSend.setOnSingleClickListener(onClickListener)
    }
}
