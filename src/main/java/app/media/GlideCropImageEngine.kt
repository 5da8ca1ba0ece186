/*
 * Gives uCrop a Glide-based image loader, which the crop options in PictureEngines attach to every
 * crop session; string URLs are loaded at an override size of 180 by 180 pixels.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.yalantis.ucrop.UCropImageEngine

class GlideCropImageEngine : UCropImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .override(180, 180)
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: Uri,
        i: Int,
        i1: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap>,
    ) {
    }
}
