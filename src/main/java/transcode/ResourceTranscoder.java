package transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transcoding one type of resource to another.
 *
 * @param <Z>
 *          The type of resource that will be transcoded from.
 * @param <R>
 *          The type of resource that will be transcoded to.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Options are forwarded unchanged by delegating transcoders and unused by the others.
     */
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
