// Stand-in for the maker's clean library (not served): one group of junk of the same kind.
package com.superx.android.cleanlibrary.model;

import java.util.List;

public class BaseJunkType {

    protected List<BaseJunk> junkList;
    protected int type;
    protected long size;
    private boolean scanned;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public List<BaseJunk> getJunks() {
        return junkList;
    }

    public void setJunks(List<BaseJunk> junks) {
        this.junkList = junks;
    }

    public boolean isScanFinished() {
        return scanned;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }
}
