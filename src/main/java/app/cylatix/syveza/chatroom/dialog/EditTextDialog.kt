/*
 * A centred dialog for entering text, sized to its content, that back presses and outside touches
 * cannot close. It keeps the starting text from withContent in the arguments bundle. Confirm
 * passes non-blank text to onConfirmListener and closes, and a watcher caps the input at 100
 * characters.
 */
package app.cylatix.syveza.chatroom.dialog

import app.media.setOnSingleClickListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import fragment.BaseDialogFragment
import app.ui.binding.InputDialogBinding

class EditTextDialog : BaseDialogFragment<InputDialogBinding>() {

    var onConfirmListener: ((String) -> Unit)? = null

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.CENTER

    override fun onViewReady() {
        super.onViewReady()
        var content = arguments?.getString("key_content")
        // With this false, only the two buttons close the dialog.
        isCancelable = false
        binding.btnCancel.setOnSingleClickListener { dismiss() }
        binding.btnConfirm.setOnSingleClickListener {
            val trim = binding.etContent.text.toString().trim()
            if (trim.isNotEmpty()) {
                // The listener receives the untrimmed text; trimming only decides whether confirm
                // does anything.
                onConfirmListener?.invoke(binding.etContent.text.toString())
                dismiss()
            }
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) return
                if (s.length > 100) {
                    // For example, 130 characters become the first 100. setText re-enters this
                    // method with length 100, which then updates the counter.
                    binding.etContent.setText(s.subSequence(0, 100).toString())
                    binding.etContent.setSelection(100)
                    return
                }
                binding.tvNum.text = (s.length.toString() + "/100")
            }
        })
        // The text is set after the watcher is attached, so the starting text is also capped and
        // counted; a 120-character value shows 100 characters and "100/100".
        binding.etContent.setText(content)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onConfirmListener = null
    }

    fun withContent(content: String): EditTextDialog {
        arguments = Bundle().apply {
            putString("key_content", content)
        }
        return this
    }
}
