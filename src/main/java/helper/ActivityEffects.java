/*
 * Vibrates once for millis at the device's default strength, and does nothing for a null activity
 * or a device without a vibrator.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short feedback on a screen: a vibration of the given length in milliseconds.
 */
public class ActivityEffects {

    public static void play(Activity activity, long millis) {
        if (activity == null) return;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // createOneShot rejects a length of 0 or less with an exception, so millis must be
            // positive.
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
