/*
 * Binds one AppItem to a battery saver list row: the app name, an icon taken from the icon cache
 * file or from the item, and a checkbox that mirrors the item's checked flag. isForViewType
 * accepts every item, so this delegate serves as the single row type. A checkbox change writes
 * back to the item and then notifies the optional check listener. Tapping the row toggles the box,
 * which runs that same path, and then reports the item to the optional click listener. Both
 * listeners are set through chained setters before rows are bound.
 */
package com.free.innovations.mobile.security.antivirus.charge.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.cpu.view.checkbox.IndeterminateCheckBox;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.io.File;

public class BatteryContract
        implements ItemViewDelegate<AppItem> {

    /**
     * Icon paths are looked up by package name through this cache, built on the application
     * context.
     */
    private AppIconCache iconCache = new AppIconCache(
            DroidApplication.getAppContext());

    @Override
    public int getItemViewLayoutId() {
        return R.layout.battery_saver_list_item;
    }

    @Override
    public boolean isForViewType(AppItem item,
                     int position) {
        return true;
    }

    @Override
    public void convert(ItemViewHolder holder,
                  final AppItem item,
                  int position) {
        holder.setText(R.id.battery_saver_app_name_txt, item.getAppName());
        String iconPath = iconCache.getIconPath(item.getPackageName());
        final SimpleDraweeView view = (SimpleDraweeView) holder.findView(R.id
                .battery_saver_list_icon_img);

        // The cached icon file is used first; otherwise the item's own drawable; if both are
        // missing, the view is cleared.
        File file = new File(iconPath);
        if (file.isFile() && file.exists()) {
            view.setImageURI(Uri.fromFile(file));
        } else {
            if (item.getIcon() != null) {
                view.setImageDrawable(item.getIcon());
            } else {
                view.setImageDrawable(null);
            }
        }

        final IndeterminateCheckBox box = (IndeterminateCheckBox) holder
                .findView(R.id
                        .battery_saver_list_item_checkbox);

        // The listener is detached before setChecked because a recycled row still carries the
        // listener of its previous item; without this, restoring the state would write the value
        // into that old item and fire the check listener.
        box.setOnCheckedChangeListener(null);
        box.setChecked(item.isChecked());
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean
                    isChecked) {
                item.setChecked(isChecked);
                if (null != checkChangedListener) {
                    checkChangedListener.onCheckChanged();
                }
            }
        });

        holder.findView(R.id.battery_saver_item_root).setOnClickListener(new
                View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the box fires the check listener above, so the item's flag is already
                // updated when the click listener receives the item.
                box.setChecked(!box.isChecked());
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(AppItem item);
    }

    public interface OnCheckChangedListener {
        void onCheckChanged();
    }

    private OnCheckChangedListener checkChangedListener;
    private OnItemClickListener itemClickListener;

    public BatteryContract setOnItemClickListener
            (OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public BatteryContract setCheckChangedListener(OnCheckChangedListener
                                                           listener) {
        checkChangedListener = listener;
        return this;
    }
}
