/*
 * Holds a Context for end-page work. The constructor rejects null through
 * Preconditions.checkNotNull, which throws NullPointerException, and the EndPageMarker interface
 * it implements adds no methods.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source;

import android.content.Context;
import com.google.common.base.Preconditions;

public class EndPageHelper implements EndPageMarker {

    private static final String TAG = EndPageHelper.class.getSimpleName();

    private Context context;

    public EndPageHelper(Context context) {
        this.context = Preconditions.checkNotNull(context);
    }
}
