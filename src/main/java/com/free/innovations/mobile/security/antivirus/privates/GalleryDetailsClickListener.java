/*
 * Forwards a click on any view it is attached to into the fragment's onNavigateBackClick; it is
 * built only through the static factory, which returns it typed as a plain View.OnClickListener.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.view.View;

final class GalleryDetailsClickListener implements View.OnClickListener {
    private final GalleryDetailsFragment fragment;

    private GalleryDetailsClickListener(GalleryDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GalleryDetailsFragment fragment) {
        return new GalleryDetailsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onNavigateBackClick(view);
    }
}
