/*
 * Feeds an expandable list with one group per junk type and one child per junk item, and keeps
 * group and item check states in step. Toggling a group checkbox selects all its items and reports
 * the group size. Toggling an item sets its check state, refreshes the floating group header if it
 * shows that group, redraws the list and reports the item size. The floating header view comes in
 * through bindGroupHeader and is remembered, and getGroupType tells the list view how each row
 * sits. Group position, JunkType.getType() and the resource-array index are treated as one number
 * throughout.
 */
package com.free.innovations.mobile.security.antivirus.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.android.boostlibrary.util.SizeFormatter;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkType;
import com.free.innovations.mobile.security.antivirus.clean.view.FloatTitleExpandableListView;
import com.free.innovations.mobile.security.antivirus.cpu.view.checkbox.IndeterminateCheckBox;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

public class CleanExpandableAdapter extends BaseExpandableListAdapter
        implements FloatTitleExpandableListView.GroupTypeProvider {
    private Context context;
    /**
     * The caller's list is stored as is, so the caller's changes show after notifyDataSetChanged.
     */
    private List<JunkType> junkTypes;
    private FloatTitleExpandableListView listView;

    private GroupCheckListener groupCheckListener;
    private ChildCheckListener childCheckListener;

    /**
     * Remembered from bindGroupHeader so that refreshGroup can update the floating header when an
     * item in its group is toggled.
     */
    private View headerView;
    private int headerPosition;

    public interface GroupCheckListener {
        /**
         * titleSize is the group's size, read after all its items were set to the new state.
         */
        void onGroupChecked(long titleSize, boolean isChecked);
    }

    public interface ChildCheckListener {
        void onChildChecked(long itemSize, boolean isChecked);
    }

    public CleanExpandableAdapter(Context context, List<JunkType> types, FloatTitleExpandableListView listView) {
        this.context = context;
        this.junkTypes = types;
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {
        return junkTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range position gives 0 instead of throwing, unlike getGroup and getChild.
        return groupPosition >= junkTypes.size() ? 0 : junkTypes.get(groupPosition).getJunks().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return junkTypes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return junkTypes.get(groupPosition).getJunks().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are the positions themselves, so an id names the same row only while the order of types
     * and items stays unchanged.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.clean_first_item, parent, false);

            holder = new GroupViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.clean_first_item_layout);
            holder.titleView = (TextView) convertView.findViewById(R.id.clean_first_title_textview);
            holder.iconView = (ImageView) convertView.findViewById(R.id.clean_first_title_img);
            holder.sizeView = (TextView) convertView.findViewById(R.id.clean_first_size_textview);
            holder.checkBox = (IndeterminateCheckBox) convertView.findViewById(R.id.clean_first_item_checkbox);
            holder.progressBar = (CircularProgressView) convertView.findViewById(R.id.clean_first_item_progressbar);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (groupPosition < junkTypes.size()) {
            final JunkType junkType = junkTypes.get(groupPosition);

            // types 0 and 2 are always hidden, the others once their scan ended empty
            boolean show = junkType.getType() == 0 ? false :
                    junkType.getType() == 2 ? false : !junkType.isScanFinished() || junkType.getJunks().size() > 0;
            holder.layout.setVisibility(show ? View.VISIBLE : View.GONE);
            // The spinner stays up while the type has no items, including after a scan that ended
            // empty.
            holder.progressBar.setVisibility(junkType.getJunks().size() > 0 ? View.GONE : View.VISIBLE);

            // The resource arrays are indexed by the type number, so every type needs an entry in
            // nameResIds and iconResIds.
            holder.titleView.setText(JunkType.nameResIds[junkType.getType()]);
            holder.iconView.setBackgroundResource(JunkType.iconResIds[junkType.getType()]);
            holder.sizeView.setText(SizeFormatter.format(junkType.getSize()));
            // INVISIBLE keeps the checkbox's space in the row when the group has no items.
            holder.checkBox.setVisibility(junkType.getJunks().size() > 0 ? View.VISIBLE : View.INVISIBLE);

            // 避免循环回调
            holder.checkBox.setOnStateChangedListener(null);
            holder.checkBox.setState(junkType.getSelectionState());
            // The listener captures this row's junkType, so it is replaced on every bind to follow
            // view reuse.
            holder.checkBox.setOnStateChangedListener(new IndeterminateCheckBox.OnStateChangedListener() {
                @Override
                public void onStateChanged(IndeterminateCheckBox box, Boolean checked) {
                    // The items are updated first, so the size sent to the listener and the redraw
                    // both reflect the new selection.
                    junkType.setItemsSelected(checked);
                    if (groupCheckListener != null) {
                        groupCheckListener.onGroupChecked(junkType.getSize(), checked);
                    }

                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.clean_second_item, parent, false);

            holder = new ChildViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.clean_second_title_textview);
            holder.sizeView = (TextView) convertView.findViewById(R.id.clean_second_size_textview);
            holder.checkBox = (IndeterminateCheckBox) convertView.findViewById(R.id.clean_second_item_checkbox);
            holder.iconView = (ImageView) convertView.findViewById(R.id.clean_second_item_img);
            holder.dividerView = convertView.findViewById(R.id.clean_second_item_divider);    //分割线
            holder.layoutView = convertView.findViewById(R.id.clean_second_item_layout);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        if (groupPosition < junkTypes.size()) {
            // The child is read with no index check, so childPosition must be within the group's
            // items.
            final BaseJunk item = (BaseJunk) junkTypes.get(groupPosition).getJunks().get(childPosition);

            // Title and icon depend on the group position. Groups 2 and 5 show the package name
            // with a fixed folder or file icon. Group 3 looks up the icon from the item's path.
            // The rest use the item's own name and icon, and group 1 adds a junk suffix to the
            // name.
            switch (groupPosition) {
                case 0:
                    holder.titleView.setText(item.getName());
                    holder.iconView.setImageDrawable(item.getIcon());
                    break;
                case 1:
                    holder.titleView.setText(item.getName() + context.getString(R.string.clean_format_junk));
                    holder.iconView.setImageDrawable(item.getIcon());
                    break;
                case 2:
                    holder.titleView.setText(item.getPackageName());
                    holder.iconView.setImageResource(R.mipmap.clean_default_folder_ic);
                    break;
                case 3:
                    holder.titleView.setText(item.getName());
                    holder.iconView.setImageDrawable(AppIconHelper.getIcon(context.getPackageManager(), item.getPath()));
                    break;
                case 4:
                    holder.titleView.setText(item.getName());
                    holder.iconView.setImageDrawable(item.getIcon());
                    break;
                case 5:
                    holder.titleView.setText(item.getPackageName());
                    holder.iconView.setImageResource(R.mipmap.clean_default_file_ic);
                    break;
            }

            holder.sizeView.setText(SizeFormatter.format(item.getSize()));

            // 避免循环回调
            holder.checkBox.setOnStateChangedListener(null);
            holder.checkBox.setChecked(item.isChecked());
            holder.checkBox.setOnStateChangedListener(new IndeterminateCheckBox.OnStateChangedListener() {
                @Override
                public void onStateChanged(IndeterminateCheckBox box, Boolean checked) {
                    item.setChecked(checked);
                    // Updating the header first keeps it in step with the rows redrawn just after.
                    if (!junkTypes.isEmpty() && junkTypes.size() > groupPosition) {
                        refreshGroup(junkTypes.get(groupPosition));
                    }
                    notifyDataSetChanged();

                    if (childCheckListener != null) {
                        // The listener gets only this item's size and new state, so any running
                        // total has to be kept by the listener.
                        childCheckListener.onChildChecked(item.getSize(), checked);
                    }
                }
            });

            final ChildViewHolder finalHolder = holder;
            // Tapping anywhere on the row flips the checkbox, which in turn runs the state
            // listener above.
            holder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    finalHolder.checkBox.setChecked(!finalHolder.checkBox.isChecked());
                }
            });

            holder.dividerView.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupType(int groupPosition, int childPosition) {
        // Returns 1 for a collapsed group's own row (childPosition -1), 2 for the last child, and
        // 3 otherwise. For a group with 3 children, child 2 gives 2 and child 0 gives 3. The
        // expanded group's own row also gives 3, since -1 is not 2. An expanded group with no
        // children gives 2, because -1 equals 0 - 1.
        return childPosition == -1 && !listView.isGroupExpanded(groupPosition) ? 1
                : (childPosition == getChildrenCount(groupPosition) - 1 ? 2 : 3);
    }


    /**
     * Fills the floating header from the group at groupPosition and remembers both for
     * refreshGroup. The checkbox is forced visible and the spinner hidden, whatever the group
     * holds.
     */
    public void bindGroupHeader(View groupView, int groupPosition) {
        headerView = groupView;
        this.headerPosition = groupPosition;

        TextView titleView = (TextView) groupView.findViewById(R.id.clean_first_title_textview);
        ImageView iconView = (ImageView) groupView.findViewById(R.id.clean_first_title_img);
        IndeterminateCheckBox checkBox = (IndeterminateCheckBox) headerView.findViewById(R.id.clean_first_item_checkbox);
        TextView sizeView = (TextView) headerView.findViewById(R.id.clean_first_size_textview);
        checkBox.setVisibility(View.VISIBLE);
        groupView.findViewById(R.id.clean_first_item_progressbar).setVisibility(View.GONE);

        // An out-of-range position leaves the header's texts and checkbox state as they were.
        if (groupPosition < junkTypes.size()) {
            sizeView.setText(SizeFormatter.format(junkTypes.get(groupPosition).getSize()));
            checkBox.setState(junkTypes.get(groupPosition).getSelectionState());
            titleView.setText(JunkType.nameResIds[groupPosition]);
            iconView.setBackgroundResource(JunkType.iconResIds[groupPosition]);
        }
    }

    private void refreshGroup(JunkType junkType) {
        // Acts only when the header currently shows this group, matched by the type number against
        // the stored position.
        if (headerView != null && junkType.getType() == headerPosition) {
            IndeterminateCheckBox checkBox = (IndeterminateCheckBox) headerView.findViewById(R.id.clean_first_item_checkbox);
            TextView sizeView = (TextView) headerView.findViewById(R.id.clean_first_size_textview);

            sizeView.setText(SizeFormatter.format(junkType.getSize()));
            checkBox.setState(junkType.getSelectionState());
        }
    }


    public void setGroupCheckListener(GroupCheckListener groupCheckListener) {
        this.groupCheckListener = groupCheckListener;
    }

    public void setChildCheckListener(ChildCheckListener childCheckListener) {
        this.childCheckListener = childCheckListener;
    }

    private static class GroupViewHolder {
        RelativeLayout layout;
        TextView titleView;
        TextView sizeView;
        IndeterminateCheckBox checkBox;
        ImageView iconView;
        CircularProgressView progressBar;
    }

    private static class ChildViewHolder {
        private TextView titleView, sizeView;
        private IndeterminateCheckBox checkBox;
        private ImageView iconView;
        private View dividerView, layoutView;
    }

}
