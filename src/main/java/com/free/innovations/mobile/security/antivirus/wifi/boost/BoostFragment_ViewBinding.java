/*
 * Binds BoostFragment's seven view fields by id and wires the clean button to onClickClean through
 * a debouncing click listener. unbind nulls the fields and detaches that listener.
 */
package com.free.innovations.mobile.security.antivirus.wifi.boost;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.wifi.view.WifiBoostingView;

public class BoostFragment_ViewBinding<T extends BoostFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener, which holds a reference to target.
     */
    private View cleanBtnView;

    public BoostFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView returns a plain View for fields declared as View; the typed fields use
        // findRequiredViewAsType.
        target.mLoading = Utils.findRequiredView(source, R.id.wifi_boost_loading, "field 'mLoading'");
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.wifi_boost_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mBtnWrapper = Utils.findRequiredView(source, R.id.wifi_boost_btn_wrapper, "field 'mBtnWrapper'");
        // One view serves both the mBtn field and the onClickClean method, so the lookup message
        // names both before castView checks it is a Button.
        view = Utils.findRequiredView(source, R.id.wifi_boost_btn, "field 'mBtn' and method 'onClickClean'");
        target.mBtn = Utils.castView(view, R.id.wifi_boost_btn, "field 'mBtn'", Button.class);
        cleanBtnView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
        // start onClickClean twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickClean();
            }
        });
        target.mTopTxt = Utils.findRequiredViewAsType(source, R.id.wifi_boost_top_txt, "field 'mTopTxt'", TextView.class);
        target.mBoostingView = Utils.findRequiredViewAsType(source, R.id.wifi_boost_boosting_view, "field 'mBoostingView'", WifiBoostingView.class);
        target.mBoostingBg = Utils.findRequiredView(source, R.id.wifi_boost_boosting_bg, "field 'mBoostingBg'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoading = null;
        target.mRecycler = null;
        target.mBtnWrapper = null;
        target.mBtn = null;
        target.mTopTxt = null;
        target.mBoostingView = null;
        target.mBoostingBg = null;

        // Clearing the listener drops the button's reference to the fragment after unbind.
        cleanBtnView.setOnClickListener(null);
        cleanBtnView = null;

        this.target = null;
    }
}
