package com.free.innovations.mobile.security.antivirus.trustlist.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored trust list (Gson); empty until a package is added.
 */
public class TrustListModel {

    private List<String> list = new ArrayList<>();

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
