// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): SDK helpers.
package com.netease.nimlib.sdk.util;

import android.content.Context;

public class NIMUtil {
    /** The stand-in runs in one process, so every caller is in the main process. */
    public static boolean isMainProcess(Context context) {
        // The context is never read.
        return true;
    }
}
