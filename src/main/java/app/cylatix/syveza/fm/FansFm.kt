/*
 * Every request goes through requestData, which records the offset in loadedCount and asks the
 * activity-scoped FollowVM for the fans page there; markLoaded sends the first one. The fansList
 * observer then settles the refresh layout and puts the page into the adapter. Refresh and
 * load-more end only when a result arrives, and when hasMore is not true, load-more is finished as
 * having no more data.
 */
package app.cylatix.syveza.fm

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.UserAdapter
import app.cylatix.syveza.mvvm.vm.FollowVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.ui.binding.FansListBinding
import fragment.BaseViewBindingFragment

/**
 * A page of FollowUI: the my fans, paged by offset, with pull-to-refresh and load-more; a tap
 * opens the user's profile.
 */
class FansFm : BaseViewBindingFragment<FansListBinding>() {

    private lateinit var adapter: UserAdapter
    private val viewModel by activityViewModels<FollowVM>()
    private var loadedCount = 0

    override fun markLoaded() {
        super.markLoaded()
        requestData()
    }

    private fun requestData(refresh: Boolean = true) {
        // For example, with 20 fans shown, load-more sends 20 and appends, while refresh sends 0
        // and replaces. A null item list also gives 0.
        loadedCount = if (refresh) 0 else adapter.items?.size ?: 0
        viewModel.getFansList(loadedCount)
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        binding.smartRefreshLayout.setOnRefreshListener { requestData() }
        binding.smartRefreshLayout.setOnLoadMoreListener { requestData(false) }
        adapter = UserAdapter().setFooterView(layoutInflater.inflate(R.layout.g7, null)) as UserAdapter
        adapter.setOnItemClickListener { _, data, _, _ ->
            ActivityRouteUtils.openPersonalInfo(requireContext(), data.id.toString())
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        viewModel.fansList.observe(this) { result ->
            if (loadedCount == 0) {
                binding.smartRefreshLayout.finishRefresh()
            }
            if (result.isSuccess) {
                if (result.data?.hasMore == true) {
                    binding.smartRefreshLayout.finishLoadMore()
                } else {
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                // A first page replaces the list; a later page is appended.
                adapter.updateItems(result.data?.list?.toMutableList(), loadedCount == 0)
            } else if (loadedCount != 0) {
                binding.smartRefreshLayout.finishLoadMore()
            }
        }
    }
}
