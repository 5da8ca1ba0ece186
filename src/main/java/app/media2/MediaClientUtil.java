/*
 * Static helpers that check device makers and decide whether an audio track or recording setup is
 * supported by a MediaSupportConfig. The maker checks compare Build.MANUFACTURER against fixed
 * strings, and those comparisons are case-sensitive. isTargetAudioSupported picks the track or
 * record check from the runtime type of the info. Each check then scans the config's list for an
 * entry that matches.
 */
package app.media2;

import android.os.Build;
import android.util.Log;

public class MediaClientUtil {
    public static boolean isOppoFamily() {
        String mf = Build.MANUFACTURER;
        return "OPPO".equals(mf) || "OnePlus".equals(mf) || "realme".equals(mf);
    }

    /**
     * A null config or null info is logged and reported as unsupported. TrackSupportInfo and
     * RecordSupportInfo are separate subclasses, so the order of the instanceof tests does not
     * matter. A plain BaseSupportInfo, or any other subtype, falls through and returns false.
     */
    public static boolean isTargetAudioSupported(MediaSupportConfig mediaSupportConfig, MediaSupportConfig.BaseSupportInfo baseSupportInfo) {
        if (mediaSupportConfig == null) {
            Log.w("MEDIA_CLIENT_UTIL", "targetRecordSupported, KtvSupportInfo is null");
            return false;
        } else if (baseSupportInfo == null) {
            Log.w("MEDIA_CLIENT_UTIL", "targetRecordSupported, targetAudioInfo is null");
            return false;
        } else if (baseSupportInfo instanceof MediaSupportConfig.TrackSupportInfo) {
            return isTrackSupported(mediaSupportConfig, (MediaSupportConfig.TrackSupportInfo) baseSupportInfo);
        } else {
            if (baseSupportInfo instanceof MediaSupportConfig.RecordSupportInfo) {
                return isRecordSupported(mediaSupportConfig, (MediaSupportConfig.RecordSupportInfo) baseSupportInfo);
            }
            Log.w("MEDIA_CLIENT_UTIL", "isTargetAudioSupported, the SupportInfo class of targetAudioInfo is not implemented by Client!");
            return false;
        }
    }

    /**
     * Returns true at the first configured entry that matches. Each config entry is the receiver
     * of matchesTrack, so "default" values in the config act as wildcards. An empty list gives
     * false, and trackSupportInfos must not be null.
     */
    public static boolean isTrackSupported(MediaSupportConfig mediaSupportConfig, MediaSupportConfig.TrackSupportInfo trackSupportInfo) {
        for (MediaSupportConfig.TrackSupportInfo supportedTrack : mediaSupportConfig.trackSupportInfos) {
            if (supportedTrack.matchesTrack(trackSupportInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works like isTrackSupported, but also compares source. The config entry is again the
     * receiver, so its wildcards apply and recordSupportInfos must not be null.
     */
    public static boolean isRecordSupported(MediaSupportConfig mediaSupportConfig, MediaSupportConfig.RecordSupportInfo recordSupportInfo) {
        for (MediaSupportConfig.RecordSupportInfo supportedRecord : mediaSupportConfig.recordSupportInfos) {
            if (supportedRecord.matchesRecord(recordSupportInfo)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVivo() {
        return "vivo".equals(Build.MANUFACTURER);
    }
}
