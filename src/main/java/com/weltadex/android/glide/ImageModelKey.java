package com.weltadex.android.glide;

import androidx.annotation.NonNull;

import V.f_2;

import app.image.ImageModel;

import java.security.MessageDigest;

/**
 * Cache key for an ImageModel. The digest uses prefix plus url, while equals and hashCode defer to
 * ImageModel itself.
 */
class ImageModelKey implements f_2 {
    private final ImageModel model;
    private byte[] keyBytes;

    public ImageModelKey(ImageModel model) {
        this.model = model;
    }

    private String keyString() {
        return model.prefix + model.url;
    }

    /**
     * Computed on first use and cached for later digests. This is not synchronized.
     */
    private byte[] keyBytesOrCompute() {
        if (keyBytes == null) {
            keyBytes = keyString().getBytes(f_2.a);
        }
        return keyBytes;
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        messageDigest.update(keyBytesOrCompute());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageModelKey that = (ImageModelKey) o;
        return model != null ? model.equals(that.model) : that.model == null;
    }

    @Override
    public int hashCode() {
        return model != null ? model.hashCode() : 0;
    }
}
