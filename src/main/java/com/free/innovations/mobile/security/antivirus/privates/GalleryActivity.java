/*
 * Hosts the private photo gallery: a GalleryFragment in the content area, loaded through a
 * PhotoLoadPresenter over a DirectoryFileSource, plus a toolbar with edit, select-all, more and
 * back controls. The toolbar moves between a normal state, with edit and more shown, and a
 * selection state, with only the all button. The fragment calls back through onSelectionCleared
 * and onEmptyStateChanged to restore the normal state or hide edit. The inherited appLockPresenter
 * decides in initSettings whether a password must be verified.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseObserverActivity;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerSettingActivity;
import com.free.innovations.mobile.security.antivirus.privates.source.DirectoryFileSource;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.ToastUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class GalleryActivity extends BaseObserverActivity implements GalleryFragment.SelectionListener,
        GalleryFragment.EmptyStateListener {


    @BindView(R.id.private_gallery_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.private_gallery_toolbar_edit)
    ImageView mEdit;

    @BindView(R.id.private_gallery_toolbar_more)
    ImageView mMore;

    @BindView(R.id.private_gallery_toolbar_all)
    TextView mAll;

    private GalleryFragment fragment;
    private boolean passwordVerified;

    /**
     * Starting an activity from a context that is not an Activity, such as the application,
     * requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GalleryActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gallery's lock rule also applies when it opens, not only after the screen went off
        if (savedInstanceState == null) {
            initSettings();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.private_gallery_activity;
    }

    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(R.string.private_photo_title);
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Reuses a fragment the manager already holds. The listeners are set on it either way.
        fragment = (GalleryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = GalleryFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        fragment.setSelectionListener(this);
        fragment.setEmptyStateListener(this);
        DirectoryFileSource source = new DirectoryFileSource(this);
        // A new presenter over a fresh DirectoryFileSource is built on every initData, including
        // after a restore. It is not kept in a field.
        new PhotoLoadPresenter(fragment, source);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed from isPrivatePhotoLockEnabled each time the screen returns to the foreground.
        passwordVerified = appLockPresenter.isPrivatePhotoLockEnabled();
    }

    @OnClick(R.id.private_gallery_toolbar_back_layout)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.private_gallery_toolbar_edit)
    public void onClickEdit() {
        // Enters the selection state: shows the fragment's selection bar and swaps edit and more
        // for the all button. onSelectionCleared reverses this.
        fragment.showSelectionBar();
        mEdit.setVisibility(View.GONE);
        mMore.setVisibility(View.GONE);
        mAll.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.private_gallery_toolbar_all)
    public void onClickAll() {
        fragment.enterSelectionMode();
    }

    @OnClick(R.id.private_gallery_toolbar_more)
    public void onClickMore() {
        Analytics.umeng().onEvent("private_photo_click_more");
        // The cases are checked in order. With no password set, a dialog opens LockerActivity with
        // 3. With a password but the lock off, a dialog turns the lock on and shows a toast. With
        // the lock on, the screen is either the verify-password screen with 3 or lock settings
        // with 2.
        if (TextUtils.isEmpty(appLockPresenter.getPassword())) {
            // Both dialogs pass this activity's own layout id and the albums-lock string.
            DialogUtils.show(this, R.layout.private_gallery_activity,
                    R.string.private_photo_albums_lock, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LockerActivity.start(GalleryActivity.this, 3);
                        }
                    });
        } else if (!appLockPresenter.isPrivatePhotoLockEnabled()) {
            DialogUtils.show(this, R.layout.private_gallery_activity, R.string.private_photo_albums_lock,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appLockPresenter.setPrivatePhotoLockEnabled(true);
                            ToastUtil.showText(getString(R.string.browse_create_shortcut_successed));
                        }
                    });
        } else {
            // passwordVerified was set at the last onResume, not at click time. For example, after
            // the dialog enables the lock, it still holds false until the next resume, so the next
            // tap opens the verify screen.
            if (!passwordVerified) {
                GallerySettingVerifyPasswordActivity.start(this, 3);
            } else {
                LockerSettingActivity.start(this, 2);
            }
        }
    }

    @Override
    public void onSelectionCleared() {
        // Edit returns only while the fragment has items, but more and all always switch back.
        if (!fragment.isEmpty()) {
            mEdit.setVisibility(View.VISIBLE);
        }
        mMore.setVisibility(View.VISIBLE);
        mAll.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The swipe-back helper gets the first chance, and the default back handling runs only
        // when it returns false.
        if (!com.github.swipeback.handler.SwipeBackUtils.handleSwipeBack(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmptyStateChanged(boolean empty) {
        mEdit.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onVerifyPassword() {
        // Passes the inherited lockMode, which refreshLockState sets to 2.
        GalleryVerifyPasswordActivity.start(this, lockMode, false);
    }

    @Override
    public void initSettings() {
        // A password must be verified only when one is set and the lock applies. Example: lock on,
        // screen-off option on and unlock option on give locked = false, so nothing is verified.
        // With the unlock option off, locked stays true.
        boolean locked = appLockPresenter.isPrivatePhotoLockEnabled();
        if (locked && appLockPresenter.isPrivatePhotoLockScreenOff()) {
            locked = !appLockPresenter.isPrivatePhotoUnlockEnabled();
        }
        needVerifyPassword = !TextUtils.isEmpty(appLockPresenter.getPassword())
                && locked;
    }

    @Override
    public void refreshLockState() {
        // Sets the value that onVerifyPassword later passes on.
        lockMode = 2;
    }

}
