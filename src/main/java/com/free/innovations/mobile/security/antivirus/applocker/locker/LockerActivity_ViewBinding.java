/*
 * Binds LockerActivity's layout views into its annotated fields and wires four clickable views to
 * its click handlers, then undoes all of this in unbind. The constructor must run after the layout
 * is inflated, because every listed id is required and missing ones cause a failure. unbind may
 * run only once.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class LockerActivity_ViewBinding<T extends LockerActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View backFlytView;

  private View searchFlytView;

  private View closeImgView;

  private View settingsFlytView;

  public LockerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the
    // description string names the field in the error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.applock_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.applock_toolbar_back_flyt, "field 'mBackFlyt' and method 'backToolBar'");
    target.mBackFlyt = Utils.castView(view, R.id.applock_toolbar_back_flyt, "field 'mBackFlyt'", FrameLayout.class);
    backFlytView = view;
    // The debouncing listener collapses rapid repeated taps into one call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToolBar();
      }
    });
    target.mApplockLayout = Utils.findRequiredViewAsType(source, R.id.applock_layout, "field 'mApplockLayout'", RelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.applock_toolbar_search_txt, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.applock_toolbar_search_flyt, "field 'mSearchFlyt' and method 'clickSearchLayout'");
    target.mSearchFlyt = Utils.castView(view, R.id.applock_toolbar_search_flyt, "field 'mSearchFlyt'", FrameLayout.class);
    searchFlytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.applock_toolbar_close_img, "field 'mCloseImg' and method 'clickClose'");
    target.mCloseImg = Utils.castView(view, R.id.applock_toolbar_close_img, "field 'mCloseImg'", ImageView.class);
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    target.mSettingsEdt = Utils.findRequiredViewAsType(source, R.id.applock_toolbar_settings_edt, "field 'mSettingsEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.applock_toolbar_settings_flyt, "field 'mSettingsFlyt' and method 'clickSettingLayout'");
    target.mSettingsFlyt = Utils.castView(view, R.id.applock_toolbar_settings_flyt, "field 'mSettingsFlyt'", FrameLayout.class);
    settingsFlytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSettingLayout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbar = null;
    target.mBackFlyt = null;
    target.mApplockLayout = null;
    target.mToolbarTitle = null;
    target.mSearchFlyt = null;
    target.mCloseImg = null;
    target.mSettingsEdt = null;
    target.mSettingsFlyt = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the activity is
    // no longer held by its views.
    backFlytView.setOnClickListener(null);
    backFlytView = null;
    searchFlytView.setOnClickListener(null);
    searchFlytView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    settingsFlytView.setOnClickListener(null);
    settingsFlytView = null;

    this.target = null;
  }
}
