/*
 * Shows a wallet screen with a gold balance and an income figure, refreshed from the wallet view
 * model every time the screen resumes. Observers set up in onReady copy each result into its text
 * view. Resume also turns off two application-wide flags that pause turns back on, so they stay
 * off only while this screen is in front.
 */
package app.cylatix.syveza.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.ui.binding.WalletTitleBarBinding
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import app.media.setOnSingleClickListener

class BalanceUI : TransparentStatusBar2UI<WalletTitleBarBinding>() {

    private val walletViewModel: WalletVM by viewModels()

    private fun onBackClick(view: View) {
        finish()
    }


    private fun onRechargeClick(view: View) {
            ActivityRouteUtils.openChatroomIncome(this)
    }



    override fun initView() {
        super.initView()

        BarUtils.setStatusBarLightMode(this, false)
        (viewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = BarUtils.getStatusBarHeight()
        viewBinding.ivBack.setOnClickListener { onBackClick(it) }
        viewBinding.tvWalletSoundWave.setOnSingleClickListener { onRechargeClick(it) }
    }

    override fun onReady() {
        super.onReady()

        getWalletVM().incomeData.observe(this) {
            // A null income or diamond value shows as 0, and fractions are cut off, so 12.9 shows
            // as 12.
            viewBinding.tvWalletSoundWave.text = (it?.diamond ?: 0.0).toInt().toString()
        }
        getWalletVM().walletInfo.observe(this) {
            viewBinding.tvWalletGold.text = it.wallet?.gold?.toString()
        }

    }

    override fun onPause() {
        super.onPause()
        MyApplication.getInstance().defaultEnabled = true
        MyApplication.getInstance().pushEnabled = true
    }

    override fun onResume() {
        super.onResume()
        MyApplication.getInstance().defaultEnabled = false
        MyApplication.getInstance().pushEnabled = false
        // Fetching on every resume reloads both values after the user returns from the screen
        // opened by the income click.
        getWalletVM().getWallet()
        getWalletVM().getChatroomIncome()
    }

    fun getWalletVM(): WalletVM {
        return walletViewModel
    }
}
