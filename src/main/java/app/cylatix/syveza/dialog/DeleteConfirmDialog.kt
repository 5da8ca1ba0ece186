/*
 * Wraps a two-button layout, sizes the window to its content, centres it, and relabels both
 * buttons when the view is set up.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import app.ui.binding.DialogTwoButtonBinding
import fragment.BaseDialogFragment

/**
 * Asks once more before the account is deleted: cancel closes the dialog, confirm hands the clicked
 * view to the click listener, which must dismiss the dialog itself.
 */
class DeleteConfirmDialog : BaseDialogFragment<DialogTwoButtonBinding>() {

    /**
     * This stays null until setClickListener is called; until then confirm does nothing and the
     * dialog stays open.
     */
    private var clickListener: ((View) -> Unit)? = null

    /**
     * A later call replaces the earlier listener.
     */
    fun setClickListener(listener: (View) -> Unit) {
        clickListener = listener
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewReady() {
        super.onViewReady()
        // These labels override whatever the layout holds.
        binding.btnLeft.text = getString(R.string.cancel)
        binding.btnRight.text = getString(R.string.confirm)
        binding.btnLeft.setOnSingleClickListener({ dismiss() })
        binding.btnRight.setOnSingleClickListener({ clickListener?.invoke(it) })
    }
}
