/*
 * Wires a ScanFragment to its inflated layout with ButterKnife. The constructor looks up sixteen
 * views by id into the fragment's fields and hooks the back icon's click to scaningBack. unbind
 * reverses all of it: it clears those fields, removes the click listener and drops the target. The
 * constructor must run first, and because unbind leaves the target null, a second unbind call
 * throws.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.scan.view.OneKeyPkgIconView;
import com.free.innovations.mobile.security.antivirus.scan.view.ScanPrepareLayout;
import com.free.innovations.mobile.security.antivirus.view.views.CircularProgress;

/**
 * Keeps the target and the back-icon view only so that unbind can undo exactly what the
 * constructor set up.
 */
public class ScanFragment_ViewBinding<T extends ScanFragment> implements Unbinder {
   protected T target;
   /**
    * Kept so unbind can detach the listener it set; no fragment field holds this icon.
    */
   private View backView;

   /**
    * Each lookup throws if the id is absent from source or the view has the wrong class, so the
    * layout must contain all sixteen ids; the quoted string names the field in that error.
    */
   public ScanFragment_ViewBinding(final T target, View source) {
      this.target = target;
      target.mScanStatusBottom = Utils.findRequiredViewAsType(source, R.id.scan_status_bottom_layout, "field 'mScanStatusBottom'", PercentRelativeLayout.class);
      target.mScanPrepareLayout = Utils.findRequiredViewAsType(source, R.id.pre_scan_layout, "field 'mScanPrepareLayout'", ScanPrepareLayout.class);
      target.mProgressScanLayout = Utils.findRequiredViewAsType(source, R.id.progress_scan_layout, "field 'mProgressScanLayout'", RelativeLayout.class);
      target.mCircularProgress = Utils.findRequiredViewAsType(source, R.id.circularProgressbar, "field 'mCircularProgress'", CircularProgress.class);
      target.mProgressNumTv = Utils.findRequiredViewAsType(source, R.id.common_scan_progress_tv, "field 'mProgressNumTv'", TextView.class);
      target.mPercentTv = Utils.findRequiredViewAsType(source, R.id.common_scan_progress_percent_tv, "field 'mPercentTv'", TextView.class);
      target.mScanVirus = Utils.findRequiredViewAsType(source, R.id.img_scan_virus, "field 'mScanVirus'", ImageView.class);
      target.mScanPrivate = Utils.findRequiredViewAsType(source, R.id.img_scan_private, "field 'mScanPrivate'", ImageView.class);
      target.mScanJunk = Utils.findRequiredViewAsType(source, R.id.img_scan_junk, "field 'mScanJunk'", ImageView.class);
      target.mScanVirusInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_virus_info, "field 'mScanVirusInfo'", TextView.class);
      target.mScanVirusTv = Utils.findRequiredViewAsType(source, R.id.tv_scan_virus, "field 'mScanVirusTv'", TextView.class);
      target.mScanPrivateInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_private_info, "field 'mScanPrivateInfo'", TextView.class);
      target.mScaningStatus = Utils.findRequiredViewAsType(source, R.id.tv_text_scaning_status, "field 'mScaningStatus'", TextView.class);
      target.mScanJunkInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_junk_info, "field 'mScanJunkInfo'", TextView.class);
      target.mLayoutRootView = Utils.findRequiredViewAsType(source, R.id.one_key_scan_root_rl, "field 'mLayoutRootView'", RelativeLayout.class);
      target.oneKeyPkgIconView = Utils.findRequiredViewAsType(source, R.id.ll_scaning_pkg_parcel, "field 'oneKeyPkgIconView'", OneKeyPkgIconView.class);
      // The back icon is needed only for its click, so a plain findRequiredView is used with no
      // cast.
      View view = Utils.findRequiredView(source, R.id.common_back_iv, "method 'scaningBack'");
      this.backView = view;
      // DebouncingOnClickListener ignores taps that arrive before the previous one has been
      // dispatched, so a burst of quick taps runs scaningBack once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.scaningBack();
         }
      });
   }

   @Override
   public void unbind() {
      // Reads the field into a local so the null check and the clearing below act on the same
      // reference.
      T target = this.target;
      // The target is nulled at the end of a successful unbind, so a null here means unbind
      // already ran, and a repeated call fails loudly.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling every bound field stops the fragment from holding on to views once they are
         // unbound.
         target.mScanStatusBottom = null;
         target.mScanPrepareLayout = null;
         target.mProgressScanLayout = null;
         target.mCircularProgress = null;
         target.mProgressNumTv = null;
         target.mPercentTv = null;
         target.mScanVirus = null;
         target.mScanPrivate = null;
         target.mScanJunk = null;
         target.mScanVirusInfo = null;
         target.mScanVirusTv = null;
         target.mScanPrivateInfo = null;
         target.mScaningStatus = null;
         target.mScanJunkInfo = null;
         target.mLayoutRootView = null;
         target.oneKeyPkgIconView = null;
         // The anonymous listener captures target, so it is removed before the reference is
         // dropped; otherwise the view would keep the fragment reachable.
         this.backView.setOnClickListener(null);
         this.backView = null;
         this.target = null;
      }
   }
}
