/*
 * Shows the Wi-Fi problem list, a title and a subtitle taken from the WifiResultModel in its
 * arguments, plus one button whose label and action depend on the connection. It observes
 * LockStateObservable from onCreate to onDestroy and turns each ConnectionInfo into
 * onWifiConnected or onWifiDisconnected on the presenter. onResume and onPause drive the
 * presenter's onShow and onHide. The presenter arrives through onResult from ResultPresenter's
 * constructor, which the host activity runs in initData. It must be set before onResume, any
 * observer update or a button click.
 */
package com.free.innovations.mobile.security.antivirus.wifi.result;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockStateObservable;
import com.free.innovations.mobile.security.antivirus.lock.receiver.model.ConnectionInfo;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.wifi.safe.SafeActivity;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiResultModel;

import java.util.Observable;
import java.util.Observer;

/**
 * scan wifi 问题展示对应的Fragment展示界面
 */
public class WrongFragment extends BaseFragment implements ResultContract.ResultView,Observer {

  @BindView(R.id.common_toolbar)
  Toolbar mToolbar;
  /** 问题列表 **/
  @BindView(R.id.wifi_wrong_recycler)
  RecyclerView mRecyclerView;
  @BindView(R.id.wifi_wrong_btn)
  Button mButton;

  @BindView(R.id.wifi_wrong_title_tv)
  TextView mTitleTv;
  @BindView(R.id.wifi_wrong_sub_title_tv)
  TextView mSubTitleTv;

  private ResultContract.Presenter presenter;
  private ResultAdapter adapter;

  /**
   * The model goes into the arguments under "EXTRA_MODEL", where initViews reads it.
   */
  public static WrongFragment newInstance(WifiResultModel model) {
    final WrongFragment fragment = new WrongFragment();
    final Bundle bundle = new Bundle();
    bundle.putSerializable("EXTRA_MODEL", model);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * 让该界面使用指定的presenter
   */
  @Override
  public void onResult(final ResultContract.Presenter presenter) {
    // Called from ResultPresenter's constructor; a null presenter is rejected.
    this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LockStateObservable.getInstance(getContext()).addObserver(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with addObserver in onCreate. A java.util.Observable keeps a reference to each
    // registered observer, so without this the fragment would still get updates after destruction.
    LockStateObservable.getInstance(getContext()).deleteObserver(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-reads the current SSID each time the screen returns to the foreground.
    presenter.onShow();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.onHide();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.wifi_wrong_fragment;
  }

  /**
   * 确定界面中包含的子控件
   */
  @Override
  protected void initViews(final View view) {
    initToolbar();
    final WifiResultModel model;
    final Bundle arguments = getArguments();
    if (arguments != null) {
      model = (WifiResultModel) arguments.getSerializable("EXTRA_MODEL");
    } else {
      model = null;
    }

    // Without a model the adapter stays null and the list, title and subtitle remain empty.
    if (model != null) {
      // 为问题列表配置LayoutManager
      final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
      // 为问题列表设置adapter
      adapter = new ResultAdapter(getContext());
      // getProblems must yield a List<String>; each entry becomes one row, followed by the
      // adapter's blank row.
      adapter.addItems(model.getProblems());
      mRecyclerView.setLayoutManager(manager);
      mRecyclerView.setAdapter(adapter);
      mTitleTv.setText(model.getTitle());
      mSubTitleTv.setText(model.getSubTitle());
    }
  }

  /**
   * 初始化Toolbar
   */
  private void initToolbar() {
    // 设置Toolbar标题
    mToolbar.setTitle("");
    ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
    // The cast requires the host to be an AppCompatActivity, and the up arrow is enabled only if
    // an ActionBar exists.
    final ActionBar supportActionBar = ((AppCompatActivity) getActivity())
      .getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @OnClick(R.id.wifi_wrong_btn)
  public void clickSelectWifi() {
    // When connected, it opens SafeActivity and closes this screen; otherwise it opens the Wi-Fi
    // settings so the user can choose a network.
    if (presenter.isWifiConnected()) {
      SafeActivity.start(getContext(), false);
      getActivity().finish();
    } else {
      AppIconHelper.openWifiSettings(getContext());
    }
  }

  /**
   * 显示Wifi名字(如果连接的话)
   */
  @Override
  public void showWifiName(final String wifiName) {
    // A null or empty name gives the select-Wi-Fi label; otherwise the name is formatted into the
    // scan label.
    if (TextUtils.isEmpty(wifiName)) {
      mButton.setText(getString(R.string.wifi_result_select_wifi));
    } else {
      mButton.setText(getString(R.string.wifi_result_scan_wifi, wifiName));
    }
  }

  /**
   * This method is called if the specified {@code Observable} object's
   * {@code notifyObservers} method is called (because the {@code Observable}
   * object has been updated.
   *
   * @param o the observable object.
   * @param arg an argument passed to the {@code notifyObservers} method.
   */
  @Override
  public void update(Observable o, Object arg) {
    // Notifications from LockStateObservable must carry a ConnectionInfo, or the cast throws; the
    // presenter must already be set.
    if (o instanceof LockStateObservable) {
      if (((ConnectionInfo) arg).isConnect()) {
        presenter.onWifiConnected();
      } else {
        presenter.onWifiDisconnected();
      }
    }
  }

}
