/*
 * Binds the views of a fragment's layout into fields of a BOXFragment and later releases them. The
 * constructor looks up every required view by id under source, stores each one on the target, and
 * routes clicks on the refresh image to the target's clickRefrashShuffle. unbind must follow
 * construction exactly once: it nulls each field, detaches the click listener and drops the
 * target, so a second call throws.
 */
package com.free.innovations.mobile.security.antivirus.box;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.box.view.widget.CircleAnimView;
import com.free.innovations.mobile.security.antivirus.box.view.widget.ShellAnimView;

public class BOXFragment_ViewBinding<T extends BOXFragment> implements Unbinder {
    protected T target;
    /**
     * Kept only so that unbind can remove the click listener set on the refresh image.
     */
    private View refreshView;

    public BOXFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent under source or the view has another type,
        // and the quoted text names the field in that error.
        target.mTipText = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_tip_text, "field 'mTipText'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_layout_rlyt, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mCircleAnimView = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_circle_view, "field 'mCircleAnimView'", CircleAnimView.class);
        target.mLeftShellAnimView = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_shell_left_view, "field 'mLeftShellAnimView'", ShellAnimView.class);
        target.mRightShellAnimView = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_shell_right_view, "field 'mRightShellAnimView'", ShellAnimView.class);
        target.mParticleView = Utils.findRequiredView(source, R.id.shuffle_anim_particle_view, "field 'mParticleView'");
        // A single lookup serves both the field and the click handler, so the message names both
        // of them.
        View view = Utils.findRequiredView(source, R.id.shuffle_anim_refresh_img, "field 'mShuffleRefreshImg' and method 'clickRefrashShuffle'");
        target.mShuffleRefreshImg = Utils.castView(view, R.id.shuffle_anim_refresh_img, "field 'mShuffleRefreshImg'", ImageView.class);
        refreshView = view;
        // The debouncing listener filters rapid repeated taps before forwarding a click to the
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRefrashShuffle();
            }
        });
        target.mShuffleContainRlyt = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_contain_Rlyt, "field 'mShuffleContainRlyt'", RelativeLayout.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.shuffle_ad_layout, "field 'mAdLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the first one nulls the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTipText = null;
        target.mRelativeLayout = null;
        target.mCircleAnimView = null;
        target.mLeftShellAnimView = null;
        target.mRightShellAnimView = null;
        target.mParticleView = null;
        target.mShuffleRefreshImg = null;
        target.mShuffleContainRlyt = null;
        target.mAdLayout = null;

        refreshView.setOnClickListener(null);
        refreshView = null;

        this.target = null;
    }
}
