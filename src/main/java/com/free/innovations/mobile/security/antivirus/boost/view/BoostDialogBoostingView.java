package com.free.innovations.mobile.security.antivirus.boost.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The boost dialog's boosting animation: the boost window's.
 */
public class BoostDialogBoostingView extends BoostWindowBoostingView {

    public BoostDialogBoostingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
