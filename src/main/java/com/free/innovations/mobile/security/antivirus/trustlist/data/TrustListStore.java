/*
 * Read and write access to the stored list of trusted package names; the presenter uses it and
 * TrustListRepository implements it.
 */
package com.free.innovations.mobile.security.antivirus.trustlist.data;

import java.util.List;

public interface TrustListStore {
  List<String> getTrustList();

  void removeItem(String pkgName);

  boolean isTrusted(String pkgName);

  void addItem(String pkgName);
}
