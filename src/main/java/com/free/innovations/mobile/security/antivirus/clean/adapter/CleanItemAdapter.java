/*
 * Shows junk items in a recycler list as read-only rows. The checkbox and divider of the shared
 * item layout are always hidden, and the title and icon are chosen by the item's type. removeItem
 * lets a caller drop one row at a time with a removal notification.
 */
package com.free.innovations.mobile.security.antivirus.clean.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.d.a.adapter.SimpleRecyclerAdapter;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.fast.android.boostlibrary.util.SizeFormatter;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkItem;
import com.free.innovations.mobile.security.antivirus.cpu.view.checkbox.IndeterminateCheckBox;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;

import java.util.List;

public class CleanItemAdapter extends SimpleRecyclerAdapter<JunkItem> {
    /**
     * The list passed to the constructor, kept so that removeItem can change it.
     */
    private List<JunkItem> items;

    public CleanItemAdapter(Context context, int layoutRes, List<JunkItem> listData) {
        super(context, layoutRes, listData);
        items = listData;
    }

    public void removeItem(int position) {
        // Only emptiness is checked, so position must still be a valid index or remove throws
        // IndexOutOfBoundsException.
        if(!items.isEmpty()){
            items.remove(position);
            // notifyItemRemoved lets the recycler update just that row instead of redrawing the
            // whole list.
            notifyItemRemoved(position);
        }
    }

    @Override
    protected void convert(ItemViewHolder holder, JunkItem value, int position) {
        TextView titleView = (TextView) holder.findView(R.id.clean_second_title_textview);
        TextView sizeView = (TextView) holder.findView(R.id.clean_second_size_textview);

        IndeterminateCheckBox checkBox = (IndeterminateCheckBox) holder.findView(R.id.clean_second_item_checkbox);
        ImageView iconView = (ImageView) holder.findView(R.id.clean_second_item_img);
        View divider = holder.findView(R.id.clean_second_item_divider);    //分割线

        // Both are hidden on every bind, so rows never show a checkbox or a separator.
        checkBox.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);

        // the inherited field "context2" is the adapter's context
        switch (value.getType()) {
            // Types 0 to 5 map to title and icon the same way as the group positions in
            // CleanExpandableAdapter. Any other type leaves a recycled row's previous title and
            // icon in place.
            case 0:
                titleView.setText(value.getName());
                iconView.setImageDrawable(value.getIcon());
                break;
            case 1:
                titleView.setText(value.getName() + context2.getString(R.string.clean_format_junk));
                iconView.setImageDrawable(value.getIcon());
                break;
            case 2:
                titleView.setText(value.getPackageName());
                iconView.setImageResource(R.mipmap.clean_default_folder_ic);
                break;
            case 3:
                titleView.setText(value.getName());
                iconView.setImageDrawable(AppIconHelper.getIcon(context2.getPackageManager(), value.getPath()));
                break;
            case 4:
                titleView.setText(value.getName());
                iconView.setImageDrawable(value.getIcon());
                break;
            case 5:
                titleView.setText(value.getPackageName());
                iconView.setImageResource(R.mipmap.clean_default_file_ic);
                break;
        }

        // The size is set for every item, whatever its type.
        sizeView.setText(SizeFormatter.format(value.getSize()));
    }
}
