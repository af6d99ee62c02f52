package transcode;

import load.Options;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.d_2;
import com.bumptech.glide.load.engine.s_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Picks a path by drawable type: bitmap drawables go through bitmapTranscoder, gif drawables
 * through gifTranscoder.
 */
public final class DrawableToBitmapTranscoder implements ResourceTranscoder<Drawable, Bitmap> {
    private final d_2 bitmapPool;
    private final ResourceTranscoder<Bitmap, Bitmap> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, Bitmap> gifTranscoder;

    public DrawableToBitmapTranscoder(d_2 bitmapPool,
                                      ResourceTranscoder<Bitmap, Bitmap> bitmapTranscoder,
                                      ResourceTranscoder<GifDrawable, Bitmap> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    // Unchecked view of the drawable resource as a gif drawable resource.
    @SuppressWarnings("unchecked")
    private static s_2<GifDrawable> identity(s_2<Drawable> s) { return (s_2<GifDrawable>) (s_2<?>) s; }

    @Override
    public s_2<Bitmap> transcode(s_2<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            s_2<Bitmap> bitmapResource = com.bumptech.glide.load.resource.bitmap.d_2.f(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The instanceof check above makes the unchecked cast in identity hold for this
            // resource.
            return gifTranscoder.transcode(identity(toTranscode), options);
        }
        // Any other drawable type yields null rather than an exception, so callers must handle a
        // null result.
        return null;
    }
}
