package transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * A simple {@link ResourceTranscoder}  that simply returns the resource it was given
 * without transcoding it.
 *
 * @param <Z> The type of the resource that will be returned.
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    /**
     * One stateless instance serves every type. The unchecked cast in getInstance holds because
     * transcode only returns its argument.
     */
    private static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> getInstance() {
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    /**
     * Simply returns the given resource without performing any transformations.
     *
     * @param toTranscode The resource to transcode.
     * @param options {@inheritDoc}
     */
    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        // No new resource is created; the argument itself is returned.
        return toTranscode;
    }
}
