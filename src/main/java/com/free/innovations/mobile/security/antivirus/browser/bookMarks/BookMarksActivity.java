/*
 * Hosts the bookmark list screen: it shows a toolbar with edit and select-all controls, holds one
 * BookMarksFragment in the fm_bookmarks container, and wires a BookMarksPresenterImpl to that
 * fragment over a SearchRepositoryImpl. Toolbar clicks are passed on to the fragment, which calls
 * setEditVisibility back to swap the visible control. Back presses go first to
 * SwipeBackUtils.handleSwipeBack, and the activity closes only when that returns false.
 */
package com.free.innovations.mobile.security.antivirus.browser.bookMarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class BookMarksActivity extends BaseActivity {

    @BindView(R.id.bookmarks_edit_img)
    ImageView mBookMarksEdtImg;
    @BindView(R.id.bookmarks_edit_text)
    TextView mBookMarksEdtText;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.browse_toolbar_back_flyt)
    FrameLayout mBackFlyt;

    private BookMarksFragment fragment;

    public BookMarksActivity() {
    }

    /**
     * Logs the entry event to both analytics services before launching. A context that is not an
     * Activity gets FLAG_ACTIVITY_NEW_TASK, because starting an activity from outside an existing
     * task requires it.
     */
    public static void start(Context context) {
        Analytics.umeng().onEvent("safe_brower_bookmarks_click");
        Analytics.appsFlyer().onEvent("点击进入书签");
        Intent intent = new Intent(context, BookMarksActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.browse_bookmarks_activity;
    }

    /**
     * The toolbar is only styled and installed as the action bar once binding has filled the
     * field.
     */
    @Override
    protected void setupToolbar(){
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            mToolbar.setTitle(R.string.browser_lock_title);
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    public void onBackPressed() {
        if (!com.github.swipeback.handler.SwipeBackUtils.handleSwipeBack(this)) {
            super.onBackPressed();
        }
    }

    /**
     * Reuses a fragment the FragmentManager already holds, for example after the activity is
     * recreated, so a second copy is not added. The presenter is not stored here, because its
     * constructor hands itself to the fragment through onResult.
     */
    @Override
    protected void initData() {
        SearchRepositoryImpl repository = new SearchRepositoryImpl(this);
        fragment = (BookMarksFragment) getSupportFragmentManager().findFragmentById(R.id.fm_bookmarks);
        if (fragment == null) {
            fragment = BookMarksFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fm_bookmarks);
        }
        new BookMarksPresenterImpl(repository, fragment);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.browser_safe_status_bar_color;
    }

    /**
     * Both toolbar click handlers rely on initData having set fragment.
     */
    @OnClick(R.id.bookmarks_edit_text)
    public void clickEditText(){
            fragment.toggleSelectAll();
    }

    @OnClick(R.id.bookmarks_edit_img)
    public void clickEditImg(){
        fragment.enterEditMode();
    }


    @OnClick(R.id.browse_toolbar_back_flyt)
    public void clickBackLayout(){
        finish();
    }

    /**
     * Shows exactly one of the two toolbar controls. true shows the edit icon and hides the
     * select-all text, which is the normal mode. false does the reverse for edit mode.
     */
    public void setEditVisibility(boolean visible) {
        mBookMarksEdtImg.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBookMarksEdtText.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
