package com.free.innovations.mobile.security.antivirus.scan.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The "complete" icon of a scan item: its image fills the view and is cropped to its bounds.
 */
public class ScanItemCropImage extends AppCompatImageView {

    public ScanItemCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
