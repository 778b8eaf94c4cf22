/*
 * Hosts the shuffle screen and wires its parts together. It reuses or adds the fragment in the
 * fm_shuffle container, builds a presenter from a model, a config repository, an ad page manager
 * and the shared scheduler provider, and hands that presenter to the fragment. The status bar
 * colour is given as 0.
 */
package com.free.innovations.mobile.security.antivirus.box;

import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.box.model.BoxModelImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

/**
 * Desc Shuffle 界面的容器，负责组装 Fragment 与 Presenter
 */

public class BOXActivity extends BaseActivity {

    /**
     * Starts this activity with an explicit intent from any context.
     */
    public static void launch(Context ctx) {
        ctx.startActivity(new Intent(ctx, BOXActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gitbox_shuffle_activity;
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void initData() {
        // After recreation the fragment manager restores the fragment on its own, so it is looked
        // up first and only created and added when absent, which keeps a single instance in the
        // container.
        BOXFragment shuffleFragment = (BOXFragment)
                getSupportFragmentManager().findFragmentById(R.id.fm_shuffle);
        if (shuffleFragment == null) {
            // Create the fragment
            shuffleFragment = BOXFragment.newInstance();
            FragmentUtils.addFragment(
                    getSupportFragmentManager(), shuffleFragment, R.id.fm_shuffle);
        }

        BoxModelImpl model = new BoxModelImpl(getApplicationContext());
        ConfigRepository configRepositroy = new ConfigRepository(getApplicationContext());
        AdPageManagerImpl adPageManager = new AdPageManagerImpl(this);

        // A new presenter is built on every call, even when the fragment was restored, and it is
        // bound to that fragment instance.
        BoxContract.Presenter presenter = new BoxPresenter(shuffleFragment, model, configRepositroy, adPageManager, SchedulerProviderImpl.getInstance());

        // The fragment reads its presenter in resetShuffle, onResume, onPause and onDestroy, so it
        // must receive it here before those run.
        shuffleFragment.onResult(presenter);

    }

    @Override
    protected int getStatusBarColor() {
        //透明
        return 0;
    }



}
