/*
 * Turns a GifDrawable resource into a byte-array resource by passing the drawable's buffer through
 * ByteBufferUtil.toBytes. The source resource is not recycled.
 */
package transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable}s into
 * byte arrays using {@link ByteBufferUtil#toBytes(java.nio.ByteBuffer)}.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode,
                                 Options options) {

        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        byte [] bytes = ByteBufferUtil.toBytes(byteBuffer);

        // The result carries no link back to the GifDrawable resource it came from.
        return new BytesResource(bytes);
    }
}
