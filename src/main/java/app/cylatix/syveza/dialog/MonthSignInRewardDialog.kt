/*
 * Shows a centered claim dialog for the monthly sign-in reward, using the activity-scoped
 * MonthSignInVM. The reward amounts come from the view model's config result. The confirm button
 * calls signIn, and a successful signInResult switches the dialog to its claimed text, after which
 * the same button only closes it.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.mvvm.vm.MonthSignInVM
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import com.blankj.utilcode.util.ToastUtils
import fragment.BaseDialogFragment
import app.ui.binding.ConfirmDialogBinding2

class MonthSignInRewardDialog : BaseDialogFragment<ConfirmDialogBinding2>() {
    private val viewModelDelegate: Lazy<MonthSignInVM> = activityViewModels()

    /**
     * 奖励领取状态
     */
    private var rewardState: Int = 1

    private fun getMonthSignInVM(): MonthSignInVM {
        return viewModelDelegate.value
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewReady() {
        super.onViewReady()
        // Config is read once here, so both texts use the amounts held when the view was created;
        // later config updates don't refresh them.
        val configResponse = getMonthSignInVM().configResult.value
        binding.tvContent.text =
            getString(R.string.month_sign_in_reward_tip, configResponse?.data?.currentAvailableRewards.toString())
        binding.image.setImageResource(R.mipmap.ic_month_sign_in_reward)
        binding.btnConfirm.text = getString(R.string.claim_reward)
        binding.btnConfirm.setOnSingleClickListener {
            // State 1 sends the sign-in request; state 2 is set only by a successful result.
            if (rewardState == 1) {
                getMonthSignInVM().signIn()
            } else {
                dismiss()
            }
        }
        getMonthSignInVM().signInResult.observe(this){
            if (it.isSuccess){
                rewardState = 2
                binding.tvContent.text = getString(R.string.month_sign_in_reward_success_tip, configResponse?.data?.currentAvailableRewards.toString(),configResponse?.data?.nextAvailableRewards.toString())
                binding.btnConfirm.text = getString(R.string.ok)
            }else {
                ToastUtils.showShort(it.msg)
            }
        }
    }
}
