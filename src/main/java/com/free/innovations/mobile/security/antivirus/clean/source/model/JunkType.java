/*
 * Extends the cleaning library's junk type with selection state and Parcelable support.
 * getSelectionState scans the inherited junk list to report whether all, none or only some items
 * are checked, and caches the answer in allSelected. setItemsSelected pushes one state to every
 * item. Two parallel tables give display icons and names by index. writeToParcel and the Parcel
 * constructor must handle fields in the same order.
 */
package com.free.innovations.mobile.security.antivirus.clean.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.free.innovations.mobile.security.antivirus.R;
import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import java.util.ArrayList;

public class JunkType extends BaseJunkType implements Parcelable {
    /**
     * Boxed so it can hold null for a mixed selection as well as true or false.
     */
    private Boolean allSelected;
    /**
     * Independent of the item flags; neither getSelectionState nor setItemsSelected changes it.
     */
    private boolean selected;
    /**
     * Indexed in step with nameResIds. Both tables hold six entries, and an index must point to
     * the matching entry in each.
     */
    public static final int[] iconResIds = new int[]{
            R.mipmap.clean_system_temp_files,
            R.mipmap.clean_residual_files,
            R.mipmap.clean_ad_junk,
            R.mipmap.clean_memory_junk,
            R.mipmap.clean_cache_junk,
            R.mipmap.clean_obsolete_apks
    };
    public static final int[] nameResIds = new int[]{
            R.string.clean_system_cache,
            R.string.clean_residual_files,
            R.string.clean_temp_junk,
            R.string.clean_memory_junk,
            R.string.clean_cache_junk,
            R.string.clean_obsolete_apks
    };

    // true if every item is checked, false if none is, null if mixed
    public Boolean getSelectionState() {
        // Replacing a null list with an empty one keeps the loop safe. An empty list reports true,
        // because both flags stay true and the all-selected branch is checked first.
        if (junkList == null) {
            junkList = new ArrayList<>();
        }
        boolean allSelected = true;
        boolean allDeselected = true;
        for (BaseJunk junk : junkList) {
            // Example: one checked item and one unchecked item leave both flags false, so the
            // result is null and allSelected becomes null.
            allSelected = allSelected && junk.isChecked();
            allDeselected = allDeselected && !junk.isChecked();
        }
        Boolean selected = null;
        if (allSelected) {
            selected = true;
            this.allSelected = true;
        } else if (allDeselected) {
            selected = false;
            this.allSelected = false;
        } else {
            this.allSelected = null;
        }
        return selected;
    }

    public void setItemsSelected(Boolean selectionState) {
        // Creates an empty list if none exists, so calling this on a fresh instance changes
        // nothing and does not fail.
        if (junkList == null) {
            junkList = new ArrayList<>();
        }
        for (BaseJunk junk : junkList) {
            junk.setChecked(selectionState);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public JunkType() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue can carry the null mixed state, which a single byte could not.
        dest.writeValue(this.allSelected);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeLong(this.size);
        // The order type, size, then items must stay identical to the reads in the Parcel
        // constructor.
        dest.writeTypedList(this.junkList);
    }

    protected JunkType(Parcel in) {
        this.allSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.type = in.readInt();
        this.size = in.readLong();
        // Items are rebuilt through BaseJunk.CREATOR, which must read exactly what each item's
        // writeToParcel wrote.
        this.junkList = in.createTypedArrayList(BaseJunk.CREATOR);
    }

    public static final Parcelable.Creator<JunkType> CREATOR = new Parcelable.Creator<JunkType>() {
        @Override
        public JunkType createFromParcel(Parcel source) {
            return new JunkType(source);
        }

        @Override
        public JunkType[] newArray(int size) {
            return new JunkType[size];
        }
    };
}
