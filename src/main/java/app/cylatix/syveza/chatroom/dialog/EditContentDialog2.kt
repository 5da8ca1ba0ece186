/*
 * Shows a centered dialog for editing a short text of at most 20 characters. The starting text is
 * stored in the arguments by setContent and read back in onViewReady. Confirm passes the text to
 * the callback and closes only when the text is not blank. A watcher truncates longer input and
 * updates the counter.
 */
package app.cylatix.syveza.chatroom.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import app.media.setOnSingleClickListener
import app.ui.binding.InputDialogBinding2
import fragment.BaseDialogFragment

class EditContentDialog2: BaseDialogFragment<InputDialogBinding2>() {
    private var confirmCallback: ((String)->Unit)? = null

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewReady() {
        super.onViewReady()
        // This is null when setContent was never called, and the field then starts empty.
        val content = arguments?.getString("key_content")

        binding.etContent.setText(content)

        binding.btnCancel.setOnSingleClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnSingleClickListener {
            val newContent = binding.etContent.text.toString()
            // Blank or whitespace-only text is ignored and the dialog stays open, while text that
            // is kept is passed on untrimmed.
            if(newContent.trim().isNotEmpty()){
                confirmCallback?.invoke(newContent)
                dismiss()
            }
        }


        binding.etContent.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?: return

                // 超过20个字符时截断
                if(s.length > 20){
                    // When 25 characters are pasted, the first 20 replace the text and the cursor
                    // moves to the end. That setText fires this method again with length 20, which
                    // shows "20/20".
                    binding.etContent.setText(s.subSequence(0, 20).toString())
                    binding.etContent.setSelection(20)
                }else{
                    binding.tvNum.text = "${s.length}/20"
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

    }


    /**
     * Replaces the whole arguments bundle, so call it before the dialog is shown.
     */
    fun setContent(content: String?): EditContentDialog2 {
        arguments = Bundle().apply {
            this.putString("key_content", content)
        }

        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is held only in memory, so after the view is destroyed it must be set
        // again.
        confirmCallback = null
    }

    fun setConfirmCallback(confirmCallback: ((String)->Unit)?) {
        this.confirmCallback = confirmCallback
    }


}
