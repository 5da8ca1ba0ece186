/*
 * Shows a daily sign-in reward in one of three layouts, chosen by the day index, and then hands
 * off to the sign-in dialog. The caller must pass the entity through setSignInEntity before
 * showing. onViewReady fills in the texts and picks the layout. The button handlers either advance
 * the first layout or open SignInDialog and dismiss. Every dismiss also shows the
 * notification-permission dialog when notifications are off.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import app.cylatix.syveza.entity.RechargeSignInEntity
import app.duoyo.bolo.R
import com.blankj.utilcode.util.NotificationUtils
import app.ui.binding.StyleChoiceBinding
import app.media.setOnSingleClickListener
import fragment.BaseDialogFragment

class RechargeSignInDialog : BaseDialogFragment<StyleChoiceBinding>() {

    private var signInEntity: RechargeSignInEntity? = null

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity(): Int = Gravity.CENTER

    override fun onViewReady() {
        super.onViewReady()
        val signInEntity = signInEntity
        // Without an entity there is nothing to show, so the dialog closes at once; that close
        // still runs the notification check in dismiss.
        if (signInEntity == null) {
            dismiss()
            return
        }

        binding.btnOpen.setOnSingleClickListener(::onStyle1Click)
        binding.tvTodayCoin.text = getString(R.string.eh, signInEntity.todayAwardAmount.toString())
        binding.tvTomorrowCoin.text = getString(R.string.eh, signInEntity.tomorrowAwardAmount)
        binding.tvStyle2Desc.text = getString(R.string.ej, signInEntity.tomorrowAwardAmount)
        binding.ivTomorrowType.setImageResource(if (signInEntity.tomorrowAwardType == 1) R.mipmap.nh else R.mipmap.h8)
        binding.btnOk2.setOnSingleClickListener(::onOk2Click)
        binding.tvStyle3Desc.text = getString(R.string.eh, signInEntity.todayAwardAmount.toString())
        binding.btnOk3.setOnSingleClickListener(::onOk3Click)
        // Index 0 uses the first layout and 6 the third; any other value, such as 3, uses the
        // second.
        when (signInEntity.todayIndex) {
            0 -> binding.style1.visibility = VISIBLE
            6 -> binding.style3.visibility = VISIBLE
            else -> binding.style2.visibility = VISIBLE
        }
    }

    override fun dismiss() {
        if (!NotificationUtils.areNotificationsEnabled()) NotificationPermissionDialog().show(requireActivity().supportFragmentManager)
        super.dismiss()
    }

    private fun onStyle1Click(v: View) {
        // The first tap selects the button and reveals today's coins. A second tap, detected
        // through isSelected, swaps the first layout for the second.
        if (v.isSelected) {
            binding.style1.visibility = GONE
            binding.style2.visibility = VISIBLE
        } else {
            v.isSelected = true
            binding.image1.setImageResource(R.mipmap.ng)
            binding.tvCoin1.text = getString(R.string.ef, signInEntity?.todayAwardAmount)
            binding.btnOpen.text = getString(R.string.l)
        }
    }

    private fun onOk2Click(v: View) {
        SignInDialog().show(requireActivity().supportFragmentManager)
        dismiss()
    }

    private fun onOk3Click(v: View) {
        SignInDialog().show(requireActivity().supportFragmentManager)
        dismiss()
    }

    fun setSignInEntity(signInEntity: RechargeSignInEntity): RechargeSignInDialog {
        this.signInEntity = signInEntity
        return this
    }
}
