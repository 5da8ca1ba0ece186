/*
 * Converts a Glide bitmap resource into a BitmapDrawable resource tied to the Resources given at
 * construction.
 */
package transcoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;
import util.Preconditions;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // The Resources are passed through Preconditions.checkNotNull before being stored for
        // every later transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> bitmapResource, Options options) {
        // The options are not consulted; the incoming bitmap resource is wrapped together with the
        // stored Resources.
        return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
    }
}
