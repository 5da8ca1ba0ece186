/*
 * Wraps Glide loads into ImageViews with preset options: avatars with a default image, rounded,
 * circular, center-cropped or plain images, and resource ids. The public entry points first return
 * early when util.ContextUtil.isInvalid reports the context. They then build RequestOptions and
 * pass them to loadWithOptions for URLs or to loadResource for resource ids. Those two skip a null
 * ImageView and add the all-caches disk strategy before starting the request.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import app.duoyo.bolo.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    /**
     * Adds DiskCacheStrategy.ALL to the caller's options; unlike the public URL helpers, it makes
     * no context check of its own.
     */
    public static void loadResource(Context context, ImageView imageView, int resId, RequestOptions options) {
        if (imageView == null) {
            return;
        }

        Glide.with(context)
                .load(resId)
                .apply(options.diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }


    public static void loadAvatar(Context context, ImageView imageView, String avatarUrl) {
        if (util.ContextUtil.isInvalid(context)) {
            return;
        }
        int defaultResId = R.mipmap.default_user_avatar;
        // override(220) asks Glide to decode the avatar at 220 by 220 pixels, and the default
        // avatar is shown both while loading and on failure.
        RequestOptions avatarOptions = new RequestOptions()
                .override(220)
                .placeholder(defaultResId)
                .error(defaultResId);
        loadWithOptions(context, imageView, avatarUrl, avatarOptions);
    }

    /**
     * Radius is passed to a rounded-corners bitmap transform applied after a center crop; a
     * radius of 0 or below (which RoundedCorners refuses) only center-crops.
     */
    public static void loadRounded(Context context, ImageView imageView, String imgUrl, int radius) {
        if (util.ContextUtil.isInvalid(context)) {
            return;
        }
        RequestOptions roundedOptions = radius > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                : new RequestOptions().transform(new CenterCrop());
        loadWithOptions(context, imageView, imgUrl, roundedOptions);
    }

    public static void loadImage(Context context, ImageView imageView, String imgUrl) {
        if (util.ContextUtil.isInvalid(context)) {
            return;
        }
        // Center-crops the image to fill the view.
        loadWithOptions(context, imageView, imgUrl, new RequestOptions().centerCrop());
    }

    public static void loadImageDefault(Context context, ImageView imageView, String imgUrl) {
        if (util.ContextUtil.isInvalid(context)) {
            return;
        }
        // Empty options add no transform, so Glide falls back to the ImageView's scale type; only
        // the disk cache strategy is added later.
        loadWithOptions(context, imageView, imgUrl, new RequestOptions());
    }

    public static void loadResId(Context context, ImageView imageView, int resId) {
        if (util.ContextUtil.isInvalid(context)) {
            return;
        }
        loadResource(context, imageView, resId, new RequestOptions().centerCrop());
    }

    public static void loadCircle(Context context, ImageView imageView, String imgUrl) {
        if (util.ContextUtil.isInvalid(context)) {
            return;
        }
        // Zero is passed to both option calls, so no placeholder or error drawable is set.
        RequestOptions circleOptions = RequestOptions.circleCropTransform().transform(new CircleCrop()).error(0).placeholder(0);
        loadWithOptions(context, imageView, imgUrl, circleOptions);
    }

    public static void loadRoundedSafe(Context context, ImageView imageView, String imgUrl, int radius) {
        // Repeats the context check that loadRounded also makes, so an invalid context returns
        // here before delegating.
        if (util.ContextUtil.isInvalid(context)) {
            return;
        }
        loadRounded(context, imageView, imgUrl, radius);
    }

    /**
     * Shared URL path: the url, even null, goes straight to Glide, and Glide.with(context) ties
     * the request to that context's lifecycle.
     */
    public static void loadWithOptions(Context context, ImageView imageView, String url, RequestOptions options) {
        if (imageView == null) {
            return;
        }

        Glide.with(context)
                .load(url)
                .apply(options.diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}
