package com.free.innovations.mobile.security.antivirus.wifi.source.utils;

import retrofit2.Response;
import retrofit2.http.GET;
import rx.Observable;

/**
 * Captive-portal probe: the server answers 204 with no content unless a login page intercepts the
 * request.
 */
public interface CheckLoginService {
    @GET("generate_204")
    Observable<Response<String>> networkNeedLoginCheck();
}
