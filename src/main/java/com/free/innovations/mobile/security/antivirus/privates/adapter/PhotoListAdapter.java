/*
 * Binds CategoryFile photos into a three-column grid, showing each thumbnail and, for selected
 * photos, a mask and a selected mark. The base adapter is used without a type argument, so convert
 * casts each item before bindItem draws it. When a holder is recycled, releaseImage runs the base
 * recycling step and then detaches the image view's controller and clears its drawable callback.
 * Clicks go to the PhotoClickListener given at construction, unless it is null.
 */
package com.free.innovations.mobile.security.antivirus.privates.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.d.a.adapter.SimpleRecyclerAdapter;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.image.ImageLoader;

import java.io.File;
import java.util.List;

public class PhotoListAdapter extends SimpleRecyclerAdapter {

    // Three columns across the screen width, minus 48dp of margins
    private static final int columnWidth = (DensityUtils.getScreenWidth(DroidApplication.getAppContext()) - DensityUtils.dpToPx(DroidApplication.getAppContext(), 48)) / 3;
    /**
     * Square thumbnails one column wide. With a 1080 px screen and dpToPx(48) returning 144, each
     * is (1080 - 144) / 3 = 312 px, fixed at class initialization.
     */
    private static final int thumbnailSize = columnWidth;

    private PhotoClickListener listener;

    @Override
    protected void convert(ItemViewHolder holder, Object item, int position) {
        // Every item in the data list must be a CategoryFile, or this cast throws
        // ClassCastException.
        bindItem(holder, (CategoryFile) item, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // There is no direct super call here because releaseImage makes it, so the base recycling
        // still happens.
        releaseImage((ItemViewHolder) holder);
    }

    public PhotoListAdapter(Context context, int layoutResId, List<CategoryFile> data, PhotoClickListener listener) {
        super(context, layoutResId, data);
        this.listener = listener;
    }

    protected void bindItem(ItemViewHolder holder, final CategoryFile photo, final int position) {
        SimpleDraweeView imageView = (SimpleDraweeView) holder.findView(R.id.photo_list_img);
        String filePath = photo.getPath();
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (file != null && file.exists() && file.isFile()) {
            ImageLoader.loadImage(Uri.fromFile(file), imageView, columnWidth, thumbnailSize);
        } else {
            // Clears the picture so that a reused holder does not keep the previous photo.
            imageView.setImageURI((Uri) null);
        }

        View maskView = holder.findView(R.id.photo_list_mask_view);
        View selectedView = holder.findView(R.id.photo_list_selected);
        // Both branches set visibility because holders are reused. The mask and the mark always
        // change together.
        if (photo.isSelected()) {
            maskView.setVisibility(View.VISIBLE);
            selectedView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
            selectedView.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.photo_list_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(photo);
                }
            }
        });
    }

    /**
     * This is public, so callers may release a holder outside recycling too. It still runs the
     * base onViewRecycled first.
     */
    public void releaseImage(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.findView(R.id.photo_list_img);
        if (simpleDraweeView.getController() != null) {
            // Tells the controller that its view has been detached.
            simpleDraweeView.getController().onDetach();
        }
        if (simpleDraweeView.getTopLevelDrawable() != null) {
            // Removing the callback stops the drawable from calling back into this view.
            simpleDraweeView.getTopLevelDrawable().setCallback(null);
        }
    }

    public interface PhotoClickListener {
        void onPhotoClick(CategoryFile photo);
    }
}
