/*
 * Binds each list row after the first to one AppItem: the app name, its memory size passed through
 * SizeFormatter, and an icon looked up by package name in an AppIconCache. It works with
 * CpuTitleDelegate, which takes position 0, so between them the two delegates cover every
 * position.
 */
package com.free.innovations.mobile.security.antivirus.cpu.adapter;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fast.android.boostlibrary.model.AppItem;
import com.fast.android.boostlibrary.util.SizeFormatter;
import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.io.File;

public class CpuAppItemDelegate implements ItemViewDelegate<AppItem> {

    /**
     * Built once per delegate from the application context. It is used only to map a package name
     * to an icon file path.
     */
    private AppIconCache pathResolver = new AppIconCache(DroidApplication.getAppContext());

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cpu_list_item;
    }

    @Override
    public boolean isForViewType(AppItem item, int position) {
        // Position 0 is left to CpuTitleDelegate, so this delegate claims every other row.
        return position != 0;
    }

    @Override
    public void convert(ItemViewHolder holder, AppItem item, int position) {

        holder.setText(R.id.cpu_list_title_textview, item.getAppName());
        holder.setText(R.id.cpu_list_size_textview, SizeFormatter.format(item.getMemorySize()));

        // A cached icon file on disk wins. The item's own drawable is used only when no such file
        // exists. If neither is present, the image is cleared.
        String keyPath = pathResolver.getIconPath(item.getPackageName());
        SimpleDraweeView icon = (SimpleDraweeView) holder.findView(R.id.boost_list_title_img);
        File file = new File(keyPath);
        if (file.isFile() && file.exists()) {
            icon.setImageURI(Uri.fromFile(file));
        } else if (item.getIcon() != null) {
            icon.setImageDrawable(item.getIcon());
        } else {
            // Setting null makes the view show nothing instead of whatever image it held before.
            icon.setImageDrawable(null);
        }


    }
}
