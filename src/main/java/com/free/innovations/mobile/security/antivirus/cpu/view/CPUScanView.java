package com.free.innovations.mobile.security.antivirus.cpu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The CPU scan view under its older name, with the views that CPUScanView_ViewBinding binds.
 */
public class CPUScanView extends CPUScanOreoView {

    CropImageView mAboveView;
    View mBelowView;
    ImageView mLine;

    public CPUScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
