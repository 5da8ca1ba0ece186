/*
 * Every public method narrows to one of two paths. options turns a placeholder, a radius and a
 * circle flag into Glide RequestOptions, and show picks the loader by source type. The many names
 * are aliases for the same few calls, so callers differ only in which arguments they pass. Callers
 * that pass only a radius never get the circle crop.
 */
package app.imageload

import android.content.Context
import android.widget.ImageView
import app.image.ImageLoader
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import util.ContextUtil

/**
 * The app's image loader for urls, file paths and drawable resources. A placeholder of 0 means none; the
 * placeholder also shows when loading fails. A radius (dp) above 0 rounds the corners of a centre-cropped
 * image; circle crops it round. Loads go through app.image.ImageLoader (Glide, disk cache ALL) and are
 * skipped for a finished activity.
 */
object ImageLoader2 {

    @JvmOverloads
    fun load(context: Context?, source: Any?, imageView: ImageView?, placeHolder: Int = 0, radius: Int = 0) {
        show(context, source, imageView, options(placeHolder, radius, false))
    }

    @JvmOverloads
    fun loadImage(context: Context?, source: Any?, imageView: ImageView?, placeHolder: Int = 0, roundSize: Int = 0) {
        load(context, source, imageView, placeHolder, roundSize)
    }

    fun loadUrl(context: Context?, url: Any?, imageView: ImageView?, placeHolder: Int, radius: Int) {
        load(context, url, imageView, placeHolder, radius)
    }

    /**
     * With circle true the radius is ignored, since options checks circle first.
     */
    fun loadUrl(context: Context?, url: Any?, imageView: ImageView?, placeHolder: Int, radius: Int, circle: Boolean) {
        loadWithOptions(context, url, imageView, placeHolder, radius, circle)
    }

    fun loadWithPlaceholder(context: Context?, url: Any?, imageView: ImageView?, placeHolder: Int) {
        load(context, url, imageView, placeHolder)
    }

    fun loadImageWithPlaceholder(context: Context?, url: Any?, imageView: ImageView?, placeHolder: Int) {
        load(context, url, imageView, placeHolder)
    }

    fun loadRoundImage(context: Context?, url: Any?, imageView: ImageView?, placeHolder: Int, radius: Int) {
        load(context, url, imageView, placeHolder, radius)
    }

    fun loadRoundedImage(context: Context?, url: Any?, imageView: ImageView?, placeHolder: Int, radius: Int) {
        load(context, url, imageView, placeHolder, radius)
    }

    fun loadRounded(context: Context?, url: Any?, imageView: ImageView?, placeHolder: Int, radius: Int) {
        load(context, url, imageView, placeHolder, radius)
    }

    fun loadWithOptions(context: Context?, url: Any?, imageView: ImageView?, placeHolder: Int, radius: Int, circle: Boolean) {
        show(context, url, imageView, options(placeHolder, radius, circle))
    }

    /** Without a placeholder the default avatar is shown while loading and on failure. */
    fun loadAvatar(context: Context?, url: Any?, imageView: ImageView?) {
        // Guards the same way as show, then passes the url's text to ImageLoader.loadAvatar
        // instead of building options here; a null url stays null.
        if (context == null || ContextUtil.isInvalid(context)) return
        ImageLoader.loadAvatar(context, imageView, url?.toString())
    }

    fun loadAvatar(context: Context?, url: Any?, imageView: ImageView?, placeHolder: Int) {
        load(context, url, imageView, placeHolder)
    }

    /** Animated webp (avatar frames, headwear) plays on devices whose decoder supports it. */
    fun loadWebp(context: Context?, url: Any?, imageView: ImageView?) {
        load(context, url, imageView)
    }

    fun loadFrame(context: Context?, resId: Int, imageView: ImageView?) {
        load(context, resId, imageView)
    }

    fun loadRegionIcon(context: Context?, resId: Int, imageView: ImageView?) {
        load(context, resId, imageView)
    }

    @JvmOverloads
    fun loadResource(context: Context?, resId: Int, imageView: ImageView?, placeHolder: Int = 0, radius: Int = 0) {
        load(context, resId, imageView, placeHolder, radius)
    }

    /**
     * Passes radius 0, so the image is either cropped to a circle or left untransformed.
     */
    fun loadResource(context: Context?, resId: Int, imageView: ImageView?, placeHolder: Int, circle: Boolean) {
        show(context, resId, imageView, options(placeHolder, 0, circle))
    }

    fun loadResourceImage(context: Context?, resId: Int, imageView: ImageView?, placeHolder: Int, circle: Boolean) {
        loadResource(context, resId, imageView, placeHolder, circle)
    }

    fun loadImageRes(context: Context?, resId: Int, imageView: ImageView?, placeHolder: Int, circle: Boolean) {
        loadResource(context, resId, imageView, placeHolder, circle)
    }

    fun loadRoundedResource(context: Context?, resId: Int, imageView: ImageView?, placeHolder: Int, radius: Int) {
        load(context, resId, imageView, placeHolder, radius)
    }

    /**
     * Example: placeHolder 0, radius 8 and circle false give no placeholder and a centre crop with
     * corners of dp2px(8) pixels, about 24 on a 3x density screen. Circle true would replace that
     * with a circle crop whatever the radius.
     */
    private fun options(placeHolder: Int, radius: Int, circle: Boolean): RequestOptions {
        var options = RequestOptions()
        if (placeHolder != 0) {
            // The same drawable serves as the error image, so a failed load looks like one still
            // in progress.
            options = options.placeholder(placeHolder).error(placeHolder)
        }
        // circle wins over radius, and a radius of 0 or below adds no transform, leaving the image
        // uncropped.
        if (circle) {
            // CenterCrop runs first so the crop shape is cut from an image already filling the
            // view's proportions.
            options = options.transform(CenterCrop(), CircleCrop())
        } else if (radius > 0) {
            options = options.transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius.toFloat())))
        }
        return options
    }

    private fun show(context: Context?, source: Any?, imageView: ImageView?, options: RequestOptions) {
        // A null or invalid context ends the call before any request is built.
        if (context == null || ContextUtil.isInvalid(context)) return
        // Only an Int counts as a drawable resource id. Any other source, a Long or a Uri
        // included, is sent as its toString text, and null is sent as null.
        if (source is Int) {
            ImageLoader.loadResource(context, imageView, source, options)
        } else {
            ImageLoader.loadWithOptions(context, imageView, source?.toString(), options)
        }
    }
}
