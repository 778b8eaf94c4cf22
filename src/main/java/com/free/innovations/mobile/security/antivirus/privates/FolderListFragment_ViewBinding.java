/*
 * Binds the fragment's recycler and empty-layout fields to views in the given root, then nulls
 * them on unbind. Utils.findRequiredView throws if an id is missing, so binding fails at once
 * instead of leaving a null field.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class FolderListFragment_ViewBinding<T extends FolderListFragment> implements Unbinder {
  protected T target;

  public FolderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message if the view is missing or has the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.private_photo_add_list_folder_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.folder_list_empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
