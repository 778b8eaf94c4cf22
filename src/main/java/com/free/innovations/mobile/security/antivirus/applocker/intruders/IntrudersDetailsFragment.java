/*
 * Presents a swipeable pager of intruder photos, built from the PhotoSelection in the fragment's
 * arguments and opened at its stored position. Each page selection posts the shown IntruderPhoto
 * on the BusProvider bus. The share button sends the current photo's file through a FileProvider
 * URI. The delete button, after confirmation, removes the current photo through the presenter and
 * from the pager, and closes the activity once no photos remain. The presenter arrives through
 * onResult and is told when the screen shows and hides; the list-oriented view callbacks do
 * nothing here.
 */
package com.free.innovations.mobile.security.antivirus.applocker.intruders;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderDateGroup;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.PhotoSelection;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;

import java.io.File;
import java.util.List;

/**
 * 描述:显示入侵者照片详情界面
 * <p/>
 */

public class IntrudersDetailsFragment extends BaseFragment implements IntrudersContract.IntrudersView {
    /**
     * Set only by onResult; onResume, onPause and the delete action dereference it, so a presenter
     * must be attached before the fragment resumes.
     */
    private IntrudersContract.IntrudersPresenter presenter;

    @BindView(R.id.app_lock_intruders_details_viewpager)
    ViewPager mViewPager;

    /**
     * Created only in initViews, and only when a PhotoSelection is present; share and delete read
     * the current photo from it.
     */
    private PhotoPagerAdapter adapter;

    public static IntrudersDetailsFragment newInstance(PhotoSelection data) {
        IntrudersDetailsFragment fragment = new IntrudersDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DATA", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_intruders_details_fragment;
    }

    @Override
    public void onResult(IntrudersContract.IntrudersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            PhotoSelection data = (PhotoSelection) bundle.getSerializable("EXTRA_DATA");
            if (data != null) {
                adapter = new PhotoPagerAdapter(getContext());
                adapter.setPhotos(data.getPhotos());
                mViewPager.setAdapter(adapter);
                // Set after the adapter is attached so the pager has items to move to. For
                // example, position 3 in a list of 5 opens on the fourth photo.
                mViewPager.setCurrentItem(data.getPosition());
                // The listener is added after setCurrentItem, so the opening page does not fire
                // onPageSelected and is not posted on the bus; only later page changes are.
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Posts the photo now shown. IntrudersFragment has a subscriber method for
                        // IntruderPhoto that clears its new flag and tells its presenter.
                        BusProvider.getInstance().post(adapter.getPhotos().get(position));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
    }

    @OnClick(R.id.app_lock_intruders_details_bottom_share_layout)
    public void clickShare() {
        // The pager's current index matches the adapter's list index, because removePhoto changes
        // the list and notifies the pager together.
        IntruderPhoto photo = adapter.getPhotos().get(mViewPager.getCurrentItem());
        String photoPath = photo.getPath();
        // The package name is passed as the authority, so it must match the FileProvider authority
        // declared for the app. The read-grant flag below lets the receiving app open the URI.
        Uri uriForFile = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), new File(photoPath));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        startActivity(shareIntent);
    }

    @OnClick(R.id.app_lock_intruders_details_bottom_delete_layout)
    public void clickDelete() {
        DialogFactory.forType(0)
                .setTitle(getString(R.string.applock_intruders_photo_delete))
                .setContent(getString(R.string.applock_intruders_photo_delete_notice))
                .setOkText(getString(R.string.common_dialog_ok))
                .setCancelText(getString(R.string.common_dialog_cancel))
                .setOnOkListener(new DialogBuilder.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        // The photo is handed to the presenter before removePhoto, because both
                        // steps read the same current index. After removal the pager reloads, and
                        // an empty list ends the activity; for example, deleting the only photo
                        // closes the screen.
                        dialog.dismiss();
                        presenter.deletePhoto(adapter.getPhotos().get(mViewPager.getCurrentItem()));
                        adapter.removePhoto(mViewPager.getCurrentItem());
                        if (adapter.getPhotos().size() == 0) {
                            getActivity().finish();
                        }
                    }
                })
                .show(getContext());
    }

    /**
     * These list-screen callbacks have no role in the pager view, so they do nothing.
     */
    @Override
    public void scrollToPosition() {
    }

    @Override
    public void setPhotos(List<IntruderDateGroup> models) {
    }


    @Override
    public void setListVisible(boolean visible) {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void setEmptyVisible(boolean visible) {

    }

}
