/*
 * Shows installed apps with a lock toggle per row and keeps two lists: allApps, the full set, and
 * displayedApps, the rows actually bound. displayedApps is filled by setDisplayedApps or copied
 * from allApps by showAllApps. In checkable mode each row uses a checkbox whose changes update the
 * app directly. Otherwise each row uses a selectable check image whose clicks go through
 * ToggleClickListener or ItemClickListener into toggleSelection, which checks the permission and
 * keeps both lists in step. Row toggles are reported to the OnSelectListener, which must be set
 * before rows are clicked.
 */
package com.free.innovations.mobile.security.antivirus.applocker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class SecurityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Only this list drives getItemCount and onBindViewHolder.
     */
    private List<Security> displayedApps = new ArrayList<>();
    /**
     * Full app set; nothing here displays it until showAllApps copies it, and isAllChecked reads
     * only this list.
     */
    private List<Security> allApps = new ArrayList<>();

    private OnSelectListener listener;

    /**
     * Fixed at construction: true gives checkbox rows; false gives check-image rows, where locking
     * requires the permission.
     */
    private boolean checkable;

    public SecurityAdapter(Context context, boolean checkable) {
        this.context = context;
        this.checkable = checkable;
    }

    public void setDisplayedApps(List<Security> apps) {
        this.displayedApps.clear();
        this.displayedApps.addAll(apps);
        notifyDataSetChanged();
    }

    /**
     * Unlike setDisplayedApps this does not notify, so nothing redraws until the displayed list
     * changes.
     */
    public void setAllApps(List<Security> apps) {
        this.allApps.clear();
        this.allApps.addAll(apps);
    }

    public List<Security> getAllApps() {
        // Returns the internal list itself, so a caller's edits change the adapter's state.
        return allApps;
    }

    public void showAllApps() {
        displayedApps.clear();
        displayedApps.addAll(allApps);
        notifyDataSetChanged();
    }

    /**
     * Both lists are walked because they may hold separate Security objects for the same package;
     * shared objects are simply set twice.
     */
    public void setAllChecked(boolean checked) {
        for (Security app : allApps) {
            app.setLock(checked);
        }
        for (Security app : displayedApps) {
            app.setLock(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Only allApps is checked; an empty list returns true.
     */
    public boolean isAllChecked() {
        for (int i = 0; i < allApps.size(); i++) {
            if (!allApps.get(i).isLock()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.applock_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        final Security app = displayedApps.get(position);
        View itemView = holder.itemView;
        // The app rides on the row view's tag, and bind reads it back from there.
        itemView.setTag(app);
        appViewHolder.bind(itemView);
    }

    private void toggleSelection(View view, Security app) {
        // The new state is the inverse of the view's selected state, not of app.isLock(); bind
        // keeps the two equal through setSelected(app.isLock()).
        boolean checked = !view.isSelected();
        // Locking an app needs the permission first, unless the list works with checkboxes
        if (!PermissionUtil.hasPermission(context) && checked && !checkable) {
            // On refusal nothing changes: the view keeps its state and the host is asked to obtain
            // the permission. Unlocking never reaches this branch.
            listener.onPermissionNeeded();
        } else {
            // Keep the full list in step with the displayed entry
            for (Security app1 : allApps) {
                String packageName = app1.getPackageName();
                if (TextUtils.equals(packageName, app.getPackageName())) {
                    app1.setLock(checked);
                }
            }
            // The displayed entry is set after the loop, so it is updated even when allApps holds
            // no match.
            app.setLock(checked);
            view.setSelected(checked);
            listener.onSelectionChanged(checked, app.getPackageName());
        }
    }

    @Override
    public int getItemCount() {
        return displayedApps.size();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one row's views; bind wires them by mode, and the two click entry points route into
     * toggleSelection with different target views.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {

        TextView labelView;
        ImageView iconView;
        CheckBox checkBox;
        ImageView checkImage;
        View lineView;

        public AppViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.fragment_app_label_txt);
            iconView = (ImageView) itemView.findViewById(R.id.fragment_app_icon_img);
            checkBox = (CheckBox) itemView.findViewById(R.id.fragment_applock_checkbox);
            checkImage = (ImageView) itemView.findViewById(R.id.checkbox_fragment_applock_img);
            lineView = itemView.findViewById(R.id.fragment_app_line_vew);
        }

        void bind(View itemView) {
            final Security app = (Security) itemView.getTag();
            // In image mode this adapter position is stored on the check image's tag.
            int position = getAdapterPosition();

            labelView.setText(app.getAppName());
            iconView.setImageDrawable(AppIconHelper.getAppIcon(app.getPackageName()));
            if (checkable) {
                // Detaching first stops setChecked, while restoring a recycled row, from firing
                // the previous app's callback.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(app.isLock());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        app.setLock(isChecked);
                        listener.onSelectionChanged(isChecked, app.getPackageName());
                    }
                });
                // A row click only flips the checkbox; the checked-change listener then updates
                // the app and notifies, so both taps share one path.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = !app.isLock();
                        checkBox.setChecked(checked);
                    }
                });
            } else {
                lineView.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                checkImage.setTag(position);
                checkImage.setVisibility(View.VISIBLE);
                checkImage.setSelected(app.isLock());
                // Tapping the image toggles the image via onRowClick; tapping the row toggles the
                // same image via onCheckClick.
                checkImage.setOnClickListener(ToggleClickListener.create(this, app));
                itemView.setOnClickListener(ItemClickListener.create(this, app));
            }
        }

        /**
         * Toggles the very view that was clicked; ToggleClickListener calls it with the check
         * image.
         */
        final void onRowClick(Security app, View view) {
            toggleSelection(view, app);
        }

        // A click on the row toggles the check image's state
        final void onCheckClick(Security app, View view) {
            toggleSelection(checkImage, app);
        }
    }

    /**
     * Host callbacks for an applied toggle, with its new state and package, and for a lock attempt
     * refused for lack of permission.
     */
    public interface OnSelectListener {
        void onSelectionChanged(boolean checked, String packageName);
        void onPermissionNeeded();
    }
}
