package com.free.innovations.mobile.security.antivirus.lock.ad.type;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad slots of one config section, as Gson reads them from the cache.
 */
public class AdList {

    private List<AdItem> list;

    public List<AdItem> getAdItems() {
        return list == null ? new ArrayList<AdItem>() : list;
    }

    public void setList(List<AdItem> list) {
        this.list = list;
    }
}
