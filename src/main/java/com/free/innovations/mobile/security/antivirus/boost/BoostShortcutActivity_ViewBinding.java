/*
 * Connects BoostShortcutActivity's annotated fields to the views under a source view and routes
 * clicks on the close image to clickAdClose. The constructor fills every field and attaches that
 * one listener. unbind clears all the fields, detaches the listener and may be called only once
 * per binding.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.boost.view.BoostShortCutAnimView;

public final class BoostShortcutActivity_ViewBinding implements Unbinder {
    private BoostShortcutActivity target;
    /**
     * Kept only so that unbind can remove the click listener it attached.
     */
    private View adCloseView;

    public BoostShortcutActivity_ViewBinding(BoostShortcutActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent. The quoted text names the field in that
        // exception's message.
        target.mBoostShortcutBg = Utils.findRequiredView(source, R.id.memory_boost_shortcut_bg_view, "field 'mBoostShortcutBg'");
        target.mResultLayout = Utils.findRequiredView(source, R.id.memory_boost_shortcut_result_layout, "field 'mResultLayout'");
        target.mDescTxt = Utils.findRequiredViewAsType(source, R.id.memory_boost_shortcut_result_desc_txt, "field 'mDescTxt'", TextView.class);
        target.mBoostShortCutAnimView = Utils.findRequiredViewAsType(source, R.id.memory_boost_short_cut_anim_view, "field 'mBoostShortCutAnimView'", BoostShortCutAnimView.class);
        target.mShortcutLayout = Utils.findRequiredViewAsType(source, R.id.memory_boost_shortcut_layout, "field 'mShortcutLayout'", LinearLayout.class);
        // A single lookup serves both the field and the click handler. castView then checks that
        // the view is an ImageView.
        View view = Utils.findRequiredView(source, R.id.memory_boost_shortcut_close_img, "field 'mAdCloseImg' and method 'clickAdClose'");
        target.mAdCloseImg = Utils.castView(view, R.id.memory_boost_shortcut_close_img, "field 'mAdCloseImg'", ImageView.class);
        adCloseView = view;
        // The debouncing listener filters rapid repeat taps before calling doClick, so
        // clickAdClose does not fire several times for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAdClose();
            }
        });
        target.mAdContainRlytView = Utils.findRequiredViewAsType(source, R.id.screenlock_ad_rlyt, "field 'mAdContainRlytView'", RelativeLayout.class);
        target.mAdPsLayout = Utils.findRequiredViewAsType(source, R.id.screenlock_ad_ps_llyt, "field 'mAdPsLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BoostShortcutActivity target = this.target;
        // A second unbind throws here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBoostShortcutBg = null;
        target.mResultLayout = null;
        target.mDescTxt = null;
        target.mBoostShortCutAnimView = null;
        target.mShortcutLayout = null;
        target.mAdCloseImg = null;
        target.mAdContainRlytView = null;
        target.mAdPsLayout = null;

        // The listener held a reference to target, so it is removed before the view reference is
        // dropped.
        adCloseView.setOnClickListener(null);
        adCloseView = null;
    }
}
