/*
 * Works out the scale and translation that place an image inside a view for a given
 * ImageView.ScaleType, and keeps the result as readable state. applyScaleType first calls reset
 * and compares the image and view aspect ratios. It then picks one of two uniform factors, so that
 * either the scaled width matches the view width or the scaled height matches the view height.
 * Callers read the translation, the scales, baseScale and fitWidth afterwards, and only this class
 * can write them.
 */
package app.imageview

import android.widget.ImageView
import kotlin.math.max

internal class ImageScaleState {

    var translateX = 0.0f
        private set
    var translateY = 0.0f
        private set
    /**
     * scaleX and scaleY differ only under FIT_XY. Every other branch either sets both to baseScale
     * or leaves both at 1.
     */
    var scaleX = 1.0f
        private set
    var scaleY = 1.0f
        private set

    /** Scale chosen for the current scale type */
    var baseScale = 1.0f
        private set

    /** Whether the base scale follows the view width */
    var fitWidth = false
        private set

    /**
     * Leaves all state untouched when any size is zero, which avoids a division by zero. Otherwise
     * it resets first, so a branch that sets only one translation leaves the other at 0.
     */
    fun applyScaleType(
        viewWidth: Float, viewHeight: Float,
        imageWidth: Float, imageHeight: Float,
        scaleType: ImageView.ScaleType) {
        if (
            viewWidth != 0.0f && viewHeight != 0.0f &&
            imageWidth != 0.0f && imageHeight != 0.0f
        ) {
            reset()

            val offsetX = (viewWidth - imageWidth) / 2.0f
            val offsetY = (viewHeight - imageHeight) / 2.0f

            val imageAspectRatio = imageWidth / imageHeight
            val viewAspectRatio = viewWidth / viewHeight

            // widthRatio brings the image height to the view height, and heightRatio brings the
            // image width to the view width. The names are crossed relative to what they scale.
            val widthRatio = viewHeight / imageHeight
            val heightRatio = viewWidth / imageWidth

            when (scaleType) {
                ImageView.ScaleType.CENTER -> {
                    translateX = offsetX
                    translateY = offsetY
                }
                ImageView.ScaleType.CENTER_CROP -> {
                    // For an image that is wider by aspect, the heights are matched and the width
                    // overflows. For example, view 100x100 and image 200x100 give widthRatio 1 and
                    // translateX (100 - 200) / 2 = -50, which cuts the overflow evenly on both
                    // sides.
                    if (imageAspectRatio > viewAspectRatio) {
                        baseScale = widthRatio
                        fitWidth = false
                        scaleX = baseScale
                        scaleY = baseScale

                        translateX = (viewWidth - imageWidth * widthRatio) / 2.0f
                    } else {
                        baseScale = heightRatio
                        fitWidth = true
                        scaleX = baseScale
                        scaleY = baseScale

                        translateY = (viewHeight - imageHeight * heightRatio) / 2.0f
                    }
                }
                ImageView.ScaleType.CENTER_INSIDE -> {
                    // Only an image strictly smaller in both dimensions stays unscaled and
                    // centered. An image equal to the view in one dimension takes the fitting
                    // path.
                    if (imageWidth < viewWidth && imageHeight < viewHeight) {
                        translateX = offsetX
                        translateY = offsetY
                    } else {
                        if (imageAspectRatio > viewAspectRatio) {
                            baseScale = heightRatio
                            fitWidth = true
                            scaleX = baseScale
                            scaleY = baseScale

                            translateY = (viewHeight - imageHeight * heightRatio) / 2.0f
                        } else {
                            baseScale = widthRatio
                            fitWidth = false
                            scaleX = baseScale
                            scaleY = baseScale

                            translateX = (viewWidth - imageWidth * widthRatio) / 2.0f
                        }
                    }
                }
                // Uses the same fit as CENTER_INSIDE but also enlarges small images. For example,
                // view 100x100 and image 50x25 have aspect 2 > 1, so heightRatio 2 is picked and
                // translateY = (100 - 50) / 2 = 25.
                ImageView.ScaleType.FIT_CENTER -> {
                    if (imageAspectRatio > viewAspectRatio) {
                        baseScale = heightRatio
                        fitWidth = true
                        scaleX = baseScale
                        scaleY = baseScale

                        translateY = (viewHeight - imageHeight * heightRatio) / 2.0f
                    } else {
                        baseScale = widthRatio
                        fitWidth = false
                        scaleX = baseScale
                        scaleY = baseScale

                        translateX = (viewWidth - imageWidth * widthRatio) / 2.0f
                    }
                }
                // Puts all the leftover space before the image, so the image ends flush with the
                // bottom or right edge.
                ImageView.ScaleType.FIT_END -> {
                    if (imageAspectRatio > viewAspectRatio) {
                        baseScale = heightRatio
                        fitWidth = true
                        scaleX = baseScale
                        scaleY = baseScale

                        translateY = viewHeight - imageHeight * heightRatio
                    } else {
                        baseScale = widthRatio
                        fitWidth = false
                        scaleX = baseScale
                        scaleY = baseScale

                        translateX = viewWidth - imageWidth * widthRatio
                    }
                }
                // Sets no translation, so the scaled image stays at the top-left corner.
                ImageView.ScaleType.FIT_START -> {
                    if (imageAspectRatio > viewAspectRatio) {
                        baseScale = heightRatio
                        fitWidth = true
                        scaleX = baseScale
                        scaleY = baseScale
                    } else {
                        baseScale = widthRatio
                        fitWidth = false
                        scaleX = baseScale
                        scaleY = baseScale
                    }
                }
                // Scales each axis on its own. For example, view 100x200 and image 50x50 give
                // scaleX 2 and scaleY 4, baseScale 4, and fitWidth false because the horizontal
                // factor is the smaller one.
                ImageView.ScaleType.FIT_XY -> {
                    baseScale = max(heightRatio, widthRatio)
                    fitWidth = heightRatio > widthRatio
                    scaleX = heightRatio
                    scaleY = widthRatio
                }
                else -> {
                    // Any other scale type matches the image width to the view width and applies
                    // no translation.
                    baseScale = heightRatio
                    fitWidth = true
                    scaleX = baseScale
                    scaleY = baseScale
                }
            }
        }
    }

    /**
     * Restores the identity transform, and is also the starting point of every successful
     * applyScaleType call.
     */
    fun reset() {
        translateX = 0.0f
        translateY = 0.0f
        scaleX = 1.0f
        scaleY = 1.0f

        baseScale = 1.0f
        fitWidth = false
    }
}
