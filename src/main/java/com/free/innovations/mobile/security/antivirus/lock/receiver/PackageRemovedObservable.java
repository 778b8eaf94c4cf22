package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.free.innovations.mobile.security.antivirus.lock.receiver.model.HotwordState;

/**
 * Tells observers that an app was removed: a HotwordState, not enabled, whose keyword is the
 * package name.
 */
public class PackageRemovedObservable extends BroadcastObservable {

    private static PackageRemovedObservable instance;

    public static synchronized PackageRemovedObservable getInstance(Context context) {
        if (instance == null) {
            instance = new PackageRemovedObservable(context);
        }
        return instance;
    }

    private PackageRemovedObservable(Context context) {
        super(context);
    }

    @Override
    protected IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        return filter;
    }

    @Override
    protected Object toData(Context context, Intent intent) {
        if (intent.getData() == null
                || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return null;
        }
        HotwordState state = new HotwordState();
        state.setEnabled(false);
        state.setKeyword(intent.getData().getSchemeSpecificPart());
        return state;
    }
}
