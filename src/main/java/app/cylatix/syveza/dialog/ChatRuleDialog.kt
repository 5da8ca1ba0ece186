/*
 * A centered dialog on TitleDialogBinding that wires only the close button; everything else it
 * shows comes from the binding.
 */
package app.cylatix.syveza.dialog

import android.content.Context
import app.ui.binding.TitleDialogBinding
import base.BaseCenterDialog

/**
 * The chat rules, opened from the chat details screen; the close button dismisses it.
 */
class ChatRuleDialog(context: Context) : BaseCenterDialog<TitleDialogBinding>(context) {

    override fun bindListeners() {
        binding.btnClose.setOnClickListener { dismiss() }
    }
}
