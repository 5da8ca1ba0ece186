/*
 * Shows call records in a paged pull-to-refresh list and opens a profile or starts a call when a
 * row is tapped. Refresh, load-more and markLoaded all go through updateItemCount, which stores
 * the request offset in itemCount and asks the activity-scoped MessageVM for records. The observer
 * set up in onViewBound reads that same itemCount to tell whether a reply ends a refresh or a
 * load-more, so itemCount must not change between a request and its reply.
 */
package app.cylatix.syveza.fm.message

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.adapter.message.VideoCallRecordAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.VideoCallRecordBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import baserecycler.BaseRecyclerAdapter
import fragment.BaseViewBindingFragment
import app.ui.binding.CallRecordItemBinding
import app.ui.binding.RefreshRecyclerBinding

/**
 * 消息-通话记录
 */
class MessageCallRecordFm : BaseViewBindingFragment<RefreshRecyclerBinding>() {

    private lateinit var adapter: VideoCallRecordAdapter
    private val viewModel by activityViewModels<MessageVM>()
    /**
     * Holds the offset of the latest request, not the number of rows shown; 0 marks a refresh.
     */
    private var itemCount = 0

    private fun onRefresh(refreshLayout: RefreshLayout) {
        updateItemCount()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        updateItemCount(refresh = false)
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        binding.root.setOnRefreshListener { onRefresh(it) }
        binding.root.setOnLoadMoreListener { onLoadMore(it) }
        adapter = VideoCallRecordAdapter()
        adapter.setFooterView<VideoCallRecordAdapter>(layoutInflater.inflate(R.layout.g7, null))
        adapter.setOnItemClickListener(object:
            BaseRecyclerAdapter.OnItemClickListener<CallRecordItemBinding, VideoCallRecordBean.Data.VideoCallRecordList> {
            override fun onClick(
                view: View,
                data: VideoCallRecordBean.Data.VideoCallRecordList,
                position: Int,
                binding: CallRecordItemBinding
            ) {
                // A tap on the avatar opens the profile; a tap anywhere else starts a call, but
                // only if the record has a user.
                if (view == binding.civAvatar) {
                    ActivityRouteUtils.openPersonalInfo(requireContext(), data.user?.id.toString())
                } else {
                    data.user?.let {
                        val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                        // Version 2 takes the routed call path; a missing config or any other
                        // version uses VideoCallActivity with the record's call type, or 0 if
                        // there is none.
                        if (userConfig?.data?.callApiVersion == 2) {
                            ActivityRouteUtils.startVideoCall(requireActivity(), id = data.user?.id.toString(), trace = "MessageCallRecord")
                        } else {
                            VideoCallActivity.startWithUser(activity as FragmentActivity, data.user?.id ?: 0, it, data.call?.type ?: 0,"MessageCallRecord")
                        }
                    }
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun markLoaded() {
        super.markLoaded()
        updateItemCount()
    }

    // A refresh requests from offset 0, loading more continues after the items already shown
    private fun updateItemCount(refresh: Boolean = true) {
        itemCount = if (refresh) {
            0
        } else {
            // With 20 rows shown, the next page is requested from offset 20; a null list gives 0,
            // so the reply is handled as a refresh.
            adapter.items?.size ?: 0
        }
        viewModel.getCallRecord(itemCount)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        viewModel.callRecordLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                if (itemCount == 0) {
                    binding.root.finishRefresh()
                    // If the first page does not report more data, load-more is closed at once.
                    if (it.data?.hasMore != true) {
                        binding.root.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (it.data?.hasMore == true) {
                        binding.root.finishLoadMore()
                    } else {
                        binding.root.finishLoadMoreWithNoMoreData()
                    }
                }
                // The flag tells the adapter whether this page begins the list or follows the rows
                // already there.
                adapter.updateItems(it.data?.list?.toMutableList(), itemCount == 0)
            } else {
                // A failed request only stops the running indicator and leaves the shown rows as
                // they are.
                if (itemCount == 0) {
                    binding.root.finishRefresh()
                } else {
                    binding.root.finishLoadMore()
                }
            }
        }
    }
}
