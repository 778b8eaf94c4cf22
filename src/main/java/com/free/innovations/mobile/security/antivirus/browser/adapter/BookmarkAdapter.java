/*
 * Shows bookmarks as rows of title and URL; in edit mode each row also gets a checkbox so several
 * bookmarks can be picked. The selection is kept in two places: checkedStates draws the boxes by
 * position, and selectedItems holds the chosen BookmarkItem objects that getSelectedItems returns.
 * Checkbox changes reach onCheckedChanged through a BookmarkCheckedChangeListener made on each
 * bind. A row click toggles its box, and outside edit mode it also reports the bookmark to the
 * BookmarkClickListener.
 */
package com.free.innovations.mobile.security.antivirus.browser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter {

    /**
     * Keyed by adapter position, not by bookmark. setItems, setEditMode and setSelectAll reset it.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    private List<BookmarkItem> items = new ArrayList<>();
    private Context context;
    /**
     * Only setSelectAll sets selectAll to true, and any unchecked box turns it back to false.
     * Checking every box by hand leaves it false.
     */
    private boolean editMode, selectAll;
    private BookmarkClickListener clickListener;
    private List<BookmarkItem> selectedItems = new ArrayList<>();

    public BookmarkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list are
     * not shown until setItems is called again. Passing a null list makes addAll throw.
     */
    public void setItems(List<BookmarkItem> items) {
        this.items.clear();
        this.selectedItems.clear();
        checkedStates.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    public boolean isSelectAll() {
        return selectAll;
    }

    /**
     * Selects every item, or clears the selection.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectedItems.clear();
        this.selectAll = selectAll;
        checkedStates.clear();
        // The loop runs only when selectAll is true; with false the selection stays empty. For
        // example, with three items and true, positions 0, 1 and 2 are marked and all three
        // bookmarks go into selectedItems.
        for (int i = 0; selectAll && i < items.size(); i++) {
            checkedStates.put(i, true);
            selectedItems.add(items.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving edit mode drops any selection and rebinds every row, so the boxes appear
     * or hide.
     */
    public void setEditMode(boolean editMode) {
        this.selectedItems.clear();
        checkedStates.clear();
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public BookmarkViewHolder createBookmarkViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(LayoutInflater.from(context).inflate(R.layout.browse_bookmarket_item, parent, false));
    }

    public void bindItem(final BookmarkViewHolder holder, final int position) {
        final BookmarkItem item = items.get(position);
        if (item != null) {
            holder.titleView.setText(item.getTitle());
            holder.urlView.setText(item.getUrl());
            holder.itemView.setTag(position);
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setOnCheckedChangeListener(null);
                // The tag holds the row position that onCheckedChanged reads to update
                // checkedStates.
                holder.checkBox.setTag(position);
                holder.checkBox.setOnCheckedChangeListener(BookmarkCheckedChangeListener.create(this, holder, item));
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // Restores the box from checkedStates, because the holder may be recycled from another
            // row. In edit mode this runs after the new listener is attached, so a state change
            // here reports to the adapter for this row's bookmark.
            holder.checkBox.setChecked(checkedStates.get(position, false));
            holder.itemView.setOnClickListener(BookmarkItemClickListener.create(this, holder, position));

            // A click flips the stored state of the box. Only outside edit mode is the bookmark
            // also passed to clickListener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.checkBox.setChecked(!checkedStates.get(position, false));
                    if (clickListener != null && !editMode) {
                        clickListener.onBookmarkClick(item);
                    }
                }
            });

        }
    }

    /**
     * Called by BookmarkCheckedChangeListener. The position comes from the checkbox tag set in
     * bindItem. Unchecking removes that bookmark from the selected items.
     */
    final void onCheckedChanged(final BookmarkViewHolder holder, BookmarkItem item, CompoundButton compoundButton, boolean checked) {
        // Records the new state under the tagged position. A checked box adds its bookmark only if
        // it is not already selected, so repeated events leave a single entry. An unchecked box
        // removes the bookmark and clears selectAll.
        int position = (int) compoundButton.getTag();
        checkedStates.put(position, checked);
        if (checked) {
            if (!selectedItems.contains(item)) selectedItems.add(items.get((int) holder.checkBox.getTag()));
        } else {
            selectAll = false;
            selectedItems.remove(item);
        }
    }

    /**
     * Flips the row's box from its stored state. In edit mode the resulting checked-change event
     * then updates the selection.
     */
    final void onItemClick(BookmarkAdapter.BookmarkViewHolder holder, int position, View v) {
        holder.checkBox.setChecked(!checkedStates.get(position, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every view type gets a bookmark holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createBookmarkViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((BookmarkViewHolder) holder, position);
    }

    public void setClickListener(BookmarkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the adapter's own list rather than a copy, so it changes with later selection and
     * empties on setItems, setEditMode and setSelectAll.
     */
    public List<BookmarkItem> getSelectedItems() {
        return selectedItems;
    }

    class BookmarkViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, urlView;
        CheckBox checkBox;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.browser_bookmarks_title_textView);
            urlView = itemView.findViewById(R.id.browser_bookmarks_url_textView);
            checkBox = itemView.findViewById(R.id.browser_bookmarks_checkbox);

        }
    }

    public interface BookmarkClickListener {
        void onBookmarkClick(BookmarkItem bookmarkItem);
    }
}
