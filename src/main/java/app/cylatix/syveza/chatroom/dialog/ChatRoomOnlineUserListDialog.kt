/*
 * Shows a bottom-anchored dialog listing the users online in the current chat room, page by page.
 * Refreshing and loading more both go through loadUsers, which asks the fragment-scoped info view
 * model for users at an item offset, using the room id from the activity-scoped chat view model.
 * Results come back through the onlineUsers LiveData and go to the adapter. Loading waits on the
 * chat view model's muteFlag.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.ChatRoomUserAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomInfoVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.showUserCard
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.TitledRefreshListBinding
import app.ui.binding.UserInfoItemBinding
import baserecycler.BaseRecyclerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import fragment.BaseDialogFragment

class ChatRoomOnlineUserListDialog : BaseDialogFragment<TitledRefreshListBinding>() {

    /**
     * Holds an item offset, not a page number. The onlineUsers observer reads it when results
     * arrive, so it must be set before each request.
     */
    var currentPage = 0
    lateinit var userAdapter: ChatRoomUserAdapter
    var enableBackPress = true

    private val infoViewModel: ChatRoomInfoVM by viewModels()
    private val chatViewModel: ChatRoomVM by activityViewModels()

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.ivBack.setOnSingleClickListener(listener = ::onBackClick)
        binding.smartRefreshLayout.setOnRefreshListener(::onRefresh)
        binding.smartRefreshLayout.setOnLoadMoreListener(::onLoadMore)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        userAdapter = ChatRoomUserAdapter()
        userAdapter.setOnItemClickListener(
            object : BaseRecyclerAdapter.OnItemClickListener<UserInfoItemBinding, ChatRoomUserContainerEntity> {
                override fun onClick(view: View, data: ChatRoomUserContainerEntity, position: Int, binding: UserInfoItemBinding) {
                    chatViewModel.showUserCard(data.user?.id.toString())
                }
            }
        )
        binding.recyclerView.adapter = userAdapter
        val config = ListDividerDecoration()
            .setEdgeSpacingDp(5f)
        binding.recyclerView.addItemDecoration(config)

        // Together with the observer below, this gives exactly one initial load. If muteFlag is
        // already true, this check skips and LiveData gives the observer the current value, which
        // loads. If it is false or null, only this call loads.
        if (chatViewModel.muteFlag.value != true) {
            loadUsers()
        }

        chatViewModel.muteFlag.observe(this) {
            if (it == true) {
                loadUsers()
            }
        }

        infoViewModel.onlineUsers.observe(this){
            // Results for offset 0 pass true and replace the list. Later offsets pass false.
            userAdapter.updateItems(it.list?.toMutableList(), currentPage == 0)
        }
    }

    /**
     * The background is dimmed only while enableBackPress is true.
     */
    override fun isDimBackground(): Boolean = enableBackPress

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Stops the indicator at once, before the new data arrives.
        refreshLayout.finishRefresh()
        loadUsers(true)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore()
        loadUsers(false)
    }

    // A reset starts from offset 0; otherwise the next request continues after the items already shown.
    fun loadUsers(isReset: Boolean = true) {
        currentPage = if (isReset) {
            0
        } else {
            // With 20 rows shown, the next request starts at offset 20.
            userAdapter.itemCount
        }
        infoViewModel.getOnlineUserList(chatViewModel.getRoomId().toString(), currentPage)
    }

}
