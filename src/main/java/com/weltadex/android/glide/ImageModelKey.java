/*
 * Glide cache key for an ImageModel. The disk cache digest is fed the bytes of the model's prefix
 * followed by its url, while equals and hashCode defer to the model itself.
 */
package com.weltadex.android.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import app.image.ImageModel;

import java.security.MessageDigest;

class ImageModelKey implements Key {
    private final ImageModel model;
    /**
     * Filled on the first digest update and reused for every later one.
     */
    private byte[] keyBytes;

    public ImageModelKey(ImageModel model) {
        this.model = model;
    }

    private String keyString() {
        return model.prefix + model.url;
    }

    private byte[] keyBytesOrCompute() {
        if (keyBytes == null) {
            keyBytes = keyString().getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(keyBytesOrCompute());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        ImageModelKey that = (ImageModelKey) o;
        return model != null ? model.equals(that.model) : that.model == null;
    }

    @Override
    public int hashCode() {
        return model != null ? model.hashCode() : 0;
    }
}
