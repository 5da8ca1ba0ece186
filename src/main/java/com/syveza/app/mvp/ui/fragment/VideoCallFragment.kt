/*
 * Shows the other party's avatar and nickname while a call rings, taken from whichever of the
 * videoStreamBean, UserBean or CallDialBean arguments is present. The ringtone plays while the
 * page is visible. The accept and refuse buttons only post events on EventBus, and the host acts
 * on them. setCallDial is public and overrides the avatar, name and accept button set from the
 * arguments.
 */
package com.syveza.app.mvp.ui.fragment

import android.view.View
import androidx.core.view.isVisible
import app.cylatix.syveza.entity.VideoStreamBean
import app.image.BaseFragment
import app.imageload.ImageLoader2
import app.ui.binding.LiveCallBinding
import call.CallManager
import com.base.common.util.event.Event
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import eventbus.EventBus

/**
 * Page 1 of VideoCallActivity: the other user while a call is dialled or rings. Accepting posts the
 * "start" conversation event and refusing the "close" one; the activity picks the call up or ends
 * it.
 */
class VideoCallFragment : BaseFragment<EmptyPresenter>() {

    private lateinit var mViewBinding: LiveCallBinding

    override fun createPresenter() = EmptyPresenter()

    override fun inflateLayout(): View {
        mViewBinding = LiveCallBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initViews(v: View) {
        // Arguments are read with safe casts, so a missing or differently typed argument is just
        // skipped.
        val videoStreamBean = arguments?.getSerializable("videoStreamBean") as? VideoStreamBean
        val userBean = arguments?.getSerializable("UserBean") as? UserBean
        // videoStreamBean wins over UserBean when both are given.
        if (videoStreamBean != null) {
            ImageLoader2.loadAvatar(context, videoStreamBean.avatar, mViewBinding.ivAvatar)
            mViewBinding.tvNickname.text = videoStreamBean.nickname
        } else if (userBean != null) {
            ImageLoader2.loadAvatar(context, userBean.avatar, mViewBinding.ivAvatar)
            mViewBinding.tvNickname.text = userBean.nickname
        }
        // The accept button stays hidden until a CallDialBean shows the call came from the other
        // user; an outgoing call can only be refused.
        mViewBinding.btnAccept.isVisible = false
        // Ringing starts with the view; onHiddenChanged and onDestroyView stop it.
        CallManager.getInstance().startRingtone(requireContext())
        (arguments?.getSerializable("CallDialBean") as? CallDialBean)?.let { setCallDial(it) }
        mViewBinding.btnAccept.setOnClickListener {
            EventBus.post(Event("conversation_type", "start"))
        }
        mViewBinding.btnRefuse.setOnClickListener {
            EventBus.post(Event("conversation_type", "close", mapOf<String, Any>("reason" to "btn_cancel")))
        }
    }

    override fun initData() {
    }

    /** The call rings while this page shows; it stops once the call moves on to another page or the screen closes. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) CallManager.getInstance().stopRingtone(requireContext())
        else CallManager.getInstance().startRingtone(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also stops the ring when the page is destroyed while still shown, a case where
        // onHiddenChanged is not called.
        CallManager.getInstance().stopRingtone(requireContext())
    }

    /** The dial answer: the other user of the call is shown, and a call from them can be accepted. */
    fun setCallDial(callDial: CallDialBean) {
        // A call is incoming when its caller is not the signed-in user. For example, fromUserId 7
        // with current id 9 means user 7 called, so fromUser is shown and accept appears. A null
        // fromUserId also differs from a set current id and counts as incoming.
        val incoming = callDial.data?.call?.fromUserId != MyApplication.getCurrentUser().id
        val user = if (incoming) callDial.data?.fromUser else callDial.data?.toUser
        // A null user leaves the avatar and name taken from the arguments.
        if (user != null) {
            ImageLoader2.loadAvatar(context, user.avatar, mViewBinding.ivAvatar)
            mViewBinding.tvNickname.text = user.nickname
        }
        mViewBinding.btnAccept.isVisible = incoming
    }
}
