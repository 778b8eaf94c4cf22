/*
 * Connects BookMarksActivity's annotated fields and click methods to its layout. The constructor
 * finds each required view by id, assigns it to the target's field and, for the three clickable
 * views, installs a debouncing listener that calls the matching handler. Those clickable views are
 * kept in fields so that unbind can remove their listeners. unbind nulls the target's fields and
 * throws IllegalStateException if it is called a second time.
 */
package com.free.innovations.mobile.security.antivirus.browser.bookMarks;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class BookMarksActivity_ViewBinding<T extends BookMarksActivity> implements Unbinder {
  protected T target;

  private View viewEditImg;

  private View viewEditText;

  private View viewBack;

  /**
   * The description strings name the field and method in the exception raised when an id is
   * missing from source or the view has the wrong class.
   */
  public BookMarksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bookmarks_edit_img, "field 'mBookMarksEdtImg' and method 'clickEditImg'");
    target.mBookMarksEdtImg = Utils.castView(view, R.id.bookmarks_edit_img, "field 'mBookMarksEdtImg'", ImageView.class);
    viewEditImg = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarks_edit_text, "field 'mBookMarksEdtText' and method 'clickEditText'");
    target.mBookMarksEdtText = Utils.castView(view, R.id.bookmarks_edit_text, "field 'mBookMarksEdtText'", TextView.class);
    viewEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.browse_toolbar_back_flyt, "field 'mBackFlyt' and method 'clickBackLayout'");
    target.mBackFlyt = Utils.castView(view, R.id.browse_toolbar_back_flyt, "field 'mBackFlyt'", FrameLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackLayout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mBookMarksEdtImg = null;
    target.mBookMarksEdtText = null;
    target.mBackFlyt = null;

    // Removing the listeners drops each anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
    viewEditImg.setOnClickListener(null);
    viewEditImg = null;
    viewEditText.setOnClickListener(null);
    viewEditText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
