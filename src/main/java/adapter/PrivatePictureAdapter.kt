package adapter

import android.view.View
import android.view.ViewGroup
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.VideoThumbBinding
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.PrivatePictureBean

/**
 * A user's private pictures on the profile page, in a horizontal row.
 */
class PrivatePictureAdapter : BaseRecyclerAdapter<VideoThumbBinding, PrivatePictureBean.PrivatePicture>() {

    override fun onBindItem(binding: VideoThumbBinding, data: PrivatePictureBean.PrivatePicture, position: Int) {
        ImageLoader2.loadRoundImage(context, data.image, binding.imageView, R.mipmap.k3, 8)
        binding.ivVideoPlay.visibility = View.GONE
    }

    override fun getLayoutWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
