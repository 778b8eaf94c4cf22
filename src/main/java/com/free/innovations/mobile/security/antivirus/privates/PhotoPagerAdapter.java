/*
 * Feeds a ViewPager with photo pages, one per CategoryFile, each loaded from its file path and
 * zoomable through PhotoViewAttacher. The adapter keeps its own list, which setFiles replaces and
 * removeFileAt shrinks, and every change rebuilds all pages. A tap on any page is reported to the
 * optional TapListener.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.privates.view.PhotoView;
import com.free.innovations.mobile.security.antivirus.privates.view.PhotoViewAttacher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    private Context context;
    /**
     * Owned by the adapter: setFiles copies into it, but getFiles returns this same live list, so
     * changes made through that reference skip notifyDataSetChanged.
     */
    private List<CategoryFile> files = new ArrayList<>();

    public PhotoPagerAdapter(Context context) {
        // The application context is stored, while the inflater uses the context passed in, so
        // page layouts inflate with the caller's theme.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    public List<CategoryFile> getFiles() {
        return files;
    }

    public void setFiles(List<CategoryFile> files) {
        this.files.clear();
        this.files.addAll(files);
        notifyDataSetChanged();
    }

    public void removeFileAt(int position) {
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
        files.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged, so a
        // removed photo disappears and the rest shift, also when the last one is removed.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView;
        CategoryFile file = files.get(position);
        contentView = inflater.inflate(R.layout.private_photo_details_item, container, false);
        final PhotoView iv = (PhotoView) contentView.findViewById(R.id.private_photo_details_img);
        // The attacher handles zoom and taps on the image; a tap is forwarded only while a
        // listener is set.
        PhotoViewAttacher attacher = new PhotoViewAttacher(iv);
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (listener != null)
                    listener.onTap();
            }
        });
        // Loads the image from the local file at the stored path.
        iv.setImageUriLocal(new File(file.getPath()));
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so it can be removed from the container directly.
        container.removeView((View) object);
    }

    public TapListener listener;

    public void setListener(TapListener listener) {
        this.listener = listener;
    }

    public interface TapListener {
        void onTap();
    }
}
