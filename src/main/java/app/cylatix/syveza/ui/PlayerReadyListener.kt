/*
 * Reacts to player state changes: each time playback reaches STATE_READY, it starts the UI's
 * countdown timer if one exists and hides the loading view.
 */
package app.cylatix.syveza.ui

import android.view.View
import androidx.media3.common.Player
import app.ui.binding.UserProfileBinding3

class PlayerReadyListener(private val ui: PersonalInfoUI) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_READY) {
            ui.countDownTimer?.start()
            (ui.viewBinding as UserProfileBinding3).loadview.visibility = View.GONE
        }
    }
}
