/*
 * Runs a pre-match screen for the user passed in the intent: it shows their avatar, region icon,
 * cover, nickname and video, runs the local camera preview through the Zego engine, and runs a
 * 20-second countdown. onResume starts the countdown and video unless liveEnabled is set, and
 * onPause stops both. When the timer ends or Next is pressed, resetMatch clears the player and
 * timer and asks MatchVM for a random match. A successful match opens the matching screen, and
 * code 4010 leads to a recharge dialog. elapsedMillis is kept between runs, so a restarted
 * countdown continues with the time that is left.
 */
package app.cylatix.syveza.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.MatchVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.zego.ZegoEffectsUtils
import app.ui.binding.MatchGuideBinding
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas

@SuppressLint("SetTextI18n")
class MatchGuideUI : TransparentStatusBar2UI<MatchGuideBinding>() {

    /**
     * Stops the camera preview and sets pushEnabled and defaultEnabled back to true, since
     * onResume clears them while this screen is shown.
     */
    override fun finish() {
        super.finish()
        ZegoEffectsUtils.getEngine().stopPreview()
        MyApplication.getInstance().pushEnabled = true
        MyApplication.getInstance().defaultEnabled = true
    }

    private val viewModel: MatchVM by viewModels()
    private var countDownTimer: CountDownTimer? = null
    private var player: ExoPlayer? = null
    /**
     * Starts true because initView starts the preview, and btnCamera flips it after each toggle.
     */
    private var isPreviewEnabled = true
    /**
     * Time of the 20-second window already counted, 1000 per tick; only resetMatch sets it back to
     * zero, so pausing keeps progress.
     */
    private var elapsedMillis = 0L
    /**
     * Holds the intent's user; its avatar is passed to both recharge dialog calls.
     */
    private var fmLiveStreamUserInfo: LiveStreamUserEntity? = null


    private fun bindUserInfo(liveStreamUserEntity: LiveStreamUserEntity) {
        ImageLoader2.loadAvatar(this, liveStreamUserEntity.avatar, viewBinding.ivAvatar)
        val rectIv = liveStreamUserEntity.getRectRegionIv(this)
        viewBinding.ivRegion.setImageResource(rectIv)
        ImageLoader2.loadImage(
            this, liveStreamUserEntity.portrait, viewBinding.ivCover
        )
        viewBinding.tvNickName.text = liveStreamUserEntity.nickname
        // Video plays only when the user has a url; otherwise the cover image stays visible.
        liveStreamUserEntity.url?.let {
            playVideoUrl(it)
        }
    }

    /**
     * After this the next startCountDown gets the full 20000 ms, and the old video is gone until a
     * new player is built.
     */
    private fun resetMatch() {
        releasePlayer()
        cancelCountDown()
        elapsedMillis = 0L
        viewBinding.bgCountDownTime.clearAnimation()
        viewBinding.countDownTimeView.visibility = View.GONE
        viewBinding.tvTime.visibility = View.GONE
        viewModel.startRandomMatch()
    }


    /**
     * Shows the cover and spinner until the player first reports STATE_READY, then hides both so
     * the video shows through.
     */
    private fun playVideoUrl(url: String) {
        viewBinding.ivCover.visibility = View.VISIBLE
        viewBinding.loading.visibility = View.VISIBLE
        player = ExoPlayer.Builder(this).build().apply {
            this.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_READY) {
                        viewBinding.loading.visibility = View.GONE
                        viewBinding.ivCover.visibility = View.GONE
                    }
                }
            })

        }
        player?.setMediaItem(MediaItem.fromUri(url))
        player?.setVolume(0.6f)
        viewBinding.playerView.setPlayer(player)
        // Setting playWhenReady before prepare makes playback start as soon as enough is buffered.
        player?.setPlayWhenReady(true)
        player?.prepare()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Any exception while detaching or releasing is ignored; once player is null, the later play,
     * pause and setVolume calls do nothing.
     */
    private fun releasePlayer() {
        try {
            viewBinding.playerView.setPlayer(null)
            player?.apply {
                stop()
                release()
            }
            player = null
        } catch (_: Exception) {

        }
    }

    /**
     * Cancels any running timer first, so two timers never tick together. With elapsedMillis =
     * 7000 the new timer runs 13000 ms.
     */
    private fun startCountDown() {
        countDownTimer?.cancel()
        // the match window lasts 20 seconds in total
        val leftTime = 20000 - elapsedMillis
        countDownTimer = object : CountDownTimer(leftTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                runOnUiThread {
                    // Counts whole ticks, not real time: after 8 ticks and a pause, the next run
                    // lasts 20000 - 8000 = 12000 ms.
                    elapsedMillis += 1000
                    val intervalS = millisUntilFinished / 1000
                    // Above 5 seconds left, a text label counts down; in the last 5 seconds a
                    // large digit with a spinning ring takes over.
                    if (intervalS > 5) {
                        viewBinding.countDownTimeView.visibility = View.GONE
                        viewBinding.tvTime.visibility = View.VISIBLE
                        // The label counts only the seconds above the final five:
                        // millisUntilFinished 12400 gives intervalS 12 and the text "7 s".
                        val s = "${intervalS - 5} s"
                        val text = getString(R.string.i7, s)
                        // The number's position inside the localized string lets both spans cover
                        // only the number, drawing it red and 1.4 times larger.
                        val start = text.indexOf(s)
                        val builder = SpannableStringBuilder(text)
                        val colorSpan = ForegroundColorSpan(Color.parseColor("#EC3B3B"))
                        val sizeSpan = RelativeSizeSpan(1.4f)
                        builder.setSpan(
                            colorSpan,
                            start,
                            start + s.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.setSpan(
                            sizeSpan,
                            start,
                            start + s.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        viewBinding.tvTime.text = builder
                    } else {
                        // Mutes the video for the final phase; the next player built by
                        // playVideoUrl starts at 0.6 again.
                        player?.setVolume(0f)
                        viewBinding.tvCountDownTimer.text = intervalS.toString()
                        startRotateAnimation()
                        viewBinding.countDownTimeView.visibility = View.VISIBLE
                        viewBinding.tvTime.visibility = View.GONE
                    }
                }
            }

            // When the window runs out, the video is dropped and a new random match is requested.
            override fun onFinish() {
                runOnUiThread {
                    releasePlayer()
                    resetMatch()
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onReady() {
        super.onReady()
        observeViewModels(viewModel)
        // A success opens the matching screen and closes this one; any other failure only shows
        // its message as a toast.
        viewModel.randomMatchResult.observe(this) {
            if (it.isSuccess) {
                ActivityRouteUtils.openNewMatching(this, 1, it.data)
                finish()
            } else if (it.code == 4010) {
                val dialog = TwoButtonDialog.Builder().setTitle(getString(R.string.wi))
                    .setContent(it.msg)
                    .setLeft(getString(R.string.qe)) {
                        finish()
                    }.setRight(getString(R.string.aw)) {
                        RechargeDialogUtils.checkAndShowRechargeDialog(
                            this,
                            supportFragmentManager,
                            1,
                            "MatchGuideFm",
                            0,
                            fmLiveStreamUserInfo?.avatar,
                            getString(R.string.ce)
                        )
                        it.dismiss()
                    }.build()
                dialog.show(supportFragmentManager)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
        // A payment success event closes this screen.
        LiveDataBus.with("NIM/payment/success").observe(
            this@MatchGuideUI
        ) {
            finish()
        }
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this@MatchGuideUI) {
                // The isConsume flag makes sure each result is handled only once, even if it is
                // delivered again.
                if (it.isConsume) return@observe
                it.isConsume = true
                // If payment did not succeed, the countdown restarts from elapsedMillis and the
                // video resumes, undoing what btnCall paused.
                if (!it.isPaySuccess) {
                    startCountDown()
                    player?.play()
                }
            }
    }


    override fun initView() {
        super.initView()
        // A non-null cast: it throws if the extra "key_data" is missing or is not a
        // LiveStreamUserEntity.
        fmLiveStreamUserInfo = intent.getSerializableExtra("key_data") as LiveStreamUserEntity
        bindUserInfo(fmLiveStreamUserInfo!!)
        setOnSingleClickListener(viewBinding.btnQuit, {
            finish()
        })

        setOnSingleClickListener(viewBinding.btnCamera, {
            // Hides the preview view and stops the engine preview, or shows the view and restarts
            // the preview, then flips the flag.
            if (isPreviewEnabled) {
                viewBinding.tvPlayView.visibility = View.INVISIBLE
                viewBinding.ivCamera.setBackgroundResource(R.mipmap.p3)
                ZegoEffectsUtils.getEngine().stopPreview()
            } else {
                viewBinding.tvPlayView.visibility = View.VISIBLE
                viewBinding.ivCamera.setBackgroundResource(R.mipmap.p4)
                startPreview4()
            }
            isPreviewEnabled = !isPreviewEnabled
        })

        setOnSingleClickListener(viewBinding.btnCall, {
            // Timer and video are paused while the recharge dialog is open; the recharge result or
            // onResume resumes them.
            cancelCountDown()
            player?.pause()
            RechargeDialogUtils.checkAndShowRechargeDialog(
                this,
                supportFragmentManager,
                1,
                "MatchGuideFm",
                0,
                fmLiveStreamUserInfo?.avatar,
                getString(R.string.ce)
            )
        })

        setOnSingleClickListener(
            viewBinding.btnNext,
            {
                resetMatch()
            })
        // Starting the preview here matches the initial isPreviewEnabled = true.
        startPreview4()
    }


    /**
     * Draws the camera preview into tvPlayView, filling it while keeping the aspect ratio, over a
     * half-transparent background colour.
     */
    fun startPreview4() {
        val canvas = ZegoCanvas(viewBinding.tvPlayView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        canvas.backgroundColor = Color.parseColor("#80FF9BAC")
        ZegoEffectsUtils.getEngine().startPreview(canvas)
    }

    fun startRotateAnimation() {
        // Clears the running animation so each tick starts a fresh one-second full turn, in step
        // with the 1000 ms tick.
        viewBinding.bgCountDownTime.clearAnimation()
        // 创建旋转动画
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 1000
        viewBinding.bgCountDownTime.startAnimation(rotateAnimation)
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Only the timer is cancelled; elapsedMillis keeps its value so onResume continues the window.
     */
    override fun onPause() {
        super.onPause()
        cancelCountDown()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // These flags stay false while the screen is in front, and finish sets them back to true.
        MyApplication.getInstance().pushEnabled = false
        MyApplication.getInstance().defaultEnabled = false
        // The countdown and playback resume only when liveEnabled is false; otherwise the screen
        // stays paused.
        if (!MyApplication.getInstance().liveEnabled) {
            startCountDown()
            player?.play()
        }
    }
}
