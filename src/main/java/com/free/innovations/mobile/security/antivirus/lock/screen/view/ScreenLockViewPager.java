/*
 * ViewPager whose swiping can be switched off: while paging is disabled, both touch handling and
 * touch interception return false, so the pager neither scrolls nor steals touches from its
 * children. Paging starts enabled.
 */
package com.free.innovations.mobile.security.antivirus.lock.screen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScreenLockViewPager extends ViewPager {
	private boolean pagingEnabled = true;

	public ScreenLockViewPager(Context context) {
		super(context);
	}

	public ScreenLockViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}
}
