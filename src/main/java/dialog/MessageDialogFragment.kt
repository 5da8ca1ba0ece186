package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A message with one button. The button closes the dialog and runs the action given to the
 * factory; isCanceledOnTouchOutside false keeps it up on an outside touch or back press.
 */
class MessageDialogFragment : DialogFragment() {

    private var title: String? = null
    private var titleRes = 0
    private var btnText: String? = null
    private var btnRes = 0
    private var onClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The texts and the action live only in this instance, so a dialog recreated after a
        // rotation or a process restore closes instead of showing empty.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(if (titleRes != 0) getString(titleRes) else title)
            .setPositiveButton(if (btnRes != 0) getString(btnRes) else btnText) { _, _ -> onClick?.invoke() }
            .create()
    }

    object Factory {
        fun showWithTitle(
            fragmentManager: FragmentManager, title: Int, btnText: Int,
            isCanceledOnTouchOutside: Boolean, onClick: () -> Unit
        ) {
            show(fragmentManager, MessageDialogFragment().apply { titleRes = title; btnRes = btnText },
                isCanceledOnTouchOutside, onClick)
        }

        fun showWithMessage(
            fragmentManager: FragmentManager, title: String?, btnText: String?,
            isCanceledOnTouchOutside: Boolean, onClick: () -> Unit
        ) {
            show(fragmentManager, MessageDialogFragment().apply { this.title = title; this.btnText = btnText },
                isCanceledOnTouchOutside, onClick)
        }

        private fun show(
            fragmentManager: FragmentManager, dialog: MessageDialogFragment,
            isCanceledOnTouchOutside: Boolean, onClick: () -> Unit
        ) {
            dialog.onClick = onClick
            dialog.isCancelable = isCanceledOnTouchOutside
            // A request can fail after the screen has stopped; the dialog then shows when it comes back.
            fragmentManager.beginTransaction().add(dialog, "MessageDialogFragment").commitAllowingStateLoss()
        }
    }

    companion object {
        val factory = Factory
    }
}
