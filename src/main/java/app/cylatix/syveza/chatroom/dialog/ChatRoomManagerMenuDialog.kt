/*
 * Shows a bottom sheet of moderation actions for one chat-room member, whose data arrives as a
 * parcelable in the fragment arguments under "key_user". onViewReady reads that member once, sets
 * button labels from the member's role and chat and voice flags, and wires each button to a
 * request on the fragment-scoped ChatRoomManagerMenuVM. Kick-out, blacklist, removing a special
 * role and cancelling a manager first show a confirmation alert, whose style is put on the
 * activity-scoped ChatRoomVM. Each request's result comes back through its own observer, which
 * toasts the message and, on success, updates the shared room state before dismissing.
 */
package app.cylatix.syveza.chatroom.dialog

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.media.setOnSingleClickListener
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomManagerMenuVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.closeRoomDialog
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.isRoomLive
import app.cylatix.syveza.chatroom.vm.extend.setDialogVisible
import app.cylatix.syveza.chatroom.vm.extend.setRoomInfoVisible
import app.cylatix.syveza.entity.ChatRoomAlertStyleEntity
import app.ui.binding.MemberMenuBinding
import com.blankj.utilcode.util.ToastUtils
import fragment.BaseDialogFragment
import chatroom.MicUtils

/**
 * Create it with withUserContainer before showing it, so onViewReady can find the member in its
 * arguments.
 */
class ChatRoomManagerMenuDialog: BaseDialogFragment<MemberMenuBinding>(){

    /**
     * Filled from the arguments in onViewReady, so anything assigned here before then is
     * overwritten.
     */
    var userContainer: ChatRoomUserContainerEntity? = null
    /**
     * Scoped to the host activity, so room id, room state and alert style are shared with the
     * other chat-room screens.
     */
    private val chatRoomVm by activityViewModels<ChatRoomVM>()
    /**
     * Scoped to this dialog, so request results are observed only while it exists.
     */
    private val menuVm by viewModels<ChatRoomManagerMenuVM>()
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewReady() {
        super.onViewReady()
        // A value of 1 shows the activity's progress dialog, and any other value, null included,
        // hides it.
        menuVm.getProgressDialogLiveData().observe(this) {
            if (it != null && it ==1) {
                chatRoomVm.showDialog()
            } else {
                chatRoomVm.dismissDialog()
            }
        }

        // The class-typed getParcelable overload exists only from API 33, so older releases use
        // the untyped call.
        userContainer = if (Build.VERSION.SDK_INT>=33){
            arguments?.getParcelable("key_user", ChatRoomUserContainerEntity::class.java)
        }else {
            arguments?.getParcelable("key_user")
        }

        // Computed once and captured by every click handler. If the container or its user is null,
        // Kotlin's toString on null gives the text "null".
        val memberId = userContainer?.user?.id.toString()
        binding.btnKickOut.setOnSingleClickListener({
            val alertStyleEntity = ChatRoomAlertStyleEntity()
            alertStyleEntity.title = getString(app.duoyo.bolo.R.string.wi)
            alertStyleEntity.content = getString(app.duoyo.bolo.R.string.a15)
            alertStyleEntity.cancelText = getString(app.duoyo.bolo.R.string.qe)
            alertStyleEntity.confirmText = getString(app.duoyo.bolo.R.string.qq)
            // Runs only when the alert's confirm button is pressed, so kick-out is never sent
            // without confirmation.
            alertStyleEntity.confirmListener = View.OnClickListener {
                menuVm.kickOut(chatRoomVm.getRoomId().toString(),memberId)
            }
            // The alert gets no arguments here. Its style is put on the shared view model before
            // the alert is created.
            chatRoomVm.alertStyle = alertStyleEntity
            ChatRoomAlertDialog().show(childFragmentManager)
        })
        binding.btnCancel.setOnSingleClickListener({
            dismiss()
        })

        // Read once at setup. The labels and click branches below all use this value, and the
        // dialog is dismissed after any successful change.
        val role = userContainer?.roomUserStatus?.role
        val isManager = MicUtils.isSpecialStatus(role)
        if (isManager){
            if (MicUtils.isHalfLocked(role)){
                binding.btnSetManager.text = getString(app.duoyo.bolo.R.string.yv)
            }else {
                binding.btnSetManager.text = getString(app.duoyo.bolo.R.string.yu)
            }
            binding.btnInviteMember.text = getString(app.duoyo.bolo.R.string.yx)

            // Only reached for special roles. For other members the button keeps the visibility
            // from the layout.
            binding.btnSetManager.visibility = if (chatRoomVm.isRoomLive()) View.VISIBLE else View.GONE
        }else{
            binding.btnInviteMember.text = getString(app.duoyo.bolo.R.string.yw)
        }

        // A missing status counts as allowed. For example, a null roomUserStatus shows the yy
        // label, and a click calls unablePublicChat.
        val allowMsg = userContainer?.roomUserStatus?.allowMsg ?: true
        if (allowMsg){
            binding.btnEnableChat.text = getString(app.duoyo.bolo.R.string.yy)
        }else{
            binding.btnEnableChat.text = getString(app.duoyo.bolo.R.string.yz)
        }

        // Same defaulting as allowMsg: a null status shows the ah label and routes a click to
        // mute.
        val allowVoice = userContainer?.roomUserStatus?.allowVoice ?: true
        if (allowVoice){
            binding.btnMute.text = getString(app.duoyo.bolo.R.string.ah)
        }else{
            binding.btnMute.text = getString(app.duoyo.bolo.R.string.ba)
        }
        binding.btnAddBlackList.setOnSingleClickListener({
            val alertStyleEntity = ChatRoomAlertStyleEntity()
            alertStyleEntity.title = getString(app.duoyo.bolo.R.string.wi)
            alertStyleEntity.content = getString(app.duoyo.bolo.R.string.a11)
            alertStyleEntity.cancelText = getString(app.duoyo.bolo.R.string.qe)
            alertStyleEntity.confirmText = getString(app.duoyo.bolo.R.string.qq)
            alertStyleEntity.confirmListener = View.OnClickListener {
                menuVm.addBlackList(chatRoomVm.getRoomId().toString(),memberId)
            }
            chatRoomVm.alertStyle = alertStyleEntity
            ChatRoomAlertDialog().show(childFragmentManager)
        })
        // Sent straight away, with no confirmation alert.
        binding.btnInviteMic.setOnSingleClickListener({

            menuVm.inviteMic(chatRoomVm.getRoomId().toString(),memberId)

        })
        binding.btnInviteMember.setOnSingleClickListener({
            // Repeats the check used for the label, so the button's text and action stay matched:
            // the a12 alert with removeMember for special roles, otherwise a direct
            // inviteJoinMember.
            if (MicUtils.isSpecialStatus(role)) {
                val alertStyleEntity = ChatRoomAlertStyleEntity()
                alertStyleEntity.title = getString(app.duoyo.bolo.R.string.wi)
                alertStyleEntity.content = getString(app.duoyo.bolo.R.string.a12)
                alertStyleEntity.cancelText = getString(app.duoyo.bolo.R.string.qe)
                alertStyleEntity.confirmText = getString(app.duoyo.bolo.R.string.qq)
                alertStyleEntity.confirmListener = View.OnClickListener {
                    menuVm.removeMember(chatRoomVm.getRoomId().toString(),memberId)
                }
                chatRoomVm.alertStyle = alertStyleEntity
                ChatRoomAlertDialog().show(childFragmentManager)
            } else {
                menuVm.inviteJoinMember(chatRoomVm.getRoomId().toString(),memberId)
            }
        })
        binding.btnSetManager.setOnSingleClickListener({
            // The same isHalfLocked test that chose the label decides whether this click cancels
            // (after confirmation) or sets directly.
            if (MicUtils.isHalfLocked(role)) {
                val alertStyleEntity = ChatRoomAlertStyleEntity()
                alertStyleEntity.title = getString(app.duoyo.bolo.R.string.wi)
                alertStyleEntity.content = getString(app.duoyo.bolo.R.string.a14)
                alertStyleEntity.cancelText = getString(app.duoyo.bolo.R.string.qe)
                alertStyleEntity.confirmText = getString(app.duoyo.bolo.R.string.qq)
                alertStyleEntity.confirmListener = View.OnClickListener {
                    menuVm.cancelManager(chatRoomVm.getRoomId().toString(), memberId)
                }
                chatRoomVm.alertStyle = alertStyleEntity
                ChatRoomAlertDialog().show(childFragmentManager)
            } else {
                menuVm.setManager(chatRoomVm.getRoomId().toString(), memberId)
            }
        })
        binding.btnEnableChat.setOnSingleClickListener({
            // Branches on the flag captured at setup, so the action matches the label shown.
            if (allowMsg){
                menuVm.unablePublicChat(chatRoomVm.getRoomId().toString(),memberId)
            }else{
                menuVm.enablePublicChat(chatRoomVm.getRoomId().toString(),memberId)
            }
        })
        binding.btnMute.setOnSingleClickListener({
            if (allowVoice){
                menuVm.mute(chatRoomVm.getRoomId().toString(),memberId)
            }else{
                menuVm.unmute(chatRoomVm.getRoomId().toString(),memberId)
            }
        })

        // Kick-out and blacklist results are the only ones that also call setDialogVisible, and
        // blacklist, set-manager and cancel-manager also refresh room info. The message is toasted
        // whether or not the request succeeded.
        menuVm.observeKickOutResult(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                chatRoomVm.setDialogVisible()
                dismiss()
            }
        }

        menuVm.observeAddBlackListResult(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                chatRoomVm.setRoomInfoVisible()
                chatRoomVm.setDialogVisible()
                dismiss()
            }

        }
        // Unlike the other results, a successful mic invite shows no toast, and only a failure
        // shows the message.
        menuVm.observeInviteMicResult(this) {
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                dismiss()
            }else{
                ToastUtils.showShort(it.msg)
            }
        }
        menuVm.observeInviteJoinMemberResult(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                dismiss()
            }
        }

        menuVm.observeSetManagerResult(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                chatRoomVm.setRoomInfoVisible()
                chatRoomVm.setDialogVisible()
                dismiss()
            }
        }
        menuVm.observeCancelManagerResult(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                chatRoomVm.setRoomInfoVisible()
                chatRoomVm.setDialogVisible()
                dismiss()
            }
        }

        // Removal refreshes room info but does not call setDialogVisible, unlike the manager
        // changes.
        menuVm.observeRemoveMemberResult(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                chatRoomVm.setRoomInfoVisible()
                dismiss()
            }

        }
        menuVm.observeMuteResult(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                dismiss()
            }
        }
        menuVm.observeUnmuteResult(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                dismiss()
            }
        }
        menuVm.observeUnablePublicChatResult(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                dismiss()
            }
        }
        menuVm.observeEnablePublicChatResult(this) {
            ToastUtils.showShort(it.msg)
            if (it.isSuccess){
                chatRoomVm.closeRoomDialog()
                dismiss()
            }
        }
    }

    /**
     * Returns this dialog through apply, so it can be chained before show. The member is written
     * into any existing bundle, so other arguments are kept, and a new bundle is created only when
     * none is set. Fragment arguments can't be replaced once the fragment's state has been saved,
     * so call this before showing.
     */
    fun withUserContainer(userContainer: ChatRoomUserContainerEntity?) = apply {
        if (arguments != null) {
            requireArguments().putParcelable("key_user", userContainer)
        }else{
            val bundle = Bundle()
            bundle.putParcelable("key_user", userContainer)
            this.arguments = bundle
        }
    }
}
