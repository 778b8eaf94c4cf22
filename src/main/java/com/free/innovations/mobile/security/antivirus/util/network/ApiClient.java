/*
 * Builds one shared Retrofit setup over an OkHttp client with 25-second timeouts, body logging in
 * debug mode and envelope unwrapping by ResponseCodeInterceptor, and creates API service proxies
 * from it. The instance is made on the first getInstance call through a holder class, so debugMode
 * must be set before that call to have any effect. setBaseUrl swaps in a Retrofit with another
 * base URL that keeps the same client and factories.
 */
package com.free.innovations.mobile.security.antivirus.util.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings("unused")
public class ApiClient {

    private static boolean debugMode = true;

    private final int connectTimeout = 25;
    private final int readTimeout = 25;
    private final String baseUrl = "http://api.example";
    private Retrofit retrofit;
    private final OkHttpClient okHttpClient;


    /**
     * Read only by the constructor, so a change after the first getInstance call leaves the
     * existing client as it was.
     */
    public static void setDebugMode(boolean debugMode) {
        ApiClient.debugMode = debugMode;
    }

    /**
     * The JVM initialises this holder on first access, which gives a lazily created single
     * instance without explicit locking.
     */
    private static class InstanceHolder {
        public static final ApiClient INSTANCE = new ApiClient();
    }


    public static ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Points the services created after this call at another server: the config server's real
     * address is not known, so tests play it on this machine.
     */
    public static void setBaseUrl(String url) {
        getInstance().retrofit = getInstance().retrofit.newBuilder().baseUrl(url).build();
    }

    private ApiClient() {

        // Interceptors wrap in the order added, so the logger is outermost and logs the response
        // body after ResponseCodeInterceptor has already rewritten it.
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(readTimeout, TimeUnit.SECONDS)
                .addInterceptor(debugMode ?
                        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY):
                        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))

                .addInterceptor(new ResponseCodeInterceptor())
                .build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        if (debugMode) {
        }

        retrofit = retrofitBuilder.baseUrl(baseUrl)
                .build();
    }


    /**
     * Each service is bound to the Retrofit current at creation, so services made before a
     * setBaseUrl call keep the old base URL.
     */
    public <T> T createService(Class<T> apiClass) {
        if (apiClass == null) throw new RuntimeException("Api service is null");
        return retrofit.create(apiClass);
    }


}
