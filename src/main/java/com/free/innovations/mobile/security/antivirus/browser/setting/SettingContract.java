package com.free.innovations.mobile.security.antivirus.browser.setting;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialItem;

import java.util.List;

/**
 * 设置契约类
 */
public interface SettingContract {

    /**
     * onResult comes from ResultCallback; the presenter calls it on itself in its constructor.
     */
    interface SettingView extends ResultCallback<Presenter> {
        void showSearchHistory(List<SpeedDialItem> list);
    }

    interface Presenter extends VisibilityListener {

        /**
         * token is the click URL of the chosen search engine.
         */
        void saveSearch(String token);

    }
}
