/*
 * Shows a centered control menu for one mic seat in a chat room, chosen by the index set through
 * withMicIndex. When the view is ready, it reads the seat's queue entry and occupant from the
 * activity-scoped ChatRoomVM. It closes at once unless the user is room admin or owner. An empty
 * seat gets take and invite buttons and an occupied one gets a remove button. Each button runs one
 * view-model action for that seat index and then dismisses.
 */
package app.cylatix.syveza.chatroom.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.enterMic
import app.cylatix.syveza.chatroom.vm.extend.getMicQueueEntity
import app.cylatix.syveza.chatroom.vm.extend.getMicUserContainer
import app.cylatix.syveza.chatroom.vm.extend.isRoomAdminOrOwner
import app.cylatix.syveza.chatroom.vm.extend.kickMic
import app.cylatix.syveza.chatroom.vm.extend.lockMic
import app.cylatix.syveza.chatroom.vm.extend.unlockMic
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import app.ui.binding.SeatControlBinding
import fragment.BaseDialogFragment
import chatroom.MicUtils

class ChatRoomMicMenuDialog : BaseDialogFragment<SeatControlBinding>() {

    private var micIndex: Int = 0
    /**
     * This is never reassigned in the code shown, so the background is always dimmed.
     */
    private var cancelable: Boolean = true
    override fun isDimBackground(): Boolean {
        return cancelable
    }

    private val viewModel: ChatRoomVM by activityViewModels()

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    @JvmName("chatRoomViewModel") // the delegated viewModel has getViewModel() as its JVM getter
    fun getViewModel(): ChatRoomVM {
        return viewModel
    }


    override fun onViewReady() {
        super.onViewReady()
        // Without a stored argument the index falls back to 0, so a dialog shown without
        // withMicIndex acts on seat 0.
        micIndex = arguments?.getInt(PARAMS_KEY_DATA) ?: 0
        val micQueue: ChatRoomMicQueueEntity? = getViewModel().getMicQueueEntity(micIndex)
        val micUserContainerEntity: ChatRoomUserContainerEntity? = getViewModel().getMicUserContainer(micIndex)
        // Non-admins never see working buttons, because the dialog dismisses before any listener
        // is attached.
        if (!getViewModel().isRoomAdminOrOwner()) {
            dismiss()
            return
        }
        // An occupied seat offers removal; an empty one offers taking it or inviting someone
        if (micQueue == null || micUserContainerEntity == null) {
            binding.btnUp.visibility = View.VISIBLE
            binding.btnDown.visibility = View.GONE
            binding.btnInvite.visibility = View.VISIBLE
        } else {
            binding.btnUp.visibility = View.GONE
            binding.btnDown.visibility = View.VISIBLE
            binding.btnInvite.visibility = View.GONE
        }
        // A seat that MicUtils reports as takeable gets label z3 and a click locks it; any other
        // seat gets z6 and a click unlocks it.
        if (MicUtils.canTakeMic(micQueue)) {
            binding.btnLock.text = getString(R.string.z3)
        } else {
            binding.btnLock.text = getString(R.string.z6)
        }
        binding.btnUp.setOnSingleClickListener({
            getViewModel().enterMic(micIndex)
            dismiss()
        })
        binding.btnDown.setOnSingleClickListener({
            // This uses the occupant read when the dialog opened; if that entry has no user,
            // nothing is kicked but the dialog still closes.
            micUserContainerEntity?.user?.let {
                getViewModel().kickMic(it.id.toString())
            }
            dismiss()
        })
        binding.btnLock.setOnSingleClickListener({
            // This checks the same micQueue captured at open time, so the action always matches
            // the label set above.
            if (MicUtils.canTakeMic(micQueue)) {
                getViewModel().lockMic(micIndex)
            } else {
                getViewModel().unlockMic(micIndex)
            }
            dismiss()
        })
        binding.btnInvite.setOnSingleClickListener({
            // The invite list goes on the activity's fragment manager, so it is not removed when
            // this dialog dismisses.
            ChatRoomMicInviteListDialog().withMicIndex(micIndex).show(requireActivity().supportFragmentManager)
            dismiss()
        })
    }

    companion object {
        const val PARAMS_KEY_DATA = "key_data"
    }

    /**
     * This writes into the existing arguments bundle or creates one, and returns this so it can be
     * chained before show.
     */
    fun withMicIndex(index: Int): ChatRoomMicMenuDialog {
        arguments?.let {
            it.putInt(PARAMS_KEY_DATA, index)
        } ?: let {
            arguments = Bundle().apply {
                putInt(PARAMS_KEY_DATA, index)
            }
        }
        return this
    }
}
