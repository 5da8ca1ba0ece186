package transcoder;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

import gif.GifDrawable;
import options.LoadOptions;
import resource.ByteArrayResource;
import util.ByteBufferUtil;

/**
 * Takes the bytes from the drawable's buffer instead of compressing frames, so no format or
 * quality applies.
 */
public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> resource, LoadOptions options) {
        GifDrawable gifData = resource.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
