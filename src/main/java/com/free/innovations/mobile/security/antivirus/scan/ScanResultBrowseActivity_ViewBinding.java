/*
 * Binds ScanResultBrowseActivity's toolbar, list and two action rows by id with ButterKnife, and
 * routes taps on the ignore and clean rows to clickIgnore and clickClean through debouncing
 * listeners. unbind clears the four fields, detaches both listeners and drops the target. It must
 * run only once after the constructor, since a repeated call throws IllegalStateException.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class ScanResultBrowseActivity_ViewBinding<T extends ScanResultBrowseActivity> implements Unbinder {
   protected T target;
   private View ignoreView;
   private View cleanView;

   public ScanResultBrowseActivity_ViewBinding(final T target, View source) {
      this.target = target;
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_network, "field 'mRecyclerView'", RecyclerView.class);
      // Each row is looked up once and then cast, because the same view is both a field and a
      // click source; the description names both uses so an error for a missing id covers either.
      View view = Utils.findRequiredView(source, R.id.rl_ignor, "field 'mRelativeLayoutIgnor' and method 'clickIgnore'");
      target.mRelativeLayoutIgnor = Utils.castView(view, R.id.rl_ignor, "field 'mRelativeLayoutIgnor'", RelativeLayout.class);
      this.ignoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickIgnore();
         }
      });
      View view1 = Utils.findRequiredView(source, R.id.rl_clean, "field 'mRelativeLayoutClean' and method 'clickClean'");
      target.mRelativeLayoutClean = Utils.castView(view1, R.id.rl_clean, "field 'mRelativeLayoutClean'", RelativeLayout.class);
      this.cleanView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickClean();
         }
      });
   }

   @Override
   public void unbind() {
      T target = this.target;
      // The target is nulled last, so a null here marks a completed unbind.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.mToolbar = null;
         target.mRecyclerView = null;
         target.mRelativeLayoutIgnor = null;
         target.mRelativeLayoutClean = null;
         // Both listeners capture target, so they are detached to keep the views from holding the
         // activity reachable.
         this.ignoreView.setOnClickListener(null);
         this.ignoreView = null;
         this.cleanView.setOnClickListener(null);
         this.cleanView = null;
         this.target = null;
      }
   }
}
