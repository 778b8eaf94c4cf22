/*
 * Hosts the notification-clean screen: it titles the toolbar, records an analytics event, places
 * or reuses a NotifyManagerFragment and wires it to a NotifyListPresenter over notifyLibraryAlt.
 * Before building the presenter it stamps the last-open time and sets the unread count to zero. It
 * then hands endPageController to the fragment, which uses it later to build its end page.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseEndPageActivity;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class NotifyManagerActivity extends BaseEndPageActivity {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, because Android requires it
     * to start an activity from outside an activity task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NotifyManagerActivity.class);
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
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.notify_clean));
            setSupportActionBar(mToolbar);
        }
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Code 4098 passed to onScanStateChanged is the same code the fragment's showEmptyState later
     * puts into its end-page model.
     */
    @Override
    protected void initData() {
        initSources(false);
        endPageController.onScanStateChanged(4098);
        Analytics.umeng().onEvent("message_manager_click");
        Analytics.appsFlyer().onEvent("\u901a\u77e5\u7ba1\u7406\u5185\u70b9\u51fb\u901a\u77e5\u7ba1\u7406");
        NotifyManagerFragment fragment = (NotifyManagerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = NotifyManagerFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        // The open time and the zeroed unread count are written each time initData runs.
        notifyLibraryAlt.setLastOpenTime(System.currentTimeMillis());
        notifyLibraryAlt.setUnreadCount(0);
        new NotifyListPresenter(notifyLibraryAlt, fragment, SchedulerProviderImpl.getInstance());
        // This overload only stores endPageController as the fragment's emptyViewFactory; it must
        // run before showEmptyState, which dereferences that field.
        fragment.onAppDismissed(endPageController);
    }
}
