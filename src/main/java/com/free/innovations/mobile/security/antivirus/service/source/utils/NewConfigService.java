package com.free.innovations.mobile.security.antivirus.service.source.utils;

import c.c.f;
import c.c.u;

import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.browser.model.SearchConfig;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialResponse;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.GuideResponse;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdList;
import com.free.innovations.mobile.security.antivirus.service.source.model.CountryConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.model.ServiceConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.model.UpdateConfigModel;

import d.f_2;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Endpoint paths for remote configuration. Every call takes a params map. Several paths share the
 * AdList response type, so the path alone decides which config comes back.
 */
public interface NewConfigService {

    @f(a = "api/immersive/fitting")
    f_2<SearchConfig> getSearchConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/lockbannerads")
    f_2<AdList> getBannerLockerConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/pbusy")
    f_2<GuideResponse> getGuideConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/processing")
    f_2<AdList> getBoostDialogConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/additional")
    f_2<AdList> getChargeDialogConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/homepageads")
    f_2<AdList> getMainConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/someone")
    f_2<AdList> getLockScreenConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/windowads")
    f_2<AdList> getTransparentConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/delivered")
    f_2<AdList> getMemoryEndPageConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/coupon")
    f_2<AdList> getOtherEndPageConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/endingpagebannerads")
    f_2<AdList> getBannerEndPageConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/iuyqt")
    f_2<UpdateConfigModel> getUpdateConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/mailing")
    f_2<ServiceConfigModel> getServiceConfig(@u Map<String, Object> params);

    @f(a = "api/immersive/country")
    f_2<CountryConfigModel> getCountryConfig(@u Map<String, Object> params);

    /**
     * Unlike the rest, this path and the analytics one below are not under api/immersive/.
     */
    @f(a = "contents/hotwords")
    f_2<HotWordResponse> getHotWordModel(@u Map<String, Object> params);

    @f(a = "api/immersive/speeddail")
    f_2<SpeedDialResponse> getSpeeddailConfig(@u Map<String, Object> params);

    @f(a = "analytics/hotwords")
    f_2<ResponseBody> postClickHotWord(@u(a = true) Map<String, Object> params);

}
