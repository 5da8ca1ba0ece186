/*
 * Shows wallet records page by page. Refresh and load-more both go through refreshRecordCount,
 * which sets the offset recordCount and asks WalletVM for that page; initData sends the first
 * request. The walletDetailResult observer reads recordCount to tell a refresh reply from a
 * load-more reply, closes the matching spinner and passes the list to the adapter.
 */
package app.cylatix.syveza.ui

import app.adapter.WalletAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.duoyo.bolo.R
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import app.ui.binding.RefreshListBinding4

/**
 * 描述   ：钱包明细
 */
class WalletRecordUI : BaseTitle2UI<RefreshListBinding4>() {

    lateinit var mWalletRecordAdapter: WalletAdapter
    /**
     * Offset of the page last requested: 0 for a refresh, otherwise the adapter's item count at
     * request time; each reply is classified by reading it.
     */
    var recordCount = 0
    val viewModel: WalletVM by viewModels()

    /**
     * 刷新明细数据
     */
    fun refreshRecordCount(isRefresh: Boolean = true) {
            // Example: with 20 records shown, load-more asks for offset 20; a null item list
            // counts as 0.
            recordCount = if (isRefresh) 0 else mWalletRecordAdapter.items?.size ?: 0

        viewModel.recordList(recordCount)
    }

    override fun initData() {
        super.initData()
        refreshRecordCount()
    }

    override fun onReady() {
        super.onReady()

        observeViewModels(viewModel)

        viewModel.walletDetailResult.observe(this) {
            if (it.isSuccess) {
                if (recordCount == 0) {
                    if (it.data?.hasMore == true) {
                        viewBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (it.data?.hasMore == true) {
                        viewBinding.smartRefreshLayout.finishLoadMore()
                    } else {
                        viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                // The second argument, recordCount == 0, tells the adapter whether this is the
                // first page.
                mWalletRecordAdapter.updateItems(it.data?.list?.toMutableList(), recordCount == 0)
            } else {
                // A failed request still closes the matching spinner, so the layout is not left
                // loading.
                if (recordCount == 0) {
                    viewBinding.smartRefreshLayout.finishRefresh()
                } else {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }


                ToastUtils.showShort(it.msg)
            }
        }

    }

    override fun initView() {
        super.initView()

        BarUtils.setStatusBarLightMode(this, false)

        setTitle(getString(R.string.walletRecord))
        applyTitleStyle()

        mWalletRecordAdapter = WalletAdapter().setFooterView(layoutInflater.inflate(R.layout.footer_wallet_record, null)) as WalletAdapter

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = mWalletRecordAdapter

        viewBinding.smartRefreshLayout.setOnRefreshListener {
            refreshRecordCount()
        }

        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            refreshRecordCount(false)
        }
    }
}
