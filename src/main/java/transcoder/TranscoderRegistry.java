/*
 * Keeps an ordered list of transcoders keyed by input and output class, and finds one for a pair
 * of types. If the output type is already a supertype of the input, the shared identity transcoder
 * is returned. Otherwise the first registered entry that matches is used, so registration order
 * settles overlapping entries. Every method is synchronized on the registry, so registering and
 * looking up can happen on different threads.
 */
package transcoder;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            Class<Z> resourceClass, Class<R> transcodeClass) {
        // Example: asking for Bitmap to Object returns the identity transcoder, because no
        // conversion is needed.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            @SuppressWarnings("unchecked")
            ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) IdentityTranscoder.get();
            return result;
        }
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.matches(resourceClass, transcodeClass)) {
                @SuppressWarnings("unchecked")
                ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) entry.transcoder;
                return result;
            }
        }
        // When no entry matches, the method throws instead of returning null, naming both classes
        // in the message.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + resourceClass + " to " + transcodeClass);
    }

    public synchronized <Z, R> void register(
            Class<Z> resourceClass,
            Class<R> transcodeClass,
            ResourceTranscoder<Z, R> transcoder) {
        entries.add(new TranscoderEntry<>(resourceClass, transcodeClass, transcoder));
    }

    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> dataClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        // This is the same shortcut as in getTranscoder: an assignable pair yields a one-item list
        // holding resourceClass.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }

        for (TranscoderEntry<?, ?> entry : entries) {
            // Output classes already in the result are skipped, so entries that share an output
            // class add it once, in registration order.
            if (entry.matches(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
                @SuppressWarnings("unchecked")

                Class<R> castResourceClass = (Class<R>) entry.resourceClass;
                result.add(castResourceClass);
            }
        }
        return result;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(
                Class<Z> dataClass,
                Class<R> resourceClass,
                ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            // An entry matches when it accepts the requested input type or a supertype of it, and
            // produces the requested output type or a subtype. For example, an entry from Drawable
            // to byte[] matches a request from BitmapDrawable to byte[].
            return this.sourceClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
