/*
 * A centred dialog for editing a short text, sized to its content. withContent stores the starting
 * text in the arguments bundle, and onViewReady reads it back into the input field. onViewReady
 * also wires up the cancel and confirm buttons and attaches a watcher that caps the input at 100
 * characters. Confirm passes the text to onConfirmListener only when the text is not blank.
 */
package app.cylatix.syveza.chatroom.dialog

import app.media.setOnSingleClickListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import fragment.BaseDialogFragment
import app.ui.binding.EditDialogBinding

class EditContentDialog : BaseDialogFragment<EditDialogBinding>() {

    var onConfirmListener: ((String) -> Unit)? = null

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.CENTER

    override fun onViewReady() {
        super.onViewReady()
        val content = arguments?.getString("key_content")
        // This runs before the watcher is attached below, so the starting text skips the
        // 100-character cap and the counter.
        binding.etContent.setText(content)
        binding.btnCancel.setOnSingleClickListener { dismiss() }
        binding.btnConfirm.setOnSingleClickListener {
            val trim = binding.etContent.text.toString().trim()
            if (trim.isNotEmpty()) {
                // The trimmed copy only gates the call; the listener gets the text untrimmed, and
                // all-whitespace input leaves the dialog open.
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
                    // Pasting 105 characters keeps the first 100, and setText fires this method
                    // again with length 100, which sets the counter to "100/100".
                    binding.etContent.setText(s.subSequence(0, 100).toString())
                    binding.etContent.setSelection(100)
                    return
                }
                binding.tvNum.text = (s.length.toString() + "/100")
            }
        })
    }

    fun withContent(content: String?): EditContentDialog {
        arguments = Bundle().apply {
            putString("key_content", content)
        }
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is cleared with the view, so a caller must set it again for a recreated
        // view.
        onConfirmListener = null
    }
}
