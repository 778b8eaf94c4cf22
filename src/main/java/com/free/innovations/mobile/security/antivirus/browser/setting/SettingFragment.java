/*
 * Lists SpeedDialItems in a non-grid SafeUrlAdapter and turns a tap into the user's search choice.
 * Control flows through the presenter: onResume calls onShow, the presenter pushes the model's
 * items back through showSearchHistory, and a tap calls saveSearch with the item's click URL
 * before moving the checked mark. The presenter arrives through onResult and must be set before
 * resume, pause or a tap. initViews must also have created the adapter before showSearchHistory
 * runs.
 */
package com.free.innovations.mobile.security.antivirus.browser.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.browser.adapter.SafeUrlAdapter;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialItem;

import java.util.List;

/**
 * 设置fragment
 */
public class SettingFragment extends BaseFragment implements SafeUrlAdapter.OnItemClickListener, SettingContract.SettingView {

    @BindView(R.id.browser_safe_setting_search_recycle)
    RecyclerView mSearchRecyclerView;
    private SafeUrlAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Null until onResult; onResume, onPause and onItemClick dereference it unchecked.
     */
    private SettingContract.Presenter presenter;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.browser_safe_setting_fragment;
    }

    @Override
    protected void initViews(View view) {
        adapter = new SafeUrlAdapter(getContext());
        // List mode, laid out by the vertical LinearLayoutManager below.
        adapter.setGridMode(false);
        layoutManager = new LinearLayoutManager(view.getContext());
        mSearchRecyclerView.setLayoutManager(layoutManager);
        mSearchRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list from the model, so a choice made elsewhere shows up on
        // return.
        presenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
    }

    @Override
    public void onResult(SettingContract.Presenter presenter) {
        // A null presenter throws NullPointerException here rather than failing later in onResume.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showSearchHistory(List<SpeedDialItem> words) {
        adapter.setItems(words);
    }

    @Override
    public void onItemClick(SpeedDialItem item, int position) {
        presenter.saveSearch(item.getClickUrl());
        // The model is updated first, then only the on-screen check mark moves to the tapped
        // position.
        adapter.updateChecked(mSearchRecyclerView, position);
    }
}
