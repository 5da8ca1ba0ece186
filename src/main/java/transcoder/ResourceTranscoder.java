package transcoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * Converts a resource of one type into a resource of another type.
 *
 * @param <Z> the class of the input resource.
 * @param <R> the class of the output resource.
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * Converts a resource of one type of Resource into another.
     *
     * @param toTranscode the resource to convert
     * @param options the options for this conversion
     * @return the converted resource
     */
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
