/*
 * Fills a refreshable list from ChatRoomListVM.enterList. Refresh, load-more and markLoaded all
 * call updateItemCount, which stores the offset in itemCount and requests the page that starts
 * there. The observer on enterList then replaces the list when itemCount is 0 and appends
 * otherwise. The view model is scoped to the activity, so sibling pages share one instance and
 * each observes its own LiveData.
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

/**
 * Page of ChatRoomTabsFm: Rooms the current user has entered before. Pages of 20 rooms; a tap enters the room.
 */
class EnterChatRoomListFm : BaseViewBindingFragment<RefreshListBinding5>() {
    private val viewModel by activityViewModels<ChatRoomListVM>()

    private val adapter = RoomItemAdapter()

    /** Offset of the page in flight: 0 replaces the list, anything else appends. */
    private var itemCount: Int = 0

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Both spinners stop as soon as the gesture fires, not when the page arrives, so a failed
        // request never leaves one running.
        binding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh()
            updateItemCount()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore()
            updateItemCount(reset = false)
        }
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<RoomCardBinding, ChatRoomEntity> {
            override fun onClick(view: View, data: ChatRoomEntity, position: Int, binding: RoomCardBinding) {
                data.room?.let { viewModel.enterChatRoom(it.id) }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.setFooterView<RoomItemAdapter>(LayoutInflater.from(context).inflate(R.layout.g7, null))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))
    }

    override fun markLoaded() {
        super.markLoaded()
        updateItemCount()
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        viewModel.enterList.observe(this) {
            // A failed result leaves the list as it was.
            if (it.isSuccess) {
                adapter.updateItems(it.data?.list, itemCount == 0)
            }
        }
    }

    fun updateItemCount(reset: Boolean = true) {
        // For example, with 40 cards shown, load-more sends 40 and the page is appended, while
        // refresh sends 0 and the page replaces the list. A null or empty item list also gives 0,
        // so load-more then replaces.
        itemCount = if (reset) 0 else (adapter.items?.size ?: 0)
        viewModel.getChatroomEnterList(itemCount)
    }
}
