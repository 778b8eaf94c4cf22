/*
 * Hosts the trust list screen: it inflates the shared activity layout, places a TrustListFragment
 * in its content container, and wires that fragment to a TrustListPresenter backed by a
 * TrustListRepository. The toolbar is bound from the layout, given its title, made the action bar
 * and shown with an up arrow.
 */
package com.free.innovations.mobile.security.antivirus.trustlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.trustlist.data.TrustListRepository;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

public class TrustListActivity extends BaseActivity {

  @BindView(R.id.common_toolbar) Toolbar mToolbar;

  /**
   * The intent carries no extras, so everything the screen shows comes from the repository.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, TrustListActivity.class));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected int getLayoutId() {
    return R.layout.common_activity;
  }

  @Override protected void initData() {
    //获取Fragment
    TrustListFragment trustListFragment =
        (TrustListFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
    // Reuses a fragment already in the container, such as one the fragment manager restored after
    // recreation, so a second copy is not added on top of it.
    if (trustListFragment == null) {
      trustListFragment = TrustListFragment.newInstance();
      FragmentUtils.addFragment(getSupportFragmentManager(), trustListFragment, R.id.common_content_layout);
    }

    // The presenter is not kept here; its constructor hands itself to the fragment through
    // onResult, and the fragment holds the reference from then on.
    TrustListRepository store = new TrustListRepository(TrustListActivity.this);
    new TrustListPresenter(store, trustListFragment);
  }

  @Override protected void setupToolbar() {
    // Title and action bar setup are skipped when no toolbar was bound, but the up arrow is still
    // enabled if an action bar exists.
    if (mToolbar != null) {
      mToolbar.setTitle(getString(R.string.settings_white_list_toolbar_title));
      setSupportActionBar(mToolbar);
    }

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }
}
