/*
 * Renders one intruder photo cell. It shows or hides a "new" badge from the photo's flag and loads
 * the image file from its local path into a drawee view through ImageLoader. A tap on the cell
 * layout becomes an onPhotoClick callback carrying the photo and its grid position, using the
 * listener set once through setListener.
 */
package com.free.innovations.mobile.security.antivirus.applocker.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.util.image.ImageLoader;

public class IntruderPhotoDelegate implements ItemViewDelegate<IntruderPhoto> {

    private OnPhotoClickListener listener;

    @Override
    public boolean isForViewType(IntruderPhoto item, int position) {
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.applock_intruders_photo_item;
    }

    @Override
    public void convert(ItemViewHolder holder, final IntruderPhoto photo, final int position) {
        ((ImageView) holder.findView(R.id.app_lock_photo_new_image))
                .setVisibility(photo.isNew() ? View.VISIBLE : View.INVISIBLE);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.findView(R.id.app_lock_photo_icon_img);
        // Turns the stored local path into a file-scheme URI, whose string form is what the load
        // request receives.
        Uri uri = new Uri.Builder()
                .scheme("file")
                .path(photo.getPath())
                .build();
        ImageLoader.ImageLoadRequest loadRequest = new ImageLoader.ImageLoadRequest();
        // The application context outlives the activity, so the pending request does not keep the
        // activity referenced.
        loadRequest.context = simpleDraweeView.getContext().getApplicationContext();
        loadRequest.url = uri.toString();
        loadRequest.type = 2;
        loadRequest.view = simpleDraweeView;
        loadRequest.dimenRes = R.dimen.layout_dimens_4;
        // The same drawable serves as placeholder and failure image, so a missing file looks the
        // same as one still loading.
        loadRequest.placeholderRes = R.drawable.browser_safe_border_normal_bg;
        loadRequest.failureRes = R.drawable.browser_safe_border_normal_bg;
        loadRequest.scaleType = ScalingUtils.ScaleType.CENTER_CROP;
        ImageLoader.load(uri, 144, 144, loadRequest);
        // The listener goes on the whole cell layout and captures this bind's photo and position;
        // a later bind of the same cell replaces it.
        holder.findView(R.id.app_lock_photo_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(photo, position);
                }
            }
        });
    }

    /**
     * Returns this so it can be chained at construction, as IntruderPhotoAdapter does.
     */
    public IntruderPhotoDelegate setListener(OnPhotoClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(IntruderPhoto photo, int position);
    }
}
