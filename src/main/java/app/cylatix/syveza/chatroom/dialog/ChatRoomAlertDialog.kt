package app.cylatix.syveza.chatroom.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.ui.binding.ConfirmDialogBinding
import fragment.BaseDialogFragment
import app.media.setOnSingleClickListener

/**
 * Confirm dialog whose title, texts and button listeners all come from the activity-scoped
 * ChatRoomVM's alertStyle, so the caller sets alertStyle before showing it.
 */
class ChatRoomAlertDialog : BaseDialogFragment<ConfirmDialogBinding>() {

    val viewModel by activityViewModels<ChatRoomVM>()

    private var cancelable = true

    private var shownStyle: Any? = null

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isDimBackground(): Boolean {
        return cancelable
    }

    override fun onViewReady() {
        super.onViewReady()
        shownStyle = viewModel.alertStyle
        binding.tvTitle.text = viewModel.alertStyle?.title
        binding.tvContent.text = viewModel.alertStyle?.content
        binding.btnCancel.text = viewModel.alertStyle?.cancelText
        binding.btnConfirm.text = viewModel.alertStyle?.confirmText
        binding.btnCancel.setOnSingleClickListener {
            onCancelClick(it)
        }
        binding.btnConfirm.setOnSingleClickListener {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(it: View?) {
        // The listener runs before dismiss(), while alertStyle is still set; it is cleared only in
        // onDestroyView.
        viewModel.alertStyle?.confirmListener?.onClick(it)
        dismiss()
    }

    private fun onCancelClick(it: View?) {
        viewModel.alertStyle?.cancelListener?.onClick(it)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing alertStyle here (unless the activity is being recreated or a newer style was
        // set) means a later show reads only freshly set values; a dialog
        // shown with alertStyle null gets empty texts and buttons that just dismiss.
        if (activity?.isChangingConfigurations != true && viewModel.alertStyle === shownStyle) {
            viewModel.alertStyle = null
        }
    }
}
