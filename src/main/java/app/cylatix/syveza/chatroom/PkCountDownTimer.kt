/*
 * Counts down a PK round once a second and shows the time left as mm:ss on the chat room's timer
 * label. When the count ends, it hides the timer container.
 */
package app.cylatix.syveza.chatroom

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View

/**
 * PK 倒计时
 */
class PkCountDownTimer(
    millis: Long,
    private val ui: ChatRoomUI,
) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Any exception raised while posting the update is swallowed, so a single tick cannot stop
        // the timer.
        try {
            ui.runOnUiThread {
                updateCountdownText(millisUntilFinished, ui)
            }
        } catch (e: Exception) {
        }
    }

    override fun onFinish() {
        ui.viewBinding.pkCountDownTimerContainer.visibility = View.GONE
    }

    companion object {
        @SuppressLint("SetTextI18n")
        private fun updateCountdownText(millisUntilFinished: Long, ui: ChatRoomUI) {
            // Integer division drops anything below a second. For example, 125,999 ms gives 125 s,
            // which is minute 2 and seconds 5, shown as 02:05; minutes are not capped at 59.
            val totalSeconds = (millisUntilFinished / 1000)
            val seconds = totalSeconds.rem(60)
            val minute = totalSeconds / 60
            ui.viewBinding.tvPkCountDownTimer.text = "${if (minute < 10) "0$minute" else minute}:${
                (if (seconds < 10) "0$seconds" else seconds)
            }"
        }
    }
}
