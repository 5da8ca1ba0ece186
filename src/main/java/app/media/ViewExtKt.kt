/*
 * Small View and Context extensions: toasts that skip empty text, a settings shortcut, click
 * throttling kept in the view's tag, and a newline-stripping input filter.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.blankj.utilcode.util.PermissionUtils

fun Context.showToast(s: String?) {
    if (s.isNullOrEmpty()) return
    val toast = Toast.makeText(this, s, Toast.LENGTH_SHORT)
    // Text toasts ignore setGravity from Android R on, so centring is applied only on older
    // releases.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        toast.setGravity(Gravity.CENTER, 0, 0)
    }
    toast.show()
}

fun Context.openNotificationSettings() {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, this@openNotificationSettings.packageName)
                // NEW_TASK lets this start from a non-Activity context. Below O, or on any
                // exception, it falls back to the app details screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        } else {
            PermissionUtils.launchAppDetailsSettings()
        }
    } catch (e: Exception) {
        PermissionUtils.launchAppDetailsSettings()
    }
}

// Drops clicks that come within interval ms of the last accepted one; that time is kept in the view's tag.
fun View.setOnSingleClickListener(listener: View.OnClickListener?, interval: Long = 1000) {
    // With interval 1000, the first click passes because the tag starts empty. A click 500 ms
    // later is dropped without moving the stored time, while one at 1200 ms passes. The tag is
    // keyed by the view's id.
    setOnClickListener { clicked ->
        val lastTime = getTag(id)?.toString()?.toLong() ?: 0L
        val now = System.currentTimeMillis()
        if (now - lastTime >= interval) {
            setTag(id, now)
            listener?.onClick(clicked)
        }
    }
}

fun View.setOnSingleClickListener(listener: View.OnClickListener?) = setOnSingleClickListener(listener, 1000)

/**
 * Java callers reach this as a static function that takes the view.
 */
@JvmName("setOnSingleClickListenerOn")
fun setOnSingleClickListener(view: View, listener: View.OnClickListener?) = view.setOnSingleClickListener(listener)

fun EditText.addNoNewlineFilter() {
    val newlineFilter = InputFilter { source, _, _, _, _, _ ->
        source.toString().replace("\n", "")
    }
    // Placed ahead of the existing filters, so they see text without newlines; pasted a\nb arrives
    // as ab.
    filters = arrayOf(newlineFilter) + filters
}
