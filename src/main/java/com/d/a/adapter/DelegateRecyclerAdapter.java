package com.d.a.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewDelegateManager;
import com.d.a.adapter.delegate.ItemViewHolder;

import java.util.List;

/**
 * Routes view types, inflation and binding to the delegates in delegateManager. The items list is
 * kept by reference rather than copied, so changes to it appear only after the matching notify
 * call.
 */
public class DelegateRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context context;

    protected List<T> items;

    protected ItemViewDelegateManager delegateManager;

    protected OnItemClickListener onItemClickListener;

    public DelegateRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        delegateManager = new ItemViewDelegateManager();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates this falls back to the base adapter's type of 0.
        if (!hasDelegates()) {
            return super.getItemViewType(position);
        }
        return delegateManager.getItemViewType(items.get(position), position);
    }

    public ItemViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        ItemViewDelegate itemViewDelegate = delegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        ItemViewHolder holder = ItemViewHolder.inflate(context, parent, layoutId);
        View view = holder.getItemView();
        onViewHolderCreated(holder, view);
        setupClickListeners(parent, holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(ItemViewHolder holder, View itemView) {

    }

    /**
     * The delegate gets holder.getAdapterPosition(), not the position passed to onBindViewHolder.
     */
    public void bindItem(ItemViewHolder holder, T t) {
        delegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Override this and return false for view types whose rows should get no row-level click or
     * long-click listener.
     */
    protected boolean isClickEnabled(int viewType) {
        return true;
    }

    /**
     * Listeners are attached once when the holder is created, not on each bind. The position is
     * read at click time, so it follows moved rows.
     */
    protected void setupClickListeners(final ViewGroup parent, final ItemViewHolder holder, int viewType) {
        if (isClickEnabled(viewType)) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read on every click, so a listener set after the
                    // holders exist still takes effect.
                    if (onItemClickListener != null) {
                        // This is RecyclerView.NO_POSITION (-1) while the row is being removed, so
                        // check it before indexing items.
                        int position = holder.getAdapterPosition();
                        onItemClickListener.onItemClick(v, holder, position);
                    }
                }
            });
            holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        int position = holder.getAdapterPosition();
                        return onItemClickListener.onItemLongClick(v, holder, position);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns an ItemViewHolder.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DelegateRecyclerAdapter addDelegate(ItemViewDelegate<T> delegate) {
        delegateManager.addDelegate(delegate);
        return this;
    }

    protected boolean hasDelegates() {
        return delegateManager.getItemViewDelegateCount() > 0;
    }

}
