/*
 * Shows one private photo on a black status bar with no toolbar. The photo's model travels in the
 * launching intent under "EXTRA_DATA" and is given to a new GalleryDetailsFragment. A
 * PhotoHidePresenter joins that fragment with the inherited app lock presenter and a
 * DirectoryFileSource. The password check follows the same rule as the other gallery screens.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseObserverActivity;
import com.free.innovations.mobile.security.antivirus.privates.source.DirectoryFileSource;
import com.free.innovations.mobile.security.antivirus.privates.source.model.PrivatePhotoDetailsModel;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

public class GalleryDetailsActivity extends BaseObserverActivity {


    public static void start(Context context, PrivatePhotoDetailsModel model) {
        Intent starter = new Intent(context, GalleryDetailsActivity.class);
        // Read back in initData with getParcelableExtra under the same key, so the two key strings
        // must stay equal.
        starter.putExtra("EXTRA_DATA", model);
        if (!(context instanceof Activity)) {
            // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_toolbar_fragment_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return android.R.color.black;
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void initData() {
        super.initData();
        // After a restore, the fragment already exists, so this extra is read but not used.
        PrivatePhotoDetailsModel data = getIntent().getParcelableExtra("EXTRA_DATA");
        GalleryDetailsFragment detailsFragment = (GalleryDetailsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        if (detailsFragment == null) {
            detailsFragment = GalleryDetailsFragment.newInstance(data);
            FragmentUtils.addFragment(getSupportFragmentManager(), detailsFragment, R.id.common_content_layout);
        }
        DirectoryFileSource source = new DirectoryFileSource(this);
        // A new presenter is built on every initData, over whichever fragment is in place.
        new PhotoHidePresenter(appLockPresenter, source, detailsFragment);
    }

    @Override
    public void onVerifyPassword() {
        GalleryVerifyPasswordActivity.start(this, lockMode, false);
    }

    @Override
    public void initSettings() {
        // A password is required only when one is set and the lock applies. For example, lock on,
        // screen-off option on and unlock option on give no verification.
        boolean locked = appLockPresenter.isPrivatePhotoLockEnabled();
        if (locked && appLockPresenter.isPrivatePhotoLockScreenOff()) {
            locked = !appLockPresenter.isPrivatePhotoUnlockEnabled();
        }
        needVerifyPassword = !TextUtils.isEmpty(appLockPresenter.getPassword())
                && locked;
    }

    @Override
    public void refreshLockState() {
        // Sets the value that onVerifyPassword passes on.
        lockMode = 2;
    }

}
