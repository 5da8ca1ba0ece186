package app.cylatix.syveza.fm

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.mvvm.vm.FakeVideoCallVM
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.VideoCallBinding2
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.zego.ZegoEffectsUtils
import fragment.BaseViewBindingFragment
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import util.JsonUtil

  class FakeVideoCallingFm : BaseViewBindingFragment<VideoCallBinding2>() {
      private val viewModel: FakeVideoCallVM by activityViewModels()

      private var countDownTimer: CountDownTimer? = null
      private var player: ExoPlayer? = null

      override fun onViewInitialized(view: View) {
          super.onViewInitialized(view)
          // If the current user started the call, the other side is toUser; otherwise it is
          // fromUser. When callDial is null, friend is null and the name and avatar are left
          // unset.
          val friend: UserBean? = viewModel.callDial?.data?.fromUser.let {
              if (it?.id == MyApplication.getCurrentUser().id) {
                  viewModel.callDial?.data?.toUser
              } else {
                  it
              }
          }
          friend?.let {
              binding.ivRegion.setImageResource(it.getRegionIv(context as FragmentActivity))
          }
          binding.tvNickName.text = friend?.nickname
          ImageLoader2.loadImage(requireContext(), friend?.avatar, binding.ivAvatar, R.mipmap.cr)
          player = ExoPlayer.Builder(requireContext()).build()
          player?.addListener(object : Player.Listener {
              override fun onPlaybackStateChanged(playbackState: Int) {
                  super.onPlaybackStateChanged(playbackState)
                  // Playback starts only once buffering reaches READY, and the loading overlay is
                  // hidden at the same moment.
                  if (playbackState == Player.STATE_READY){
                      binding.loading.visibility = View.GONE
                      player?.play()
                  }
              }
          })
          binding.playerView.player = player
          // The video plays muted unless mute is exactly false, so a null call or a null flag also
          // mutes it.
          if (viewModel.callDial?.data?.call?.mute != false){
              player?.setVolume(0F)
          }
          // A missing videoPath becomes an empty URI, and in that case the player never reaches
          // STATE_READY.
          player?.setMediaItem(MediaItem.fromUri(viewModel.callDial?.data?.call?.videoPath ?: ""))
          player?.prepare()
          // 开始20秒倒计时
          startCountdown()
      }

      private fun startCountdown() {
          countDownTimer?.cancel()
          // The timer runs for 20 seconds and ticks every second. updateCountdown may end it
          // early, depending on durationLimit.
          countDownTimer = object : CountDownTimer(20_000, 1000) {
              override fun onTick(millisUntilFinished: Long) {
                  // CountDownTimer calls back on the thread that created it. The post to the UI
                  // thread also makes requireActivity throw if the fragment is detached when a
                  // tick arrives.
                  requireActivity().runOnUiThread {
                      updateCountdown(millisUntilFinished)
                  }
              }

              override fun onFinish() {
                  player?.pause()
                  binding.tvTime.visibility = View.GONE
                  RechargeDialogUtils.checkAndShowRechargeDialog(
                      requireContext(),
                      childFragmentManager,
                      1,
                      "FakeVideoUI-End",
                      0,
                      viewModel.callDial?.data?.fromUser?.avatar,
                      getString(R.string.cf)
                  )
              }
          }
          countDownTimer?.start()
      }

      private var cameraOn = true
      override fun onViewReady(view: View) {
          super.onViewReady(view)
          binding.btnStop.setOnSingleClickListener { onStopClick(it) }
          binding.btnCamera.setOnSingleClickListener { onCameraClick(it) }
          binding.tvSayHi1.setOnSingleClickListener { onSayHi1Click(it) }
          binding.tvSayHi2.setOnSingleClickListener { onSayHi2Click(it) }
          binding.tvSayHi3.setOnSingleClickListener { onSayHi3Click(it) }
      }

      override fun onDestroyView() {
          super.onDestroyView()
          // The timer is stopped before the player is released, so no callback reaches a view that
          // has been destroyed.
          resetTimer()
          binding.playerView.player = null
          player?.release()
          player = null
      }
      override fun onPause() {
          super.onPause()
          // The camera preview is stopped whenever the fragment pauses. onResume restarts it only
          // if the user left the camera on.
          ZegoEffectsUtils.getEngine().stopPreview()
      }
      override fun onResume() {
          super.onResume()
          if (cameraOn){
              binding.tvPlayView.visibility = View.VISIBLE
              startPreview2()
          }
      }
      private fun startPreview2(){
          val canvas = ZegoCanvas(binding.tvPlayView)
          canvas.viewMode = ZegoViewMode.ASPECT_FILL
          canvas.backgroundColor = Color.parseColor("#80FF9BAC")
          ZegoEffectsUtils.getEngine().startPreview(canvas)
      }

      private fun onStopClick(view: View) {
          TwoButtonDialog.Builder()
              .setContent(getString(R.string.pz))
              .setTitle(getString(R.string.qe))
              .setRight(getString(R.string.a1)) {
                  viewModel.hangUp()
              }.build().show(childFragmentManager)
      }

      private fun onCameraClick(view: View) {
          if (cameraOn){
              binding.ivCamera.setBackgroundResource(R.mipmap.p3)
              binding.tvPlayView.visibility = View.INVISIBLE
              ZegoEffectsUtils.getEngine().stopPreview()
          }else{
              binding.ivCamera.setBackgroundResource(R.mipmap.p4)
              binding.tvPlayView.visibility = View.VISIBLE
              startPreview2()
          }
          // The flag is flipped after the branch, so the branch acts on the state from before the
          // click.
          cameraOn = !cameraOn
      }

      private fun onSayHi1Click(it: View) {
          binding.tvSayHi.text = getString(R.string.gx)
          binding.sayHiView.visibility = View.INVISIBLE
      }

      private fun onSayHi2Click(it: View) {
          binding.tvSayHi.text = getString(R.string.gy)
          binding.sayHiView.visibility = View.INVISIBLE
      }

      private fun onSayHi3Click(it: View) {
          binding.tvSayHi.text = getString(R.string.gz)
          binding.sayHiView.visibility = View.INVISIBLE
      }

      private fun updateCountdown(millisUntilFinished: Long) {
          val value = viewModel.callDial
          val second = value?.data?.call?.durationLimit
          // durationLimit is subtracted from the 20-second window, and the result is clamped at 0.
          // Example: with a limit of 15, restTime is 5, so the call ends once fewer than 5 whole
          // seconds remain, after about 15 seconds. A null limit gives 20, so the first tick ends
          // the call at once.
          val restTime = (20 - (second ?: 0L)).let { if (it < 0) 0L else it }
          // Integer division floors the value, so 19,999 ms shows as "19 s".
          val time = millisUntilFinished / 1000
          // Calling onFinish directly runs the same end-of-call path as a natural finish.
          // resetTimer then cancels the timer so its own onFinish does not fire a second time.
          if (time < restTime) {
              // 倒计时结束
              countDownTimer?.onFinish()
              resetTimer()
              return
          }
          val timeString = "$time s"
          val localShow = getString(R.string.i7, timeString)
          // The spans depend on the formatted string holding timeString exactly once. If the
          // translation omits it, index is -1 and setSpan gets an invalid range.
          var index = localShow.indexOf(timeString)
          val span = SpannableStringBuilder(localShow)
          span.setSpan(ForegroundColorSpan(Color.parseColor("#EC3B3B")), index, index + timeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          span.setSpan(RelativeSizeSpan(1.4f), index, index + timeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          binding.tvTime.text = span
          binding.tvTime.visibility = View.VISIBLE
      }

      private fun resetTimer() {
          countDownTimer?.cancel()
          countDownTimer = null
      }

      override fun onViewBound(view: View) {
          super.onViewBound(view)
          LiveDataBus.with("NIM/freeCall/hangUp", String::class.java).observe(this, Observer<String> {
              val data = JsonUtil.fromJson(it, CallHangUpBean::class.java)
              // Hang-up events are broadcast for every call, so events whose call id differs from
              // the one shown here are ignored.
              if (data?.data?.call?.id != viewModel.callDial?.data?.call?.id) {
                  return@Observer
              }
              // The timer is cancelled first so a pending tick cannot show the recharge dialog a
              // second time.
              resetTimer()
              player?.pause()
              binding.tvTime.visibility = View.GONE
              RechargeDialogUtils.checkAndShowRechargeDialog(
                  requireContext(),
                  childFragmentManager,
                  1,
                  "FakeVideoUI-End",
                  0,
                  viewModel.callDial?.data?.fromUser?.avatar,
                  getString(R.string.cf)
              )
          })
      }
  }
