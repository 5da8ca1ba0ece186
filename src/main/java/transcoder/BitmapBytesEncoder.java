/*
 * Compresses a Glide bitmap resource into a byte array resource. The default format and quality
 * are JPEG at 100, and other values are fixed per instance through the second constructor.
 */
package transcoder;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bytes.BytesResource;

public class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesEncoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> bitmapResource, Options options) {
        Bitmap bitmap = bitmapResource.get();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The whole encoded image is written into the in-memory stream. Quality runs from 0 to
        // 100, and PNG ignores it.
        bitmap.compress(format, quality, os);
        // The input resource is recycled once compressed, so the caller must not use it again;
        // only the new byte array survives.
        bitmapResource.recycle();
        return new BytesResource(os.toByteArray())
                ;
    }
}
