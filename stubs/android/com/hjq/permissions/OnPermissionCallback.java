// Stand-in for XXPermissions (com.github.getActivity:XXPermissions) OnPermissionCallback: the result of a
// permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions that are granted; allGranted when they are all that was asked for. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions that are not granted; doNotAskAgain when the system will no longer ask for them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
