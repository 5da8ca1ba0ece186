package call

import android.content.Context
import android.media.MediaPlayer

/**
 * Holds the ringtone of a ringing call, so the call screens can stop it once the call has moved on.
 */
class CallManager private constructor() {

    private var ringtone: MediaPlayer? = null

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
