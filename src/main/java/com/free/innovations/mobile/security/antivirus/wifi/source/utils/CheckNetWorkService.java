package com.free.innovations.mobile.security.antivirus.wifi.source.utils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Fetches any URL; the body is streamed, so large downloads are not held in memory.
 */
public interface CheckNetWorkService {
    @Streaming
    @GET
    Call<ResponseBody> networkConnected(@Url String url);
}
