/*
 * Looks up the list, the progress indicator and the empty-state view by id in the source layout,
 * stores them in the fragment's fields, and nulls all three on unbind. Every lookup is required,
 * so binding throws if the layout lacks any of these ids or if either of the first two holds the
 * wrong view type.
 */
package com.free.innovations.mobile.security.antivirus.applocker.intruders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class IntrudersFragment_ViewBinding<T extends IntrudersFragment> implements Unbinder {
  protected T target;

  public IntrudersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIntrudersRv = Utils.findRequiredViewAsType(source, R.id.app_lock_intruders_rv, "field 'mIntrudersRv'", RecyclerView.class);
    target.mLoadAppPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mLoadAppPb'", CircularProgressView.class);
    target.mNoInfoView = Utils.findRequiredView(source, R.id.common_no_info_layout, "field 'mNoInfoView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIntrudersRv = null;
    target.mLoadAppPb = null;
    target.mNoInfoView = null;

    this.target = null;
  }
}
