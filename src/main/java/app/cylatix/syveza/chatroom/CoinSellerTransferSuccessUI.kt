/*
 * Shows the result of a coin transfer: the receiver's avatar and the amount taken from the intent,
 * with a button that closes the page. A missing receiver gives the loader a null icon, and a
 * missing amount shows 0.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.base.BaseTitle2UI
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.CoinProgressBinding
import com.syveza.app.mvp.bean.UserBean

/**
 * 币商转账成功: the receiver ("userBean") and the amount sent ("amount", a Long).
 */
class CoinSellerTransferSuccessUI : BaseTitle2UI<CoinProgressBinding>() {

    override fun initView() {
        super.initView()
        val userBean = intent.getSerializableExtra("userBean") as UserBean?
        val amount = intent.getLongExtra("amount", 0)
        ImageLoader2.load(this, userBean?.icon, viewBinding.civAvatar)
        viewBinding.tvCoin.text = amount.toString()
        viewBinding.tvNext.setOnSingleClickListener { finish() }
    }
}
