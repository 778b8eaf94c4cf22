/*
 * Shows language options in a RecyclerView and marks the enabled option with a visible check image
 * and the primary color. setItems copies the options into the adapter's own list.
 * bindItemViewHolder fills each row and wires a click that passes the row's option and position to
 * the registered OnItemClickListener. updateSelection then enables only the option at one position
 * and rebinds every row.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.settings.language.language.LanguageOption;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {
    /**
     * Never null, because it starts empty and setItems replaces its contents rather than the
     * reference, so the list a caller passes in is not kept.
     */
    private List<LanguageOption> items = new ArrayList<>();
    private OnItemClickListener listener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through inflateItemHolder,
        // whatever the view type.
        bindItemViewHolder((LanguageViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateItemHolder(viewGroup, viewType);
    }

    /**
     * Looks up the name text and check image once per inflated row, so binding does no id lookups.
     */
    class LanguageViewHolder extends RecyclerView.ViewHolder {
        ImageView checkImage;
        TextView nameText;

        public LanguageViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.language_name_tv);
            this.checkImage = (ImageView) view.findViewById(R.id.language_check_imv);
        }
    }

    public void setItems(ArrayList<LanguageOption> languages) {
        this.items.clear();
        this.items.addAll(languages);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public LanguageViewHolder inflateItemHolder(ViewGroup viewGroup, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_item, viewGroup, false));
    }

    /**
     * The option is stored as the row's tag and the click reads it back from there, so a recycled
     * row reports the option it was last bound to, together with the position captured at that
     * bind.
     */
    public void bindItemViewHolder(LanguageViewHolder languageViewHolder, final int position) {
        final LanguageOption languageOption = this.items.get(position);
        languageViewHolder.itemView.setTag(languageOption);
        languageViewHolder.nameText.setText(languageOption.getSubtitle());
        languageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LanguageAdapter.this.listener != null) {
                    LanguageAdapter.this.listener.onItemClick(view, (LanguageOption) view.getTag(), position);
                }
            }
        });
        // Enabled rows show the check (0 is View.VISIBLE) and the primary color. Others get 4,
        // View.INVISIBLE, which keeps the image's space so names stay aligned. The return keeps
        // the two branches apart.
        if (languageOption.isEnabled()) {
            languageViewHolder.checkImage.setVisibility(0);
            languageViewHolder.nameText.setTextColor(DroidApplication.getAppContext().getResources().getColor(R.color.common_primary_color));
            return;
        }
        languageViewHolder.nameText.setTextColor(DroidApplication.getAppContext().getResources().getColor(R.color.common_title_color));
        languageViewHolder.checkImage.setVisibility(4);
    }

    @Override
    public int getItemCount() {
        List<LanguageOption> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Makes the choice a single selection. With position 2 in a list of four, only item 2 ends
     * enabled, items 0, 1 and 3 are cleared, and then every row is rebound. A position outside the
     * list leaves all items disabled.
     */
    protected void updateSelection(String language, int position) {
        for (int index = 0; index < this.items.size(); index++) {
            LanguageOption languageOption = this.items.get(index);
            if (index == position) {
                languageOption.setEnabled(true);
            } else {
                languageOption.setEnabled(false);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, LanguageOption languageOption, int position);
    }
}
