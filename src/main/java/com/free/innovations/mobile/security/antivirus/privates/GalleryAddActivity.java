/*
 * Lets the user pick photos to add to the private gallery in two steps within one content area.
 * First comes a FolderListFragment of media folders, fed by a PhotoListPresenter over a
 * MediaFolderSource. After a folder is tapped comes a GalleryListFragment of that folder's files,
 * handled by a PhotoSelectionHandler over a ContextPrivateDataSource. initData rebuilds these
 * links for fragments the manager already holds. The password check in initSettings follows the
 * same rule as the gallery screen.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseObserverActivity;
import com.free.innovations.mobile.security.antivirus.privates.source.ContextPrivateDataSource;
import com.free.innovations.mobile.security.antivirus.privates.source.MediaFolderSource;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryAddActivity extends BaseObserverActivity implements FolderListFragment.CategorySelectionListener {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    private FolderListFragment folderFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, GalleryAddActivity.class);
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.private_photo_select_albums));
            setSupportActionBar(mToolbar);
        }
        // Shows the up arrow, which onOptionsItemSelected maps from the home id to a back press.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Restored fragments are wired again: the album list and, if it was open, the photo list.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FolderListFragment) {
                folderFragment = (FolderListFragment) fragment;
            } else if (fragment instanceof GalleryListFragment) {
                new PhotoSelectionHandler((GalleryListFragment) fragment, new ContextPrivateDataSource(this));
            }
        }
        // A new folder fragment is added only when none was restored. The listener and presenter
        // are attached either way.
        if (folderFragment == null) {
            folderFragment = FolderListFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), folderFragment, R.id.common_content_layout);
        }
        folderFragment.setListener(this);
        MediaFolderSource source = new MediaFolderSource(this);
        // A new presenter and MediaFolderSource are built on each initData and not kept in a
        // field.
        new PhotoListPresenter(folderFragment, source);
    }

    @Override
    public void onCategoriesSelected(List<CategoryFile> categoryFiles) {
        // Requires categoryFiles to be an ArrayList, because the raw cast throws
        // ClassCastException for any other List type.
        GalleryListFragment secondFragment = GalleryListFragment.newInstance((ArrayList) categoryFiles);
        // Replaces the folder list with the photo list in the same container under the tag
        // "PhotoAddFragment".
        FragmentUtils.switchFragment(getSupportFragmentManager(), folderFragment, secondFragment, R.id.common_content_layout, "PhotoAddFragment");
        ContextPrivateDataSource source = new ContextPrivateDataSource(this);
        new PhotoSelectionHandler(secondFragment, source);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Calls the base back handling directly, with no swipe-back check.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVerifyPassword() {
        GalleryVerifyPasswordActivity.start(this, lockMode, false);
    }

    @Override
    public void initSettings() {
        // Same rule as the gallery: verification is needed only with a password set and the lock
        // in effect. The screen-off option with unlock enabled turns the lock off.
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
