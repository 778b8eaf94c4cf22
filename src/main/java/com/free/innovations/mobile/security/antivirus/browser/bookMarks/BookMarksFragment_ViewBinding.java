/*
 * Connects BookMarksFragment's annotated fields and click methods to its inflated view. Each
 * required view is found by id and assigned to the target. The cancel and delete bars also get a
 * debouncing click listener that calls clickCancle or clickDelete. Only those two clickable views
 * are kept in fields, because unbind needs them to remove the listeners. unbind clears every bound
 * field on the fragment and rejects a second call.
 */
package com.free.innovations.mobile.security.antivirus.browser.bookMarks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class BookMarksFragment_ViewBinding<T extends BookMarksFragment> implements Unbinder {
  protected T target;

  private View viewCancel;

  private View viewDelete;

  /**
   * Views are looked up in source, the fragment's root view. A missing id or a view of the wrong
   * class makes these lookups throw, with the field named in the message.
   */
  public BookMarksFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_recyview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bookmarks_cancle_llyt, "field 'mCancleLlytView' and method 'clickCancle'");
    target.mCancleLlytView = Utils.castView(view, R.id.bookmarks_cancle_llyt, "field 'mCancleLlytView'", LinearLayout.class);
    viewCancel = view;
    // The listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarks_delete_llyt, "field 'mDeleteLlytView' and method 'clickDelete'");
    target.mDeleteLlytView = Utils.castView(view, R.id.bookmarks_delete_llyt, "field 'mDeleteLlytView'", LinearLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    target.mContainerLlytView = Utils.findRequiredViewAsType(source, R.id.bookmarks_container_llyt, "field 'mContainerLlytView'", LinearLayout.class);
    target.mBookMarksNoItemTextView = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_no_item_textview, "field 'mBookMarksNoItemTextView'", TextView.class);
    target.mBookMarksRlyt = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_rlyt, "field 'mBookMarksRlyt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mCancleLlytView = null;
    target.mDeleteLlytView = null;
    target.mContainerLlytView = null;
    target.mBookMarksNoItemTextView = null;
    target.mBookMarksRlyt = null;

    // After unbind the fragment's view fields are null. Code such as setListBottomMargin or
    // showBookmarks that touches them after this point would throw.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    this.target = null;
  }
}
