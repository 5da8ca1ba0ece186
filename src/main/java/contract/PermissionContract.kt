/*
 * Wraps RequestMultiplePermissions and forwards all three steps to it. These are building the
 * intent that asks for the permissions, the synchronous result used when every permission is
 * already granted, and parsing the returned grant map.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for several permissions at once, as RequestMultiplePermissions does: the result maps each permission to
 * whether it was granted.
 */
class PermissionContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    private val contract = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Array<String>): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Array<String>) = contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> = contract.parseResult(resultCode, intent)
}
