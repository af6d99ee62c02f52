/*
 * Supplies Dagger bindings for the data layer: a shared OkHttp client, Retrofit service interfaces
 * built on per-service base URLs with Gson converters, and repository objects that wrap those
 * services. Most Retrofit services reuse the singleton client, while PosApi and RateTheAppApi
 * build their own clients with the same header interceptor. That interceptor sets a User-Agent
 * header and reports each call's URL, response body, duration and status code to
 * KibanaEventTracker. The betting, sport and virtual sources take the client and a URL string
 * instead of a Retrofit interface. Bindings without @Singleton build a new instance on every
 * injection.
 */
package com.weltadex.android.data;

import app.navigation.ActivityNavigator;

import navigation.UtilsModule;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import android.annotation.SuppressLint;
import android.content.Context;

import app.attrs.AppModule;

import app.config.AppConfig;

import app.config.SystemConfig;

import com.weltadex.android.data.buildInfo.BuildInfoApi;
import com.weltadex.android.data.buildInfo.BuildInfoRepository;
import com.weltadex.android.data.buildInfo.BuildInfoSource;
import com.weltadex.android.data.evdenix.FreeBetSource;
import com.weltadex.android.data.evdenix.EvdeNixApi;
import com.weltadex.android.data.evdenix.EvdeNixRepository;
import com.weltadex.android.data.keystone.KeystoneApi;
import com.weltadex.android.data.keystone.KeystoneRepository;
import com.weltadex.android.data.keystone.KeystoneSource;
import com.weltadex.android.data.keystone.json.DynamicSplashScreenDeserializer;
import com.weltadex.android.data.keystone.json.RateUsDeserializer;
import com.weltadex.android.data.keystone.json.ShortcutsDeserializer;
import com.weltadex.android.data.keystone.json.StreamBetConfigDeserializer;
import com.weltadex.android.data.keystone.json.StreamBetTutorialDeserializer;
import com.weltadex.android.data.keystone.json.UrlRedirectDeserializer;
import com.weltadex.android.data.microservice.source.betting.BettingRepository;
import com.weltadex.android.data.microservice.source.betting.BettingSource;
import com.weltadex.android.data.microservice.source.streamBet.sport.SportRepository;
import com.weltadex.android.data.microservice.source.streamBet.sport.SportSource;
import com.weltadex.android.data.microservice.source.streamBet.virtual.VirtualRepository;
import com.weltadex.android.data.microservice.source.streamBet.virtual.VirtualSource;
import com.weltadex.android.data.mystable.MyStableApi;
import com.weltadex.android.data.mystable.MyStableRepository;
import com.weltadex.android.data.mystable.MyStableSource;
import com.weltadex.android.data.posapi.PosApi;
import com.weltadex.android.data.posapi.PosApiRepository;
import com.weltadex.android.data.posapi.PosApiSource;
import com.weltadex.android.data.rateus.RateTheAppApi;
import com.weltadex.android.data.rateus.RateTheAppRepository;
import com.weltadex.android.data.rateus.RateTheAppSource;
import com.weltadex.android.data.subscription.SubscriptionApi;
import com.weltadex.android.data.subscription.SubscriptionRepository;
import com.weltadex.android.data.subscription.SubscriptionSource;
import com.weltadex.kibana.KibanaEventTracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import url.BuildInfoClient;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Pulls AppModule and UtilsModule into the same graph, so the bindings they declare can satisfy
 * the parameters of the provider methods below.
 */
@Module(includes = {AppModule.class, UtilsModule.class})
public class DataModule {

    // Singleton client shared by every provider here that takes an OkHttpClient parameter; the
    // header interceptor is the only interceptor added, so each call through it is logged to
    // Timber and reported to Kibana.
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(createHeaderInterceptor());
        return builder.build();
    }

    // Unscoped, so each injection builds a new Retrofit on the shared client. Retrofit rejects a
    // base URL whose path does not end in '/', so getBrandedCmsUrl must return one that does. The
    // Keystone converter is used here so the six custom deserializers apply to these responses.
    @Provides
    KeystoneApi provideKeystoneApi(AppConfig envConfig, OkHttpClient okHttpClient) {

        return new Retrofit.Builder()
                .baseUrl(envConfig.getBrandedCmsUrl())
                .addConverterFactory(createKeystoneGsonConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(KeystoneApi.class);
    }

    // Singleton built on its own client carrying the same header interceptor, so its calls are
    // reported to Kibana as well. It uses a plain GsonConverterFactory, without the date format
    // set by the other factories.
    @Provides
    @Singleton
    PosApi providePosApi(Context context, SystemConfig systemConfig) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(createHeaderInterceptor());
        builder.build();

        // Fixed base URL ending in '/', as Retrofit requires; relative endpoint paths declared in
        // PosApi resolve under the last path segment.
        String baseUrl = "https://platformapi.example/V3/Common.svc/Configuration/sw:1/";

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(PosApi.class);
    }

    // Singleton repository that pairs the PosApi with the ActivityNavigator.
    @Provides
    @Singleton
    PosApiSource providePosApiSource(PosApi posApi, ActivityNavigator activityNavigator) {
        return new PosApiRepository(posApi, activityNavigator);
    }

    // Because this binding is a singleton, the unscoped KeystoneApi is built once for it. Other
    // injections of KeystoneApi still get new instances.
    @Provides
    @Singleton
    KeystoneSource provideKeystoneSource(KeystoneApi keystoneApi, ActivityNavigator activityNavigator) {
        return new KeystoneRepository(keystoneApi, activityNavigator);
    }

    @Provides
    BuildInfoApi provideBuildInfoApi(OkHttpClient okHttpClient, BuildInfoClient buildInfoClient) {
        return new Retrofit.Builder()
                .baseUrl(buildInfoClient.getBaseUrl() + "/")
                .addConverterFactory(createDefaultGsonConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(BuildInfoApi.class);
    }

    // Unscoped: each injection makes a new repository, and through the unscoped BuildInfoApi
    // binding it also gets a new Retrofit instance.
    @Provides
    BuildInfoSource provideBuildInfoSource(BuildInfoApi buildInfoApi, ActivityNavigator activityNavigator) {
        return new BuildInfoRepository(buildInfoApi, activityNavigator);
    }

    // Not scoped: each injection builds a new Retrofit and EvdeNixApi.
    @Provides
    EvdeNixApi provideEvdeNixApi(OkHttpClient okHttpClient, AppConfig envConfigHolder) {
        return new Retrofit.Builder()
                .baseUrl(envConfigHolder.getPirozhokApiUrl())
                .addConverterFactory(createDefaultGsonConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(EvdeNixApi.class);
    }

    // Unscoped, so every injection also pulls a fresh EvdeNixApi.
    @Provides
    FreeBetSource provideFreeBetSource(EvdeNixApi evdeNixApi) {
        return new EvdeNixRepository(evdeNixApi);
    }


    // Registers each custom deserializer under the type returned by its class's getTYPE(), so Gson
    // parses those types with the custom code instead of field reflection. The date format is the
    // same as the one in the default factory.
    private GsonConverterFactory createKeystoneGsonConverterFactory() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(StreamBetConfigDeserializer.getTYPE(), new StreamBetConfigDeserializer())
                .registerTypeAdapter(StreamBetTutorialDeserializer.getTYPE(), new StreamBetTutorialDeserializer())
                .registerTypeAdapter(ShortcutsDeserializer.getTYPE(), new ShortcutsDeserializer())
                .registerTypeAdapter(UrlRedirectDeserializer.getTYPE(), new UrlRedirectDeserializer())
                .registerTypeAdapter(RateUsDeserializer.getTYPE(), new RateUsDeserializer())
                .registerTypeAdapter(DynamicSplashScreenDeserializer.getTYPE(), new DynamicSplashScreenDeserializer())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        // Retrofit picks the first converter that accepts a type, and this one is the only
        // converter added to the Keystone builder.
        return GsonConverterFactory.create(gson);
    }

    // Used by BuildInfoApi and EvdeNixApi. The pattern's Z letter expects a numeric zone offset
    // such as +0000 after the milliseconds when Gson parses java.util.Date fields.
    GsonConverterFactory createDefaultGsonConverterFactory() {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        return GsonConverterFactory.create(gson);
    }

    // Each call returns a new interceptor instance. The request is rewritten, logged, sent and
    // then reported, and the response is returned unchanged.
    Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Taken before proceed, so the measured time covers the network call plus any
                // later interceptors in the chain.
                long t1 = System.nanoTime();
                Request original = chain.request();
                // header() replaces any User-Agent already on the request, whereas addHeader would
                // append a second value.
                Request request = original.newBuilder()
                        .header("User-Agent", "Android")
                        .build();
                // Logs the headers of the rewritten request, so the User-Agent set above appears
                // in the debug output.
                Timber.d(request.headers().toString());
                // If proceed throws an IOException, it propagates to the caller and no Kibana
                // event is sent.
                Response response = chain.proceed(request);

                // Report the call and its duration to Kibana
                try {
                    long t2 = System.nanoTime();
                    // Integer division truncates nanoseconds to milliseconds; for example,
                    // 1,499,999 ns gives 1 ms.
                    long durationMs = (t2 - t1) / 1000000;
                    // Reports the request as it was before the header was added; the URL is the
                    // same in both.
                    sendApiEvent(original, durationMs, response);
                }
                catch (Exception e) {
                    // Swallows any reporting failure so that analytics errors never replace or
                    // lose the real response.
                    Timber.e("kibana error" + e.toString());
                }

                return response;
            }
        };
    }

    // peekBody copies the body into a separate buffer without consuming the original, so the app
    // can still read the response afterwards. With Long.MAX_VALUE as the limit, the whole body is
    // buffered in memory.
    private String getSafeResponseBody(Response response) {
        String result = "";
        try {
            result = response.peekBody(Long.MAX_VALUE).string();
        }
        catch (Exception e) {
            // On failure, the exception text is sent in place of the body, so the event is still
            // reported.
            result = e.toString();
        }
        return result;
    }

    // Sends four values in this order to the KibanaEventTracker singleton: the request URL string,
    // the body text, the duration in milliseconds and the HTTP status code.
    private void sendApiEvent(Request originalRequest, long durationMs, Response response) {
        KibanaEventTracker kibanaEventTracker = KibanaEventTracker.getInstance();
        kibanaEventTracker.sendAPIEvent(originalRequest.url().toString(),
                 getSafeResponseBody(response),
                durationMs,
                response.code());
    }

    Interceptor createHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    void setUpUnsafeOkHttpClient(OkHttpClient.Builder builder) {
        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {
                @Override
                @SuppressLint("TrustAllX509TrustManager")
                public void checkClientTrusted(X509Certificate[] chain,
                                               String authType) {
                }

                @Override
                @SuppressLint("TrustAllX509TrustManager")
                public void checkServerTrusted(X509Certificate[] chain,
                                               String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[]{};
                }
            }
            };

            // Install the all-trusting  trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            // Create an ssl socket factory with our all-trusting manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                @SuppressLint("BadHostnameVerifier")
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Singleton on its own client with the header interceptor. The base URL is read from the
    // rate-us dialog config only once, when the singleton is first built, so later config values
    // do not change it. The value must end in '/' for Retrofit to accept it.
    @Provides
    @Singleton
    RateTheAppApi provideRateTheAppApi(Context context, SystemConfig systemConfig) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(createHeaderInterceptor());
        builder.build();

        String baseUrl = systemConfig.getRateUsDialogConfig().rta_feedback_endpoint;

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(RateTheAppApi.class);
    }

    // Singleton repository around the singleton RateTheAppApi.
    @Provides
    @Singleton
    RateTheAppSource provideRateTheAppSource(RateTheAppApi rateTheAppApi) {
        return new RateTheAppRepository(rateTheAppApi);
    }


    // Singleton on the shared client, based at the notification center URL, with a plain Gson
    // converter.
    @Provides
    @Singleton
    SubscriptionApi provideSubscriptionApi(OkHttpClient okHttpClient, AppConfig envConfigHolder) {
        return new Retrofit.Builder()
                .baseUrl(envConfigHolder.getNotificationCenterUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(SubscriptionApi.class);
    }

    // Singleton repository around the singleton SubscriptionApi.
    @Provides
    @Singleton
    SubscriptionSource provideSubscriptionSource(SubscriptionApi subscriptionApi) {
        return new SubscriptionRepository(subscriptionApi);
    }



    // Singleton on the shared client, based at the MyStable notification URL, with a plain Gson
    // converter.
    @Provides
    @Singleton
    MyStableApi provideMyStableApi(OkHttpClient okHttpClient, AppConfig envConfigHolder) {
        return new Retrofit.Builder()
                .baseUrl(envConfigHolder.getMyStableNotificationUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(MyStableApi.class);
    }

    // Unscoped: each injection makes a new repository. It receives the shared client and the edpms
    // URL as a string, so its calls still pass through the header interceptor.
    @Provides
    VirtualSource provideVirtualSource(OkHttpClient okHttpClient, AppConfig envConfigHolder) {
        return new VirtualRepository(okHttpClient, envConfigHolder.getEdpmsUrl());
    }

    // Same inputs as the virtual source: the shared client and the same edpms URL; each injection
    // makes a new repository.
    @Provides
    SportSource provideSportSource(OkHttpClient okHttpClient, AppConfig envConfigHolder) {
        return new SportRepository(okHttpClient, envConfigHolder.getEdpmsUrl());
    }

    // Unscoped: each injection makes a new repository, given the raw client and the remote jalvedor
    // URL.
    @Provides
    BettingSource provideBettingSource(OkHttpClient okHttpClient, AppConfig envConfigHolder) {
            return new BettingRepository(okHttpClient, envConfigHolder.getRemoteJalvedorUrl());
    }

    // Singleton repository around the singleton MyStableApi.
    @Provides
    @Singleton
    MyStableSource provideMyStableSource(MyStableApi myStableApi) {
        return new MyStableRepository(myStableApi);
    }
}
