/*
 * Shows a bottom-anchored dialog with a chat room's cover, name, id, intro and first six members,
 * plus follow and join/leave controls. Room state is read from the activity-scoped ChatRoomVM,
 * while member list, join and leave requests go through this dialog's own ChatRoomInfoVM. Results
 * come back through LiveData observers set up in onViewReady, which redraw the follow icon, the
 * submit button and the member grid. onViewReady must run before any click, because it creates the
 * adapter and registers every observer. It then asks the room view model to refresh.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.chatroom.adapter.ChatRoomMemberAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.entity.RoomInfoEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomInfoVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.follow
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.getRoomInfo
import app.cylatix.syveza.chatroom.vm.extend.getUserStatus
import app.cylatix.syveza.chatroom.vm.extend.isRoomAdminOrOwner
import app.cylatix.syveza.chatroom.vm.extend.isRoomManager
import app.cylatix.syveza.chatroom.vm.extend.isRoomOwner
import app.cylatix.syveza.chatroom.vm.extend.refreshRoomInfo
import app.cylatix.syveza.chatroom.vm.extend.modifyChatRoomIntro
import app.cylatix.syveza.chatroom.vm.extend.setMemberRequestStatus
import app.cylatix.syveza.chatroom.vm.extend.setUserRole
import app.cylatix.syveza.chatroom.vm.extend.showMemberDetail
import app.cylatix.syveza.chatroom.vm.extend.unfollow
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.RoomDetailBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import fragment.BaseDialogFragment

class ChatRoomInfoDialog : BaseDialogFragment<RoomDetailBinding>() {
    /**
     * activityViewModels returns the ChatRoomVM instance owned by the host activity, so room and
     * follow state are shared with it. The viewModels delegate below is scoped to this dialog and
     * is cleared with it.
     */
    private val roomViewModelDelegate = activityViewModels<ChatRoomVM>()
    private val infoViewModelDelegate = viewModels<ChatRoomInfoVM>()

    private val infoViewModel: ChatRoomInfoVM
        get() {
            return infoViewModelDelegate.value
        }

    private val roomViewModel: ChatRoomVM
        get() {
            return roomViewModelDelegate.value
        }

    /**
     * Assigned in onViewReady. The item click listener reads it, so it must be set before any
     * click arrives.
     */
    private lateinit var memberAdapter: ChatRoomMemberAdapter

    /**
     * Nothing in this class reassigns this private flag, so isDimBackground always returns true.
     */
    private var cancelable = true

    private fun bindRoomInfo(roomInfo: RoomInfoEntity) {
        roomInfo.run {
            ImageLoader2.loadImage(requireContext(), icon, binding.ivCover, 0, roundSize = 10);
            binding.apply {
                tvRoomName.text = name
                // The same cuteId is what onRoomIdClick copies to the clipboard.
                tvRoomId.text = cuteId.toString()
                tvRoomIntro.text = intro

            }
        }
    }

    private fun setFollowIcon(status: Boolean) {
        val resId = if (status) {
            R.mipmap.ic_room_followed
        } else {
            R.mipmap.ic_room_unfollowed
        }
        binding.ivFollow.setImageResource(resId)
    }

    /**
     * The dialog wraps its content height and sits at the bottom of the window because getGravity
     * returns Gravity.BOTTOM.
     */
    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun isDimBackground(): Boolean {
        return cancelable
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewReady() {
        super.onViewReady()
        // A progress value of 1 shows the room's progress dialog; any other value dismisses it.
        infoViewModel.getProgressDialogLiveData().observe(this) {
            if (it == 1) {
                roomViewModel.showDialog()
            } else {
                roomViewModel.dismissDialog()
            }
        }


        memberAdapter = ChatRoomMemberAdapter()
        memberAdapter.setOnItemClickListener { view, item, position, itemBinding ->
            if (position < (memberAdapter.items?.size ?: 0)) {
                val userEntity = memberAdapter.items!![position]
                val userid = userEntity.user?.id
                showMemberDetail(roomViewModel, userid.toString())
            }
        }
        // Six empty placeholders keep the six-column grid filled until the memberList observer
        // replaces them with real data.
        memberAdapter.setItems(List(6) { ChatRoomUserContainerEntity() })
        // Six columns match the page size of 6 passed to getMemberList.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.recyclerView.adapter = memberAdapter

        // Computed once when the view is created. For the owner, the follow icon and submit button
        // are hidden, and onFollowClick receives the same flag and ignores taps.
        val isSelf = roomViewModel.isRoomOwner()
        binding.ivFollow.visibility = if (isSelf) View.GONE else View.VISIBLE
        binding.btnSubmit.visibility = if (isSelf) View.GONE else View.VISIBLE

        binding.btnSubmit.setOnSingleClickListener {
            onSubmitClick(it)
        }

        binding.ivFollow.setOnSingleClickListener {
            onFollowClick(isSelf, it)
        }

        binding.tvRoomId.setOnSingleClickListener {
            onRoomIdClick(it)
        }

        binding.ivRoomIntroArrow.setOnSingleClickListener {
            onIntroArrowClick(it)
        }

        binding.ivMemberArrow.setOnSingleClickListener {
            onMemberArrowClick(it)
        }

        // Only true values act here: toastFlag true shows the followed icon, and liveStatus true
        // shows the unfollowed icon. False values leave the icon unchanged.
        roomViewModel.toastFlag.observe(this) {
            if (it) {
                setFollowIcon(true)
            }
        }
        roomViewModel.liveStatus.observe(this) {
            if (it) {
                setFollowIcon(false)
            }
        }
        roomViewModel.roomInfo.observe(this) {
            bindRoomInfo(it)
        }
        roomViewModel.chatRoom.observe(this) {
            // Roles 1, 10 and 50 all set the icon from followStatus. Any other role leaves the
            // icon unchanged, but the submit button is still refreshed on every chatRoom emission.
            val roomUserStatus = it.roomUser?.roomUserStatus!!
            when (roomUserStatus.role) {
                1 -> {
                    setFollowIcon(roomUserStatus.followStatus)
                }

                10 -> {
                    setFollowIcon(roomUserStatus.followStatus)
                }

                50 -> {
                    setFollowIcon(roomUserStatus.followStatus)
                }
            }
            // update submit button
            refreshSubmitButton()
        }
        infoViewModel.memberList.observe(this) {
            // A missing list sets items to null. The click guard above treats that as an empty
            // list.
            memberAdapter.items = it.data?.list?.toMutableList()
            memberAdapter.notifyDataSetChanged()
        }
        infoViewModel.joinResult.observe(this) {
            if (it.isSuccess) {
                // Setting the request status to 1 makes refreshSubmitButton show the pending
                // label, and onSubmitClick then ignores taps.
                roomViewModel.setMemberRequestStatus(1)
                refreshSubmitButton()
                // apply for success
            } else {
                // apply for failed
                ToastUtils.showShort(it.msg)
            }
        }
        infoViewModel.leaveResult.observe(this) {
            if (it.isSuccess) {
                // The role is updated before refreshSubmitButton runs, so the button's label
                // reflects the role after leaving.
                roomViewModel.setUserRole(1)
                // leave success, then set role and update submit button
                refreshSubmitButton()
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
        // LiveData delivers its current value to a new observer. Example: if roomLoaded is null
        // now, the list is fetched here and again when it turns true. If it is already true, only
        // the observer below fetches.
        if (roomViewModel.roomLoaded.value != true) {
            infoViewModel.getMemberList(
                roomViewModel.getRoomId().toString(),
                0,
                6,
            )
        }
        roomViewModel.roomLoaded.observe(this) {
            if (it == true) {
                infoViewModel.getMemberList(
                    roomViewModel.getRoomId().toString(),
                    0,
                    6,
                )
            }
        }
        // Called after every observer is registered, so any values it posts reach them.
        roomViewModel.refreshRoomInfo()
    }

    private fun onSubmitClick(view: View) {
        // no action while a member request is pending
        val isPending = roomViewModel.getUserStatus()?.memberRequestStatus == 1
        // When no request is pending, managers send a leave request and everyone else sends a join
        // request. Results arrive through the leaveResult and joinResult observers.
        if (!isPending) {
            if (roomViewModel.isRoomManager()) {
                infoViewModel.leaveMember(roomViewModel.getRoomId().toString())
            } else {
                infoViewModel.join(roomViewModel.getRoomId().toString())
            }
        }
    }

    private fun onFollowClick(isSelf: Boolean, view: View) {
        if (!isSelf) {
            // A null user status counts as not following, so a tap follows.
            if (roomViewModel.getUserStatus()?.followStatus == true) {
                roomViewModel.unfollow()
            } else {
                roomViewModel.follow()
            }
        }
    }

    private fun onRoomIdClick(view: View) {
        // The clipboard entry is labelled "RoomId" and holds the same cuteId shown in tvRoomId.
        ClipboardUtils.copyText("RoomId", roomViewModel.getRoomInfo().cuteId)
        ToastUtils.showShort(getString(R.string.room_id_click_tip))
    }


    private fun onIntroArrowClick(view: View) {
        // Admins and owners get an editor prefilled with the current intro, and the confirmed text
        // is passed to modifyChatRoomIntro. Other users get ChatRoomIntroduceDialog. Both are
        // shown on childFragmentManager, so they are nested under this dialog.
        if (roomViewModel.isRoomAdminOrOwner()) {
            EditContentDialog().apply {
                onConfirmListener = {
                    roomViewModel.modifyChatRoomIntro(it)
                }
                withContent(roomViewModel.getRoomInfo().intro)
            }.show(childFragmentManager)
        } else {
            ChatRoomIntroduceDialog().show(childFragmentManager)
        }
    }

    private fun onMemberArrowClick(view: View) {
        ChatRoomMemberListDialog().show(childFragmentManager)
    }

    /**
     * There are three states. A pending request (memberRequestStatus 1) takes priority over role;
     * otherwise managers see the leave label and everyone else sees join. This matches the
     * branches in onSubmitClick.
     */
    private fun refreshSubmitButton() {
        val isPending = roomViewModel.getUserStatus()?.memberRequestStatus == 1
        if (isPending) {
            binding.btnSubmit.text = getString(R.string.member_request_pending)
            binding.btnSubmit.setBackgroundResource(R.drawable.bg_submit_pending)
        } else {
            if (roomViewModel.isRoomManager()) {
                binding.btnSubmit.text = getString(R.string.leave_room)
                binding.btnSubmit.setBackgroundResource(R.drawable.bg_submit_leave)
            } else {
                binding.btnSubmit.text = getString(R.string.join_room)
                binding.btnSubmit.setBackgroundResource(R.drawable.bg_submit_join)
            }
        }
    }
}
