/*
 * Plays one video from the URL passed in the intent extra "key_url". initView builds an ExoPlayer,
 * attaches it to the player view, loads the media and starts playback whenever the player reports
 * ready. onPause pauses it, and onDestroy detaches it from the view and releases it. Because
 * exoPlayer is lateinit, both of these need initView to have run first.
 */
package app.cylatix.syveza.ui

import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import app.ui.binding.VideoPlayerBinding

/**
 * 视频预览
 */
class VideoPreviewUI : TransparentStatusBar2UI<VideoPlayerBinding>() {
    /**
     * Assigned only in initView, and read later by onPause and onDestroy.
     */
    lateinit var exoPlayer: ExoPlayer

    override fun finish() {
        super.finish()
        // Runs after super.finish(): no enter animation, and R.anim.at as the exit animation.
        overridePendingTransition(0, R.anim.at)
    }

    private fun onCloseClick(it: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view before the release below, so the view no longer holds the released
        // player.
        viewBinding.playerView.player = null
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        if (exoPlayer.isPlaying()) {
            exoPlayer.pause()
        }
    }

    override fun initView() {
        super.initView()
        val playUrl = intent.getStringExtra("key_url")
        viewBinding.playerView.setShowNextButton(false)
        viewBinding.playerView.setShowPreviousButton(false)
        viewBinding.playerView.setShowRewindButton(false)
        viewBinding.playerView.setShowFastForwardButton(false)
        // The ?. leaves the layout unchanged when it has no view with id n8.
        viewBinding.playerView.findViewById<View>(R.id.n8)?.visibility = View.GONE
        viewBinding.playerView.controllerAutoShow = false
        exoPlayer = ExoPlayer.Builder(this@VideoPreviewUI).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Fires on every change into READY, including after buffering, not only after the
                // first prepare.
                if (playbackState == Player.STATE_READY) {
                    exoPlayer.play()
                }
            }
        })
        viewBinding.playerView.player = exoPlayer
        // Throws if the intent has no "key_url" extra.
        val mediaItem = MediaItem.fromUri(playUrl!!)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        viewBinding.ivClose.setOnSingleClickListener(this@VideoPreviewUI::onCloseClick)
    }
}
