/*
 * Turns a drawable resource into a bitmap resource by choosing a delegate according to the
 * drawable's runtime type. A BitmapDrawable has its bitmap wrapped in a pool-backed BitmapResource
 * and passed to bitmapTranscoder. A GifDrawable sends the same resource, cast unchecked, to
 * gifTranscoder. Any other drawable gives null.
 */
package transcode;

import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableToBitmapTranscoder implements ResourceTranscoder<Drawable, Bitmap> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, Bitmap> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, Bitmap> gifTranscoder;

    public DrawableToBitmapTranscoder(BitmapPool bitmapPool,
                                      ResourceTranscoder<Bitmap, Bitmap> bitmapTranscoder,
                                      ResourceTranscoder<GifDrawable, Bitmap> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    // Unchecked view of the drawable resource as a gif drawable resource.
    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> identity(Resource<Drawable> s) { return (Resource<GifDrawable>) (Resource<?>) s; }

    @Override
    public Resource<Bitmap> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Wraps the drawable's bitmap in a new resource tied to bitmapPool; toTranscode itself
            // is not recycled here.
            Resource<Bitmap> bitmapResource = com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(identity(toTranscode), options);
        }
        // Callers must handle null for drawable types other than these two, and for a null
        // drawable, since instanceof is false for null.
        return null;
    }
}
