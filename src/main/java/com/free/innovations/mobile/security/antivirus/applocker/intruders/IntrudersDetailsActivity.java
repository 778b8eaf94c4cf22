/*
 * Shows one intruder photo set in a pager. start packs a PhotoSelection into the intent under
 * EXTRA_DATA, and initData reads it back and passes it to a new IntrudersDetailsFragment unless
 * one already sits in the content container. An IntrudersPresenterImpl built on appLockPresenter
 * is then connected. Password handling matches the list screen: a stored memo answer turns
 * verification on, VerifyPasswordActivity runs with lockMode, and a refresh sets lockMode back to
 * 0.
 */
package com.free.innovations.mobile.security.antivirus.applocker.intruders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.password.VerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.PhotoSelection;
import com.free.innovations.mobile.security.antivirus.base.BaseObserverActivity;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

/**
 * 入侵者详情页面
 * <p>
 */
public class IntrudersDetailsActivity extends BaseObserverActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void start(Context context, PhotoSelection data) {
        Intent intent = new Intent(context, IntrudersDetailsActivity.class);
        // This key string must match the one read back in initData.
        intent.putExtra("EXTRA_DATA", data);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // If the activity was started without EXTRA_DATA this is null; the fragment then receives
        // null, and its initViews leaves the pager without an adapter.
        PhotoSelection data = (PhotoSelection) intent.getSerializableExtra("EXTRA_DATA");
        IntrudersDetailsFragment fragment = (IntrudersDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        // On recreation the restored fragment already holds its own arguments, so the data read
        // above is used only when a new fragment is made.
        if (fragment == null) {
            fragment = IntrudersDetailsFragment.newInstance(data);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        // A fresh presenter is wired to the fragment each time, since its constructor calls
        // onResult on the fragment.
        new IntrudersPresenterImpl(appLockPresenter, fragment);
    }

    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.applock_intruders_reveal_intruders));
            setSupportActionBar(mToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onVerifyPassword() {
        VerifyPasswordActivity.start(this, lockMode, false);
    }

    @Override
    public void initSettings() {
        needVerifyPassword =!TextUtils.isEmpty(appLockPresenter.getMemoAnswer());
    }

    @Override
    public void refreshLockState() {
        lockMode = 0;
    }


}
