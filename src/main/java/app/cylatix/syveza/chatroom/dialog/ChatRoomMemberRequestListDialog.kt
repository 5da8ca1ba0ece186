/*
 * Shows a dialog anchored to the bottom of the screen that lists pending join requests for a chat
 * room, and lets the user approve or reject each one. onViewReady sets up the refresh and
 * load-more listeners, then the adapter, then the LiveData observers. onResume loads the first
 * page, but only when the room view model reports an admin or owner. The shared offset field
 * decides both which page is requested and whether the result replaces or extends the list. Agree
 * and reject clicks record the row position, and the matching result observer removes that row on
 * success.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.ChatRoomUserApplyAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomInfoVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.isRoomAdminOrOwner
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.ListPageBinding
import app.ui.binding.ProfileCardBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ToastUtils
import fragment.BaseDialogFragment

class ChatRoomMemberRequestListDialog : BaseDialogFragment<ListPageBinding>() {

    /**
     * Offset sent with the last page request; the requestList observer reads it, and 0 means a
     * fresh first page.
     */
    private var offset = 0

    private lateinit var mAdapter: ChatRoomUserApplyAdapter

    /**
     * Backs getCancelable; nothing in this dialog changes it.
     */
    private var isDialogCancelable = true

    /**
     * Activity-scoped, so the room id, the role check and the progress dialog come from the host
     * activity's chat room state.
     */
    private val roomViewModel: ChatRoomVM by activityViewModels()

    private val infoViewModel: ChatRoomInfoVM by viewModels()

    // position of the item whose agree/reject button was pressed last
    private var clickedPosition = -1

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getCancelable(): Boolean = isDialogCancelable

    override fun onViewReady() {
        super.onViewReady()
        initListener()
        initAdapter()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // For other users no request is sent, so the list stays empty; for admins every resume
        // reloads from offset 0.
        if (roomViewModel.isRoomAdminOrOwner()) {
            reloadMembers()
        }
    }

    private fun reloadMembers(isReset: Boolean = true) {
        // Load-more continues after the rows already shown. For example, with 20 rows the next
        // request uses offset 20, while a reset sends 0 so the observer replaces the list.
        offset = if (isReset) 0 else mAdapter.itemCount
        infoViewModel.getRequestList(roomViewModel.getRoomId().toString(), offset)
    }

    private fun initListener() {
        binding.apply {

            ivBack.setOnSingleClickListener {
                dismiss()
            }

            smartRefreshLayout.setOnRefreshListener {
                // The spinner stops at once rather than waiting for the response.
                it.finishRefresh()
                reloadMembers()
            }

            smartRefreshLayout.setOnLoadMoreListener {
                it.finishLoadMore()
                reloadMembers(false)
            }
        }
    }

    private fun initObserver() {
        infoViewModel.apply {
            getProgressDialogLiveData().observe(this@ChatRoomMemberRequestListDialog) {
                // A progress value of 1 shows the room's progress dialog; any other value,
                // including null, dismisses it.
                if (it == 1) {
                    roomViewModel.showDialog()
                } else {
                    roomViewModel.dismissDialog()
                }
            }

            requestList.observe(this@ChatRoomMemberRequestListDialog) {
                // A failed page leaves the current rows untouched and shows no message.
                if (it.isSuccess) {
                    // the first page replaces the list, later pages are appended
                    mAdapter.setList(it.data?.list?.toMutableList(), offset == 0)
                }
            }

            agreeResult.observe(this@ChatRoomMemberRequestListDialog) {
                if (it.isSuccess) {
                    // Removes the row whose position the click handler stored; a failure keeps the
                    // row and toasts the server message.
                    mAdapter.removeAt(clickedPosition)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }

            rejectResult.observe(this@ChatRoomMemberRequestListDialog) {
                if (it.isSuccess) {
                    mAdapter.removeAt(clickedPosition)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
    }

    private fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = ChatRoomUserApplyAdapter()
        mAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<ProfileCardBinding, ChatRoomUserContainerEntity> {
            override fun onClick(
                view: View,
                data: ChatRoomUserContainerEntity,
                position: Int,
                binding: ProfileCardBinding
            ) {
                // Stored before the request is sent, so the agree and reject observers know which
                // row to drop. A click on any other view only updates this value.
                clickedPosition = position
                if (view == binding.ivAgree) {
                    infoViewModel.agree(roomViewModel.getRoomId().toString(), data.user?.id.toString())
                } else if (view == binding.ivReject) {
                    infoViewModel.reject(roomViewModel.getRoomId().toString(), data.user?.id.toString())
                }
            }
        })
        binding.apply {
            recyclerView.adapter = mAdapter
            // Adds dividers with 5 dp of edge spacing between the request cards.
            recyclerView.addItemDecoration(
                ListDividerDecoration().setEdgeSpacingDp(5f)
            )
        }
    }

}
