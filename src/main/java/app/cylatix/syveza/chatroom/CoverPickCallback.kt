/*
 * Handles the image picker result on the room-creation screen, storing the chosen cover's path in
 * its view model and previewing the image.
 */
package app.cylatix.syveza.chatroom

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.imageload.ImageLoader2

class CoverPickCallback(
    private val ui: CreateChatRoomUI
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty result leaves the earlier cover unchanged, and only the first picked item is
        // used.
        if (result.isNotEmpty()) {
            val localMedia = result.first()
            ui.viewModel.localIconPath = localMedia.availablePath
            ImageLoader2.load(ui, localMedia.availablePath, ui.viewBinding.ivCover, 0, 10)
        }
    }

    override fun onCancel() {
    }
}
