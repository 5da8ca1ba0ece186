/*
 * Shows the summary screen after a video call ends: it reads the hang-up and pick-up records from
 * the fragment arguments and fills in the call duration and the other participant's name and
 * avatar, with a blurred copy of the avatar as the cover. It also plays an end-of-call sound.
 * initViews must run before setListeners, because showCallInfo reads both records that initViews
 * assigns. Follow and report requests go through the activity-scoped VideoCallVM, and the confirm
 * button asks this fragment's CommonVM whether to prompt for feedback. Each exit through confirm
 * ends by finishing the host activity.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.syveza.core.DateUtils as TimeUtils
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.dialog.VideoCallFeedbackDialog
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.cylatix.syveza.mvvm.vm.VideoCallVM
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import app.image.BaseFragment
import app.media.setOnSingleClickListener
import app.imageload.ImageLoader
import app.imageload.ImageLoader2
import app.ui.binding.UserCardBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.presenter.VideoCallEndPresenter
import com.syveza.app.mvp.view.dialog.ConfirmDialog
import chat.view.CallEndView
import event.EventHelper
import java.io.File
import java.lang.ref.WeakReference
import util.ResourceUtil
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.blurry.Blurry

class VideoCallEndFragment : BaseFragment<VideoCallEndPresenter>(), CallEndView {

    /**
     * Scoped to this fragment, so its feedback-check result only reaches the observer registered
     * in setListeners.
     */
    private val commonVM: CommonVM by viewModels()
    /**
     * Shared with the host activity, so follow and report state is tied to the activity's lifetime
     * rather than this fragment's.
     */
    private val videoCallVM: VideoCallVM by activityViewModels()
    private lateinit var callHangUpBean: CallHangUpBean
    private lateinit var callPickUpBean: CallPickUpBean
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var mViewBinding: UserCardBinding

    override fun createPresenter() = VideoCallEndPresenter(this)

    override fun inflateLayout(): View {
        mViewBinding = UserCardBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initViews(v: View) {
        EventHelper.get().register(this)
        // The caller must supply both records under these keys; if either is absent or of another
        // type, the lateinit field stays unset and the first read of it throws.
        val callHangUpBeanObj = arguments?.getSerializable("CallHangUpBean")
        if (callHangUpBeanObj is CallHangUpBean) {
            callHangUpBean = callHangUpBeanObj
        }
        val callPickUpBeanObj = arguments?.getSerializable("CallPickUpBean")
        if (callPickUpBeanObj is CallPickUpBean) {
            callPickUpBean = callPickUpBeanObj
        }


            // Non-VIP users get a click handler, while VIP users have the view made invisible, so
            // it still keeps its space in the layout.
            if (!MyApplication.getCurrentUser().isVip) {
            mViewBinding.vipView.setOnSingleClickListener(this::onVipClick)
        }
        mViewBinding.vipView.isInvisible = MyApplication.getCurrentUser().isVip

        // On a purchase-success event, visibility is recomputed from the current user, so the view
        // hides once isVip has become true.
        LiveDataBus.with("vip_buy_success", Boolean::class.java)
            .observe(this) {
                if (it) {
                    mViewBinding.vipView.isVisible = !MyApplication.getCurrentUser().isVip
                }
            }
        // A successful follow hides the button, and the returned message is shown as a toast on
        // both success and failure.
        videoCallVM.mFollowLiveData.observe(this) {
            if (it.isSuccess) {
                mViewBinding.btnFollow.isVisible = false
            }
            ToastUtils.showShort(it.msg)
        }

        mViewBinding.btnFollow.setOnSingleClickListener(this::onFollowClick)

        // 设置下划线
        mViewBinding.tvReport.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewBinding.tvReport.setOnSingleClickListener(this::onReportClick)
    }

    override fun setListeners(v: View?) {
        // Relies on initViews having already assigned both callHangUpBean and callPickUpBean.
        showCallInfo(callHangUpBean)
        mViewBinding.btnConfirm.setOnClickListener(this::onConfirmClick)
        commonVM.showFeedbackResult.observe(this) {
            // The dialog appears only when the request succeeded and the response sets showPrompt;
            // dismissing it finishes the activity, as does any other result, including a null one.
            if (it?.isSuccess == true && it.data!!.showPrompt) {
                val callId = callHangUpBean.data?.call?.id
                VideoCallFeedbackDialog().apply {
                    this.callId = callId.toString()
                    onDialogDismissListener = {
                        this@VideoCallEndFragment.activity?.finish()
                    }
                }.show(childFragmentManager)
            } else {
                activity?.finish()
            }
        }
    }

    override fun initData() {
        playCallEndSound()
    }

    private fun playCallEndSound() {
        // The player is kept in a field so that onHiddenChanged and onDestroyView can stop or
        // release it later.
        mediaPlayer = MediaPlayer.create(context, R.raw.voice_call_end)
        mediaPlayer!!.isLooping = false
        mediaPlayer!!.start()
    }

    private fun showCallInfo(callHangUp: CallHangUpBean) {
        mViewBinding.tvDuration.text = TimeUtils.formatDuration(callHangUp.data?.call?.duration)

        // A hangUpType of -1 shows a ConfirmDialog on top of the summary.
        if (callHangUp.data?.call?.hangUpType == -1) {
            val title = ResourceUtil.getString(
                context, R.string.q_
            )
            ConfirmDialog(context, -1, title).show()
        }

        // The participant who is not the current user is shown. For example, if fromUser has id 7
        // and the current user's id is 7, then toUser is displayed.
        val isFromMe = callPickUpBean.data?.fromUser?.id == MyApplication.getCurrentUser().id
        val otherUser = if (isFromMe) callPickUpBean.data?.toUser else callPickUpBean.data?.fromUser
        ImageLoader2.load(requireContext(), otherUser?.avatar, mViewBinding.ivAvatar)



        // The weak reference lets the asynchronous image callback find the activity gone and skip
        // the blur step.
        val weakActivity = WeakReference<FragmentActivity>(activity)

        // Load the avatar again as a blurred cover
        ImageLoader.with(requireContext())
            .asFile()
            .load(otherUser?.avatar)
            .into(object : CustomTarget<File>() {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(file: File, t: Transition<in File>?) {
                    try {
                        val activity = weakActivity.get()
                        activity?.let {
                            if (!it.isFinishing || !it.isDestroyed) {
                                // The downloaded file is decoded and blurred with radius 25 at
                                // sampling 2 into ivCover; any exception is caught and dropped, so
                                // a bad file leaves the cover unchanged.
                                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                                Blurry.with(it)
                                    .radius(25)
                                    .sampling(2)
                                    .from(bitmap)
                                    .into(mViewBinding.ivCover)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })

        // The coupon view is only ever switched on here, when couponDesc has text; otherwise it
        // keeps its layout default.
        if (!callHangUp.data?.call?.couponDesc.isNullOrEmpty()) {
            mViewBinding.viewCallCoupon.isVisible = true
        }

        // The follow button stays visible unless liked is exactly 1, and this includes the case
        // where otherUser is null.
        mViewBinding.btnFollow.isVisible = otherUser?.liked != 1
        mViewBinding.tvNickname.text = otherUser?.nickname
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is stopped before it is released, and clearing the field makes the null-safe
        // calls in onHiddenChanged do nothing afterwards.
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment stops playback only if the sound is still playing; showing it again
        // calls start on the same player.
        if (isHidden) {
            mediaPlayer?.let {
                if (it.isPlaying) it.stop()
            }
        } else {
            mediaPlayer?.start()
        }
    }

    private fun onConfirmClick(v: View) {
        val callId = callHangUpBean.data?.call?.id
        if (callId != null) {
            // Match calls and ids of zero or less finish at once. Otherwise a feedback check is
            // requested and its answer is handled by the observer in setListeners. For example, id
            // 0 finishes, while id 42 with fromMatch 0 sends the request.
            if (callHangUpBean.data?.call?.fromMatch == 1 || callId <= 0) {
                activity?.finish()
            } else {
                commonVM.isShowVideoCallFeedback(callId.toString())
            }
        } else {
            activity?.finish()
        }
    }

    private fun onVipClick(v: View) {
        RechargeDialogUtils.checkAndShowVip(
            requireContext(),
            childFragmentManager,
            "VideoCallEndFragment"
        )
    }


    private fun onFollowClick(v: View) {
        // Uses the same rule as showCallInfo to pick the other participant; when there is no such
        // user, nothing is sent.
        val user =
            if (callPickUpBean.data?.fromUser?.id == MyApplication.getCurrentUser().id) {
                callPickUpBean.data?.toUser
            } else {
                callPickUpBean.data?.fromUser
            }
        if (user == null) return
        videoCallVM.follow(user.id.toString())
    }

    private fun onReportClick(v: View) {
        // Only the right button carries an action here, and it reports the current call id through
        // VideoCallVM.
        TwoButtonDialog.Builder()
            .setContent(getString(2131886669))
            .setLeft(getString(R.string.qe))
            .setRight(getString(R.string.qq)) {
                val callId = callHangUpBean.data?.call?.id
                videoCallVM.report(callId.toString())
            }
            .build()
            .show(childFragmentManager)
    }
}
