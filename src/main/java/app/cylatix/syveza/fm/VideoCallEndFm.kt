/*
 * Shows the screen after a call ends. It shows the call duration, the anchor's avatar over a
 * blurred copy of it, a coupon indicator, and follow, VIP and report actions, and it plays an
 * end-of-call sound. It shares the activity-scoped VideoCallVM with the rest of the call flow. The
 * base fragment's hooks run in this order: onViewBound registers the feedback observer,
 * onViewInitialized fills the views, and onViewReady starts the sound and wires the clicks.
 * Pressing confirm either asks the view model whether to show feedback or finishes the activity,
 * and the observer then decides how the screen closes.
 */
package app.cylatix.syveza.fm

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.View
import androidx.fragment.app.activityViewModels
import app.duoyo.bolo.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.dialog.VideoCallFeedbackDialog
import app.cylatix.syveza.mvvm.vm.VideoCallVM
import app.cylatix.syveza.util.RechargeDialogUtils
import app.ui.binding.UserCardBinding
import jp.wasabeef.blurry.Blurry
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import app.syveza.core.DateUtils as TimeUtils
import app.media.setOnSingleClickListener
import fragment.BaseViewBindingFragment
import app.imageload.ImageLoader
import app.imageload.ImageLoader2
import java.io.File
import java.lang.ref.WeakReference
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class VideoCallEndFm : BaseViewBindingFragment<UserCardBinding>() {

    // 使用 activityViewModels (Activity 范围)
    private val viewModel by activityViewModels<VideoCallVM>()

    /**
     * Set by playEndSound and released and cleared in onDestroyView.
     */
    var mediaPlayer: MediaPlayer? = null

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // 反馈结果(显示弹窗)
        viewModel.observeFeedbackResult(this) { response ->
            if (response.isSuccess) {
                // Every branch of this observer ends the activity, either at once or after the
                // feedback dialog is dismissed.
                val showDialog = response.data!!.showPrompt
                if (showDialog) {
                    val callId = viewModel.eveCallId
                    val feedbackDialog = VideoCallFeedbackDialog()
                    feedbackDialog.callId = callId.toString()
                    // Finishing waits until the user closes the dialog, so the feedback dialog is
                    // not cut off.
                    feedbackDialog.onDialogDismissListener = { activity?.finish() }
                    feedbackDialog.show(childFragmentManager)
                } else {
                    activity?.finish()
                }
            } else {
                activity?.finish()
            }
        }
    }

    override fun onViewInitialized(view: View) {
        super.onViewInitialized(view)
        // The duration comes from the call record and may be null if the record or entity is
        // missing.
        binding.tvDuration.text = TimeUtils.formatDuration(viewModel.callEntity?.eveRecord?.duration)
        val anchorUser = viewModel.callEntity?.anchorUser
        ImageLoader2.loadImage(requireContext(), anchorUser?.avatar, binding.ivAvatar)
        // 下载头像文件, 模糊后作为背景
        val currentActivity = WeakReference(activity)
        // The avatar is fetched as a file rather than a bitmap, then decoded and blurred by hand
        // below.
        ImageLoader.with(requireContext())
            .asFile()
            .load(anchorUser?.avatar)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    try {
                        currentActivity.get()?.let { activity ->
                            if (!activity.isFinishing || !activity.isDestroyed) {
                                val bitmap = BitmapFactory.decodeFile(resource.absolutePath)
                                // Sampling 2 scales the bitmap down by two before a blur of radius
                                // 25 is applied into ivCover.
                                Blurry.with(activity).radius(25).sampling(2).from(bitmap)
                                    .into(this@VideoCallEndFm.binding.ivCover)
                            }
                        }
                    } catch (_: Exception) {
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        // A missing discount counts as 0. The coupon view is only ever made visible here, so
        // otherwise it keeps its layout state.
        val discountAmount = viewModel.callEntity?.eveRecord?.eveDiscountAmount ?: 0
        if (discountAmount > 0) {
            binding.viewCallCoupon.visibility = View.VISIBLE
        }
        // The button is hidden only when liked is exactly 1; any other value, including a null
        // anchor, shows it.
        binding.btnFollow.visibility = if (anchorUser?.liked == 1) View.GONE else View.VISIBLE
        binding.tvNickname.text = anchorUser?.nickname
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        playEndSound()

        binding.btnConfirm.setOnSingleClickListener { onConfirmClick(it) }
        // The VIP click is attached only if the user is not VIP when the view becomes ready.
        if (!MyApplication.currentUser.isVip) {
            binding.vipView.setOnSingleClickListener { onVipClick(it) }
        }
        // 设置 VIP 区域状态
        binding.vipView.visibility = if (MyApplication.currentUser.isVip) View.INVISIBLE else View.VISIBLE
        // After a purchase event, the VIP area is hidden with GONE, whereas the initial hidden
        // state used INVISIBLE.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            binding.vipView.visibility = if (!MyApplication.currentUser.isVip) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // 观察关注结果
        viewModel.mFollowLiveData.observe(this) { response ->
            if (response.isSuccess) {
                // 成功时隐藏关注按钮
                binding.btnFollow.visibility = View.GONE
            }
            // The response message is toasted on both success and failure.
            ToastUtils.showShort(response.msg)
        }
        // 点击关注按钮
        binding.btnFollow.setOnSingleClickListener { onFollowClick(it) }
        binding.tvReport.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // 点击举报
        binding.tvReport.setOnSingleClickListener { onReportClick(it) }
    }

    /**
     * 点击确认按钮
     */
    private fun onConfirmClick(view: View) {
        val callId = viewModel.eveCallId

        // Feedback is checked only for a Video record with a known call id. In every other case
        // the screen closes immediately, and the feedback observer is never triggered.
        if (callId != null && viewModel.callEntity?.eveRecord?.type == "Video") {
            viewModel.isShowVideoCallFeedback(callId)
        } else {
            activity?.finish()
        }
    }

    /**
     * 去开通vip
     */
    private fun onVipClick(view: View) {
        RechargeDialogUtils.checkAndShowVip(requireContext(), childFragmentManager, "VideoCallEndFragment")
    }

    /**
     * 关注
     */
    private fun onFollowClick(view: View) {
        val anchorUser = viewModel.callEntity?.anchorUser
        viewModel.follow(anchorUser?.id.toString())
    }

    // 举报
    private fun onReportClick(view: View) {
        // Reporting needs confirmation: only the right button dismisses the dialog and sends the
        // report for the current call id.
        val dialog = TwoButtonDialog.Builder().setContent(getString(R.string.string_071)).setTitle(getString(R.string.qe)).setRight(getString(R.string.qq)) { dialog ->
            dialog.dismiss()
            viewModel.report(viewModel.eveCallId.toString())
        }.build()
        dialog.show(childFragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 释放 MediaPlayer
        mediaPlayer?.apply {
            // The player is stopped before it is released so that playback ends first.
            stop()
            release()
        }
        // Cleared so that a later destroy or null check does not touch the released player.
        mediaPlayer = null
    }

    /**
     * 挂断电话音频
     */
    private fun playEndSound() {
        // A new player is created each time onViewReady runs; it plays voice_call_end once without
        // looping.
        mediaPlayer = MediaPlayer.create(context, R.raw.voice_call_end)
        mediaPlayer!!.apply {
            isLooping = false // 不循环播放
            start()           // 开始播放
        }
    }

}
