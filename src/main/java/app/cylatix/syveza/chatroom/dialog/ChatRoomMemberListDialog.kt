/*
 * Shows a bottom-anchored dialog that lists chat room members, with pull-to-refresh, paged loading
 * and a request count shown only to room admins or owners. The activity-scoped room view model
 * supplies the room id, role checks and member actions. A view model scoped to this dialog fetches
 * members and requests and drives the progress dialog. loadData records the paging offset before
 * each fetch, and the memberList observer reads that offset to decide whether to replace or append
 * items.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.duoyo.bolo.R
import app.cylatix.syveza.chatroom.adapter.ChatRoomMemberListAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomInfoVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.canOperateOn
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.isRoomAdminOrOwner
import app.cylatix.syveza.chatroom.vm.extend.kickUser
import app.cylatix.syveza.chatroom.vm.extend.openUserProfile
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.RequestListBinding
import baserecycler.BaseRecyclerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import fragment.BaseDialogFragment

class ChatRoomMemberListDialog: BaseDialogFragment<RequestListBinding>() {

    /**
     * Shared with the host activity, so roomLoaded, the room id and the user's role come from
     * state that outlives this dialog.
     */
    private val roomViewModel: ChatRoomVM by activityViewModels()
    private val infoViewModel: ChatRoomInfoVM by viewModels()

    // Paging offset of the member list; 0 means the list is reloaded from the start
    private var offset = 0

    /**
     * Assigned in onViewReady; the refresh and load-more listeners registered just before it only
     * fire on user action, after assignment.
     */
    private lateinit var mAdapter: ChatRoomMemberListAdapter

    private var cancelable: Boolean = true
    override fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onViewReady() {
        super.onViewReady()

        // A value of 1 shows the room view model's progress dialog; any other value, null
        // included, dismisses it.
        infoViewModel.getProgressDialogLiveData().observe(this) { result: Int? ->
            if (result == 1) {
                roomViewModel.showDialog()
            } else {
                roomViewModel.dismissDialog()
            }
        }
        // Starts at a count of 0 until the first request list result arrives.
        binding.tvRequestList.text = getString(R.string.a1a, "0")
        binding.ivBack.setOnSingleClickListener(this@ChatRoomMemberListDialog::onBackClicked)
        binding.smartRefreshLayout.setOnRefreshListener(this@ChatRoomMemberListDialog::onRefresh)
        binding.smartRefreshLayout.setOnLoadMoreListener(this@ChatRoomMemberListDialog::onLoadMore)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = ChatRoomMemberListAdapter()
        // Called by the adapter to decide, from the viewer's and the member's roles, whether the
        // member can be managed.
        mAdapter.checkManagePermissions = { sourceRole, targetRole ->
            roomViewModel.canOperateOn(sourceRole, targetRole)
        }
        mAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<ProfileHeaderBinding, ChatRoomUserContainerEntity> {
            override fun onClick(v: View, item: ChatRoomUserContainerEntity, pos: Int, binding: ProfileHeaderBinding) {
                // A tap on the settings icon removes the member from the room; a tap anywhere else
                // on the row opens that member's profile.
                if (binding.ivSetting == v) {
                    roomViewModel.kickUser(item)
                } else {
                    roomViewModel.openUserProfile(item.user?.id.toString())
                }
            }
        })
        binding.recyclerView.adapter = mAdapter
        val decoration = ListDividerDecoration().setEdgeSpacingDp(5f)
        binding.recyclerView.addItemDecoration(decoration)
        binding.tvRequestList.setOnSingleClickListener(this@ChatRoomMemberListDialog::onRequestListClicked)

        infoViewModel.memberList.observe(this) { data ->
            if (data.isSuccess) {
                val items = data.data?.list?.toList()
                // Uses the offset of the latest request: after a load-more at offset 20 the page
                // is appended, while a refresh resets offset to 0 and replaces the list.
                mAdapter.updateItems(items = items, clear = offset == 0)
            }
        }
        infoViewModel.requestList.observe(this) { data ->
            if (data.isSuccess) {
                // Falls back to 0 when the response carries no total.
                binding.tvRequestList.text = getString(R.string.a1a, "${data.data?.total ?: 0}")
            }
        }

        // If the room is not yet reported as loaded, fetch once now; the observer below fetches
        // again whenever roomLoaded becomes true, including its current value on first
        // observe.
        if (roomViewModel.roomLoaded.value != true) {
            loadData()
        }
        roomViewModel.roomLoaded.observe(this) { data ->
            if (data == true) {
                this@ChatRoomMemberListDialog.loadData()
            }
        }
        // Evaluated once when the view is ready, so the link's visibility does not follow role
        // changes made while the dialog is open.
        binding.tvRequestList.visibility = if (roomViewModel.isRoomAdminOrOwner()) View.VISIBLE else View.GONE
    }

    /**
     * Refetches the first page of requests on every resume so the count stays current; users who
     * are not admins or owners never request it.
     */
    override fun onResume() {
        super.onResume()
        if (roomViewModel.isRoomAdminOrOwner()) {
            infoViewModel.getRequestList(roomId = roomViewModel.getRoomId().toString(), offset = 0)
        }
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Ends the refresh animation at once instead of waiting for the responses.
        refreshLayout.finishRefresh()
        if (roomViewModel.isRoomAdminOrOwner()) {
            infoViewModel.getRequestList(roomId = roomViewModel.getRoomId().toString(), offset = 0)
        }
        loadData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore()
        loadData(clear = false)
    }

    private fun loadData(clear: Boolean = true) {
        // Paging continues from the number of rows shown: with 40 rows, the next page is requested
        // at offset 40 with a limit of 20.
        offset = if (clear) 0 else mAdapter.itemCount
        infoViewModel.getMemberList(roomId = roomViewModel.getRoomId().toString(), offset = offset, limit = 20)
    }

    private fun onRequestListClicked(view: View) {
        // Shown through the child fragment manager, so it is tied to this dialog's lifecycle.
        ChatRoomMemberRequestListDialog().show(childFragmentManager)
    }
}
