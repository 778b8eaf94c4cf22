/*
 * Lists Security entries as rows that show each entry's url, with an icon chosen by the mode
 * passed in: 0 for search history, 1 for browser history. Every row view gets this adapter as its
 * click listener, and a tap turns the position stored in the row's tag back into an item callback.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.service.source.Security;

import java.util.ArrayList;

public class ScanBrowseAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final String TAG = ScanBrowseAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Returned for every position, so all rows share one layout and one holder class.
     */
    private int viewType = 0;
    private ArrayList<Security> items = new ArrayList<>();
    private ItemClickListener clickListener = null;
    private int mode;

    /**
     * 初始化
     */
    public ScanBrowseAdapter(Context context, ArrayList<Security> browseHistory, int choice) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, so later changes to it show after a notify; a null list
        // would fail in getItemCount.
        this.items = browseHistory;
        this.mode = choice;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    // Binds the item
    public void bindItem(ScanResultBrowseHolder holder, int pos) {
        Security item = items.get(pos);
        // Any other mode sets no image, so the row keeps whatever image the layout or a recycled
        // row had.
        if (mode == 0) {
            // 搜索记录
            holder.mResultImg.setImageResource(R.mipmap.search_history);
        } else if (mode == 1) {
            // 浏览器历史记录
            holder.mResultImg.setImageResource(R.mipmap.browser_history);
        }
        holder.mResultText.setText(item.getUrl());
        // The position is stored on the row so the shared onClick can tell which row was tapped.
        holder.itemView.setTag(pos);
    }

    // 创建Holder
    public ScanResultBrowseHolder createHolder(ViewGroup parent, int type) {
        View mReaderItem = LayoutInflater.from(context).inflate(
                R.layout.scanresult_browse_item, parent, false);
        ScanResultBrowseHolder mReaderHolder = new ScanResultBrowseHolder(
                mReaderItem);
        // One adapter instance listens to every row; the row's tag tells the taps apart.
        mReaderItem.setOnClickListener(this);
        return mReaderHolder;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ScanResultBrowseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // Reads the Integer set in bindItem, which is the position as of the row's last bind,
            // and forwards only when a listener is set.
            clickListener.onItemClick(view, (Integer) view.getTag());
        }
    }
}
