/*
 * Builds both price grids at once and switches tabs by visibility alone, so each grid keeps its
 * items and selection while hidden. initView wires the clicks and opens on the exchange tab,
 * initData asks IncomeVM for the wallet and config, and onReady observes the view model's results.
 * A price tap is stored both in the view model, which submits it, and in the adapter, which draws
 * the selection.
 */
package app.cylatix.syveza.chatroom

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.adapter.ExchangePriceAdapter
import app.cylatix.syveza.chatroom.adapter.WithdrawPriceAdapter
import app.cylatix.syveza.chatroom.vm.IncomeVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.media.setOnSingleClickListener
import app.ui.binding.WalletBinding2
import com.blankj.utilcode.util.ToastUtils

/**
 * Income page reached from the gems records: the diamond balance, and two tabs that turn diamonds
 * into coins (exchange) or cash (withdraw) at one of the configured prices.
 */
class ActivityIncomeExchangeWithdrawal : TransparentStatusBar2UI<WalletBinding2>() {

    private val viewModel by viewModels<IncomeVM>()
    private val exchangeAdapter = ExchangePriceAdapter()
    private val withdrawAdapter = WithdrawPriceAdapter()
    /**
     * Decides which request the shared submit button sends. selectTab is its only writer.
     */
    private var isExchangeTab = true

    override fun initView() {
        super.initView()
        viewBinding.tvBack.setOnSingleClickListener { finish() }
        viewBinding.tvExchangeRecord.setOnSingleClickListener { ActivityRouteUtils.openExchangeHistory(this) }
        viewBinding.tvWithdrawRecord.setOnSingleClickListener { ActivityRouteUtils.openWithdrawalHistory(this) }
        viewBinding.clExchange.setOnSingleClickListener { selectTab(true) }
        viewBinding.clWithdraw.setOnSingleClickListener { selectTab(false) }

        viewBinding.rvPrice.layoutManager = GridLayoutManager(this, 3)
        viewBinding.rvPrice.adapter = exchangeAdapter
        exchangeAdapter.setOnItemClickListener { _, item, _, _ ->
            viewModel.selectedExchangePrice = item
            exchangeAdapter.selectedPrice = item
            // Redraws every cell so the grid shows the new selection.
            exchangeAdapter.notifyDataSetChanged()
        }
        viewBinding.rvWithdrawPrice.layoutManager = GridLayoutManager(this, 3)
        viewBinding.rvWithdrawPrice.adapter = withdrawAdapter
        withdrawAdapter.setOnItemClickListener { _, item, _, _ ->
            viewModel.selectedWithdrawPrice = item
            // The withdraw adapter takes the selection through selectPrice, unlike the exchange
            // adapter's selectedPrice property.
            withdrawAdapter.selectPrice(item)
            withdrawAdapter.notifyDataSetChanged()
        }
        // The one submit button acts on the tab shown.
        viewBinding.flSave.setOnSingleClickListener {
            if (isExchangeTab) viewModel.exchange() else viewModel.withdraw()
        }
        // Opening on the exchange tab keeps isExchangeTab and the visible panel in agreement from
        // the start.
        selectTab(true)
    }

    private fun selectTab(exchange: Boolean) {
        isExchangeTab = exchange
        viewBinding.clExchange.isSelected = exchange
        viewBinding.clWithdraw.isSelected = !exchange
        viewBinding.flPrice.visibility = if (exchange) View.VISIBLE else View.GONE
        viewBinding.flWithdraw.visibility = if (exchange) View.GONE else View.VISIBLE
    }

    override fun initData() {
        super.initData()
        viewModel.getWallet()
        viewModel.getConfig()
    }

    override fun onReady() {
        super.onReady()
        observeViewModels(viewModel)
        viewModel.walletLiveData.observe(this) { wallet ->
            viewBinding.tvBalance.text = "${(wallet.diamond ?: 0.0).toInt()}"
        }
        viewModel.exchangePriceLiveData.observe(this) {
            val list = it.data?.list
            exchangeAdapter.setItems(list)
            // A null or empty list shows that grid's empty view, and the adapter still receives
            // the null list.
            viewBinding.llEmpty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.withdrawPriceLiveData.observe(this) {
            val list = it.data?.list
            withdrawAdapter.setItems(list)
            viewBinding.llWithdrawEmpty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // After either request the server's message is shown and, on success, the balance reloaded.
        viewModel.exchangeResultLiveData.observe(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess) viewModel.getWallet()
        }
        // Withdraw results arrive through withdrawPriceItemLiveData and are handled the same way
        // as exchange results.
        viewModel.withdrawPriceItemLiveData.observe(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess) viewModel.getWallet()
        }
    }
}
