/*
 * Displays the trust list and acts as the view for TrustListPresenter. The presenter arrives
 * through onResult; it loads the list when the fragment resumes and cancels loading when it
 * pauses. Results land in showTrustList, which fills the adapter and hides the progress indicator.
 * Deletions flow from the adapter through onItemRemoved to the presenter, which removes the name
 * from the store.
 */
package com.free.innovations.mobile.security.antivirus.trustlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.common.base.Preconditions;

import java.util.List;

public class TrustListFragment extends BaseFragment
    implements TrustListAdapter.ListChangeListener, TrustListContract.TrustListView {

  @BindView(R.id.trust_list_recyvew) RecyclerView mTrustListRecyVew;
  @BindView(R.id.common_loading_center_pgb) CircularProgressView mTrustListProgress;
  @BindView(R.id.trust_list_description_tv) TextView mTrustListDecsritpionTv;

  private TrustListAdapter adapter;
  /**
   * Null until onResult runs. onResume and onPause use it without a check, so the presenter must
   * be created before the fragment resumes.
   */
  private TrustListContract.TrustListPresenterContract presenter;

  public static TrustListFragment newInstance() {
    return new TrustListFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected int getLayoutResId() {
    return R.layout.trust_list_fragment;
  }

  @Override protected void initViews(View view) {
    LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getContext());
    linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
    mTrustListRecyVew.setLayoutManager(linearlayoutmanager);

    adapter = new TrustListAdapter(getContext());
    adapter.setListener(this);
    mTrustListRecyVew.setAdapter(adapter);
  }

  @Override public void onResume() {
    super.onResume();
    presenter.onShow();
  }

  @Override public void onPause() {
    presenter.onHide();
    super.onPause();
  }

  @Override public void onResult(TrustListContract.TrustListPresenterContract presenter) {
    // Rejects a null presenter with the NullPointerException thrown by Guava's checkNotNull.
    this.presenter = Preconditions.checkNotNull(presenter);
  }

  @Override public void showLoading() {
    mTrustListProgress.setVisibility(View.VISIBLE);
  }

  @Override public void showTrustList(List<String> list) {
    // A null or empty list leaves the adapter and the description text as they are, and only the
    // progress indicator is hidden.
    if (list != null && list.size() > 0) {
      mTrustListDecsritpionTv.setVisibility(View.GONE);
      adapter.setItems(list);
    }
    mTrustListProgress.setVisibility(View.GONE);
  }

  @Override public void onItemRemoved(String pkgName) {
    presenter.removeItem(pkgName);
  }

  /**
   * Called by the adapter when its last row is deleted; it brings back the description text that
   * showTrustList hid.
   */
  @Override public void onListEmpty() {
    mTrustListDecsritpionTv.setVisibility(View.VISIBLE);
  }
}
