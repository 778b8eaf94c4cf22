/*
 * Lists the private photos in a three-column grid and drives the flows around them. Those flows
 * are opening a photo full screen, adding photos, a selection mode for bulk deletion, and a
 * progress animation while photos are being moved in. The presenter from onResult loads the list
 * into showPhotos. Bus events for move, move-back and delete progress arrive on the main thread
 * and update the list, the selection bar or the animation. The files list is shared with the
 * adapter and changed in place, and each change to its contents refreshes the empty view and the
 * optional empty-state listener.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.model.CategoryItem;
import com.free.innovations.mobile.security.antivirus.model.CategoryListItem;
import com.free.innovations.mobile.security.antivirus.model.CategoryState;
import com.free.innovations.mobile.security.antivirus.privates.adapter.PrivateGalleryAdapter;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.privates.source.model.PrivatePhotoDetailsModel;
import com.free.innovations.mobile.security.antivirus.privates.view.PrivatePhotoMoveLoading;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;
import com.free.innovations.mobile.security.antivirus.lock.recycler.GridSpacingDecoration;
import com.github.swipeback.handler.SwipeBackView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GalleryFragment extends BaseFragment implements PrivateGalleryAdapter.GalleryClickListener, PhotoLoadContract.PhotoLoadView, SwipeBackView {

    @BindView(R.id.private_gallery_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.private_gallery_moving_loading_view)
    PrivatePhotoMoveLoading mMovingLoading;
    @BindView(R.id.private_gallery_float_action_btn)
    FloatingActionButton mFloatBtn;
    @BindView(R.id.private_gallery_bottom_btn_layout)
    View mBottomBtnLayout;
    @BindView(R.id.private_gallery_empty_layout)
    View mEmptyLayout;
    @BindView(R.id.private_gallery_delete_llyt)
    View mDeleteView;

    private PrivateGalleryAdapter adapter;
    /**
     * Handed to the adapter at creation and never reassigned, so showPhotos and removeFile mutate
     * this same list object.
     */
    private List<CategoryFile> files = new ArrayList<>();
    private PhotoLoadContract.Presenter presenter;

    /**
     * These two flags gate the end of the move animation. movingRequested comes from a selected
     * CategoryState event and animationFinished from the end of the start animation, and whichever
     * turns true last triggers the finish.
     */
    private boolean movingRequested;
    private boolean animationFinished;
    /**
     * True while taps toggle selection instead of opening a photo. It also makes back presses
     * cancel the selection.
     */
    private boolean selectionMode;

    private SelectionListener selectionListener;
    private EmptyStateListener emptyStateListener;

    public interface SelectionListener {
        void onSelectionCleared();
    }

    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean empty);
    }

    public static GalleryFragment newInstance() {
        return new GalleryFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.private_gallery_fragment;
    }

    @Override
    protected void initViews(View view) {
        Context context = DroidApplication.getAppContext();

        adapter = new PrivateGalleryAdapter(context, R.layout.private_gallery_item, files);
        adapter.addDelegate(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Three columns to match the layout manager, with 12 dp between cells converted to pixels
        // for the screen density.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dpToPx(context, 12.0F), true));
        mRecyclerView.setAdapter(adapter);

        // Requires onResult to have been called before the views are created.
        presenter.loadPhotos();
    }

    @Override
    public void showPhotos(List<CategoryFile> files) {
        // Refills in place rather than swapping lists. The empty view and listener are refreshed
        // after every load, including an empty one.
        this.files.clear();
        this.files.addAll(files);
        adapter.notifyDataSetChanged();
        updateEmptyView();
        if (emptyStateListener != null) {
            emptyStateListener.onEmptyStateChanged(isEmpty());
        }
    }

    private void updateEmptyView() {
        mEmptyLayout.setVisibility(isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResult(PhotoLoadContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovingProgress(CategoryState state) {
        // Any progress event hides the empty placeholder while the overlay runs, even if the list
        // was empty.
        mEmptyLayout.setVisibility(View.GONE);
        // Reset on every event, so only the latest one decides. An unselected event after a
        // selected one withdraws the request.
        movingRequested = false;
        if (state.isSelected()) {
            movingRequested = true;
            finishMovingIfReady();
        }
        // Starts the overlay only when it is not already moving. Later events just update the
        // request flag.
        if (!mMovingLoading.isMoving()) {
            playMovingAnimation(state.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackProgress(CategoryListItem state) {
        // Move-back and delete events share one removal path, and their isSelected flag decides
        // whether the selection bar is closed too.
        removeFile(state.getCategory(), state.isSelected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteProgress(CategoryItem state) {
        removeFile(state.getCategory(), state.isSelected());
    }

    private void removeFile(CategoryFile file, boolean exitSelection) {
        // A file not found by equals leaves the list untouched, yet the selection bar can still be
        // closed below.
        if (files.contains(file)) {
            files.remove(file);
            adapter.notifyDataSetChanged();
            updateEmptyView();
            if (emptyStateListener != null) {
                emptyStateListener.onEmptyStateChanged(isEmpty());
            }
        }
        // Swaps the bottom action bar back for the add button and tells the host the selection is
        // gone.
        if (exitSelection) {
            if (selectionListener != null) {
                selectionListener.onSelectionCleared();
            }
            mBottomBtnLayout.setVisibility(View.GONE);
            mFloatBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks every file selected but leaves the buttons as they are. showSelectionBar is what swaps
     * in the bottom bar.
     */
    public void enterSelectionMode() {
        selectionMode = true;
        selectAll(true);
    }

    public void showSelectionBar() {
        selectionMode = true;
        mFloatBtn.setVisibility(View.GONE);
        mBottomBtnLayout.setVisibility(View.VISIBLE);
        // Enables delete only if something is already selected, for example right after
        // enterSelectionMode on a non-empty list.
        updateDeleteButton();
    }

    private void playMovingAnimation(int position) {
        // Cleared before starting, so a finish check made during the run cannot pass early.
        animationFinished = false;
        mMovingLoading.setVisibility(View.VISIBLE);
        mMovingLoading.start(position, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationFinished = true;
                finishMovingIfReady();
            }
        });
    }

    private void finishMovingIfReady() {
        // Reached from both the event handler and the animation end. The list is reloaded only
        // after the finish animation completes.
        if (movingRequested && animationFinished) {
            mMovingLoading.finish(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    presenter.loadPhotos();
                }
            });
        }
    }

    @Override
    public void onItemClick(CategoryFile file, int position) {
        if (selectionMode) {
            // Toggles the tapped file's own flag, then redraws the grid and re-checks the delete
            // button.
            file.setSelected(!file.isSelected());
            adapter.notifyDataSetChanged();
            updateDeleteButton();
        } else {
            // Passes the whole list and the tapped index, so the details pager can swipe through
            // every photo starting at this one.
            PrivatePhotoDetailsModel model = new PrivatePhotoDetailsModel.Builder()
                    .files(files)
                    .position(position)
                    .build();
            GalleryDetailsActivity.start(getContext(), model);
        }
    }

    @OnClick(R.id.private_gallery_float_action_btn)
    public void clickActionBtn() {
        GalleryAddActivity.start(getContext());
    }

    @OnClick(R.id.private_gallery_cancle_llyt)
    public void clickCancel() {
        selectionMode = false;
        if (selectionListener != null) {
            selectionListener.onSelectionCleared();
        }
        // Clears the flag on every file, so a later selection starts from none.
        selectAll(false);
        mFloatBtn.setVisibility(View.VISIBLE);
        mBottomBtnLayout.setVisibility(View.GONE);
    }

    private void selectAll(boolean select) {
        for (CategoryFile file : files) {
            file.setSelected(select);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateDeleteButton() {
        // Scans until the first selected file. With none selected, or an empty list, delete stays
        // disabled.
        boolean hasSelected = false;
        for (CategoryFile f : files) {
            if (f.isSelected()) {
                hasSelected = true;
                break;
            }
        }

        mDeleteView.setEnabled(hasSelected);
    }

    @OnClick(R.id.private_gallery_delete_llyt)
    public void clickDelete() {
        DialogFactory.forType(0)
        .setTitle(getString(R.string.private_photo_delete))
        .setContent(getString(R.string.private_photo_delete_will))
        .setOkText(getString(R.string.common_dialog_ok))
        .setCancelText(getString(R.string.common_dialog_cancel))
        .setOnOkListener(new DialogBuilder.OkCallback() {
            @Override
            public void onAction(Dialog dialog) {
                // Selection mode ends as soon as the user confirms. This handler itself neither
                // removes files from the list nor swaps the bars back.
                selectionMode = false;
                // Builds a fresh list of the selected files in grid order. With nothing selected,
                // it is empty.
                presenter.hidePhotos(getSelectedFiles());
                dialog.dismiss();
            }
        })
        .show(getContext());
    }

    private ArrayList<CategoryFile> getSelectedFiles() {
        ArrayList<CategoryFile> result = new ArrayList<>();
        for (CategoryFile f : files) {
            if (f.isSelected()) {
                result.add(f);
            }
        }
        return result;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setEmptyStateListener(EmptyStateListener listener) {
        this.emptyStateListener = listener;
    }

    public boolean isEmpty() {
        return files.isEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told the screen is gone on destroy, not on pause.
        presenter.onHide();
        // The null check covers views already unbound before onDestroy. A running overlay
        // animation is cancelled.
        if (mMovingLoading != null && mMovingLoading.isMoving()) {
            mMovingLoading.cancel();
        }
    }

    // Leaves selection mode instead of passing the back press on.
    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller the press was consumed. Outside selection mode, false
        // lets the usual back handling run.
        if (selectionMode) {
            clickCancel();
            return true;
        }
        return false;
    }
}
