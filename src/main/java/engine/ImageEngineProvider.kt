/*
 * Supplies one shared Glide-backed ImageEngine for the picture selector, created on first request
 * and returned by both accessors. Every load goes through Glide.with(context), so each request is
 * tied to that context's lifecycle.
 */
package engine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * The image engine the PictureSelector screens draw their pictures with, backed by Glide.
 */
object ImageEngineProvider {

    /**
     * lazy is synchronized by default, so concurrent first calls still share one instance.
     */
    private val glideEngine: ImageEngine by lazy { GlideImageEngine() }

    @JvmStatic
    fun engine(): ImageEngine = glideEngine

    /**
     * Returns the same object as engine(); the two names are interchangeable.
     */
    @JvmStatic
    fun getImageEngine(): ImageEngine = glideEngine

    private class GlideImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            // override caps the decoded size at maxWidth by maxHeight pixels instead of sizing to
            // the view.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        // Album covers and grid cells are small squares: the pictures are cropped to fill them.
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
        }

        /**
         * pauseRequests and resumeRequests must come in pairs, for example around a fast scroll,
         * or loads stay paused for that context.
         */
        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
