/*
 * Builds a bottom-anchored chat room menu whose PK button and grid items depend on the viewer's
 * role and mute state. Setup registers an observer for PK config results, shows or hides the PK
 * controls, then builds the item list and passes it to the adapter. Clicks dispatch on the item
 * id: 1 leaves the room, 2 flips self-mute and redraws that cell, 3 opens music playback or a
 * permission screen. The room view model is shared with the host activity, while the PK view model
 * belongs to this dialog.
 */
package app.cylatix.syveza.chatroom.dialog

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.chatroom.adapter.ChatRoomMenuAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomMenuEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomPkVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.isMemberMuted
import app.cylatix.syveza.chatroom.vm.extend.isRoomAdminOrOwner
import app.cylatix.syveza.chatroom.vm.extend.leaveRoom
import app.cylatix.syveza.chatroom.vm.extend.setPkConfig
import app.cylatix.syveza.chatroom.vm.extend.setSelfMuted
import app.cylatix.syveza.util.ActivityRouteUtils
import app.media.setOnSingleClickListener
import app.ui.binding.GameMenuBinding
import com.blankj.utilcode.util.ToastUtils
import fragment.BaseDialogFragment
import com.hjq.permissions.XXPermissions
import app.duoyo.bolo.R

class ChatRoomMenuDialog : BaseDialogFragment<GameMenuBinding>() {

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * Public and mutable, so a caller can change it before showing; isDimBackground returns its
     * current value.
     */
    var dimBackground = true
    override fun isDimBackground(): Boolean = dimBackground

    private val chatRoomVM by activityViewModels<ChatRoomVM>()
    /**
     * Scoped to this dialog, so the PK result and its observer last only as long as the dialog.
     */
    private val pkVM by viewModels<ChatRoomPkVM>()
    private lateinit var menuAdapter: ChatRoomMenuAdapter

    private fun onPkButtonClick(view: View) {
        // The room id is sent as a string, and the reply arrives later through pkConfigResult,
        // observed in onViewReady.
        pkVM.getPKConfig(chatRoomVM.getRoomId().toString())
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.btnPK.setOnSingleClickListener(::onPkButtonClick) // PK 按钮点击

        pkVM.pkConfigResult.observe(this) {
            if (it.isSuccess) {
                // 保存 PK 配置；若 pkStatus 中已有 userId，表示已处于 PK 中，弹出结束确认框
                chatRoomVM.setPkConfig(it.data!!)

                if (it.data?.pkStatus?.userId.isNullOrEmpty()) { // 未开始 PK，弹出开始框
                    ChatRoomPkStartDialog().show(childFragmentManager)
                } else {
                    ChatRoomPkStopDialog().show(childFragmentManager)
                }
            } else {
                // On failure only the message is shown and no PK dialog opens.
                ToastUtils.showShort(it.msg)
            }
        }

        // This one role check drives the PK button, the title and whether item 1 is offered.
        val isMatch = chatRoomVM.isRoomAdminOrOwner()

        binding.btnPK.visibility = if (isMatch) View.VISIBLE else View.GONE
        binding.tvGameTitle.visibility = if (isMatch) View.VISIBLE else View.GONE


        val items = mutableListOf<ChatRoomMenuEntity>()
        if (isMatch) {
            // Item 1 is added only for admins or owners, so the position of each item shifts with
            // role; the click handler uses the id for that reason.
            items.add(ChatRoomMenuEntity(1, R.mipmap.f6, getString(R.string.yt)))
        }

        // Item 2 starts with the icon and label of the current mute state, e.g. a muted member
        // sees f_ and ba, the same pair the click handler sets when muting.
        if (chatRoomVM.isMemberMuted()) {
            items.add(ChatRoomMenuEntity(2, R.mipmap.f_, getString(R.string.ba)))
        } else {
            items.add(ChatRoomMenuEntity(2, R.mipmap.f9, getString(R.string.ah)))
        }

        items.add(ChatRoomMenuEntity(3, R.mipmap.f8, getString(R.string.ag)))
        menuAdapter = ChatRoomMenuAdapter()
        menuAdapter.setOnItemClickListener { _, item, position, _ ->
            when (item.id) {
                1 -> {
                    chatRoomVM.leaveRoom()
                    ToastUtils.showShort(getString(R.string.a0q))
                }
                2 -> {
                    // The state is read before it is changed, so a muted member gets the unmuted
                    // icon and setSelfMuted(false).
                    if (chatRoomVM.isMemberMuted()) {
                        item.setIcon(R.mipmap.f9)
                        item.setName(getString(R.string.ah))
                        chatRoomVM.setSelfMuted(false)
                        ToastUtils.showShort(getString(R.string.a0t))
                    } else {
                        item.setIcon(R.mipmap.f_)
                        item.setName(getString(R.string.ba))
                        chatRoomVM.setSelfMuted(true)
                        ToastUtils.showShort(getString(R.string.a0r))

                    }
                    // The item was changed in place, so only its cell needs rebinding.
                    menuAdapter.notifyItemChanged(position)
                }

                3 -> {
                    val permissionList = mutableListOf<String>()
                    // On API 33 and above audio access uses READ_MEDIA_AUDIO; older versions use
                    // READ_EXTERNAL_STORAGE. Only one permission is checked either way.
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionList.add("android.permission.READ_MEDIA_AUDIO")
                    } else {
                        permissionList.add("android.permission.READ_EXTERNAL_STORAGE")

                    }
                    if (XXPermissions.isGranted(requireContext(), permissionList)) {
                        ActivityRouteUtils.openChatroomPlayMusic(requireActivity())
                    } else {
                        ActivityRouteUtils.openChatroomMusicRequestPermission(requireActivity())
                    }

                }
            }
        }
        menuAdapter.updateItems(items)
        // Four columns, so the two or three items sit in a single row.
        binding.menuRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.menuRecyclerView.adapter = menuAdapter

    }


}
