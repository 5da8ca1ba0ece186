/*
 * Shows the room's black list in a pull-to-refresh list that pages by offset. load sets offset to
 * 0 or to the number of rows already shown, then asks ChatRoomInfoVM for that page. The blackList
 * observer replaces or appends rows according to that offset and hands the total to the shared
 * room view model. A successful removal reloads from the first page.
 */
package app.cylatix.syveza.chatroom.fm

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.ChatRoomMemberAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomInfoVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.setRoomIntState
import app.media.ListDividerDecoration
import app.ui.binding.RefreshListBinding5
import app.ui.binding.UserRemoveItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ToastUtils
import fragment.BaseViewBindingFragment

/**
 * Page of ChatRoomBlackListAndKickListFm: Users on the room's black list, 20 a page; the remove button takes the user off
 * the list and reloads it.
 */
class ChatRoomBlackListFm : BaseViewBindingFragment<RefreshListBinding5>() {
    /**
     * Activity-scoped, so the room id and the reported total are shared with the room screen; the
     * info view model belongs to this page.
     */
    private val roomViewModel by activityViewModels<ChatRoomVM>()
    private val viewModel by viewModels<ChatRoomInfoVM>()

    private val adapter = ChatRoomMemberAdapter()

    /** Offset of the page in flight: 0 replaces the list, anything else appends. */
    private var offset = 0

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // The spinner closes at once, without waiting for the response, and the list then reloads
        // from offset 0.
        binding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh()
            load()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore()
            load(reset = false)
        }
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<UserRemoveItemBinding, ChatRoomUserContainerEntity> {
            override fun onClick(view: View, data: ChatRoomUserContainerEntity, position: Int, binding: UserRemoveItemBinding) {
                // Only taps on the remove button act.
                if (view == binding.btnRemove) {
                    viewModel.removeBlackList(roomViewModel.getRoomId().toString(), data.user?.id.toString())
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))
    }

    override fun markLoaded() {
        super.markLoaded()
        // The first page is requested once the base class marks the page loaded.
        load()
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        viewModel.blackList.observe(this) {
            if (it.isSuccess) {
                // offset is read when the result arrives. With 20 rows shown, a load-more sets it
                // to 20, so these rows are appended; a reset sets it to 0, so they replace the
                // list. A failed load leaves the list as it was.
                adapter.updateItems(it.data?.list, offset == 0)
                roomViewModel.setRoomIntState(it.data?.total ?: 0)
            }
        }
        viewModel.removeBlackResult.observe(this) {
            if (it.isSuccess) {
                load()
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    fun load(reset: Boolean = true) {
        // Before any rows exist, items is null and offset falls back to 0, so a load-more then
        // replaces the list.
        offset = if (reset) 0 else (adapter.items?.size ?: 0)
        viewModel.getBlackList(roomViewModel.getRoomId().toString(), offset)
    }
}
