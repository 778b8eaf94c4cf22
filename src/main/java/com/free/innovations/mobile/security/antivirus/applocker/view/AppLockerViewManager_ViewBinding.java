/*
 * Fills the manager's bound view fields from an inflated layout and clears them again on unbind,
 * in ButterKnife's Unbinder form. The constructor looks up each field's view by id in the source
 * tree. ButterKnife's required lookups throw when an id is missing or the view has the wrong type,
 * using the quoted field description in the message. unbind nulls every field set in the
 * constructor, and a second call fails.
 */
package com.free.innovations.mobile.security.antivirus.applocker.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.free.innovations.mobile.security.antivirus.R;

public class AppLockerViewManager_ViewBinding<T extends AppLockerViewManager> implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The source is the root view searched for every id. The manager passes its freshly inflated
   * lock layout.
   */
  public AppLockerViewManager_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup casts to the view class the field declares; a layout view of another class
    // makes the lookup fail.
    target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.service_app_lock_surfaceview, "field 'mCameraSurfaceView'", SurfaceView.class);
    // Plain View fields need no cast, so the untyped lookup is used.
    target.mPhotoLayout = Utils.findRequiredView(source, R.id.service_app_lock_photo_layout, "field 'mPhotoLayout'");
    target.mPhotoImg = Utils.findRequiredViewAsType(source, R.id.share_photo_img, "field 'mPhotoImg'", SimpleDraweeView.class);
    target.mPhotoIconImg = Utils.findRequiredViewAsType(source, R.id.share_icon_img, "field 'mPhotoIconImg'", ImageView.class);
    target.mPhotoTitleTv = Utils.findRequiredViewAsType(source, R.id.share_title_tv, "field 'mPhotoTitleTv'", TextView.class);
    target.mPhotoSubTv = Utils.findRequiredViewAsType(source, R.id.share_sub_tv, "field 'mPhotoSubTv'", TextView.class);
        
    target.mStatusView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusView'");
    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.applock_pattern_lockview, "field 'mPatternLockView'", PatternLockView.class);
    target.mScreenLlyt = Utils.findRequiredViewAsType(source, R.id.service_applock_screen_llyt, "field 'mScreenLlyt'", LinearLayout.class);
    target.mNumberLockView = Utils.findRequiredViewAsType(source, R.id.applock_number_lockview, "field 'mNumberLockView'", NumberLockView.class);
    target.mNumberLlyt = Utils.findRequiredViewAsType(source, R.id.applock_number_llyt, "field 'mNumberLlyt'", LinearLayout.class);
    target.mAdPsLlyt = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_ps_llyt, "field 'mAdPsLlyt'", LinearLayout.class);
    target.mDigitLinear = Utils.findRequiredViewAsType(source, R.id.applock_digit_linear, "field 'mDigitLinear'", LinearLayout.class);
    target.mAppLockTxt = Utils.findRequiredViewAsType(source, R.id.service_applock_screen_label_txt, "field 'mAppLockTxt'", TextView.class);
    target.mAppLockImg = Utils.findRequiredViewAsType(source, R.id.service_applock_screen_img, "field 'mAppLockImg'", ImageView.class);
    target.mServiceLockAppIconImg = Utils.findRequiredViewAsType(source, R.id.service_applock_lock_app_icon, "field 'mServiceLockAppIconImg'", ImageView.class);
    target.mServiceLockAppTitle = Utils.findRequiredViewAsType(source, R.id.service_applock_lock_app_title, "field 'mServiceLockAppTitle'", TextView.class);
    target.mAdContainRlytView = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_contain_rlyt, "field 'mAdContainRlytView'", RelativeLayout.class);
    target.mApplockServiceFragmentRootAll = Utils.findRequiredViewAsType(source, R.id.applock_service_fragment_root_all, "field 'mApplockServiceFragmentRootAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the manager from holding views of a layout that has been removed.
    target.mCameraSurfaceView = null;
    target.mPhotoLayout = null;
    target.mPhotoImg = null;
    target.mPhotoIconImg = null;
    target.mPhotoTitleTv = null;
    target.mPhotoSubTv = null;
    target.mStatusView = null;
    target.mPatternLockView = null;
    target.mScreenLlyt = null;
    target.mNumberLockView = null;
    target.mNumberLlyt = null;
    target.mAdPsLlyt = null;
    target.mDigitLinear = null;
    target.mAppLockTxt = null;
    target.mAppLockImg = null;
    target.mServiceLockAppIconImg = null;
    target.mServiceLockAppTitle = null;
    target.mAdContainRlytView = null;
    target.mApplockServiceFragmentRootAll = null;

    // Cleared last, which is what makes a repeated unbind throw.
    this.target = null;
  }
}
