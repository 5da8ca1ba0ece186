/*
 * Shows a horizontal strip of areas above a two-column grid of users, with pull-to-refresh and
 * load-more. refresh() picks the source: the sentinel area id -9999 requests the follow list, and
 * any other id requests the recommend list for that area. Results come back through HomeVM
 * LiveData observed in onViewBound. The shared itemCount field holds the offset of the pending
 * request, and each observer reads it to decide whether to end a refresh or a load-more. Tapping a
 * different area empties the grid and reloads from offset 0.
 */
package app.cylatix.syveza.fm.home

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.duoyo.bolo.R

import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.AreaListEntity
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.cylatix.syveza.util.ActivityRouteUtils

import area.AreaListAdapter
import app.home.adapter.RecommendListAdapter

import app.media.ListDividerDecoration
import app.media.SpaceItemDecoration

import app.ui.binding.IconTextItemBinding
import app.ui.binding.RecommendItemBinding
import app.ui.binding.RefreshListBinding2

import baserecycler.BaseRecyclerAdapter

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.syveza.app.mvp.bean.RecommendBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity

import fragment.BaseViewBindingFragment

import android.view.View

class HomeRecommendFm : BaseViewBindingFragment<RefreshListBinding2>() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this HomeVM instance
     * and its LiveData.
     */
    val homeVm: HomeVM by activityViewModels()

    /**
     * Offset sent with the latest request; 0 marks a full reload and anything else marks a
     * load-more.
     */
    private var itemCount = 0

    private lateinit var mConcatAdapter: ConcatAdapter
    private lateinit var mRecommendAdapter: RecommendListAdapter
    private lateinit var mAreaListAdapter: AreaListAdapter

    private val itemDecoration = SpaceItemDecoration().setSpacing(6f, 8f)

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        binding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            handleRefresh(refreshLayout)
        }
        binding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            handleLoadMore(refreshLayout)
        }
        // The footer is inflated without a parent and is handed to the recommend adapter.
        val footerView = layoutInflater.inflate(R.layout.g7, null)
        mRecommendAdapter = RecommendListAdapter().setFooterView(footerView) as RecommendListAdapter

        mAreaListAdapter = AreaListAdapter().apply {
            setOnItemClickListener(object :
                BaseRecyclerAdapter.OnItemClickListener<IconTextItemBinding, AreaListEntity> {
                override fun onClick(
                    v: View,
                    t: AreaListEntity,
                    pos: Int,
                    binding: IconTextItemBinding
                ) {
                    // Tapping the area that is already selected does nothing. Otherwise the grid
                    // is emptied first, so items from the old area are not shown while the new
                    // list loads, and refresh() resets itemCount to 0.
                    if (selectedAreaId != t.areaId) {
                        selectedAreaId = t.areaId
                        notifyDataSetChanged()
                        mRecommendAdapter.updateItems(null)
                        this@HomeRecommendFm.refresh()
                    }
                }
            })
        }
        binding.areaRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = mAreaListAdapter
            addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(30f))
        }

        // The concat adapter wraps only the recommend adapter here.
        mConcatAdapter = ConcatAdapter(mRecommendAdapter)

        mRecommendAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<RecommendItemBinding, RecommendBean.DataBean.ListBean> {
            override fun onClick(
                v: View,
                t: RecommendBean.DataBean.ListBean,
                pos: Int,
                binding: RecommendItemBinding
            ) {
                // The recommend observer inserts a placeholder at index 3 with runningLiveExisted
                // true and no user. Tapping that slot opens the live stream. A flagged item at any
                // other position falls through to the user checks below.
                if (t.runningLiveExisted) {
                    if (pos == 3) {
                        ActivityRouteUtils.openLiveStream(requireContext())
                        return
                    }
                }
                val user = t.user
                // An item without a user, such as a placeholder away from index 3, triggers a
                // reload instead of navigation.
                if (user == null) {
                    this@HomeRecommendFm.refresh()
                } else {
                    if (v == binding.btnCall) {
                        // Reads the latest config value posted under "user_config". Only
                        // callApiVersion 2 uses the routed call. A missing config or any other
                        // version opens VideoCallActivity directly.
                        val bean = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                        if (bean?.data?.callApiVersion == 2) {
                            ActivityRouteUtils.startVideoCall(
                                requireActivity(),
                                id = user.id.toString(),
                                trace = "Home_Recommend"
                            )

                        } else {
                            VideoCallActivity
                                .startWithUser(activity as FragmentActivity, user.id, user, 1, "Home_Recommend")
                        }
                    } else if (v == binding.btnChat) {
                        ActivityRouteUtils.startChat(requireContext(), user.imUsername)
                    } else {
                        ActivityRouteUtils.openPersonalInfo(requireContext(), user.id.toString())
                    }
                }
            }
        })
        binding.recyclerView.apply {

            // Two columns, so the placeholder at index 3 lands in the second row, right column.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = mConcatAdapter
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * The first data load happens here, when the base fragment marks the page as loaded.
     */
    override fun markLoaded() {
        super.markLoaded()
        refresh()
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        homeVm.areaListLiveData.observe(this) {
            if (it.isSuccess) {
                val list = ArrayList<AreaListEntity>()
                // A sentinel entry with id -9999 is always placed first. refresh() treats this id
                // as the follow list rather than an area.
                list.add(AreaListEntity(-9999, getString(R.string.hq), ""))
                if (!it.data?.list.isNullOrEmpty()) {
                    list.addAll(it.data?.list!!)
                }
                mAreaListAdapter.updateItems(list)
                binding.areaRecyclerView.visibility = View.VISIBLE
            }
        }
        homeVm.followList.observe(this) {
            if (it.isSuccess) {
                // itemCount 0 means this response answers a reload, so the refresh spinner is
                // closed. With no more pages, load-more is disabled at once.
                if (itemCount == 0) {
                    binding.smartRefreshLayout.finishRefresh()
                    if (it.data?.hasMore != true) {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (it.data?.hasMore == true) {
                        binding.smartRefreshLayout.finishLoadMore()
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                val list1 = ArrayList<RecommendBean.DataBean.ListBean>()
                if (!it.data?.list.isNullOrEmpty()) {

                    // Each followed user is wrapped in a ListBean with runningLiveExisted false,
                    // so the live-stream tap branch never fires for these rows.
                    it.data?.list!!.onEach { inBean ->
                        val bean = RecommendBean.DataBean.ListBean()
                        bean.user = inBean
                        bean.runningLiveExisted = false
                        list1.add(bean)
                    }


                }
                // Passes true as the second argument only when this page came from a reload.
                mRecommendAdapter.updateItems(list1, itemCount == 0)
            } else {
                // On failure, the matching spinner is still closed so the layout does not stay in
                // a loading state.
                if (itemCount == 0) {
                    binding.smartRefreshLayout.finishRefresh()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
            }
        }
        homeVm.recommendList.observe(this) {
            if (it.isSuccess) {
                if (itemCount == 0) {
                    binding.smartRefreshLayout.finishRefresh()
                    if (it.data?.hasMore != true) {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // The live placeholder is added only on a reload and only when the list has
                    // more than 3 items. For example, 10 users become 11 entries with the
                    // placeholder at index 3. The response list itself is modified.
                    if (it.data?.runningLiveExisted == true && (it.data?.list?.size
                            ?: 0) > 3
                    ) {
                        val bean = RecommendBean.DataBean.ListBean()
                        bean.runningLiveExisted = it.data?.runningLiveExisted ?: false
                        it.data?.list?.add(3, bean)
                    }
                } else {
                    if (it.data?.hasMore == true) {
                        binding.smartRefreshLayout.finishLoadMore()
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                mRecommendAdapter.updateItems(it.data?.list, itemCount == 0)
            } else {
                if (itemCount == 0) {
                    binding.smartRefreshLayout.finishRefresh()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
            }
        }
    }

    private fun handleRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    /**
     * Load-more reuses refresh without reload, so the offset comes from the current item count.
     */
    private fun handleLoadMore(refreshLayout: RefreshLayout) {
        refresh(false)
    }

    /**
     * reload true restarts from offset 0. reload false continues after the items already shown.
     */
    fun refresh(reload: Boolean = true) {
        if (reload) {
            // The area list is requested only while the area adapter is empty, so later reloads do
            // not fetch it again.
            if (mAreaListAdapter.items.isNullOrEmpty()) {
                homeVm.getAreaList()
            }
            itemCount = 0
        } else {
            // For example, with 20 items in the grid, the next page is requested from offset 20.
            itemCount = mRecommendAdapter.items?.size ?: 0
        }
        // The sentinel id selects the follow list. Every other id is passed to the recommend
        // request as the area filter.
        if (mAreaListAdapter.selectedAreaId == -9999) {
            homeVm.getFollowList(itemCount)
        } else {
            //推荐
            homeVm.getRecommendList(itemCount, false, mAreaListAdapter.selectedAreaId)
        }
    }
}
