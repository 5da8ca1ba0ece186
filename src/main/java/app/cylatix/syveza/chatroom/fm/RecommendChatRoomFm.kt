/*
 * Shows recommended chat rooms in a pull-to-refresh list that pages by offset. Refresh, load-more
 * and the first load (markLoaded) all go through updateItemCount, which sets the offset and asks
 * the activity-scoped view model for rooms. The recommendList observer then passes each result to
 * the adapter, along with whether the offset was 0. Tapping a room asks the view model to enter
 * it.
 */
package app.cylatix.syveza.chatroom.fm

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.RoomItemAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomListVM
import app.duoyo.bolo.R
import app.media.ListDividerDecoration
import app.ui.binding.RefreshListBinding5
import app.ui.binding.RoomCardBinding
import baserecycler.BaseRecyclerAdapter
import fragment.BaseViewBindingFragment

class RecommendChatRoomFm : BaseViewBindingFragment<RefreshListBinding5>() {
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * list.
     */
    private val viewModel by activityViewModels<ChatRoomListVM>()


    private val adapter = RoomItemAdapter()

    /** 当前列表数量 用于分页 */
    private var itemCount: Int = 0
    override fun onViewReady(view: View) {
        super.onViewReady(view)

        binding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh()
            updateItemCount()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore()
            updateItemCount(reset = false)
        }


        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<RoomCardBinding, ChatRoomEntity> {
            override fun onClick(
                view: View,
                data: ChatRoomEntity,
                position: Int,
                binding: RoomCardBinding,
            ) {
                // Items whose room is null do nothing on tap.
                data.room?.let { viewModel.enterChatRoom(it.id) }
            }

        })

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.setFooterView<RoomItemAdapter>(LayoutInflater.from(context).inflate(R.layout.g7, null))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            ListDividerDecoration().setEdgeSpacingDp(10f)
        )
    }

    override fun markLoaded() {
        super.markLoaded()
        updateItemCount()
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        viewModel.recommendList.observe(this) {
            // itemCount is read when the result arrives, so the latest request's offset decides
            // the flag; a null emission throws.
            adapter.updateItems(it!!.toMutableList(), itemCount == 0)
        }
    }

    fun updateItemCount(reset: Boolean = true) {
        // For example, with 20 rooms shown, load-more requests offset 20, while refresh requests
        // 0.
        itemCount = if (reset) 0 else (adapter.items?.size ?: 0)
        viewModel.getRecommendChatRoomList(itemCount)
    }
}
