/*
 * Shows the bookmark list in a RecyclerView and runs its edit mode, in which a bottom bar with
 * cancel and delete appears. onResume and onPause tell the presenter to start and stop loading,
 * and they assume onResult has already set it. Results come back through showBookmarks. The host
 * activity's toolbar starts edit mode, and the cancel button or a back press ends it. Both exits
 * reset the adapter, restore the toolbar through setEditVisibility(true), hide the bar and clear
 * the list's bottom margin. Tapping a bookmark opens it in SearchActivity and closes the host.
 */
package com.free.innovations.mobile.security.antivirus.browser.bookMarks;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.browser.adapter.BookmarkAdapter;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.browser.search.SearchActivity;
import com.free.innovations.mobile.security.antivirus.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class BookMarksFragment extends BaseFragment implements BookmarkAdapter.BookmarkClickListener, BookMarksContract.BookMarksView, com.github.swipeback.handler.SwipeBackView{

    @BindView(R.id.browser_bookmarks_recyview)
    RecyclerView mRecyclerView;
    @BindView(R.id.bookmarks_cancle_llyt)
    LinearLayout mCancleLlytView;
    @BindView(R.id.bookmarks_delete_llyt)
    LinearLayout mDeleteLlytView;
    @BindView(R.id.bookmarks_container_llyt)
    LinearLayout mContainerLlytView;
    @BindView(R.id.browser_bookmarks_no_item_textview)
    TextView mBookMarksNoItemTextView;
    @BindView(R.id.browser_bookmarks_rlyt)
    RelativeLayout mBookMarksRlyt;
    /**
     * Set by enterEditMode and cleared by cancel or back. onBackPressed consumes the press only
     * while this flag is true.
     */
    private boolean editing;
    private BookmarkAdapter adapter;
    private BookMarksContract.BookMarksPresenter presenter;
    /**
     * Fragment-owned copy of the last list shown. enterEditMode checks its size to decide whether
     * the delete bar appears.
     */
    private List<BookmarkItem> bookmarks = new ArrayList<>();

    public static BookMarksFragment newInstance(){
        return new BookMarksFragment();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.browse_bookmarket_layout;
    }

    @Override
    protected void initViews(View view) {
        // The bottom bar starts hidden. The adapter is attached to the RecyclerView only when
        // showBookmarks first delivers data.
        mContainerLlytView.setVisibility(View.GONE);
        adapter = new BookmarkAdapter(getContext());
        adapter.setClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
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

    @Override
    public void showBookmarks(List<BookmarkItem> bookmarks) {
        if (bookmarks != null){
            if (bookmarks.size() == 0){
                mBookMarksNoItemTextView.setVisibility(View.VISIBLE);
                ((BookMarksActivity)getActivity()).setEditVisibility(true);
                setListBottomMargin(0);
                mContainerLlytView.setVisibility(View.GONE);
            } else {
                mBookMarksNoItemTextView.setVisibility(View.GONE);
            }
            this.bookmarks.clear();
            this.bookmarks.addAll(bookmarks);
            adapter.setItems(this.bookmarks);
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onResult(BookMarksContract.BookMarksPresenter presenter) {
        // Throws NullPointerException at once on a null presenter, because onResume, onPause and
        // clickDelete dereference it without checks.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @OnClick(R.id.bookmarks_cancle_llyt)
    public void clickCancle(){
        // Leaves edit mode and clears every selection. These are the same steps as the back
        // handling in onBackPressed().
        editing = false;
        adapter.setEditMode(false);
        adapter.setSelectAll(false);
        ((BookMarksActivity)getActivity()).setEditVisibility(true);
        setListBottomMargin(0);
        mContainerLlytView.setVisibility(View.GONE);
    }


    @OnClick(R.id.bookmarks_delete_llyt)
    public void clickDelete(){
        List<BookmarkItem> selectedItems = adapter.getSelectedItems();
        if (selectedItems != null && selectedItems.size() > 0) {
            presenter.deleteBookmarks(selectedItems);
        } else {
            CustomToast.create().showText(getString(R.string.applock_default_protect_at_least_one));
        }
    }

    @Override
    public void onBookmarkClick(BookmarkItem bookmark) {
        SearchActivity.start(getContext(),bookmark,false);
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    // Back press handling: leaves edit mode if it is active
    @Override
    public boolean onBackPressed() {
        if (editing){
            editing = false;
            ((BookMarksActivity)getActivity()).setEditVisibility(true);
            adapter.setSelectAll(false);
            adapter.setEditMode(false);
            setListBottomMargin(0);
            mContainerLlytView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Flips the adapter's select-all state, so repeated taps alternate between selecting every row
     * and clearing them.
     */
    public void toggleSelectAll() {
        adapter.setSelectAll(!adapter.isSelectAll());
    }

    /**
     * The toolbar switches to the select-all control even when there are no bookmarks. In that
     * case the bottom bar stays hidden and a toast reports the empty list. With items, the list
     * gets a bottom margin of layout_dimens_72 so the bar does not cover its last rows.
     */
    public void enterEditMode() {
        editing = true;
        adapter.setEditMode(true);
        ((BookMarksActivity)getActivity()).setEditVisibility(false);
        if (bookmarks != null && bookmarks.size() > 0) {
            setListBottomMargin((int) (getContext().getResources().getDimension(R.dimen.layout_dimens_72)));
            mContainerLlytView.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
        } else {
            setListBottomMargin(0);
            mContainerLlytView.setVisibility(View.GONE);
            CustomToast.create().showText(getString(R.string.browse_bookmarks_no_item));
        }
    }

    /**
     * Assumes mBookMarksRlyt's parent is a RelativeLayout, since the cast fails otherwise. Setting
     * the params again makes the view lay out with the new margin.
     */
    public void setListBottomMargin(int margin){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBookMarksRlyt.getLayoutParams();
        layoutParams.bottomMargin = margin;
        mBookMarksRlyt.setLayoutParams(layoutParams);
    }
}
