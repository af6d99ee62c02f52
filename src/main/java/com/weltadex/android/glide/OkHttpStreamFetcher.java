/*
 * Glide DataFetcher that downloads one URI with OkHttp and hands the body to Glide as an
 * InputStream. loadData stores Glide's callback and enqueues the call through the Firebase
 * Performance wrapper, so the result arrives on an OkHttp thread in onResponse or onFailure. Glide
 * may call cancel while the request runs. Glide calls cleanup when the load is over, which closes
 * the stream and body that onResponse opened.
 */
package com.weltadex.android.glide;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

class OkHttpStreamFetcher implements DataFetcher, Callback {
    private final Call.Factory callFactory;
    private final Uri url;

    /**
     * Set only when the response succeeds, and closed by cleanup.
     */
    InputStream stream;
    ResponseBody responseBody;
    private DataCallback callback;
    /**
     * volatile because cancel can run on a different thread from loadData. cancel copies it to a
     * local so the null check and the cancel use the same value.
     */
    private volatile Call call;

    OkHttpStreamFetcher(@NonNull Call.Factory client, @NonNull Uri url) {
        this.callFactory = client;
        this.url = url;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // ignored
        }
        // Closed even after a failed response, because onResponse stores the body in both cases.
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull DataCallback callback) {

        String requestUrl = url.toString();
        Timber.d("loadData: %s", requestUrl);

        Request request = new Request.Builder().url(requestUrl).build();
        // The callback is stored before enqueue, because onResponse or onFailure may run as soon
        // as the call is queued.
        this.callback = callback;
        call = callFactory.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, this);
    }

    @NonNull
    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Timber.d(e, "OkHttp failed to obtain result");

        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        responseBody = response.body();
        if (response.isSuccessful()) {
            long contentLength = responseBody.contentLength();
            // The wrapper makes a body that ends before contentLength bytes raise an IOException
            // instead of passing truncated data to the decoder.
            stream = com.bumptech.glide.util.ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // Any non-2xx response becomes an HttpException carrying the status message and code,
            // e.g. 404.
            callback.onLoadFailed(new com.bumptech.glide.load.HttpException(response.message(), response.code()));
        }
    }
}
