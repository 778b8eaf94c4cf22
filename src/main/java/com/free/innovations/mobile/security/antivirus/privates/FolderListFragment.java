/*
 * Lists media folders in a two-column grid and reports the files of a tapped folder to a listener.
 * A presenter, handed in through onResult, is asked to load once the views are built. It answers
 * through showPhotos, which refills the list the adapter reads and toggles the empty layout.
 * Because the adapter and showPhotos share one list object, notifyDataSetChanged alone is enough
 * to refresh the grid.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.privates.adapter.FolderListAdapter;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.privates.source.model.FolderModel;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.lock.recycler.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class FolderListFragment extends BaseFragment implements PhotoListContract.PhotoListView,
        FolderListAdapter.FolderClickListener {

    @BindView(R.id.private_photo_add_list_folder_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.folder_list_empty_layout)
    View mEmptyLayout;

    private FolderListAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled but never reassigned, or
     * the adapter would keep drawing the old list.
     */
    private List<FolderModel> folderItems = new ArrayList<>();
    private PhotoListContract.Presenter presenter;
    private CategorySelectionListener listener;

    public static FolderListFragment newInstance() {
        return new FolderListFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.private_photo_add_folder_list_fragment;
    }

    @Override
    protected void initViews(View contentView) {
        Context context = DroidApplication.getAppContext();
        adapter = new FolderListAdapter(context, R.layout.private_photo_folder_list_item, folderItems, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // 16 dp converted to pixels for the current density, e.g. 32 px at a density of 2.0.
        int spacing = DensityUtils.dpToPx(context, 16.0F);
        // The span count of 2 must match the GridLayoutManager's column count above.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(2, spacing, true));
        mRecyclerView.setAdapter(adapter);
        // onResult must have run before initViews, or this call throws NullPointerException.
        presenter.load();

    }

    @Override
    public void onFolderClick(FolderModel folder) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onCategoriesSelected(folder.getFiles());
        }
    }

    @Override
    public void showPhotos(List<FolderModel> photos) {
        folderItems.clear();
        folderItems.addAll(photos);
        adapter.notifyDataSetChanged();
        // The empty layout is visible only when the refilled list holds no folders, e.g. when
        // showPhotos receives an empty list.
        mEmptyLayout.setVisibility(folderItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResult(PhotoListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setListener(CategorySelectionListener listener) {
        this.listener = listener;
    }

    public interface CategorySelectionListener {
        void onCategoriesSelected(List<CategoryFile> categoryFiles);
    }

}
