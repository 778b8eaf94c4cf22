/*
 * Declares the Retrofit GET endpoints that the app uses to pull remote configuration: search
 * settings, several ad placement lists, guide, update, service, country and speed dial data, plus
 * hot words. Each method takes its whole query string as a map. Retrofit builds the implementation
 * and resolves each relative path against the base URL of the Retrofit instance that creates it.
 * Each call returns an RxJava Observable, so the request runs when a subscriber arrives, and the
 * result or failure comes back through that subscription.
 */
package com.free.innovations.mobile.security.antivirus.service.source.utils;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.browser.model.SearchConfig;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialResponse;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.GuideResponse;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdList;
import com.free.innovations.mobile.security.antivirus.service.source.model.CountryConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.model.ServiceConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.model.UpdateConfigModel;

import rx.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface NewConfigService {

    /**
     * Each entry of params becomes one query parameter, with its value turned into a string.
     * Retrofit rejects a null key or value with an exception, so callers must drop absent values
     * before calling.
     */
    @GET("api/immersive/fitting")
    Observable<SearchConfig> getSearchConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/lockbannerads")
    Observable<AdList> getBannerLockerConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/pbusy")
    Observable<GuideResponse> getGuideConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/processing")
    Observable<AdList> getBoostDialogConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/additional")
    Observable<AdList> getChargeDialogConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/homepageads")
    Observable<AdList> getMainConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/someone")
    Observable<AdList> getLockScreenConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/windowads")
    Observable<AdList> getTransparentConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/delivered")
    Observable<AdList> getMemoryEndPageConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/coupon")
    Observable<AdList> getOtherEndPageConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/endingpagebannerads")
    Observable<AdList> getBannerEndPageConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/iuyqt")
    Observable<UpdateConfigModel> getUpdateConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/mailing")
    Observable<ServiceConfigModel> getServiceConfig(@QueryMap Map<String, Object> params);

    @GET("api/immersive/country")
    Observable<CountryConfigModel> getCountryConfig(@QueryMap Map<String, Object> params);

    /**
     * Unlike the other paths, this one sits outside api/immersive, so it resolves directly under
     * the base URL.
     */
    @GET("contents/hotwords")
    Observable<HotWordResponse> getHotWordModel(@QueryMap Map<String, Object> params);

    @GET("api/immersive/speeddail")
    Observable<SpeedDialResponse> getSpeeddailConfig(@QueryMap Map<String, Object> params);

    /**
     * With encoded set, keys and values are put into the URL exactly as given, so callers must
     * percent-encode them first. The raw ResponseBody is returned because no model is mapped for
     * this call.
     */
    @GET("analytics/hotwords")
    Observable<ResponseBody> postClickHotWord(@QueryMap(encoded = true) Map<String, Object> params);

}
