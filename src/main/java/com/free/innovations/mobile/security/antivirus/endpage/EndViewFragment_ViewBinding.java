/*
 * Binds the end page fragment's fields and click handlers to its layout. The constructor looks up
 * each required view in the inflated source, assigns the views that back fields on the fragment,
 * and attaches debouncing listeners that forward taps to the fragment's click methods. unbind
 * reverses this by nulling the fragment's fields, detaching every listener and dropping the
 * target. It must run once after construction; a second call throws.
 */
package com.free.innovations.mobile.security.antivirus.endpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.endpage.view.ResultGuideView;

public class EndViewFragment_ViewBinding<T extends EndViewFragment> implements Unbinder {
    /**
     * Nulled at the end of unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each clickable view is kept only so that unbind can detach its listener.
     */
    private View backView;
    private View memoryView;
    private View cpuView;
    private View batteryView;
    private View storageView;
    private View guideView;
    private View guideBtnView;

    public EndViewFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type, so a layout change surfaces here.
        target.mItemTittle = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_tv, "field 'mItemTittle'", TextView.class);
        target.mItemTittleTo = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_to_tv, "field 'mItemTittleTo'", TextView.class);
        target.mItemInfo = Utils.findRequiredViewAsType(source, R.id.end_page_info_tv, "field 'mItemInfo'", TextView.class);
        target.mItemInfoTo = Utils.findRequiredViewAsType(source, R.id.end_page_info_to_tv, "field 'mItemInfoTo'", TextView.class);
        View view;
        // The back image is both a field and a click target, so it is found once, then cast for
        // the field and used for the listener.
        view = Utils.findRequiredView(source, R.id.end_page_back_img, "field 'mItemBack' and method 'onClickEndViewBack'");
        target.mItemBack = Utils.castView(view, R.id.end_page_back_img, "field 'mItemBack'", ImageView.class);
        backView = view;
        // The debouncing listener suppresses rapid repeated taps, so a double tap cannot call
        // onClickEndViewBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEndViewBack();
            }
        });

        target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.end_page_icon_img, "field 'mItemIcon'", ImageView.class);
        target.mGuideView = Utils.findRequiredViewAsType(source, R.id.common_result_page_guide_view, "field 'mGuideView'", ResultGuideView.class);

        // These views only carry click methods, so they are kept in this binder and not on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.endpage_memory_info, "method 'memoryClick'");
        memoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.memoryClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.endpage_cpu_info, "method 'cpuClick'");
        cpuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cpuClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.endpage_battery_info, "method 'batteryClick'");
        batteryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.batteryClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.endpage_storage_info, "method 'deepClick'");
        storageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deepClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.endpage_guide, "method 'guideClick'");
        guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.guideClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.endpage_guide_btn, "method 'guideBtnClick'");
        guideBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.guideBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since the click views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mItemTittle = null;
        target.mItemTittleTo = null;
        target.mItemInfo = null;
        target.mItemInfoTo = null;
        target.mItemBack = null;
        target.mItemIcon = null;
        target.mGuideView = null;

        // Removing the listeners drops the anonymous listeners, which hold the target fragment,
        // from views that may outlive this binding.
        backView.setOnClickListener(null);
        backView = null;
        memoryView.setOnClickListener(null);
        memoryView = null;
        cpuView.setOnClickListener(null);
        cpuView = null;
        batteryView.setOnClickListener(null);
        batteryView = null;
        storageView.setOnClickListener(null);
        storageView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        guideBtnView.setOnClickListener(null);
        guideBtnView = null;

        this.target = null;
    }
}
