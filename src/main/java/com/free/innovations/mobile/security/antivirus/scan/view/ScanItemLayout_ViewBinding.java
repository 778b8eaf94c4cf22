/*
 * Looks up the twelve child views of a ScanItemLayout by id and stores them in its package-visible
 * fields, then clears them again on unbind. The constructor must run after the source view's
 * children exist.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.view.SpinKitView;

public class ScanItemLayout_ViewBinding<T extends ScanItemLayout> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws if an id is absent under source or if the view found is not of
     * the given class. The quoted field name only feeds that error message.
     */
    public ScanItemLayout_ViewBinding(T target, View source) {
        this.target = target;

        target.mOneLayout = Utils.findRequiredViewAsType(source, R.id.scan_item_one_layout, "field 'mOneLayout'", RelativeLayout.class);
        target.mOneTv = Utils.findRequiredViewAsType(source, R.id.scan_item_one_tv, "field 'mOneTv'", TextView.class);
        target.mOnePb = Utils.findRequiredViewAsType(source, R.id.scan_item_one_pb, "field 'mOnePb'", SpinKitView.class);
        target.mOneImg = Utils.findRequiredViewAsType(source, R.id.scan_item_one_img, "field 'mOneImg'", ImageView.class);

        target.mTwoLayout = Utils.findRequiredViewAsType(source, R.id.scan_item_two_layout, "field 'mTwoLayout'", RelativeLayout.class);
        target.mTwoTv = Utils.findRequiredViewAsType(source, R.id.scan_item_two_tv, "field 'mTwoTv'", TextView.class);
        target.mTwoPb = Utils.findRequiredViewAsType(source, R.id.scan_item_two_pb, "field 'mTwoPb'", SpinKitView.class);
        target.mTwoImg = Utils.findRequiredViewAsType(source, R.id.scan_item_two_img, "field 'mTwoImg'", ImageView.class);

        target.mThreeLayout = Utils.findRequiredViewAsType(source, R.id.scan_item_three_layout, "field 'mThreeLayout'", RelativeLayout.class);
        target.mThreeTv = Utils.findRequiredViewAsType(source, R.id.scan_item_three_tv, "field 'mThreeTv'", TextView.class);
        target.mThreePb = Utils.findRequiredViewAsType(source, R.id.scan_item_three_pb, "field 'mThreePb'", SpinKitView.class);
        target.mThreeImg = Utils.findRequiredViewAsType(source, R.id.scan_item_three_img, "field 'mThreeImg'", ImageView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOneLayout = null;
        target.mOneTv = null;
        target.mOnePb = null;
        target.mOneImg = null;

        target.mTwoLayout = null;
        target.mTwoTv = null;
        target.mTwoPb = null;
        target.mTwoImg = null;

        target.mThreeLayout = null;
        target.mThreeTv = null;
        target.mThreePb = null;
        target.mThreeImg = null;

        // Clearing target last means a repeated unbind hits the check above instead of nulling the
        // fields again.
        this.target = null;
    }
}
