package transcode;

import com.bumptech.glide.load.Options;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.util.Preconditions;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into
 * {@link android.graphics.drawable.BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    /**
     * Constructs a new {@link BitmapDrawableTranscoder} that uses the given
     * {@link android.content.res.Resources} to construct new {@link
     * android.graphics.drawable.BitmapDrawable}s
     * @param resources The resources to construct new {@link android.graphics.drawable.BitmapDrawable}s with.
     */
    public BitmapDrawableTranscoder(Resources resources) {
        // A null Resources fails here at construction, not on the first transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> bitmap, Options options) {
        // Every drawable from this transcoder is built with the same resources, and options are
        // not consulted.
        return LazyBitmapDrawableResource.obtain(resources, bitmap);
    }
}
