/*
 * Binds CategoryFile items into a three-column grid of square thumbnails. When an item is
 * selected, a mask and a selected mark are shown together. The click listener is not a constructor
 * argument: it is set later through addDelegate, and clicks before then are ignored. Each click
 * reports the item and the position it had when it was bound.
 */
package com.free.innovations.mobile.security.antivirus.privates.adapter;

import android.content.Context;
import android.net.Uri;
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

public class PrivateGalleryAdapter extends SimpleRecyclerAdapter<CategoryFile> {

    // Three columns across the screen width, minus 48dp of margins
    private static final int columnWidth = ( DensityUtils.getScreenWidth(DroidApplication.getAppContext())-DensityUtils.dpToPx(DroidApplication.getAppContext(),48))/ 3;
    /**
     * Same sizing as the photo grid. If dpToPx(48) gives 144 on a 1080 px screen, the size is
     * (1080 - 144) / 3 = 312 px.
     */
    private static final int thumbnailSize = columnWidth;

    private GalleryClickListener listener;

    public PrivateGalleryAdapter(Context context, int layoutResId, List<CategoryFile> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(ItemViewHolder holder, final CategoryFile item, final int position) {
        SimpleDraweeView imageView = (SimpleDraweeView) holder.findView(R.id.private_gallery_item_img);

        String filePath = item.getPath();
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (file != null && file.exists() && file.isFile()) {
            ImageLoader.loadImage(Uri.fromFile(file), imageView, columnWidth, thumbnailSize);
        } else {
            // Cleared so that a recycled holder does not show the previous item's image.
            imageView.setImageURI((Uri) null);
        }

        holder.setOnClickListener(R.id.private_gallery_item_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set through addDelegate after
                // binding still receives clicks.
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });

        boolean isSelected = item.isSelected();

        // Set on every bind, in both cases, because reused holders would otherwise keep an earlier
        // item's state.
        holder.findView(R.id.private_gallery_item_mask_view).setVisibility(isSelected?View.VISIBLE :View.GONE);

        holder.findView(R.id.private_gallery_item_selected).setVisibility(isSelected?View.VISIBLE: View.GONE);
    }

    /**
     * Replaces any earlier listener. Passing null turns click reporting off.
     */
    public void addDelegate(GalleryClickListener listener) {
        this.listener = listener;
    }

    public interface GalleryClickListener {
        void onItemClick(CategoryFile file,int position);
    }
}
