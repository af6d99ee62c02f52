/*
 * Loads a URL into an ImageView through Glide by wrapping it in an ImageModel, so the registered
 * NetworkUrlLoader performs the fetch.
 */
package com.weltadex.android.screen;

import android.text.TextUtils;
import android.widget.ImageView;

import app.image.ImageModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.weltadex.android.R;

public abstract class ImageBindingAdapter {

    public static void loadImage(ImageView imageView, String url) {
        // A null or empty URL returns before any request, so no placeholder is set and the view
        // keeps its current image.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Glide.with(imageView.getContext())
                .load(new ImageModel(url))
                .placeholder(androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.image_placeholder))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }
}
