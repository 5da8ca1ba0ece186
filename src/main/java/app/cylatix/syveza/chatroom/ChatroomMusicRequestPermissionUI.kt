/*
 * Shows a screen with one button. Tapping it builds the version-appropriate audio-read permission
 * list, opens the local music list and closes this screen.
 */
package app.cylatix.syveza.chatroom

import android.Manifest
import android.os.Build
import app.duoyo.bolo.R
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.util.ActivityRouteUtils
import app.media.setOnSingleClickListener
import app.ui.binding.ChatroomMusicRequestPermissionBinding
import com.hjq.permissions.XXPermissions

class ChatroomMusicRequestPermissionUI : BaseTitle2UI<ChatroomMusicRequestPermissionBinding>() {

    override fun initView() {
        super.initView()

        setTitle(getString(R.string.ze))
        viewBinding.tvGetPermission.setOnSingleClickListener { 
            val permissionList = mutableListOf<String>()
            // Same choice as the music list: READ_MEDIA_AUDIO from Android 13 (TIRAMISU),
            // READ_EXTERNAL_STORAGE before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
            } else {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            if (XXPermissions.isGranted(this, permissionList)) {
                ActivityRouteUtils.openChatroomLocalMusic(this)
            } else {
                ActivityRouteUtils.openChatroomLocalMusic(this)
            }
            // Finishing here removes this screen from the back stack, so leaving the music list
            // does not return to it.
            finish()
        }
    }
}
