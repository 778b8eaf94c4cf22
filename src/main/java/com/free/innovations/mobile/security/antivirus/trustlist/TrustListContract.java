/*
 * Pairs the trust list presenter and view interfaces. The view receives its presenter through
 * ResultCallback.onResult, and the presenter takes onShow and onHide calls plus the removal of a
 * single item.
 */
package com.free.innovations.mobile.security.antivirus.trustlist;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

import java.util.List;

public interface TrustListContract {
  interface TrustListPresenterContract extends VisibilityListener {
    void removeItem(String pkgName);
  }

  interface TrustListView extends ResultCallback<TrustListPresenterContract> {
    void showTrustList(List<String> list);

    void showLoading();
  }
}
