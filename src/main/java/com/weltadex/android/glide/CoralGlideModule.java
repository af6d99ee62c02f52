/*
 * Glide application module that gives Glide its own view tag id and registers NetworkUrlLoader, so
 * ImageModel requests are fetched as InputStreams over OkHttp.
 */
package com.weltadex.android.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.ImageModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;

import com.weltadex.android.R;
import java.io.InputStream;

@GlideModule
public class CoralGlideModule extends com.bumptech.glide.module.AppGlideModule {

    /**
     * Glide keeps its request under this tag id instead of the view's plain tag, which leaves
     * View.setTag free for other code.
     */
    public CoralGlideModule() {
        super();
        // Give view targets a dedicated tag id
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // append adds this loader after Glide's built-in loaders for the same model and data pair
        // instead of replacing them.
        registry.append(ImageModel.class, InputStream.class, NetworkUrlLoader.getDefaultFactory());
    }
}
