/*
 * Persists the trust list as one JSON string of a TrustListModel, stored under "scan_trust_list"
 * in tray AppPreferences. Each operation reads the whole list, changes it in memory and writes the
 * whole list back through saveList. Nothing is cached between calls.
 */
package com.free.innovations.mobile.security.antivirus.trustlist.data;

import android.content.Context;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.trustlist.data.model.TrustListModel;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import net.grandcentrix.tray.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class TrustListRepository implements TrustListStore {

  private AppPreferences prefs;
  private Context context;
  private Gson gson;

  public TrustListRepository(Context context) {
    // Keeps the application context instead of the passed one, so the repository does not hold on
    // to an activity.
    this.context = Preconditions.checkNotNull(context.getApplicationContext());
    prefs = new AppPreferences(this.context);
    gson = new Gson();
  }

  @Override public void addItem(String pkgName) {
    // Builds a fresh list from the stored one. Names are not checked for duplicates, so adding a
    // name twice stores it twice.
    List<String> items = new ArrayList<>();
    List<String> trustList = getTrustList();
    if (trustList != null && trustList.size() > 0) items.addAll(trustList);
    items.add(pkgName);

    saveList(items);
  }

  private void saveList(List<String> items) {
    TrustListModel trustListModel = new TrustListModel();
    trustListModel.setList(items);
    this.prefs.put("scan_trust_list", gson.toJson(trustListModel));
  }

  @Override public List<String> getTrustList() {
    // An empty or missing entry skips parsing and returns the list of a new TrustListModel.
    String trustList = prefs.getString("scan_trust_list", "");
    TrustListModel trustListModel = new TrustListModel();
    if (!TextUtils.isEmpty(trustList)) {
      trustListModel = gson.fromJson(trustList, TrustListModel.class);
    }
    return trustListModel.getList();
  }

  @Override public void removeItem(String pkgName) {
    List<String> items = getTrustList();
    if (items != null) {
      // Removes only the first occurrence of the name.
      items.remove(pkgName);
      saveList(items);
    }
  }

  @Override public boolean isTrusted(String pkgName) {
    List<String> items = getTrustList();
    return items.contains(pkgName);
  }
}
