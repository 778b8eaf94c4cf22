/*
 * Pairs a listener that receives the files the user selected with a view that is handed that
 * listener through onResult.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

import java.util.ArrayList;

public interface PhotoSelectionContract {

    interface Listener {
        void onSelected(ArrayList<CategoryFile> files);
    }

    interface PhotoSelectionView extends ResultCallback<Listener> {
    }
}
