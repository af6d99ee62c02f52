package transcode;

import load.Options;

import com.bumptech.glide.load.engine.s_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import bytes.BytesResource;
import util.ByteBufferUtil;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable}s into
 * byte arrays using {@link ByteBufferUtil#toBytes(java.nio.ByteBuffer)}.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public s_2<byte[]> transcode(s_2<GifDrawable> toTranscode,
                                 Options options) {

        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.b();
        // The buffer's bytes are wrapped in a new BytesResource. Nothing else is called on the
        // source resource, and options are unused.
        byte [] bytes = ByteBufferUtil.toBytes(byteBuffer);

        return new BytesResource(bytes);
    }
}
