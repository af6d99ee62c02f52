// Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (firebase-perf), not served here.
// Enqueues the call as given, without the performance measurement the real one wraps around it.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
