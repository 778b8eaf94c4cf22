/*
 * Click listener that passes a click on a bookmark row to BookmarkAdapter.onItemClick, together
 * with that row's holder and position.
 */
package com.free.innovations.mobile.security.antivirus.browser.adapter;

import android.view.View;

final class BookmarkItemClickListener implements View.OnClickListener{
    private final BookmarkAdapter adapter;
    private final BookmarkAdapter.BookmarkViewHolder holder;
    private final int position;

    private BookmarkItemClickListener(BookmarkAdapter adapter, BookmarkAdapter.BookmarkViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * The position is captured when the listener is created, so it always reports the position
     * from the bind that made it.
     */
    public static View.OnClickListener create(BookmarkAdapter adapter, BookmarkAdapter.BookmarkViewHolder holder, int position) {
        return new BookmarkItemClickListener(adapter, holder, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(this.holder, this.position, view);
    }
}
