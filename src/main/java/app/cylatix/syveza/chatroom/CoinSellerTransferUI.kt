/*
 * Lets a coin seller send coins to one user. The receiver comes from the intent, the amount from
 * the text field, and CoinSellerVM performs the transfer. The amount is kept in a field because
 * the success screen, opened from the transfer result observer, needs it after the click that
 * started the transfer.
 */
package app.cylatix.syveza.chatroom

import androidx.activity.viewModels
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.chatroom.vm.CoinSellerVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.TransferBinding
import com.syveza.app.mvp.bean.UserBean
import java.util.UUID

/**
 * 币商转账: the coin seller types an amount and transfers it to the user passed as "userBean".
 */
class CoinSellerTransferUI : BaseTitle2UI<TransferBinding>() {

    private val viewModel: CoinSellerVM by viewModels()

    private lateinit var userBean: UserBean

    // The amount sent last, shown on the success screen.
    private var amount: Long = 0

    override fun initView() {
        super.initView()
        // The receiver is required: a missing "userBean" makes the non-null cast throw.
        userBean = intent.getSerializableExtra("userBean") as UserBean
        ImageLoader2.load(this, userBean.icon, viewBinding.civAvatar)
        viewBinding.tvTransferTo.text = userBean.nickname
        viewBinding.tvId.text = userBean.cuteId.toString()

        viewBinding.tvNext.setOnSingleClickListener {
            // Text that is not a whole number, such as "12.5" or an empty field, counts as 0 and
            // sends nothing.
            val value = viewBinding.etAmount.text.toString().toLongOrNull() ?: 0
            if (value > 0) {
                amount = value
                // Each transfer gets its own order id.
                viewModel.transfer(amount, userBean, UUID.randomUUID().toString())
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        // Only successful transfers reach this observer.
        viewModel.getTransferResult().observe(this) {
            ActivityRouteUtils.openCoinSellerTransferSuccess(this, userBean, amount)
            finish()
        }
    }
}
