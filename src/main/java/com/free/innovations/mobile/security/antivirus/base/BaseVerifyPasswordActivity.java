/*
 * Hosts the password check in one content container. On creation it either restores the fragment
 * left there after recreation or adds a fresh verify fragment, and wires each fragment to a
 * presenter that shares one AppLockSettings. The screen can switch between the verify fragment and
 * a memo-question recovery fragment. On success it posts an enabled FlagHolder on the event bus,
 * calls onVerifyComplete only when the intent allows it, and finishes. Home and back both go
 * through swipe-back handling first.
 */
package com.free.innovations.mobile.security.antivirus.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.password.ForgetPasswordPresenter;
import com.free.innovations.mobile.security.antivirus.applocker.password.ForgetPasswordFragment;
import com.free.innovations.mobile.security.antivirus.applocker.password.MemoQuestionFragment;
import com.free.innovations.mobile.security.antivirus.applocker.password.VerifyPasswordFragment;
import com.free.innovations.mobile.security.antivirus.applocker.password.VerifyPasswordPresenter;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.FlagHolder;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

/**
 * Activity as the base class for starting VerifyPasswordFragment
 *
 */

public abstract class BaseVerifyPasswordActivity extends BaseActivity {

    @BindView(R.id.common_activity_layout)
    protected RelativeLayout mLayout;
    @BindView(R.id.common_title_shadow_view)
    View mShadowView;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;


    //verify fragment
    protected VerifyPasswordFragment passwordFragment;
    /**
     * Created in initData and shared by both fragment presenters, so it must exist before any show
     * method runs.
     */
    protected AppLockView presenter;

    /**
     * Defaults to true, so onVerifyComplete runs unless the intent explicitly passes false.
     */
    private boolean isStartActivity = true;
    private VerifyPasswordPresenter verifyPresenter;

    private ForgetPasswordPresenter patternPresenter;
    private ForgetPasswordFragment patternFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            // Transparent background, empty title, and the up arrow disabled until a subclass
            // calls setHomeAsUpEnabled(true).
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
        }
        setHomeAsUpEnabled(false);
    }

    /**
     * Requires the toolbar to be bound; unlike setupToolbar, it does not check for null.
     */
    public void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    public void setHomeAsUpEnabled(boolean homeEnabled) {
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(homeEnabled);
        }
    }

    public abstract void onVerifyComplete();

    @Override
    protected void initData() {
        // Stays 0 when no intent is present.
        int type = 0;
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("EXTRA_TYPE", 0);
            isStartActivity = intent.getBooleanExtra("EXTRA_IS_START_ACTIVITY", true);
        }

        presenter = new AppLockSettings(this);

        // After recreation the manager may already hold a fragment in the container; reusing it
        // avoids stacking a second one. A fragment of any other type is left as is.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment != null) {
            if (fragment instanceof ForgetPasswordFragment) {
                patternFragment = (ForgetPasswordFragment) fragment;
                showPatternFragment();
            } else if(fragment instanceof VerifyPasswordFragment) {
                passwordFragment = (VerifyPasswordFragment) fragment;
                showVerifyFragment(false);
            }
        } else {
            showVerifyFragmentByType(type);
        }

        // Needs the shadow view bound; the generated binding throws at creation if the id is
        // missing.
        mShadowView.setVisibility(View.GONE);
    }

    public abstract void initSettings();

    public abstract void initPresenter();

    public abstract void setupViews();

    public abstract void loadData();


    /**
     * The bus post and finish() happen on every success; only the onVerifyComplete hook depends on
     * the start-activity flag.
     */
    public void onVerifySuccess() {
        BusProvider.getInstance().post(new FlagHolder().setEnabled(true));
        if (isStartActivity) {
            onVerifyComplete();
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow behaves like the back key, so swipe-back handling applies, and the base class's
        // finish-on-home is bypassed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showVerifyFragmentByType(int type) {
        // The fragment and its presenter are each created at most once per activity, so repeated
        // calls reuse the same pair.
        if (passwordFragment == null) {
            passwordFragment = VerifyPasswordFragment.newInstance();
        }

        // Adds rather than replaces; used only when the container is empty.
        FragmentUtils.addFragment(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout);
        if (verifyPresenter == null) {
            verifyPresenter = new VerifyPasswordPresenter(presenter, passwordFragment);
        }
    }

    public void showVerifyFragment(boolean enableAnimation) {
        if (passwordFragment == null) {
            passwordFragment = VerifyPasswordFragment.newInstance();
        }

        // Both paths replace whatever fragment is in the container.
        if(enableAnimation) {
            FragmentUtils.replaceFragmentAnimated(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout, true);
        }

        if (verifyPresenter == null) {
            verifyPresenter = new VerifyPasswordPresenter(presenter, passwordFragment);
        }
    }

    public void showPatternFragment() {
        if (patternFragment == null) {
            // MemoQuestionFragment is the recovery fragment created when none was restored; a
            // restored ForgetPasswordFragment is reused as found.
            patternFragment = MemoQuestionFragment.create();
        }

        FragmentUtils.replaceFragment(getSupportFragmentManager(), patternFragment, R.id.common_content_layout, true);
        if (patternPresenter == null) {
            patternPresenter = new ForgetPasswordPresenter(presenter, patternFragment);
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when the swipe-back helper returns false.
        if(!com.github.swipeback.handler.SwipeBackUtils.handleSwipeBack(this)) {
            super.onBackPressed();
        }
    }
}
