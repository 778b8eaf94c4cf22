/*
 * Binds each date group of intruder photos to one list row, showing the group's date as text above
 * a nested three-column grid of that group's photos built by IntruderPhotoAdapter. A tap on a
 * photo reaches the anonymous listener in convert. That listener first gives the group listener a
 * PhotoSelection (the group's full photo list plus the tapped index) together with the outer row
 * position, then gives the photo itself to the photo listener. Either listener may be left unset,
 * and the chained setters assign them before rows are bound.
 */
package com.free.innovations.mobile.security.antivirus.applocker.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderDateGroup;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.PhotoSelection;
import com.free.innovations.mobile.security.antivirus.util.DateUtil;

public class DatePhotoDelegate implements ItemViewDelegate<IntruderDateGroup> {

    private OnPhotoGroupClickListener groupListener;
    private OnPhotoSelectedListener photoListener;

    @Override
    public boolean isForViewType(IntruderDateGroup item, int position) {
        // Returns true for every item, so each IntruderDateGroup uses this one row layout;
        // IntruderDateAdapter registers it as its only delegate.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.applock_intruders_datephoto_item;
    }

    @Override
    public void convert(ItemViewHolder holder, final IntruderDateGroup group, final int position) {
        holder.setText(R.id.app_lock_photo_tv, DateUtil.formatDate(group.getDate()));
        RecyclerView rv = (RecyclerView) holder.findView(R.id.app_lock_photo_rv);
        // A fresh inner adapter is built on every bind, so a recycled row never shows the previous
        // group's photos; the callback captures this bind's group and row position.
        IntruderPhotoAdapter adapter = new IntruderPhotoAdapter(rv.getContext().getApplicationContext(), group.getPhotos(),
                new IntruderPhotoDelegate.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(IntruderPhoto photo,int photoPosition) {
                if (groupListener != null) {
                    PhotoSelection selection = new PhotoSelection.PhotoSelectionBuilder()
                            .setPhotos(group.getPhotos())
                            .setPosition(photoPosition)
                            .build();
                    // photoPosition indexes within the group while position is the row in the
                    // outer list; tapping the third photo of the second group gives index 2 and
                    // position 1.
                    groupListener.onGroupClick(selection, position);
                }
                if (photoListener != null) {
                    photoListener.onPhotoSelected(photo);
                }
            }
        });
        rv.setAdapter(adapter);
        // A span count of 3 lays photos out three per line, so a group of 7 photos fills three
        // lines.
        rv.setLayoutManager(new GridLayoutManager(holder.getItemView().getContext(), 3));
    }

    /**
     * Returns this so the setters chain; a null listener simply skips that callback.
     */
    public DatePhotoDelegate setGroupListener(OnPhotoGroupClickListener listener) {
        this.groupListener = listener;
        return this;
    }

    public DatePhotoDelegate setPhotoListener(OnPhotoSelectedListener listener) {
        this.photoListener = listener;
        return this;
    }

    public interface OnPhotoGroupClickListener {
        void onGroupClick(PhotoSelection selection, int position);
    }

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(IntruderPhoto photo);
    }
}
