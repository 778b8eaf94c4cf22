/*
 * Shows one gallery's photos full screen in a swipeable pager, starting at the page the caller
 * chose, and offers actions to move the current photo back out or to delete it. The caller's
 * PrivatePhotoDetailsModel travels in the fragment arguments and feeds the pager adapter in
 * initViews. Each confirmed action drops the page from the adapter and closes the activity once no
 * pages are left. A presenter handed in through onResult is told when the screen shows and hides
 * and receives deletions, so onResult has to run before the fragment resumes.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.privates.source.model.PrivatePhotoDetailsModel;
import com.free.innovations.mobile.security.antivirus.service.PrivatePhotoService;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;

import java.util.ArrayList;

public class GalleryDetailsFragment extends BaseFragment implements PhotoPagerAdapter.TapListener, PhotoHideContract.PhotoHideView {

    @BindView(R.id.private_photo_details_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.private_photo_details_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.private_photo_details_toolbar_layout)
    View mToolbarLayout;
    @BindView(R.id.app_lock_intruders_details_bottom_layout)
    View mBootomView;

    /**
     * Created only when the arguments hold a model, and stays null otherwise.
     */
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Starts false, so the first tap fades the bars out.
     */
    private boolean barsHidden;

    private PhotoHideContract.Presenter presenter;

    /**
     * Packs the model under the key that initViews reads back, so both sides must use the same
     * string.
     */
    public static GalleryDetailsFragment newInstance(PrivatePhotoDetailsModel model) {
        GalleryDetailsFragment fragment = new GalleryDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_DATA", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.private_photo_details_fragment;
    }

    @Override
    public void onResult(PhotoHideContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        // Without arguments or a model the views are left bare, with no toolbar setup and no
        // adapter on the pager.
        if (bundle == null) {
            return;
        }

        PrivatePhotoDetailsModel model = bundle.getParcelable("EXTRA_DATA");
        if (model == null) {
            return;
        }

        setupToolbar();
        pagerAdapter = new PhotoPagerAdapter(getContext());
        pagerAdapter.setFiles(model.getFiles());
        pagerAdapter.setListener(this);
        mViewPager.setAdapter(pagerAdapter);
        // Jumps to the photo tapped in the grid, so position 4 opens the fifth file. The page
        // listener is attached only afterwards, which means this initial jump posts no bus event.
        mViewPager.setCurrentItem(model.getPosition());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posts the CategoryFile now on screen to the shared bus each time the user
                // settles on a new page.
                BusProvider.getInstance().post(pagerAdapter.getFiles().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResult must have been called before the first resume. onShow and onHide pair with
        // resume and pause.
        presenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
    }

    @OnClick(R.id.private_photo_details_move_back_tv)
    public void clickMoveBack() {
        DialogFactory.forType(0)
        .setTitle(getString(R.string.private_photo_move_back))
        .setContent(getString(R.string.private_photo_move_back_album))
        .setOkText(getString(R.string.common_dialog_ok))
        .setCancelText(getString(R.string.common_dialog_cancel))
        .setOnOkListener(new DialogBuilder.OkCallback() {
            @Override
            public void onAction(Dialog dialog) {
                // Closes the dialog first, then passes the one visible file to the service as a
                // single-item list.
                dialog.dismiss();
                ArrayList<CategoryFile> files = new ArrayList<>();
                files.add(pagerAdapter.getFiles().get(mViewPager.getCurrentItem()));
                PrivatePhotoService.moveBackPhotos(getContext(), files);
                // Removes the same index whose file was just handed to the service. With three
                // photos and the second on screen, two remain.
                pagerAdapter.removeFileAt(mViewPager.getCurrentItem());
                // Both analytics events are logged once per confirmed move-back.
                Analytics.umeng().onEvent("private_photo_export_photo");
                Analytics.appsFlyer().onEvent("隐私相册导回照片");
                // After the last photo is moved out, the activity finishes, so the screen never
                // sits on an empty pager.
                if (pagerAdapter.getFiles().size() == 0) {
                    getActivity().finish();
                }
            }
        })
        .show(getContext());
    }

    @OnClick(R.id.private_photo_details_delete_img)
    public void clickDelete() {
        DialogFactory.forType(0)
        .setTitle(getString(R.string.private_photo_delete))
        .setContent(getString(R.string.private_photo_delete_will))
        .setOkText(getString(R.string.common_dialog_ok))
        .setCancelText(getString(R.string.common_dialog_cancel))
        .setOnOkListener(new DialogBuilder.OkCallback() {
            @Override
            public void onAction(Dialog dialog) {
                // Unlike the move-back path, this tells the presenter about the file before the
                // dialog closes and before the page is removed, while the current index still
                // points at it.
                presenter.hidePhoto(pagerAdapter.getFiles().get(mViewPager.getCurrentItem()));
                dialog.dismiss();
                pagerAdapter.removeFileAt(mViewPager.getCurrentItem());
                if (pagerAdapter.getFiles().size() == 0) {
                    getActivity().finish();
                }
            }
        })
        .show(getContext());
    }

    private void setupToolbar() {
        // The title is blanked before the toolbar becomes the activity's action bar.
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // The cast assumes the host is an AppCompatActivity. The action bar can still come back
        // null, hence the check.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.applock_toolbar_close);
        }

        // The up button, drawn with the close icon set above, goes to the activity's normal back
        // handling.
        mToolbar.setNavigationOnClickListener(view -> onNavigateBackClick(view));
    }

    final void onNavigateBackClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onTap() {
        // Both bars fade together over 300 ms. Only alpha changes, so the layout does not shift. A
        // tap during a fade starts the reverse fade from the current alpha.
        if (barsHidden) {
            mToolbarLayout.animate().alpha(1f).setDuration(300).start();
            mBootomView.animate().alpha(1f).setDuration(300).start();
        } else {
            mToolbarLayout.animate().alpha(0f).setDuration(300).start();
            mBootomView.animate().alpha(0f).setDuration(300).start();
        }
        barsHidden = !barsHidden;
    }
}
