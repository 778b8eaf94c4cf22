/*
 * Serves a fixed list of prebuilt views as pager pages. Each view is also its own page key, so
 * page lookup compares by identity, and views are added to and removed from the container by
 * position.
 */
package com.free.innovations.mobile.security.antivirus.lock.screen.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PageListAdapter extends PagerAdapter {
    private List<View> pages = new ArrayList<>();

    /**
     * Copies the given views into an internal list, so later changes to the caller's list do not
     * affect the adapter.
     */
    public void setPages(List<View> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must not already have a parent, or addView throws IllegalStateException.
        // destroyItem removes it so it can be added again later.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }
}
