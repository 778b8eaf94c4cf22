/*
 * Keeps one process-wide list of junk types behind a lazily created singleton. Callers store the
 * list, read it back (optionally marking every item in every type as selected first), and drop it
 * when done.
 */
package com.free.innovations.mobile.security.antivirus.clean.junk;

import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkType;

import java.util.ArrayList;

public class JunkTypeCache {

    private static JunkTypeCache instance;
    private ArrayList<JunkType> types;

    public static JunkTypeCache getInstance() {
        if (instance == null) {
            instance = new JunkTypeCache();
        }
        return instance;
    }

    public void setTypes(ArrayList<JunkType> types) {
        this.types = types;
    }

    /**
     * Returns the stored list itself rather than a copy, so the selection change is seen by every
     * holder of it. Returns null before setTypes is called or after clear.
     */
    public ArrayList<JunkType> getSelectedTypes(boolean selectAll) {
        if(selectAll && types != null) {
            for(JunkType type: types) {
                type.setItemsSelected(true);
            }
        }
        return types;
    }

    public void clear() {
        if(types != null) {
            // Empties the list object before dropping the reference, so anyone still holding the
            // old list sees it empty too.
            types.clear();
            types = null;
        }
    }
}
