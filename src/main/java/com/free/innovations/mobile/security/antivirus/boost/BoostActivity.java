/*
 * Hosts the memory boost screen: it places a MemoryFragment in the common content layout, wires it
 * to boostSource through a BoostListPresenter and asks for random packages. Results come back
 * through showMessage, which overlays an end page built with the same id 16385 that initData
 * reports to endPageController. Back presses and finish calls are swallowed while an end view
 * fragment exists and is not showing its guide.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseEndPageActivity;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.github.swipeback.handler.SwipeBackUtils;

public class BoostActivity extends BaseEndPageActivity {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, BoostActivity.class);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK or Android refuses the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.memory_activity;
    }

    @Override
    protected void setupToolbar() {
        mToolbar.setTitle(getString(R.string.setting_memory_boost));
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        initSources(false);
        endPageController.onScanStateChanged(16385);

        MemoryFragment memoryFragment = (MemoryFragment)
                getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        // Reuses a fragment the fragment manager restored after recreation, so a second copy is
        // not stacked on top of it.
        if (memoryFragment == null) {
            memoryFragment = MemoryFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), memoryFragment, R.id.common_content_layout);
        }
        new BoostListPresenter(memoryFragment, boostSource);

        boostSource.refreshRandomPackages();
    }

    @Override
    public void showMessage(String message) {
        showEndPageOverlay(endPageController.createEndViewModel(getString(R.string.memory_boost_result_title),
                R.mipmap.common_safe_icon, message, 16385));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // When handleSwipeBack returns true, the press is consumed.
            if (SwipeBackUtils.handleSwipeBack(this)) return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Swipe-back gets the first chance; after that, with an end view present and its guide not
        // showing, the press is dropped.
        if (SwipeBackUtils.handleSwipeBack(this)) return;
        if (endViewFragment != null && !endViewFragment.isGuideShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // finish carries the same guard, so any caller trying to close the screen in that state is
        // ignored.
        if (endViewFragment != null && !endViewFragment.isGuideShowing()) {
            return;
        }
        super.finish();
    }
}
