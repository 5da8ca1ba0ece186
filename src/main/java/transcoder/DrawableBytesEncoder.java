/*
 * Turns a Glide drawable resource into bytes, choosing the path by the drawable's type. A
 * BitmapDrawable's bitmap is wrapped in a pool-backed BitmapResource and passed to the bitmap
 * encoder. A GifDrawable's resource is recast and passed to the GIF encoder. Both encoders come
 * from the caller, so the output format is chosen where this class is built.
 */
package transcoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;

public final class DrawableBytesEncoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifEncoder;

    public DrawableBytesEncoder(
            BitmapPool bitmapPool,
            ResourceTranscoder<Bitmap, byte[]> bitmapEncoder,
            ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> drawableResource, Options options) {
        Drawable drawable = drawableResource.get();
        if (drawable instanceof BitmapDrawable) {
            // Wrapping with the pool lets a later recycle of this resource hand the bitmap back to
            // the pool, as BitmapBytesEncoder does after compressing.
            Resource<Bitmap> bitmapResource =
                    BitmapResource.obtain(
                            ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapEncoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {

            return gifEncoder.transcode(toGifResource(drawableResource), options);
        }
        // Any other Drawable falls through to a null result, so callers must handle null.
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Resource<GifDrawable> toGifResource(Resource<Drawable> toConvert) {
        return (Resource<GifDrawable>) (Resource) toConvert;
    }
}
