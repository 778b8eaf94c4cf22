/*
 * Checkbox listener that ties one row's holder and bookmark to a BookmarkAdapter. It passes each
 * checked-state change to the adapter's onCheckedChanged, which updates the selection.
 */
package com.free.innovations.mobile.security.antivirus.browser.adapter;

import android.widget.CompoundButton;

import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;

final class BookmarkCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    private final BookmarkAdapter adapter;
    private final BookmarkAdapter.BookmarkViewHolder holder;
    private final BookmarkItem item;

    private BookmarkCheckedChangeListener(BookmarkAdapter adapter, BookmarkAdapter.BookmarkViewHolder holder, BookmarkItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    /**
     * The holder and item are fixed when the listener is created, which is why the adapter makes a
     * new listener on each bind in edit mode.
     */
    public static CompoundButton.OnCheckedChangeListener create(BookmarkAdapter adapter, BookmarkAdapter.BookmarkViewHolder holder, BookmarkItem item) {
        return new BookmarkCheckedChangeListener(adapter, holder, item);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        adapter.onCheckedChanged(this.holder, this.item, compoundButton, checked);
    }
}
