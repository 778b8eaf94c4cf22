/*
 * Shows speed-dial entries in a RecyclerView, either as grid cells or as list rows with a radio
 * button and a divider, depending on the mode set before view holders are created. setItems copies
 * the given entries into the adapter's own list and redraws everything. onBindViewHolder stores
 * each entry as its row view's tag, and the holder's bind method reads it back to fill the title
 * and icon and to wire up clicks. Every click goes to the one shared OnItemClickListener, with the
 * entry and its current adapter position. updateChecked keeps the checked flags and the visible
 * radio buttons in step, so at most one position is checked.
 */
package com.free.innovations.mobile.security.antivirus.browser.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialItem;
import com.free.innovations.mobile.security.antivirus.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SafeUrlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The adapter's own list. setItems refills it rather than keeping the caller's list, so later
     * changes to the caller's list show only after another setItems call.
     */
    private List<SpeedDialItem> items = new ArrayList<>();

    private OnItemClickListener listener = null;
    /**
     * Only onCreateViewHolder reads this, so a change affects only view holders created after it.
     */
    private boolean gridMode;
    private Context context;

    public SafeUrlAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
    }

    /**
     * Clears before copying so entries from the previous call never remain. notifyDataSetChanged
     * then rebinds every visible row.
     */
    public void setItems(List<SpeedDialItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Checks only the entry at pos and unchecks the rest. A pos outside the list, such as -1,
     * unchecks all of them. Visible radio buttons are set directly because no notify call is made
     * here.
     */
    public void updateChecked(RecyclerView rv, int pos) {
        LinearViewHolder holder;
        for (int i = 0; i < items.size(); i++) {
            holder = (LinearViewHolder) rv.findViewHolderForAdapterPosition(i);
            items.get(i).setChecked(pos == i);
            // holders of positions not laid out are rebound from the item state later
            if (holder != null) {
                holder.radioButton.setChecked(pos == i);
            }
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout and holder type follow gridMode, and onBindViewHolder picks its branch by
        // checking the holder's class.
        return gridMode ? new GridViewHolder(inflater.inflate(R.layout.browser_safe_url_grid_item, parent, false)) :
                new LinearViewHolder(inflater.inflate(R.layout.browser_safe_url_linear_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridViewHolder) {
            GridViewHolder _holder = (GridViewHolder) holder;
            SpeedDialItem _item = items.get(position);
            View view = holder.itemView;
            // bind reads the entry from this tag, not from the position, so the tag must be set
            // before bind runs.
            view.setTag(_item);
            _holder.bind(view);
        } else if (holder instanceof LinearViewHolder) {
            LinearViewHolder _holder = (LinearViewHolder) holder;
            SpeedDialItem _item = items.get(position);
            View view = holder.itemView;
            view.setTag(_item);
            _holder.bind(view);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(SpeedDialItem item, int position);
    }

    private class LinearViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        SimpleDraweeView iconView;
        RadioButton radioButton;
        View divider;

        public LinearViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.browser_safe_linear_title_tv);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.browser_safe_linear_icon_img);
            radioButton = (RadioButton) itemView.findViewById(R.id.browser_safe_linear_radiobtn);
            divider = itemView.findViewById(R.id.browser_safe_linear_divide_view);
        }

        /**
         * Fills one list row from the entry stored in the view's tag.
         */
        void bind(View view) {
            final SpeedDialItem item = (SpeedDialItem) view.getTag();
            // hide divider if last item
            if (getItemCount() == getAdapterPosition() + 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            titleView.setText(item.getName());

            // An icon id of 0 means the icon is loaded from the entry's URL. Any other id is
            // turned into a resource URI string, so both kinds go through the same loader.
            if (item.getIconId() == 0) {
                new ImageLoader.Builder(SafeUrlAdapter.this.context, iconView, item.getIconUrl())
                        .setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .build();
            } else {
                final Uri resourceUri = UriUtil.getUriForResourceId(item.getIconId());
                new ImageLoader.Builder(SafeUrlAdapter.this.context, iconView, resourceUri.toString())
                        .setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .build();
            }
            // Rebinding restores the radio state that updateChecked stored in the entry.
            radioButton.setChecked(item.isChecked());
            // The row and its radio button report the same event. getAdapterPosition is read at
            // click time, so it follows later moves and can be RecyclerView.NO_POSITION while the
            // row is being removed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(item, getAdapterPosition());
                }
            });
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(item, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Grid cells have no radio button or divider, and only the icon area reacts to clicks.
     */
    private class GridViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        SimpleDraweeView iconView;
        View iconLayout;

        public GridViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.browser_safe_grid_title_tv);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.browser_safe_grid_icon_img);
            iconLayout = itemView.findViewById(R.id.browser_safe_grid_icon_layout);
        }

        void bind(View view) {
            final SpeedDialItem item = (SpeedDialItem) view.getTag();

            titleView.setText(item.getName());
            // URL icons call setPlaceholder(0), while resource icons leave the builder's
            // placeholder unchanged.
            if (item.getIconId() == 0) {
                new ImageLoader.Builder(SafeUrlAdapter.this.context, iconView, item.getIconUrl())
                        .setPlaceholder(0)
                        .setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .build();
            } else {
                final Uri resourceUri = UriUtil.getUriForResourceId(item.getIconId());
                new ImageLoader.Builder(SafeUrlAdapter.this.context, iconView, resourceUri.toString())
                        .setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .build();
            }
            // The listener is set on the icon area only, so taps on the title do not report a
            // click.
            iconLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(item, getAdapterPosition());
                }
            });
        }
    }
}
