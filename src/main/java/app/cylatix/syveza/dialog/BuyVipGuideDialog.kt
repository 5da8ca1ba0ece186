/*
 * Shows a centered image dialog sized to its content. It closes from its close icon or when a VIP
 * purchase success event arrives on LiveDataBus, and it starts the VIP recharge flow when its body
 * is tapped.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.util.RechargeDialogUtils
import app.ui.binding.ImageDialogBinding
import fragment.BaseDialogFragment
import app.media.setOnSingleClickListener

/**
 * Description: 购买vip弹窗
 */
class BuyVipGuideDialog : BaseDialogFragment<ImageDialogBinding>() {

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity(): Int = Gravity.CENTER

    override fun onViewReady() {
        super.onViewReady()

        binding.ivClose.setOnSingleClickListener(this::onCloseClick)
        binding.root.setOnSingleClickListener(this::onRechargeClick)
        // The dialog is the LifecycleOwner here, so this subscription is bound to the fragment's
        // lifecycle.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            dismiss()
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onRechargeClick(v: View) {
        // Uses childFragmentManager, so anything the utility shows is nested under this dialog;
        // the last argument is a fixed source tag.
        RechargeDialogUtils.checkAndShowVip(requireContext(), childFragmentManager, "MessageFm-VIP")
    }

}
