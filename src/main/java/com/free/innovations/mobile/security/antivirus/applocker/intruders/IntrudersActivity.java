/*
 * Hosts the intruder photo list screen. start launches it, and initData reuses or adds an
 * IntrudersFragment in the shared content container, then hands that fragment to a new
 * IntruderPresenter together with appLockPresenter. The lock hooks inherited from
 * BaseObserverActivity decide whether a password check is needed and route it to
 * VerifyPasswordActivity with the current lockMode. Refreshing the lock state sets lockMode back
 * to 0.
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
import com.free.innovations.mobile.security.antivirus.base.BaseObserverActivity;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

/**
 * 入侵者活动界面
 * <p>
 */
public class IntrudersActivity extends BaseObserverActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;


    public static void start(Context context) {
        Intent intent = new Intent(context, IntrudersActivity.class);
        // A context that is not an Activity, such as a service or the application, has no task to
        // start into, so NEW_TASK is required there. Started from an Activity, the screen joins
        // the caller's task.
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
        // After a configuration change the fragment manager restores the old fragment into the
        // container, so this lookup avoids adding a second copy; a new fragment is added only when
        // none is found.
        IntrudersFragment fragment = (IntrudersFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = IntrudersFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        new IntruderPresenter(appLockPresenter, fragment);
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
        // Password verification is turned on only when a non-empty memo answer is stored; a null
        // or empty answer leaves it off.
        needVerifyPassword =!TextUtils.isEmpty(appLockPresenter.getMemoAnswer());
    }

    @Override
    public void refreshLockState() {
        lockMode = 0;
    }
}
