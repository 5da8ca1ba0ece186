/*
 * Vibrates the device for the given number of milliseconds through the Vibrator system service,
 * but only when XXPermissions reports the VIBRATE permission as granted; otherwise it does
 * nothing.
 */
package app.syveza.core;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

import com.hjq.permissions.XXPermissions;

public class VibrationUtil {
    public static void vibrate2(Activity activity,long time){
            if(XXPermissions.isGranted(activity,
                    Manifest.permission.VIBRATE)){
                Vibrator vibrator = (Vibrator) activity
                        .getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(time);
            }


    }
}
