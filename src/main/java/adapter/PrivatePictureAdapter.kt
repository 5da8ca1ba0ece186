/*
 * Loads each picture as a rounded image and shows exactly one of two overlays, the locked panel or
 * the unlocked one, chosen by the unlocked flag. Both overlays are set on every bind, so a
 * recycled row never keeps the previous picture's state.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.LockedPanelBinding
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.PrivatePictureBean

/**
 * A user's private pictures on the profile page, in a horizontal row; a picture not yet unlocked
 * shows the locked panel with its lock icon.
 */
class PrivatePictureAdapter : BaseRecyclerAdapter<LockedPanelBinding, PrivatePictureBean.PrivatePicture>() {

    override fun onBindItem(binding: LockedPanelBinding, data: PrivatePictureBean.PrivatePicture, position: Int) {
        ImageLoader2.loadRoundImage(context, data.image, binding.imageView, R.mipmap.k3, 8)
        binding.clLocked.visibility = if (data.unlocked) View.GONE else View.VISIBLE
        binding.clUnlocked.visibility = if (data.unlocked) View.VISIBLE else View.GONE
    }

    override fun getLayoutWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
