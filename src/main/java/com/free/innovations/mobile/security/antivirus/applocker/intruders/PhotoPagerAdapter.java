/*
 * Feeds a ViewPager with one full-size page per intruder photo. The adapter owns its list:
 * setPhotos copies the given entries into it, and removePhoto drops one by index, each followed by
 * a data-set notification. Pages are inflated on demand, show an image loaded through ImageLoader
 * from the photo's file path, and are taken out of the container when the pager destroys them.
 */
package com.free.innovations.mobile.security.antivirus.applocker.intruders;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:显示入侵者照片的 Adapter
 * <p/>
 */

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * getPhotos returns this list itself, so the indexes callers read stay in step with
     * removePhoto and the pages.
     */
    private List<IntruderPhoto> photos = new ArrayList<>();
    private final LayoutInflater inflater;
    private Context context;

    public PhotoPagerAdapter(Context context) {
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    public List<IntruderPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<IntruderPhoto> photos) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the pager until setPhotos is called again.
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public void removePhoto(int position) {
        photos.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE marks every existing page stale, so notifyDataSetChanged makes
        // the pager rebuild all pages. Without this, a removed photo's page would stay on screen.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the inflated view itself, because instantiateItem returns the view it
        // adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        IntruderPhoto photo = photos.get(position);
        View view = inflater.inflate(R.layout.applock_intruders_details_item, container, false);
        SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.app_lock_intruders_details_img);
        // Builds a file-scheme URI from the photo's stored path; ImageLoader receives its string
        // form as the url.
        Uri uri = new Uri.Builder()
                .scheme("file")
                .path(photo.getPath())
                .build();

        ImageLoader.ImageLoadRequest request = new ImageLoader.ImageLoadRequest();
        request.context = img.getContext().getApplicationContext();
        request.url = uri.toString();
        request.type = 2;
        request.view = img;
        request.dimenRes = R.dimen.layout_dimens_0;
        request.placeholderRes = R.drawable.browser_safe_border_normal_bg;
        request.failureRes = R.drawable.browser_safe_border_normal_bg;
        request.scaleType = ScalingUtils.ScaleType.CENTER_CROP;
        ImageLoader.load(request);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
