/*
 * Shows a paged list of nearby users from the activity-scoped HomeVM. The first page loads when
 * the fragment is marked loaded, and more pages load on pull-to-refresh or load-more. Tapping a
 * row opens a profile, opens a chat or sends a hi. Hi results come back through observers keyed by
 * row index, which update that row's clickedHi flag. On a fresh first page, a one-time guide sends
 * automatic hi requests to a configured number of users and plays an SVGA effect.
 */
package app.cylatix.syveza.fm.home

import app.home.adapter.NearbyListAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.HomeNearbyEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.UserConfigBean
import com.opensource.svgaplayer.SVGAParser
import app.media.ListDividerDecoration
import fragment.BaseViewBindingFragment
import kotlin.math.min
import app.ui.binding.ChatItemBinding
import app.ui.binding.SayHiListBinding

class HomeNearbyFm : BaseViewBindingFragment<SayHiListBinding>() {
    /**
     * Shared with the host activity, so guideShown and the list results are the same instance
     * other fragments of that activity see.
     */
    private val viewModel: HomeVM by activityViewModels()

    private lateinit var adapter: NearbyListAdapter

    /**
     * Item offset passed to getNearbyList, not a page number: 0 on refresh, otherwise the
     * adapter's current item count, e.g. 20 loaded rows give 20.
     */
    private var page = 0

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        binding.smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.smartRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }

        adapter = NearbyListAdapter()
        adapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<ChatItemBinding, HomeNearbyEntity> {
            override fun onClick(
                view: View,
                data: HomeNearbyEntity,
                i: Int,
                binding: ChatItemBinding,
            ) {
                // The tapped child view of the row decides the action, and taps on any other view
                // do nothing.
                when (view) {
                    binding.ivAvatar -> {
                        ActivityRouteUtils.openPersonalInfo(requireActivity(), data.id.toString())
                    }

                    binding.ivChat -> {
                        ActivityRouteUtils.startChat(
                            requireActivity(),
                            data.imUsername,
                        )
                    }

                    // The result arrives later in observeSayHiResult with this same row index i.
                    binding.svga -> {
                        // send Hi
                        viewModel.sayHi(i, data.id.toString())
                    }
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(40f))
    }

    override fun initObservers(view: View) {
        super.initObservers(view)
        // Each result pairs the row index with the response, and an exception from a stale or
        // out-of-range index is caught and the result dropped.
        viewModel.observeSayHiResult(this) {
            val success = it.second.isSuccess
            if (success) {
                try {
                    val entity = adapter.items!![it.first]
                    entity.clickedHi = 1
                    adapter.notifyItemChanged(it.first)
                    ActivityRouteUtils.startChat(
                        requireActivity(),
                        entity.imUsername, null, HomeNearbyFm::class.simpleName
                    )
                } catch (e: Exception) {
                }
            } else {
                // A failure that needs recharge opens the recharge dialog with the row's avatar
                // and distance, and any other failure only toasts the server message.
                if (it.second.isRecharge) {
                    try {
                        val bean = adapter.items!![it.first]
                        RechargeDialogUtils.checkAndShowRechargeDialog(
                            requireContext(),
                            childFragmentManager,
                            1,
                            "HomeNearbyFm",
                            0,
                            bean.avatar,
                            getString(R.string.ca, bean.distance)
                        )
                    } catch (e: Exception) {
                    }
                } else {
                    ToastUtils.showShort(it.second.msg)
                }
            }
        }

        // Guide results only mark the row as greeted, so no chat opens and failures are silent.
        viewModel.observeSayHiGuideResult(this) {
            if (it.second.isSuccess) {
                try {
                    val entity = adapter.items!![it.first]
                    entity.clickedHi = 1
                    adapter.notifyItemChanged(it.first)
                } catch (e: Exception) {
                }
            }
        }

        viewModel.nearbyList.observe(this) { respData ->
            val resp = respData as DataResponse<ListResponse<HomeNearbyEntity>>
            if (resp.isSuccess) {
                // The flag is true only for page 0, meaning a refresh rather than an appended
                // page.
                adapter.updateItems(resp.data?.list?.toMutableList(), page == 0)
                if (page == 0) {
                    if (viewModel.guideShown) {
                        // auto say hi to some nearby users once
                        viewModel.guideShown = false
                        val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java)
                        val clickHiAvailableCount =
                            userConfig.value?.data?.clickHiAvailableCount ?: 0
                        val clickHiLevelLimit = userConfig.value?.data?.autoClickHiCount ?: 0
                        val list = resp.data?.list
                        if (clickHiAvailableCount > 0 && clickHiLevelLimit > 0 && list != null && list.isNotEmpty()) {
                            // sendCount starts at 1, and the loop breaks once it exceeds
                            // sendTimes, so at most sendTimes users get a hi. With 3 available and
                            // a limit of 2, the first two users with clickedHi 0 are greeted, and
                            // then the loop stops.
                            val sendTimes = min(clickHiAvailableCount, clickHiLevelLimit)
                            var sensorCount = 0
                            var sendCount = 1
                            for (index in list.indices) {
                                val user = list[index]
                                if (user.clickedHi == 0) {
                                    // send auto click hi guide
                                    viewModel.sayHiGuide(index, user.id.toString())
                                    sendCount++
                                    sensorCount = 1
                                    if (sendCount > sendTimes) {
                                        break
                                    }
                                }
                            }
                            // sensorCount only records that at least one guide hi was sent.
                            if (sensorCount != 0) {
                                // show Hi guide effect svga
                                binding.sayHiSvga.visibility = View.VISIBLE
                                val parse = SVGAParser(requireContext())
                                parse.decodeFromAssets(
                                    "hi.svga",
                                    SayHiSvgaCallback(this)
                                )
                            }
                        }
                    }
                }

                // Load-more is disabled only when a successful response reports no more data.
                if (resp.data != null && !resp.data!!.hasMore) binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun markLoaded() {
        super.markLoaded()
        // The first request is made here, not in onViewReady.
        loadPage()
    }

    private fun onRefresh(smartRefresh: RefreshLayout) {
        // The indicator is closed at once, without waiting for the response.
        smartRefresh.finishRefresh()
        loadPage()
    }

    private fun onLoadMore(smartRefresh: RefreshLayout) {
        smartRefresh.finishLoadMore()
        loadPage(false)
    }

    private fun loadPage(refresh: Boolean = true) {
        if (refresh) {
            page = 0
        } else {
            val list = adapter.items
            page = list?.size ?: 0
        }
        viewModel.getNearbyList(page)
    }
}
