/*
 * Shows the room's online users as a bottom sheet and invites a picked one to a seat. Pages come
 * from ChatRoomInfoVM, which lives with this dialog, while the room id comes from the activity's
 * ChatRoomVM. The offset field ties each request to its result: loadUsers sets it before asking,
 * and the onlineUsers observer replaces the list when it is 0 and appends otherwise. The seat
 * index travels in the arguments under PARAMS_KEY_DATA, written by withMicIndex and read in
 * onViewReady.
 */
package app.cylatix.syveza.chatroom.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.ChatRoomInviteAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomInfoVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.InviteItemBinding
import app.ui.binding.TitledRefreshListBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import fragment.BaseDialogFragment

/**
 * Bottom sheet listing the room's online users; the invite button on a row invites that user to
 * the seat given through withMicIndex.
 */
class ChatRoomMicInviteListDialog : BaseDialogFragment<TitledRefreshListBinding>() {

    private var micIndex = 0
    private var offset = 0
    private lateinit var inviteAdapter: ChatRoomInviteAdapter

    private val infoViewModel: ChatRoomInfoVM by viewModels()
    private val chatViewModel: ChatRoomVM by activityViewModels()

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onViewReady() {
        super.onViewReady()
        // Without withMicIndex, the seat index defaults to 0.
        micIndex = arguments?.getInt(PARAMS_KEY_DATA) ?: 0
        binding.ivBack.setOnSingleClickListener { dismiss() }
        binding.smartRefreshLayout.setOnRefreshListener(::onRefresh)
        binding.smartRefreshLayout.setOnLoadMoreListener(::onLoadMore)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        inviteAdapter = ChatRoomInviteAdapter()
        inviteAdapter.setOnItemClickListener(
            object : BaseRecyclerAdapter.OnItemClickListener<InviteItemBinding, ChatRoomUserContainerEntity> {
                override fun onClick(view: View, item: ChatRoomUserContainerEntity, position: Int, binding: InviteItemBinding) {
                    // Each click on a row's registered views sends an invite, with the room id
                    // read from the activity's view model at tap time.
                    infoViewModel.inviteMic(chatViewModel.getRoomId().toString(), item.user?.id.toString(), micIndex)
                }
            }
        )
        binding.recyclerView.adapter = inviteAdapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(5f))

        infoViewModel.onlineUsers.observe(this) {
            // offset 0 replaces the list, a later page is appended
            inviteAdapter.updateItems(it.list?.toMutableList(), offset == 0)
        }
        infoViewModel.inviteMicResult.observe(this) {
            ToastUtils.showShort(it.msg)
            // The server's message is shown either way; only a successful invite closes the list.
            if (it.isSuccess) {
                dismiss()
            }
        }
        loadUsers()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The spinner stops before the request is made, so it never waits for the new page; the
        // same holds for load more.
        refreshLayout.finishRefresh()
        loadUsers()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore()
        loadUsers(false)
    }

    private fun loadUsers(isReset: Boolean = true) {
        // A load more starts after the rows already shown: with 15 users listed, the next request
        // uses offset 15.
        offset = if (isReset) 0 else inviteAdapter.itemCount
        infoViewModel.getOnlineUserList(chatViewModel.getRoomId().toString(), offset)
    }

    /**
     * Stores the seat index in the arguments so it survives fragment recreation; returns this for
     * chaining before show.
     */
    fun withMicIndex(index: Int): ChatRoomMicInviteListDialog {
        // Existing arguments are kept, and only the seat index is added or replaced.
        arguments = (arguments ?: Bundle()).apply { putInt(PARAMS_KEY_DATA, index) }
        return this
    }

    companion object {
        const val PARAMS_KEY_DATA = "key_data"
    }
}
