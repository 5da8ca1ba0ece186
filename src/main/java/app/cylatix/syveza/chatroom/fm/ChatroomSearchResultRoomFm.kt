/*
 * Lists rooms for the search keyword and reloads whenever the shared search view model publishes a
 * new keyword. loadRooms keeps the row offset in page and asks ChatroomSearchVM for that slice.
 * The roomResult observer closes both refresh indicators and replaces or appends rows by that
 * offset. A tapped room is entered through ChatRoomListVM, whose joinResult opens the room or
 * toasts the message.
 */
package app.cylatix.syveza.chatroom.fm

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.RoomItemAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomListVM
import app.cylatix.syveza.chatroom.vm.ChatroomSearchVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.media.ListDividerDecoration
import app.ui.binding.RefreshRecyclerBinding3
import app.ui.binding.RoomCardBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ToastUtils
import fragment.BaseViewBindingFragment

/**
 * Room page of ChatroomSearchResultFm: rooms matching the search keyword, 20 a page; a tap joins
 * the room and opens it.
 */
class ChatroomSearchResultRoomFm : BaseViewBindingFragment<RefreshRecyclerBinding3>() {
    private val roomAdapter = RoomItemAdapter()
    /**
     * The row offset of the request in flight: either 0 or the number of rows shown.
     */
    private var page = 0
    /**
     * Both view models are activity-scoped, so the keyword comes from the surrounding search
     * screen.
     */
    private val viewModel by activityViewModels<ChatroomSearchVM>()
    private val roomListViewModel by activityViewModels<ChatRoomListVM>()

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        roomAdapter.setFooterView<RoomItemAdapter>(LayoutInflater.from(requireContext()).inflate(R.layout.g7, null))
        roomAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<RoomCardBinding, ChatRoomEntity> {
            override fun onClick(view: View, data: ChatRoomEntity, position: Int, binding: RoomCardBinding) {
                // Rooms without room info are ignored.
                data.room?.let { roomListViewModel.enterChatRoom(it.id) }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = roomAdapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))
        binding.srl.setOnRefreshListener { loadRooms() }
        // Load-more passes showLoading as false, which is what makes loadRooms continue after the
        // current rows.
        binding.srl.setOnLoadMoreListener { loadRooms(showLoading = false, resetResults = false, showTips = false) }
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // A new keyword always restarts from offset 0, with resetResults and showTips on.
        viewModel.keywordData.observe(this) { loadRooms(resetResults = true, showTips = true) }
        viewModel.roomResult.observe(this) { response ->
            binding.srl.finishRefresh()
            binding.srl.finishLoadMore()
            if (response.isSuccess) {
                roomAdapter.updateItems(response.data?.list, page == 0)
            } else {
                // A failure hands updateItems no rooms, with the same replace-or-append choice as
                // a success.
                roomAdapter.updateItems(null, page == 0)
            }
        }
        roomListViewModel.joinResult.observe(this) {
            if (it.isSuccess) {
                // On success, the joined room's data goes straight to the room screen.
                ActivityRouteUtils.openChatRoom(requireContext(), it.data!!)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    // Starts from offset 0 on a fresh load, otherwise continues after the rooms already shown.
    fun loadRooms(showLoading: Boolean = true, resetResults: Boolean = false, showTips: Boolean = false) {
        // The offset comes from showLoading, not from resetResults. A pull-to-refresh uses the
        // defaults, so it starts at 0 but passes false as searchRoom's showLoading.
        page = if (showLoading) 0 else roomAdapter.getItems()?.size ?: 0
        viewModel.searchRoom(page, showLoading = resetResults, showToast = showTips)
    }
}
