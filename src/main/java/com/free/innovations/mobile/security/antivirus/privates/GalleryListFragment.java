/*
 * Shows the photos passed in its arguments as a three-column grid where a tap toggles selection,
 * then passes the selection on. The selected flag lives on each CategoryFile, so the adapter, the
 * hide button count, the animation and the final hand-off all read the same shared list. Pressing
 * hide shrinks the selected tiles still on screen, then gives the selected files to the listener
 * set through onResult and finishes the activity. Selection flags are cleared when the view is
 * destroyed.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.privates.adapter.PhotoListAdapter;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.lock.recycler.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class GalleryListFragment extends BaseFragment implements PhotoListAdapter.PhotoClickListener, PhotoSelectionContract.PhotoSelectionView {

    private PhotoListAdapter adapter;
    /**
     * Filled from the arguments in initViews and handed to the adapter as the same instance, so
     * fragment and adapter share one list; it is cleared and refilled rather than replaced.
     */
    private List<CategoryFile> files = new ArrayList<>();
    /**
     * Set through onResult, which PhotoSelectionHandler calls on construction; it must be set
     * before a hide animation ends, because returnSelectedFiles calls it with no null check.
     */
    private PhotoSelectionContract.Listener listener;

    public static GalleryListFragment newInstance(ArrayList<CategoryFile> files) {
        GalleryListFragment fragment = new GalleryListFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in initViews.
        args.putParcelableArrayList("KEY_PHOTO_LIST", files);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.photo_list_recycler) RecyclerView mRecyclerView;
    @BindView(R.id.photo_list_hide_btn) Button mHideBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.photo_list_fragment;
    }

    @Override
    protected void initViews(View view) {
        Bundle args = getArguments();
        // Without arguments the grid shows an empty list.
        if (args != null) {
            // This local list shadows the field; only its contents are copied into the field.
            List<CategoryFile> files = args.getParcelableArrayList("KEY_PHOTO_LIST");
            this.files.clear();
            this.files.addAll(files);
        }
        Context context = DroidApplication.getAppContext();
        adapter = new PhotoListAdapter(context, R.layout.photo_list_item, files, this);
        // Spacing of 12 dp is converted to pixels for three columns; this span count must stay
        // equal to the GridLayoutManager's 3 below.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3,
                DensityUtils.dpToPx(context, 12.0F), true));
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setAdapter(adapter);
        // Sets the button's first enabled state and label from any files already marked selected.
        updateHideButton();
    }

    @Override
    public void onResult(PhotoSelectionContract.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onPhotoClick(CategoryFile file) {
        // Toggles the flag on the shared object and redraws the whole grid, since the adapter
        // reads selection from the files themselves.
        file.setSelected(!file.isSelected());
        adapter.notifyDataSetChanged();
        updateHideButton();
    }

    /**
     * Recounts on each call: with two files selected the button is enabled and labelled with the
     * hide string followed by (2); with none it is disabled and gets the plain label back.
     */
    private void updateHideButton() {
        int count = 0;
        for (CategoryFile file : files) {
            if (file.isSelected())
                count ++;
        }
        if (count > 0) {
            mHideBtn.setEnabled(true);
            mHideBtn.setText(getString(R.string.private_photo_hide) + "(" + count + ")");
        } else {
            mHideBtn.setEnabled(false);
            mHideBtn.setText(R.string.private_photo_hide);
        }
    }

    @OnClick(R.id.photo_list_hide_btn)
    public void onClickHide() {
        // The analytics event is sent as soon as the animation starts, before the selection is
        // handed over.
        animateHide();
        Analytics.umeng().onEvent("private_photo_import_photo");
    }

    /**
     * Collects the selected files in grid order, delivers them to the listener, then closes the
     * host activity, so nothing else runs on this screen afterwards.
     */
    private void returnSelectedFiles() {
        ArrayList<CategoryFile> selectedFiles = new ArrayList<>();
        for (CategoryFile file : files) {
            if (file.isSelected())
                selectedFiles.add(file);
        }
        listener.onSelected(selectedFiles);
        getActivity().finish();
    }

    /**
     * Non-null once a hide animation has started and never reset here, so later hide clicks are
     * ignored.
     */
    private AnimatorSet animatorSet;
    /**
     * Holds the per-tile shrink sets that are played together.
     */
    private List<Animator> animators = new ArrayList<>();

    // Shrinks the visible selected items, then hands the selection over when done
    private void animateHide() {
        // A second press during or after the animation does nothing, so the selection is delivered
        // only once.
        if (animatorSet != null)
            return;
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        // Only tiles now laid out are animated; selected files scrolled out of view are still
        // returned, just without the shrink.
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        for (int i = firstItemPosition; i <= lastItemPosition; i++) {
            CategoryFile file = files.get(i);
            if (file.isSelected()) {
                // findViewByPosition can return null for a position with no attached view, and
                // that tile is then skipped.
                View view = layoutManager.findViewByPosition(i);

                if (view != null) {
                    AnimatorSet animatorSetItem = new AnimatorSet();
                    // Scales the tile from full size to zero on both axes at once.
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
                    scaleXAnimator.setDuration(300);
                    scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
                    scaleYAnimator.setDuration(300);
                    scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSetItem.playTogether(scaleXAnimator, scaleYAnimator);
                    animators.add(animatorSetItem);
                }
            }
        }

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // returnSelectedFiles runs only after the combined 300 ms shrink has ended; the listener
        // comes first, since a set with no visible selected item ends inside start().
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                returnSelectedFiles();
            }
        });
        animatorSet.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets every held file's selected flag so the flags do not stay on the objects after
        // this view is gone.
        clearSelection();
    }

    private void clearSelection() {
        for (CategoryFile file : files) {
            file.setSelected(false);
        }
    }
}
