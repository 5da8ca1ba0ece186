/*
 * Tells the user that notifications are off. On the button tap it either requests the notification
 * permission or opens the system notification settings, then closes itself in every case.
 */
package app.cylatix.syveza.dialog

import android.Manifest
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ConfirmDialogBinding4
import app.media.openNotificationSettings
import app.media.setOnSingleClickListener
import fragment.BaseDialogFragment
import permission.PermissionHelper

class NotificationPermissionDialog : BaseDialogFragment<ConfirmDialogBinding4>() {

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity(): Int = Gravity.CENTER

    override fun onViewReady() {
        super.onViewReady()
        binding.btnOk.setOnSingleClickListener(::onPermissionButtonClick)
    }

    private fun onPermissionButtonClick(v: View) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); on older
        // versions notifications can only be turned on in settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When the helper reports that the prompt can't be shown, the settings screen is the
            // only route left.
            if (!PermissionHelper.canRequest(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
                requireContext().openNotificationSettings()
            } else {
                requestPermissions(1, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        } else {
            requireContext().openNotificationSettings()
        }
        dismiss()
    }
}
