/*
 * Shows a vertical list of coin sellers. initData asks the view model for the list, and the
 * observer from initObservers fills the seller adapter with the result, or clears it on failure,
 * then ends any refresh. A one-row header adapter and the seller adapter share one RecyclerView
 * through a ConcatAdapter. The observer uses the lateinit adapters, so initView must have run
 * before a result arrives. Two application flags are turned off in initView and back on in
 * onDestroy.
 */
package app.cylatix.syveza.chatroom

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.chatroom.adapter.CoinSellerAdapter
import app.cylatix.syveza.chatroom.adapter.CoinSellerHeaderAdapter
import app.cylatix.syveza.chatroom.entity.CoinSellerListEntity
import app.cylatix.syveza.chatroom.vm.CoinSellerVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import app.ui.binding.CoinSellerItemBinding
import app.ui.binding.CoinSellerListBinding
import com.syveza.app.mvp.application.MyApplication
import app.media.ListDividerDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CoinSellerListUI : BaseTitle2UI<CoinSellerListBinding>() {

    private val viewModel: CoinSellerVM by viewModels()

    private lateinit var coinSellerHeaderAdapter: CoinSellerHeaderAdapter

    private lateinit var coinSellerListAdapter: CoinSellerAdapter

    override fun initData() {
        super.initData()
        loadCoinSellers()
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.getCoinSellerListResult().observe(this) {
            if (it.isSuccess) {
                // toList copies the list. A null data or list gives null here, the same as the
                // failure branch.
                coinSellerListAdapter.updateItems(it.data?.list?.toList(), true)
            } else {
                coinSellerListAdapter.updateItems(null, true)
            }
            // This runs on every result, success or failure, so a refresh indicator always stops.
            viewBinding.srf.finishRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the two flags that initView cleared, so they stay off only while this screen
        // exists.
        MyApplication.instance.pushEnabled = true
        MyApplication.instance.defaultEnabled = true
    }

    override fun initView() {
        super.initView()
        MyApplication.instance.pushEnabled = false
        MyApplication.instance.defaultEnabled = false
        setTitle(getString(R.string.a3j))

        coinSellerHeaderAdapter = CoinSellerHeaderAdapter()
        // The header gets a list with exactly one element, so it adds one row above the sellers.
        val headerList = arrayListOf<Int>()
        headerList.add(1)
        coinSellerHeaderAdapter.updateItems(headerList)
        // setFooterView returns a base type, and the cast assumes it returns this same
        // CoinSellerAdapter. If it does not, the cast throws.
        coinSellerListAdapter = CoinSellerAdapter().setFooterView(layoutInflater.inflate(R.layout.g7, null)) as CoinSellerAdapter
        // ConcatAdapter puts the header rows first and the seller rows after them.
        viewBinding.rvCoinSellerList.adapter = ConcatAdapter(coinSellerHeaderAdapter, coinSellerListAdapter)
        viewBinding.rvCoinSellerList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBinding.rvCoinSellerList.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))

        coinSellerListAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<CoinSellerItemBinding, CoinSellerListEntity> {
            override fun onClick(
                view: View,
                data: CoinSellerListEntity,
                position: Int,
                binding: CoinSellerItemBinding
            ) {
                // The clicked view is compared with the binding's views to choose the action. A
                // click on any other view does nothing.
                if (view == binding.flChat) {
                    ActivityRouteUtils.startChat(this@CoinSellerListUI, data.miniUser?.imUsername, true, null)
                } else if (view == binding.root) {
                    // If miniUser or its id is null, toString on that null gives the text "null",
                    // and that text is passed on.
                    ActivityRouteUtils.openPersonalInfo(this@CoinSellerListUI, data.miniUser?.id.toString())
                }
            }
        })

        viewBinding.srf.setOnRefreshListener { onRefresh(it) }
        // A refresh listener is set, but refresh is off, so onRefresh does not run unless refresh
        // is enabled again.
        viewBinding.srf.setEnableRefresh(false)
    }

    /**
     * The layout argument is not used. The reload posts a new result, and the observer then calls
     * finishRefresh.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadCoinSellers()
    }

    private fun loadCoinSellers() {
        viewModel.getCoinSellerList()
    }
}
