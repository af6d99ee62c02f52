/*
 * Glide ModelLoader that turns an ImageModel holding a network URL into an InputStream. Glide
 * first asks handles, which accepts only http and https URLs. buildLoadData then pairs an
 * ImageModelKey for caching with an OkHttpStreamFetcher that performs the request. The nested
 * Factory builds loaders that share one call factory, by default a single OkHttpClient created on
 * first use.
 */
package com.weltadex.android.glide;

import com.bumptech.glide.load.Options;

import app.image.ImageModel;

import android.net.Uri;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class NetworkUrlLoader implements ModelLoader {
    /**
     * Created by the first getDefaultFactory call and returned on every later call.
     */
    private static NetworkUrlLoader.Factory defaultFactory;
    private final Call.Factory callFactory;

    NetworkUrlLoader(@NonNull Call.Factory client) {
        callFactory = client;
    }

    @NonNull
    public static NetworkUrlLoader.Factory getDefaultFactory() {
        if (defaultFactory == null) {
            defaultFactory = new NetworkUrlLoader.Factory();
        }

        return defaultFactory;
    }

    @NonNull
    private Uri toUri(@NonNull ImageModel model) {
        return Uri.parse(model.url);
    }

    @NonNull
    public ModelLoader.LoadData createLoadData(@NonNull ImageModel model, int width, int height, @NonNull Options options) {
        return new ModelLoader.LoadData(new ImageModelKey(model), new OkHttpStreamFetcher(callFactory, toUri(model)));
    }

    @Override
    public LoadData buildLoadData(Object o, int i, int i1, Options options) {
        return createLoadData((ImageModel) o, i, i1, options);
    }

    public boolean isSupportedUrl(ImageModel model) {
        return URLUtil.isNetworkUrl(model.url);
    }

    @Override
    public boolean handles(Object o) {
        return isSupportedUrl((ImageModel) o);
    }

    public static class Factory implements ModelLoaderFactory {
        /**
         * volatile so that the unlocked first check in getDefaultCallFactory sees a fully built
         * client.
         */
        private static volatile Call.Factory defaultCallFactory;
        private final Call.Factory callFactory;

        /**
         * Every Factory built through this constructor shares the same default OkHttpClient, and
         * with it the client's connection pool.
         */
        public Factory() {
            this(getDefaultCallFactory());
        }

        private Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        private static Call.Factory getDefaultCallFactory() {
            // Double-checked locking so that one client is shared
            if (defaultCallFactory == null) {
                synchronized (NetworkUrlLoader.Factory.class) {
                    if (defaultCallFactory == null) {
                        defaultCallFactory = new OkHttpClient();
                    }
                }
            }
            return defaultCallFactory;
        }

        @NonNull
        @Override
        public ModelLoader build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader, but all loaders from this factory share its
            // callFactory.
            return new NetworkUrlLoader(callFactory);
        }

        @Override
        public void teardown() {
        }
    }
}
