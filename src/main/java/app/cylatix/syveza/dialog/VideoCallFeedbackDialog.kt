/*
 * After a video call, asks the user to pick a feedback reason and sends it with callId through
 * CommonVM. The dialog then waits for the result. On success with a gold bonus it swaps style1 for
 * the reward view style2; on success without a bonus it closes; on failure it shows the message
 * and stays open. Because it cannot be cancelled, it closes only through its buttons or a
 * bonus-free success. Each dismissal runs onDialogDismissListener, and callId should be set before
 * the user confirms.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import com.blankj.utilcode.util.ToastUtils
import app.ui.binding.ReportDialogBinding
import fragment.BaseDialogFragment

/**
 * 视频通话结束后的评价弹窗
 */
class VideoCallFeedbackDialog : BaseDialogFragment<ReportDialogBinding>() {
    /**
     * Called from onDismiss on every close. The default does nothing.
     */
    var onDialogDismissListener: () -> Unit = {}
    /**
     * Sent with every submission. It stays empty unless the caller assigns it.
     */
    var callId = ""
    private val viewModel: CommonVM by viewModels()
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity(): Int = Gravity.CENTER

    override fun onViewReady() {
        super.onViewReady()
        // Back presses and outside taps do nothing, so the user must use a button.
        isCancelable = false
        binding.btnCancel.setOnSingleClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnSingleClickListener {
            // -1 means no radio button is checked, so Confirm does nothing until a reason is
            // chosen.
            if (binding.radioGroup.checkedRadioButtonId != -1) {
                when (binding.radioGroup.checkedRadioButtonId) {
                    binding.tvReason1.id -> {
                        // The five reason buttons map to codes 1 through 5 in order.
                        viewModel.submitVideoCallFeedback(callId, 1)
                    }

                    binding.tvReason2.id -> {
                        viewModel.submitVideoCallFeedback(callId, 2)
                    }

                    binding.tvReason3.id -> {
                        viewModel.submitVideoCallFeedback(callId, 3)
                    }

                    binding.tvReason4.id -> {
                        viewModel.submitVideoCallFeedback(callId, 4)
                    }

                    binding.tvReason5.id -> {
                        viewModel.submitVideoCallFeedback(callId, 5)
                    }

                    // any other selected button is reported with the fallback reason code
                    else -> {
                        viewModel.submitVideoCallFeedback(
                            callId, 199
                        )
                    }

                }
            }
        }
        // btnOk belongs to the reward view shown after a bonus is granted.
        binding.btnOk.setOnSingleClickListener {
            dismiss()
        }
        // show the reward view when a bonus was granted, otherwise just close
        viewModel.submitFeedbackResult.observe(this) {
            // A failed response only shows a toast and leaves the form open, so the user can
            // confirm again or cancel.
            if (it!!.isSuccess) {
                // For example, a goldBonus of 20 puts "20" into the title string and the coin text
                // and shows style2. A bonus of 0 or less closes the dialog instead.
                if (it.data!!.goldBonus>0) {
                    binding.tvTitle2.text = getString(R.string.f3, it.data!!.goldBonus.toString())
                    binding.tvCoin.text = it.data!!.goldBonus.toString()
                    binding.style1.visibility = View.GONE
                    binding.style2.visibility = View.VISIBLE
                }else{
                    dismiss()
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismissal handling, whichever path closed the dialog.
        onDialogDismissListener()
    }

}
