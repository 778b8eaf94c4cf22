/*
 * Binds each FolderModel to a two-column grid cell showing a cover thumbnail, the folder's file
 * count and its name. The cover is the folder's first file, so it follows that list's order;
 * MediaFolderSource sorts each folder's files before emitting them. Clicks on the item root go to
 * the FolderClickListener passed to the constructor, unless that listener is null.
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
import com.free.innovations.mobile.security.antivirus.privates.source.model.FolderModel;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.image.ImageLoader;

import java.io.File;
import java.util.List;

public class FolderListAdapter extends SimpleRecyclerAdapter<FolderModel> {

    // Two columns across the screen width, minus 48dp of margins
    private static final int columnWidth = (DensityUtils.getScreenWidth(DroidApplication.getAppContext()) - DensityUtils.dpToPx(DroidApplication.getAppContext(), 48)) / 2;
    /**
     * Thumbnails are requested square, one column wide. If the screen is 1080 px wide and
     * dpToPx(48) gives 144, both values are (1080 - 144) / 2 = 468 px. Both are fixed once, when
     * the class is initialized.
     */
    private static final int thumbnailSize = columnWidth;

    /**
     * May be null, in which case clicks are ignored.
     */
    private FolderClickListener listener;

    public FolderListAdapter(Context context, int layoutResId, List<FolderModel> data, FolderClickListener listener) {
        super(context, layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(ItemViewHolder holder, final FolderModel folder, int position) {
        SimpleDraweeView imageView = (SimpleDraweeView) holder.findView(R.id.folder_list_item_img);
        List<CategoryFile> files = folder.getFiles();
        // Expects every folder to hold at least one file, since the first file's path supplies the
        // cover.
        String filePath = files.get(0).getPath();
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        // The picture is cleared when the path is empty, missing or not a regular file.
        if (file != null && file.exists() && file.isFile()) {
            ImageLoader.loadImage(Uri.fromFile(file), imageView, columnWidth, thumbnailSize);
        } else {
            // Holders are reused, so without this a recycled cell would keep the previous folder's
            // cover.
            imageView.setImageURI((Uri) null);
        }

        // Shows the number of CategoryFile entries in the folder.
        holder.setText(R.id.folder_list_item_num_txt, "" + files.size());
        holder.setText(R.id.folder_list_item_name_txt, folder.getName());


        // Set again on every bind so that the click reports the folder now bound to this holder.
        holder.setOnClickListener(R.id.folder_list_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFolderClick(folder);
                }
            }
        });
    }

    public interface FolderClickListener {
        void onFolderClick(FolderModel folder);
    }
}
