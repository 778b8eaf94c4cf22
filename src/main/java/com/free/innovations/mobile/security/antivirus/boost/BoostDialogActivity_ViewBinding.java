/*
 * Connects the six BoostDialogActivity view fields to their layout ids and routes clicks on the
 * close image to onClickClose through a debouncing listener. The close view is kept in its own
 * field so unbind can detach that listener after the target fields are nulled. A second unbind
 * throws because target is then null.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.boost.view.BoostDialogBoostingView;

public class BoostDialogActivity_ViewBinding<T extends BoostDialogActivity> implements Unbinder {
    protected T target;

    private View closeView;

    public BoostDialogActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mBoostingView = Utils.findRequiredViewAsType(source, R.id.boost_dialog_boosting_view, "field 'mBoostingView'", BoostDialogBoostingView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.boost_dialog_result_title_txt, "field 'mTitle'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.boost_dialog_result_desc_txt, "field 'mDesc'", TextView.class);
        target.mResult = Utils.findRequiredViewAsType(source, R.id.boost_dialog_result_layout, "field 'mResult'", LinearLayout.class);

        // The close image is looked up once and used for both the mClose field and the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.boost_dialog_result_close_img, "field 'mClose' and method 'onClickClose'");
        target.mClose = Utils.castView(view, R.id.boost_dialog_result_close_img, "field 'mClose'", ImageView.class);

        closeView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so
        // a quick double tap does not call onClickClose twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickClose();
            }
        });

        target.mAdRecycler = Utils.findRequiredViewAsType(source, R.id.boost_dialog_recycler, "field 'mAdRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBoostingView = null;
        target.mTitle = null;
        target.mDesc = null;
        target.mResult = null;
        target.mClose = null;
        target.mAdRecycler = null;

        // The listener captures target, so it is removed here to drop that reference.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
