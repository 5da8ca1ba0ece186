/*
 * Shows a paged two-column grid of followed users, with pull-to-refresh and load-more. Requests go
 * through the activity-scoped FollowVM with an offset kept in loadedCount. A single LiveData
 * observer reads that same offset to decide whether a result is a refresh or a further page, and
 * which refresh-layout finish call to make. Taps on a card open a video call, a chat or a profile,
 * depending on which view inside the card was hit.
 */
package app.cylatix.syveza.fm.home

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.UserListAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.FollowVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import app.ui.binding.LiveCardBinding
import app.ui.binding.RefreshListBinding
import fragment.BaseViewBindingFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout

class HomeFollowFm : BaseViewBindingFragment<RefreshListBinding>() {

    private lateinit var adapter: UserListAdapter
    private val viewModel by activityViewModels<FollowVM>()
    /**
     * Offset of the latest request: 0 for a refresh, otherwise the item count at the time of the
     * request. A second request made before the first result arrives overwrites it.
     */
    private var loadedCount = 0

    override fun markLoaded() {
        super.markLoaded()
        requestData()
    }

    private fun requestData(refresh:Boolean = true) {
        // For example, with 20 items shown, load-more asks for offset 20. A null item list counts
        // as 0, so its result is handled as a refresh.
        loadedCount = if (refresh) 0 else adapter.items?.size ?: 0
        viewModel.getFollowList(loadedCount)
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        with(binding.root) {
            // binding.root is the refresh layout, and both callbacks ignore their layout argument.
            setOnRefreshListener { onRefresh(it) }
            setOnLoadMoreListener { onLoadMore(it) }
        }
        val footer = layoutInflater.inflate(R.layout.g7, null)
        adapter = UserListAdapter()
            .setFooterView(footer) as UserListAdapter
        adapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<LiveCardBinding, UserBean> {
            override fun onClick(
                view: View, data: UserBean, position: Int, binding: LiveCardBinding
            ) {
                // The tapped view is matched by identity against the card's buttons, so any other
                // view, including the card itself, opens the profile.
                when (view) {
                    binding.btnCall -> {
                        // True only when the stored user config reports callApiVersion 2. A
                        // missing config or data falls back to VideoCallActivity.
                        val configVersion = LiveDataBus.with("user_config",
                            UserConfigBean::class.java).value?.data?.callApiVersion == 2

                        if (configVersion) {
                            ActivityRouteUtils.startVideoCall(
                                requireActivity(), id = data.id.toString(),
                                trace = "Home_Follow"
                            )
                        } else {
                            VideoCallActivity.startWithUser(
                                activity as FragmentActivity,
                                data.id, data, 1, "Home_Follow"
                            )
                        }
                    }

                    binding.btnChat -> {
                        ActivityRouteUtils.startChat(
                            requireContext(),
                            targetId = data.imUsername
                        )
                    }

                    else -> {
                        ActivityRouteUtils.openPersonalInfo(
                            requireContext(),
                            data.id.toString()
                        )
                    }
                }
            }
        })

        // Two columns, which matches the even/odd split in SpacingDecoration.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingDecoration())
    }


    override fun onViewBound(view: View) {
        super.onViewBound(view)

        viewModel.getFollowList().observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // Offset 0 means this result answers a refresh, so the refresh spinner stops. If
                // there are no further pages, load-more is closed at once.
                if (loadedCount == 0) {
                    binding.root.finishRefresh()
                    if (result.data?.hasMore != true) {
                        binding.root.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (result.data?.hasMore == true) {
                        binding.root.finishLoadMore()
                    } else {
                        binding.root.finishLoadMoreWithNoMoreData()
                    }
                }
                // The second argument tells the adapter whether this result came from a refresh.
                adapter.updateItems(result.data?.list?.toMutableList(), loadedCount == 0)
            } else {
                // On failure the list is left unchanged and only the spinner matching the request
                // is stopped.
                if (loadedCount == 0) {
                    binding.root.finishRefresh()
                } else {
                    binding.root.finishLoadMore()
                }
            }
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        requestData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData(false)
    }

    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Pixel values, converted from dp once when the decoration is created.
         */
        private val sideSpacing = SizeUtils.dp2px(11f)
        private val innerSpacing = SizeUtils.dp2px(3f)
        private val topSpacing = SizeUtils.dp2px(8f)

        override fun getItemOffsets(outRect: Rect,view: View, parent: RecyclerView,state: RecyclerView.State) {
            val position = parent.getChildLayoutPosition(view)

            // Positions 0 and 1 form the first row, so they get no top gap.
            if (position > 1) {
                outRect.top = topSpacing
            }

            // Even positions sit in the left column and get 11dp on the outer side and 3dp on the
            // inner side, leaving 6dp between the two cards. Odd positions mirror this.
            if (position % 2 == 0) {
                outRect.left = sideSpacing
                outRect.right = innerSpacing
            } else {
                outRect.left = innerSpacing
                outRect.right = sideSpacing
            }
        }
    }
}
