/*
 * Connects MemoryFragment's seven annotated view fields to the views under a source view, and
 * clears them again in unbind. No click listeners are attached. The type parameter allows a
 * subclass of MemoryFragment to be bound through the same class.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.boost.view.BoostAnimOreoView;
import com.free.innovations.mobile.security.antivirus.boost.view.MemoryLoadingOreoView;

public class MemoryFragment_ViewBinding<T extends MemoryFragment> implements Unbinder {
  /**
   * Protected and typed as T, so subclasses of this binding reach the fragment with its own type.
   */
  protected T target;

  public MemoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the source view, and the quoted text names
    // the field in the message.
    target.mBoostingView = Utils.findRequiredViewAsType(source, R.id.memory_boosting_view, "field 'mBoostingView'", BoostAnimOreoView.class);
    target.mBoostingSizeTxt = Utils.findRequiredViewAsType(source, R.id.boost_boosting_size_txt, "field 'mBoostingSizeTxt'", TextView.class);
    target.mBoostingUnitTxt = Utils.findRequiredViewAsType(source, R.id.boost_boosting_unit_txt, "field 'mBoostingUnitTxt'", TextView.class);
    target.mBoostingSizeLayout = Utils.findRequiredView(source, R.id.boost_boosting_size_layout, "field 'mBoostingSizeLayout'");
    target.mBoostingSizeInfoLayout = Utils.findRequiredView(source, R.id.boost_boosting_size_info_layout, "field 'mBoostingSizeInfoLayout'");
    target.mBoostDesc = Utils.findRequiredViewAsType(source, R.id.boost_boosting_desc, "field 'mBoostDesc'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.memory_loading_view, "field 'mLoadingView'", MemoryLoadingOreoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoostingView = null;
    target.mBoostingSizeTxt = null;
    target.mBoostingUnitTxt = null;
    target.mBoostingSizeLayout = null;
    target.mBoostingSizeInfoLayout = null;
    target.mBoostDesc = null;
    target.mLoadingView = null;
  }
}
