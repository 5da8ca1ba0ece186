/*
 * Shows a paged list of recommended families. Pull-to-refresh reloads from offset 0, and load-more
 * requests from the number of items already shown. Requests go through FamilyVM, and its
 * familyListResult is observed to stop both refresh indicators, then replace or append the items.
 * itemCount, set before each request, decides which: 0 replaces, anything else appends. Tapping an
 * item's join view asks the view model to apply to that family, and any other click opens the
 * family's details.
 */
package app.cylatix.syveza.chatroom.fm

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.FamilyListAdapter
import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.cylatix.syveza.chatroom.vm.FamilyVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.media.ListDividerDecoration
import app.ui.binding.FamilyItemBinding
import app.ui.binding.FamilyListBinding2
import baserecycler.BaseRecyclerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.blankj.utilcode.util.ToastUtils
import fragment.BaseViewBindingFragment

class RecommendFamilyFm : BaseViewBindingFragment<FamilyListBinding2>() {

    private val viewModel by viewModels<FamilyVM>()

    override fun onViewReady(root: View) {
        super.onViewReady(root)
        // Builds the adapter with an inflated footer view. The cast asserts that the result of
        // setFooterView is this same adapter type.
        familyListAdapter = FamilyListAdapter().run {
            val footerView = LayoutInflater.from(requireContext())
                .inflate(R.layout.g7, null)
            setFooterView<FamilyListAdapter>(footerView)
        } as FamilyListAdapter
        binding.rvFamily.run {
            adapter = familyListAdapter
            addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10F))
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        }
        familyListAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<FamilyItemBinding, FamilyListEntity> {
            override fun onClick(
                v: View,
                d: FamilyListEntity,
                p: Int,
                b: FamilyItemBinding
            ) {
                // Clicks on the join view call applyFamily with the item's id and return early.
                // Every other clicked view routes to the family details screen.
                when (v) {
                    b.tvJoin -> {
                        viewModel.applyFamily(d.id)
                        return
                    }

                    else -> {
                        ActivityRouteUtils.openFamilyDetails(
                            requireContext(),
                            d.id
                        )
                    }
                }
            }

        })
        binding.srl.setOnRefreshListener(::onRefresh)
        binding.srl.setOnLoadMoreListener(::onLoadMore)
        // This refresh triggers onRefresh, so the first page is loaded through refreshList with an
        // offset of 0.
        binding.srl.autoRefresh()
    }

    /**
     * Offset sent with the latest request. The result observer reads it, and a value of 0 makes
     * the response replace the list.
     */
    private var itemCount = 0
    /**
     * For example, with 20 items shown, load-more sets itemCount to 20 and requests from 20. A
     * null item list counts as 0, which makes the response replace the list instead of appending
     * to it.
     */
    fun refreshList(reset: Boolean = true) {
        itemCount = if (reset) {
            0
        } else {
            familyListAdapter.getItems()?.size ?: 0
        }
        viewModel.getFamilyList(itemCount)
    }

    override fun markLoaded() {
        super.markLoaded()
        // Also requests the first page from offset 0.
        refreshList()
    }

    override fun onViewBound(root: View) {
        super.onViewBound(root)
        // Observing with the fragment as owner ties delivery to its lifecycle. On failure,
        // updateItems still runs with null items and the same reset flag, then the message is
        // shown as a toast.
        viewModel.familyListResult.observe(this) {
            binding.srl.finishRefresh()
            binding.srl.finishLoadMore()
            if (it.isSuccess) {
                familyListAdapter.updateItems(it.data?.list?.toMutableList(), itemCount == 0)
            } else {
                familyListAdapter.updateItems(null, itemCount == 0)
                ToastUtils.showShort(it.msg)
            }
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        refreshList()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshList(reset = false)
    }

    /**
     * Assigned in onViewReady. Any access before that throws.
     */
    private lateinit var familyListAdapter: FamilyListAdapter
}
