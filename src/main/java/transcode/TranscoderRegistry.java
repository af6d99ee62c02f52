/*
 * Keeps an ordered list of transcoder registrations and resolves a transcoder for a pair of source
 * and target classes. Both lookups first check whether the source class can already be assigned to
 * the target, and if so they skip the registrations. In that case getTranscoder returns the shared
 * IdentityTranscoder and getTranscodeTypes returns just the target class. Otherwise the entries
 * are scanned in registration order with TranscoderEntry.matches. Every method synchronizes on the
 * registry.
 */
package transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all registered {@link ResourceTranscoder} keyed by the resource class to be transcoded
 * and the resource class to transcode into.
 */
public class TranscoderRegistry {
    @SuppressWarnings("rawtypes")
    private final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<TranscoderEntry<?, ?>>();

    /**
     * Throws an {@link IllegalArgumentException} if no {@link ResourceTranscoder} is registered for
     * the given classes.
     */
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceClass,
                                                                      Class<R> transcodeClass) {
        // No need to transcode.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            @SuppressWarnings("unchecked")
            ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) IdentityTranscoder.getInstance();
            return result;
        }

        // The first match wins, so an earlier, broader registration hides a later, more specific
        // one.
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(resourceClass, transcodeClass)) {
                @SuppressWarnings("unchecked")
                ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) entry.transcoder;
                return result;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass
                + " to " + transcodeClass);
    }

    public synchronized <Z, R> List<Class<R>> getTranscodeTypes(Class<Z> resourceClass,
                                                                Class<R> transcodeClass) {
        List<Class<R>> transcodeTypes = new ArrayList<Class<R>>();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeTypes.add(transcodeClass);
            return transcodeTypes;
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            // Each matching target class is added once, in the order it was first registered. When
            // nothing matches, the result is an empty list rather than an exception.
            if (entry.matches(resourceClass, transcodeClass) && !transcodeTypes.contains(entry.toClass)) {
                @SuppressWarnings("unchecked")
                Class<R> toClass = (Class<R>) entry.toClass;
                transcodeTypes.add(toClass);
            }
        }
        return transcodeTypes;
    }

    /**
     * Registers the given transcoder for the given classes. Lookups return the first matching
     * registration.
     */
    public synchronized <Z, R> void register(Class<Z> resourceClass, Class<R> transcodeClass,
                                             ResourceTranscoder<Z, R> transcoder) {
        transcoders.add(new TranscoderEntry<Z, R>(resourceClass, transcodeClass, transcoder));
    }

    private static final class TranscoderEntry<Z, R> {
        final Class<Z> fromClass;
        final Class<R> toClass;
        final ResourceTranscoder<Z, R> transcoder;

        TranscoderEntry(Class<Z> fromClass, Class<R> toClass, ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        /**
         * The entry's source must be the requested class or a supertype of it, and its target must
         * be the requested target or a subtype. An entry from Bitmap to BitmapDrawable matches a
         * request from Bitmap to Drawable, but not one from Bitmap to byte[].
         */
        public boolean matches(Class<?> fromClass, Class<?> toClass) {
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
