/*
 * Builds Retrofit instances for any base URL on top of one shared OkHttp client builder with
 * 5-second timeouts, plus RxJava and Gson support. getInstance creates that builder once, and
 * setBaseUrl adds a redirecting interceptor to it. createRetrofit builds a fresh client from the
 * builder on each call, so a redirect applies only to Retrofit instances created after setBaseUrl.
 */
package com.free.innovations.mobile.security.antivirus.util.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitFactory {
    private static volatile RetrofitFactory instance;
    private static Retrofit.Builder retrofitBuilder;
    private static OkHttpClient.Builder clientBuilder;

    private RetrofitFactory (){
    }

    /**
     * The static clientBuilder is set inside the lock before instance is published, so
     * createRetrofit on the returned instance always finds it.
     */
    public static RetrofitFactory getInstance(){
        if (instance == null){
            synchronized (RetrofitFactory.class){
                if (instance == null){
                    clientBuilder =  new OkHttpClient.Builder()
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE));

                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Sends every request made here to one server instead of its own host: the hosts of the
     * network checks can't be reached from tests, so tests play them on this machine.
     */
    public static void setBaseUrl(String url) {
        // HttpUrl.parse gives null for a malformed url; the failure then shows up inside the
        // interceptor on the first request, not here.
        final HttpUrl server = HttpUrl.parse(url);
        getInstance();
        clientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                .newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()).build()));
    }

    public Retrofit createRetrofit(String baseURl){
        // A new builder is made on each call, so converter and call adapter factories don't pile
        // up across calls.
        retrofitBuilder = new Retrofit.Builder().addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        Retrofit retrofit = retrofitBuilder
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientBuilder.build())
                .baseUrl(baseURl)
                .build();
		return retrofit;
    }
}
