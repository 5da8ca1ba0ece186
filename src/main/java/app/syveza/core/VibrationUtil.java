package app.syveza.core;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

import permissions.PermissionChecker;

public class VibrationUtil {
    /**
     * Vibrates for time milliseconds only when the VIBRATE permission is held. Otherwise it does
     * nothing silently.
     */
    public static void vibrate2(Activity activity,long time){
            if(PermissionChecker.hasPermission(activity,
                    Manifest.permission.VIBRATE)){
                Vibrator vibrator = (Vibrator) activity
                        .getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(time);
            }


    }
}
