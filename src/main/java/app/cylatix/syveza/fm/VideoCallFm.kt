package app.cylatix.syveza.fm

import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.OneButtonDialog
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.VideoCallVM
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.LiveCallBinding
import com.blankj.utilcode.util.KeyboardUtils
import fragment.BaseViewBindingFragment

/**
 * 视频通话fragment
 */
class VideoCallFm : BaseViewBindingFragment<LiveCallBinding>() {
    
    /**
     * Shared with the host activity, so retryCount and callEntity outlive this fragment's view and
     * are the same values the activity sees.
     */
    private val viewModel: VideoCallVM by activityViewModels()
    /**
     * Created only when the anchor has an intro video. It stays null otherwise, which is why every
     * use goes through a safe call.
     */
    private var player: ExoPlayer? = null
    /**
     * Assigned in onViewReady and released in onDestroyView, so that release relies on onViewReady
     * having run first.
     */
    private lateinit var mediaPlayer: MediaPlayer
    
    /**
     * retryCount picks the setup path. A value of 1 sends a request and fills the call info later,
     * from the request observer. A value of 2 expects callEntity to be present already and fills
     * the info at once. Any other value only starts the ringtone and the click handlers.
     */
    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // 根据retryCount初始化界面
        when (viewModel.retryCount) {
            1 -> {
                // retryCount == 1，发起请求
                viewModel.request()
                // Only the status text is set here. Avatar, name and price stay empty until a
                // successful response reaches updateCallInfo.
                binding.tvCallStatus.setText(R.string.q0)
            }
            2 -> {
                // retryCount == 2，显示接听按钮并开启摇摆动画
                binding.tvCallStatus.setText(R.string.q3)
                // 显示接听按钮
                binding.btnAccept.visibility = View.VISIBLE
                // The swing runs on the accept button, which only becomes visible in this branch.
                startRingAnimation()
                // 显示callEntity中的主播信息
                updateCallInfo()
            }
        }
        
        // 播放呼叫音频
        mediaPlayer = MediaPlayer()
        // Looping keeps the ring going until the view is destroyed; nothing else in this class
        // stops it.
        mediaPlayer.isLooping = true
        val afd = requireContext().assets.openFd("call.mp3")
        // The offset and length are required because the descriptor points into the packaged asset
        // file, not at a standalone mp3.
        mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        // prepare() is synchronous, so the file is ready before start() is called on the next
        // line.
        mediaPlayer.prepare()
        mediaPlayer.start()
        
        // 设置按钮点击事件
        binding.btnRefuse.setOnSingleClickListener({
            // 弹窗确认是否挂断
            val dialog = TwoButtonDialog.Builder()
                .setContent(getString(R.string.pz))
                .setTitle(getString(R.string.qe))
                .setRight(getString(R.string.a1)) {
                    // The same confirm button maps to a different view model call. While waiting
                    // on the request (1) it cancels that request; in every other case it rejects.
                    if (viewModel.retryCount == 1) {
                        viewModel.cancelRequest()
                    } else {
                        viewModel.reject()
                    }
                    // Only the dialog is closed here. This handler does not finish the activity.
                    it.dismiss()
                }
                .build()
            // Showing the dialog through childFragmentManager ties it to this fragment's
            // lifecycle.
            dialog.show(childFragmentManager)
        })
        
        // The outcome arrives in observeAcceptResult, which acts only on a 402 code.
        binding.btnAccept.setOnSingleClickListener({
            // 接听通话
            viewModel.accept()
        })
    }
    
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // 监听网络请求结果
        viewModel.observeRequestResult(this) { response ->
            if (response.isSuccess) {
                // 赋值callEntity
                viewModel.callEntity = response.data as CallEntity?
                updateCallInfo()
            } else {
                // 处理402错误码：显示充值弹窗
                if (response.code == 402) {
                    // The payment outcome does not come back here. It arrives through the
                    // "recharge_dialog_result" bus observer below, which retries the request.
                    RechargeDialogUtils.checkAndShowRechargeDialog(
                        context = requireContext(),
                        fragmentManager = childFragmentManager,
                        type = 1,
                        trace = "VideoCallFm-Request",
                        description = this.getString(R.string.cb)
                    )
                } else {
                    // 显示错误弹窗，点击按钮后关闭通话界面
                    val errorDialog = OneButtonDialog.Builder()
                        .setTitle(getString(R.string.wi))
                        .setContent(response.msg)
                        .setButton(getString(R.string.al)) {
                            it.dismiss()
                            // This finishes the whole host activity, not just this fragment.
                            activity?.finish()
                        }
                        .build()
                    errorDialog.show(childFragmentManager)
                }
            }
        }
        // Only code 402 is handled. Any other accept result leaves the screen unchanged.
        viewModel.observeAcceptResult(this) { response ->
            if (response.code == 402) {
                // 需要充值，触发充值弹窗
                RechargeDialogUtils.checkAndShowRechargeDialog(
                    context = requireContext(),
                    fragmentManager = childFragmentManager,
                    type = 1,
                    trace = "VideoCallFm-Accept",
                    currentLevel = 0,
                    avatarUrl = viewModel.callEntity?.anchorUser?.avatar,
                    description = this.getString(R.string.cd)
                )
            }
        
        }
        
        // 监听充值弹窗的结果
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this) { resultEntity ->

                // 如果已经处理过，直接返回
                if (resultEntity.isConsume) {
                    // LiveData replays its last value to new observers, so an event that was
                    // already handled is skipped here instead of retrying twice.
                    return@observe
                }

                // The flag is set before acting, so any later delivery of the same object is
                // ignored.
                resultEntity.isConsume = true
                
                // A successful payment repeats whichever step hit the 402. For example, with
                // retryCount 2 and a 402 on accept, paying calls accept() again. With retryCount 1
                // it calls request() again.
                if (resultEntity.isPaySuccess) {
                    // 支付成功，再次请求接口
                    if (viewModel.retryCount == 1) {
                        // retryCount == 1，重新发起请求

                        viewModel.request()
                    } else {
                        // 否则重新接听
                        viewModel.accept()
                    }
                } else {
                    // 支付失败或取消，关闭当前页面
                    requireActivity().finish()
                    
                }
            }
    }
    
    /**
     * joinRtcRoom runs on every call. That means once at view setup on the retryCount 2 path, and
     * after each successful request on the 1 path. Null fields in callEntity leave the matching
     * views empty.
     */
    private fun updateCallInfo() {
        viewModel.joinRtcRoom()
        val callEntity = viewModel.callEntity
        val anchorUser = callEntity?.anchorUser
        
        // 加载头像
        ImageLoader2.loadAvatar(
            requireContext(),
            anchorUser?.avatar,
            binding.ivAvatar
        )
        
        // 加载地区图标
        anchorUser?.getRegionIv(context as FragmentActivity)
            ?.let { binding.ivRegion.setImageResource(it) }
        
        // 显示昵称
        binding.tvNickname.text = anchorUser?.nickname
        
        // 显示视频或封面
        if (anchorUser?.videoIntro.isNullOrEmpty()) {
            // 显示封面
            binding.ivCover.visibility = View.VISIBLE
            // The cover and the player are mutually exclusive: exactly one is visible, depending
            // on whether an intro video URL exists.
            binding.playerView.visibility = View.GONE
            ImageLoader2.loadImage(
                context,
                anchorUser?.portrait,
                binding.ivCover
            )
        } else {
            // 显示视频并播放
            binding.ivCover.visibility = View.GONE
            binding.playerView.visibility = View.VISIBLE
            initVideoPlayer(anchorUser?.videoIntro ?: "")
        }
        val eveRecord = viewModel.callEntity?.eveRecord
        // A price is shown only when freeDuration is exactly 0. For example, eveActualPrice 60
        // with freeDuration 0 gives "60" followed by the q4 text. freeDuration 30, or a missing
        // eveRecord, shows the rl text instead.
        if (viewModel.callEntity != null && eveRecord != null && eveRecord.freeDuration == 0L) {
            binding.tvPrice.text = buildString {
                append(viewModel.callEntity?.eveRecord?.eveActualPrice)
                append(getString(R.string.q4))
            }
        } else {

            binding.tvPrice.setText(R.string.rl)
        }
    }
    
    
    /**
     * The player is muted and only prepared here. Playback itself starts in playerListener once
     * the state reaches READY.
     */
    private fun initVideoPlayer(videoUrl: String) {
        // 初始化ExoPlayer
        player = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = player
        
        // 设置播放器监听器
        player?.addListener(playerListener)
        
        // 设置视频源
        val mediaItem = MediaItem.fromUri(videoUrl)
        player?.setMediaItem(mediaItem)
        
        // 静音播放
        player?.setVolume(0.0f)
        
        // 准备播放
        player?.prepare()
    }
    
    /**
     * Hiding the loading view and calling play() both wait for STATE_READY, so the spinner stays
     * up while the video buffers.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (playbackState == Player.STATE_READY) {
                // 视频准备就绪，隐藏loading
                binding.loadview.visibility = View.GONE
                // 准备就绪后播放
                player?.play()
            }
        }
        
    }
    
    private fun startRingAnimation() {
        // Clearing first stops repeated calls from stacking animations on the button.
        binding.btnAccept.clearAnimation()
        val anim = RotateAnimation(
            -30f, 30f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Each sweep from -30° to 30° around the button's centre takes 500 ms. With REVERSE, one
        // full back-and-forth swing lasts 1 s and repeats indefinitely.
        anim.duration = 500
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        binding.btnAccept.startAnimation(anim)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideSoftInput(requireActivity())
        // 释放播放器
        binding.playerView.player = null
        player?.removeListener(playerListener)
        player?.release()
        player = null
        binding.btnCallSvga.stopAnimation(true)
        binding.btnAccept.clearAnimation()
        // This stops the looping ring started in onViewReady.
        mediaPlayer.release()
    }
}
