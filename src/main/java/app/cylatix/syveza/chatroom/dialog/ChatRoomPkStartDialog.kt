/*
 * Shows a bottom dialog where the user picks a PK duration from a three-column grid and starts the
 * PK. The choices come from the first option of the activity-scoped chat room config. The start
 * button sends the selected minute value, that same option's type and the room id to a
 * dialog-scoped PK view model. A successful result resets the chat room; a failed one shows its
 * message as a toast.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.chatroom.adapter.SelectableTextAdapter
import app.cylatix.syveza.chatroom.vm.ChatRoomPkVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.resetChatRoom
import app.media.SpaceItemDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.VoiceRoomBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ToastUtils
import fragment.BaseDialogFragment

class ChatRoomPkStartDialog : BaseDialogFragment<VoiceRoomBinding>() {

    private val chatRoomVM: ChatRoomVM by activityViewModels()
    private val pkVM: ChatRoomPkVM by viewModels()

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isDimBackground(): Boolean {
        // cancelable is never reassigned in this class, so the background stays dimmed.
        return cancelable
    }

    private var cancelable: Boolean = true

    private lateinit var timeOptionsAdapter: SelectableTextAdapter

    override fun onViewReady() {
        super.onViewReady()
        binding.btnAllMic.isSelected = true
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        timeOptionsAdapter = SelectableTextAdapter()
        timeOptionsAdapter.setOnItemClickListener { _, _, position, _ ->
            if (timeOptionsAdapter.selectedPosition != position) {
                timeOptionsAdapter.selectedPosition = position
                timeOptionsAdapter.notifyDataSetChanged()
            }
        }
        binding.recyclerView.adapter = timeOptionsAdapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration().setSpace(18f, 18f))
        chatRoomVM.pkConfig.observe(this) {
            it?.let {
                // Only the first option's minutes fill the grid; other options are ignored.
                val pkOptions = it.options?.firstOrNull()
                pkOptions?.apply {
                    timeOptionsAdapter.updateItems(minutes?.toMutableList())
                }
            }
        }
        binding.btnStart.setOnSingleClickListener {
            val pkOption = chatRoomVM.pkConfig.value?.options?.firstOrNull()
            // A selectedPosition of -1 means nothing is picked. A press before a cell is chosen,
            // or before the config is loaded, starts nothing. For example, with minutes [5, 10,
            // 15] and position 1 picked, startPK receives 10.
            if (timeOptionsAdapter.selectedPosition != -1 && pkOption != null) {
                pkVM.startPK(
                    timeOptionsAdapter.items!!.get(timeOptionsAdapter.selectedPosition) as Int,
                    pkOption.type,
                    chatRoomVM.getRoomId().toString()
                )
            }
        }
        pkVM.pkResult.observe(this) {
            if (it.isSuccess) {
                chatRoomVM.resetChatRoom()
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }
}
