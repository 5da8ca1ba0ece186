/*
 * Shows a centered coupon popup whose count label reads "X" plus the number set beforehand, with
 * the finger hint sliding in a loop until the dialog closes. In the shown code, both the close
 * icon and the recharge button only dismiss it.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.media.setOnSingleClickListener
import app.ui.binding.CouponDialogBinding
import fragment.BaseDialogFragment

class CouponDialog : BaseDialogFragment<CouponDialogBinding>() {

    /**
     * Read only once, in onViewReady, so setCouponCount must be called before the view is built; a
     * later call does not change the label. If it is never set, the label shows X0.
     */
    private var couponCount: Int = 0

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.ivClose.setOnSingleClickListener({
            dismiss()
        })
        binding.btnRecharge.setOnSingleClickListener({
            dismiss()
        })
        binding.tvCouponNum.text = "X$couponCount"
        // Endless vertical nudge of the finger hint
        val translateAnimation = TranslateAnimation(0.0f, 0.0f, 10.0f, 0.0f)
        translateAnimation.duration = 500
        translateAnimation.repeatCount = Animation.INFINITE
        binding.ivFinger.startAnimation(translateAnimation)
    }

    fun setCouponCount(couponCount: Int) {
        this.couponCount = couponCount
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Stops the infinite animation when the dialog closes.
        binding.ivFinger.clearAnimation()
    }

}
