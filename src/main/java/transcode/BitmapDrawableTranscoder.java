package transcode;

import load.Options;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.s_2;
import com.bumptech.glide.load.resource.bitmap.p_2;

import util.Preconditions;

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
    public s_2<BitmapDrawable> transcode(s_2<Bitmap> bitmap, Options options) {
        // Every drawable from this transcoder is built with the same resources, and options are
        // not consulted.
        return p_2.f(resources, bitmap);
    }
}
