/*
 * Runs a 15-second countdown with one-second ticks that do nothing; when it finishes, it makes the
 * profile's video cover and video call views visible.
 */
package app.cylatix.syveza.ui

import android.os.CountDownTimer
import android.view.View
import app.ui.binding.UserProfileBinding3

/**
 * 定时器
 * **/
class VideoCountdownTimer(private val ui: PersonalInfoUI): CountDownTimer(15000,1000){
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        (ui.viewBinding as UserProfileBinding3).videoCover.visibility = View.VISIBLE
        (ui.viewBinding as UserProfileBinding3).videoCall.visibility = View.VISIBLE
    }
}
