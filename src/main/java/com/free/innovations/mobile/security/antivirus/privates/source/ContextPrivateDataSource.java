/*
 * Stores the Context given to its constructor and implements PrivateDataSource, which declares no
 * methods.
 */
package com.free.innovations.mobile.security.antivirus.privates.source;

import android.content.Context;

public class ContextPrivateDataSource implements PrivateDataSource {

    private Context context;

    public ContextPrivateDataSource(Context context) {
        this.context = context;
    }
}
