package transcoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * A {@link ResourceTranscoder} that performs no transcoding returning the input resource.
 *
 * @param <Z> the resource type.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    // One shared instance serves every type. It holds no state and transcode returns its input, so
    // the cast in get never yields a mistyped result.
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<Object>();

    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}
