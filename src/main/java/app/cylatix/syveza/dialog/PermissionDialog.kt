/*
 * Shows a dialog anchored at the bottom that asks for camera and microphone access, and also for
 * notification access on Android 13 and later. The request goes through PermissionContract, and
 * the dialog closes once a result arrives. Whenever the dialog closes, it reads the shared user
 * config from LiveDataBus and may open a SayHiGuideDialog, then unregisters the launcher.
 */
package app.cylatix.syveza.dialog

import android.Manifest
import android.view.Gravity
import android.view.ViewGroup
import app.cylatix.syveza.bus.LiveDataBus
import app.media.setOnSingleClickListener
import app.ui.binding.PermissionDialogBinding
import com.blankj.utilcode.util.SPUtils
import com.syveza.app.mvp.bean.UserConfigBean
import fragment.BaseDialogFragment
import contract.PermissionContract

class PermissionDialog : BaseDialogFragment<PermissionDialogBinding>() {

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is created,
     * as the Activity Result API requires. The granted result is ignored, and any result just
     * closes the dialog.
     */
    private val permissionLauncher2 = registerForActivityResult(PermissionContract()) {
        dismiss()
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.ivClose.setOnSingleClickListener({
            dismiss()
        })

        binding.btnAllow.setOnSingleClickListener({
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
            // devices are asked only for camera and microphone.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher2.launch(
                    arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                )
            } else {
                permissionLauncher2.launch(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                )
            }
        })
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)

        // Shows the say-hi guide once when nearby list is enabled and say-hi uses remain
        val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        // The guide is skipped when no config has been posted (null value), when showNearbyList is
        // anything other than 1, when the count is missing or 0, or when the say_hi_guide flag is
        // already true.
        if (userConfig?.data?.showNearbyList == 1) {
            val availableCount = userConfig?.data?.clickHiAvailableCount ?: 0
            if (availableCount > 0) {
                val aBoolean = SPUtils.getInstance().getBoolean("say_hi_guide", false)
                if (!aBoolean) {
                    SayHiGuideDialog().apply {
                        setSayHiCount(userConfig?.data?.clickHiAvailableCount!!)
                        // The guide is shown through the host activity's fragment manager, not
                        // from this dialog, which is closing.
                        show(this@PermissionDialog.requireActivity().supportFragmentManager)
                    }
                }
            }
        }
        permissionLauncher2.unregister()
    }

}
