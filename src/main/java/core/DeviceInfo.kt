/*
 * Sets up and tears down login state. init prepares the registration id and the auth headers.
 * clear removes the cached token and user, the current user and the in-memory user info.
 */
package core

import app.syveza.core.FirebaseTracker
import auth.AuthStore
import com.syveza.app.mvp.application.MyApplication
import utils.CacheUtils

/**
 * The device's id and header values that login requests carry, and the signed-in session stored with them.
 */
class DeviceInfo {

    /** Makes the device id and the request header values before the first login request. */
    fun init() {
        // Both calls are made for their side effects; their return values are not used here.
        MyApplication.getRegistrationId()
        AuthStore.headers()
    }

    /** Logout: the session goes, and the header values are built again at the next request. */
    fun clear() {
        clearSession()
        // clearSession leaves AuthStore.userInfo alone; only clear empties it.
        AuthStore.userInfo = null
    }

    /** Drops the stored login and user, so the next start finds no one signed in. */
    fun clearSession() {
        CacheUtils.remove("login_user_token")
        CacheUtils.remove("user_info")
        MyApplication.currentUser = null
        FirebaseTracker.release()
    }
}
