/*
 * Looks up the fragment's RecyclerView, progress indicator and description text by id in the
 * inflated layout and assigns them to the fragment's fields; unbind clears all three fields and
 * its own target. Each lookup throws if the view is absent or has the wrong type, so a layout that
 * drops one of these ids fails at bind time.
 */
package com.free.innovations.mobile.security.antivirus.trustlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class TrustListFragment_ViewBinding<T extends TrustListFragment> implements Unbinder {
  protected T target;

  public TrustListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTrustListRecyVew =
        Utils.findRequiredViewAsType(source, R.id.trust_list_recyvew, "field 'mTrustListRecyVew'",
            RecyclerView.class);
    target.mTrustListProgress = Utils.findRequiredViewAsType(source,
        R.id.common_loading_center_pgb, "field 'mTrustListProgress'", CircularProgressView.class);
    target.mTrustListDecsritpionTv =
        Utils.findRequiredViewAsType(source, R.id.trust_list_description_tv,
            "field 'mTrustListDecsritpionTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTrustListRecyVew = null;
    target.mTrustListProgress = null;
    target.mTrustListDecsritpionTv = null;

    this.target = null;
  }
}
