package com.free.innovations.mobile.security.antivirus.endpage.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * Connects the views of ResultGuideView's children to its fields and the action image to
 * onClickEndViewButton.
 */
public class ResultGuideView_ViewBinding<T extends ResultGuideView> implements Unbinder {
  protected T target;

  private View actionImgView;

  public ResultGuideView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.end_page_title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.end_page_content_tv, "field 'mContentTv'", TextView.class);
    target.mActionTv = Utils.findRequiredViewAsType(source, R.id.end_page_action_tv, "field 'mActionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_page_action_img, "field 'mActionImg' and method 'onClickEndViewButton'");
    target.mActionImg = Utils.castView(view, R.id.end_page_action_img, "field 'mActionImg'", ImageView.class);
    actionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndViewButton();
      }
    });
    target.mAdPsRlytView = Utils.findRequiredViewAsType(source, R.id.endview_ad_ps_rlyt, "field 'mAdPsRlytView'", RelativeLayout.class);
    target.mHotWordLayout = Utils.findRequiredViewAsType(source, R.id.end_page_hot_word_layout, "field 'mHotWordLayout'", RelativeLayout.class);
    target.mHotWordRecycle = Utils.findRequiredViewAsType(source, R.id.end_page_hot_word_recycle, "field 'mHotWordRecycle'", RecyclerView.class);
    target.mGuideLayout = Utils.findRequiredViewAsType(source, R.id.end_page_guide_layout, "field 'mGuideLayout'", RelativeLayout.class);
    target.mGuideFunctionLayout = Utils.findRequiredViewAsType(source, R.id.end_page_guide_function_layout, "field 'mGuideFunctionLayout'", RelativeLayout.class);
    target.mMulitpleAdLayout = Utils.findRequiredViewAsType(source, R.id.end_page_multiple_ad_layout, "field 'mMulitpleAdLayout'", RelativeLayout.class);
    target.mBannerAdRecycler = Utils.findRequiredViewAsType(source, R.id.endpage_banner_ad_recycler, "field 'mBannerAdRecycler'", RecyclerView.class);
    target.mNativeAdRecycler = Utils.findRequiredViewAsType(source, R.id.endpage_native_ad_recycler, "field 'mNativeAdRecycler'", RecyclerView.class);
    target.mAdLbsLayer = Utils.findRequiredViewAsType(source, R.id.ad_lbs_layer, "field 'mAdLbsLayer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mContentTv = null;
    target.mActionTv = null;
    target.mActionImg = null;
    target.mAdPsRlytView = null;
    target.mHotWordLayout = null;
    target.mHotWordRecycle = null;
    target.mGuideLayout = null;
    target.mGuideFunctionLayout = null;
    target.mMulitpleAdLayout = null;
    target.mBannerAdRecycler = null;
    target.mNativeAdRecycler = null;
    target.mAdLbsLayer = null;

    actionImgView.setOnClickListener(null);
    actionImgView = null;

    this.target = null;
  }
}
