/*
 * Shows a centered confirmation dialog whose confirm button only closes it; the base class
 * supplies the binding and calls onInitView, where the click handler is attached.
 */
package app.cylatix.syveza.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import base.BaseCenterDialog
import app.ui.binding.ConfirmDialogBinding6
import app.media.setOnSingleClickListener

class CenterConfirmDialog(context: Context) : BaseCenterDialog<ConfirmDialogBinding6>(context) {

    override val gravity: Int get() = Gravity.CENTER

    override fun onInitView() {
        super.onInitView()
        binding.btnConfirm.setOnSingleClickListener(::onConfirmClick)
    }

    private fun onConfirmClick(v: View) {
        dismiss()
    }
}
