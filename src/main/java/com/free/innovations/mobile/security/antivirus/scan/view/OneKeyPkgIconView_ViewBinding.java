/*
 * Assigns the six @BindView fields of a OneKeyPkgIconView by looking up views by id in a source
 * view, and clears them again on unbind; ButterKnife.bind(this) in OneKeyPkgIconView creates an
 * instance of this class.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class OneKeyPkgIconView_ViewBinding<T extends OneKeyPkgIconView> implements Unbinder {
    protected T target;

    public OneKeyPkgIconView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so
        // a layout missing any of the six ids fails at bind time, and the error message names the
        // field.
        target.mScanPkgParcel = Utils.findRequiredViewAsType(source, R.id.ll_scaning_pkg_parcel, "field 'mScanPkgParcel'", LinearLayout.class);

        target.mScanPkgIconZero = Utils.findRequiredViewAsType(source, R.id.iv_scaning_pkg_icon_zero, "field 'mScanPkgIconZero'", ImageView.class);

        target.mScanPkgIconOne = Utils.findRequiredViewAsType(source, R.id.iv_scaning_pkg_icon_one, "field 'mScanPkgIconOne'", ImageView.class);

        target.mScanPkgIconTwo = Utils.findRequiredViewAsType(source, R.id.iv_scaning_pkg_icon_two, "field 'mScanPkgIconTwo'", ImageView.class);

        target.mScanPkgIconThree = Utils.findRequiredViewAsType(source, R.id.iv_scaning_pkg_icon_three, "field 'mScanPkgIconThree'", ImageView.class);

        target.mScanPkgIconFour = Utils.findRequiredViewAsType(source, R.id.iv_scaning_pkg_icon_four, "field 'mScanPkgIconFour'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScanPkgParcel = null;
        target.mScanPkgIconZero = null;
        target.mScanPkgIconOne = null;
        target.mScanPkgIconTwo = null;
        target.mScanPkgIconThree = null;
        target.mScanPkgIconFour = null;

        // Clearing this reference marks the binding as used, so any later unbind hits the check
        // above.
        this.target = null;
    }
}
