/*
 * Process-wide holder of one looping MediaPlayer for the call ring; starting a ring replaces any
 * ringtone already playing.
 */
package call

import android.content.Context
import android.media.MediaPlayer
import app.duoyo.bolo.R

/**
 * Holds the ringtone of a ringing call, so the call screens can stop it once the call has moved on.
 */
class CallManager private constructor() {

    private var ringtone: MediaPlayer? = null

    /** Plays the call ring (R.raw.callring) over and over until stopRingtone. */
    fun startRingtone(context: Context) {
        stopRingtone(context)
        // MediaPlayer.create returns null when the player cannot be set up. ringtone then stays
        // null and stopRingtone does nothing.
        ringtone = MediaPlayer.create(context, R.raw.callring)?.apply {
            isLooping = true
            start()
        }
    }

    fun stopRingtone(context: Context) {
        ringtone?.let {
            it.stop()
            it.release()
        }
        ringtone = null
    }

    companion object {
        private val instance = CallManager()

        @JvmStatic
        fun getInstance(): CallManager = instance
    }
}
