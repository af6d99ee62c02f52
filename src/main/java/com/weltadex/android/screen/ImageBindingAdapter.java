package com.weltadex.android.screen;

import android.text.TextUtils;
import android.widget.ImageView;

import app.image.ImageLoader;
import app.image.ImageModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class ImageBindingAdapter extends androidx.databinding.a_2 {

    public static void loadImage(ImageView imageView, String url) {
        // A null or empty url leaves the ImageView as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Wrapping the url in ImageModel routes the request through NetworkUrlLoader.
        ImageLoader.with(imageView.getContext())
                .v(new ImageModel(url))
                .T(d.a_2.b(imageView.getContext(), 2131231214))
                .e(DiskCacheStrategy.b)
                .b0(true)
                .s0(imageView);
    }
}
