/*
 * Shows trusted package names in a RecyclerView, and each row has the app's icon, its name and a
 * delete button. The adapter keeps its own copy of the list. A delete click removes the name
 * locally, redraws the rows, and then reports through ListChangeListener so the owner can persist
 * the removal and show its empty state.
 */
package com.free.innovations.mobile.security.antivirus.trustlist;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 白名单列表Adapter
 */

public class TrustListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  private int viewType = 0;
  /**
   * setItems clears and refills this list instead of keeping the caller's list, so deletions made
   * here leave the passed-in list unchanged.
   */
  private List<String> items = new ArrayList<>();
  private final LayoutInflater inflater;

  private ListChangeListener listener;

  public TrustListAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void setItems(List<String> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void setListener(ListChangeListener listener) {
    this.listener = listener;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * viewType stays 0, so every row uses the single layout created in onCreateViewHolder.
   */
  @Override public int getItemViewType(int position) {
    return viewType;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    View view = holder.itemView;
    // The package name travels through the item view's tag, and bind reads it back from there.
    view.setTag(items.get(position));
    viewHolder.bind(view);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(R.layout.notify_app_item, parent, false));
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private ImageView iconView;
    private ImageView deleteView;

    public ViewHolder(View itemView) {
      super(itemView);
      iconView = (ImageView) itemView.findViewById(R.id.notify_app_icon_img);
      titleView = (TextView) itemView.findViewById(R.id.notify_app_title_tv);
      deleteView = (ImageView) itemView.findViewById(R.id.notify_app_off_img);
    }

    void bind(View view) {
      String pkgName = (String) view.getTag();
      iconView.setImageDrawable(AppIconHelper.getAppIcon(pkgName));
      titleView.setText(AppIconHelper.getAppName(pkgName));
      deleteView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.notify_delete));
      // The lambda captures this row's package name, so a recycled view gets a new listener on
      // each bind.
      deleteView.setOnClickListener((v) -> onDeleteClick(pkgName, v));
    }

    /**
     * Without a listener this does nothing, not even the local removal. Otherwise it drops the
     * first matching name and redraws. When the last row goes, onListEmpty is called before
     * onItemRemoved: deleting the only item sends onListEmpty and then onItemRemoved.
     */
    final void onDeleteClick(String pkgName, View clickView) {
      if (listener != null) {
        items.remove(pkgName);
        notifyDataSetChanged();
        if (items.size() == 0) listener.onListEmpty();
        listener.onItemRemoved(pkgName);
      }
    }
  }

  /**
   * Implemented by TrustListFragment, which forwards removals to the presenter and shows the
   * description text when the list becomes empty.
   */
  public interface ListChangeListener {
    void onItemRemoved(String pkgName);

    void onListEmpty();
  }
}
