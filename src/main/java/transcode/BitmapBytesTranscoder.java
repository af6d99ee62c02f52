package transcode;

import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into byte arrays using
 * {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat, int,
 *java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    /** Uses {@link android.graphics.Bitmap.CompressFormat#JPEG} and 100% quality. */
    public BitmapBytesTranscoder() {
        // Quality 100 is the top of the 0 to 100 range accepted by Bitmap.compress; lossless
        // formats such as PNG ignore it.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Constructs a new transcoder using the given {@link android.graphics.Bitmap.CompressFormat} and quality.
     *
     * @param format The CompressFormat to use.
     * @param quality The quality to use.
     *
     * @see Bitmap#compress(android.graphics.Bitmap.CompressFormat, int, java.io.OutputStream)
     */
    public BitmapBytesTranscoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        // The stream grows as needed, and its bytes are copied out only after compress returns.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        // If compress fails, the array holds only what was written, possibly zero bytes.
        bitmap.compress(format, quality, os);
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
