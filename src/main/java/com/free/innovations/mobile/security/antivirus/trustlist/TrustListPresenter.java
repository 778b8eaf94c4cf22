/*
 * Loads trusted package names from a TrustListStore, delivers them to the view on the main thread,
 * and passes removals from the view back to the store. Each load subscription goes into a
 * CompositeSubscription that onHide clears, so a pending delivery does not reach a hidden view.
 */
package com.free.innovations.mobile.security.antivirus.trustlist;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import com.free.innovations.mobile.security.antivirus.trustlist.data.TrustListStore;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import java.util.List;

public class TrustListPresenter implements TrustListContract.TrustListPresenterContract {

  private TrustListStore store;
  private TrustListContract.TrustListView view;
  private CompositeSubscription subscriptions;

  public TrustListPresenter(TrustListStore store,
      TrustListContract.TrustListView view) {
    this.store = store;
    this.view = view;
    view.onResult(this);
    subscriptions = new CompositeSubscription();
  }

  @Override public void onShow() {
    loadTrustList();
  }

  @Override public void onHide() {
    // clear, unlike unsubscribe, leaves the composite usable for the next onShow.
    subscriptions.clear();
  }

  public void loadTrustList() {
    // store.getTrustList() runs when the chain is built, before any scheduler applies, and toList
    // gathers the items back into one list. When the subscription starts, doOnSubscribe calls
    // hideLoading, which shows the progress view.
    subscriptions.add(Observable.from(store.getTrustList())
        .toList()
        .subscribeOn(SchedulerProviderImpl.getInstance().computation())
        .doOnSubscribe(this::hideLoading)
        .observeOn(SchedulerProviderImpl.getInstance().mainThread())
        .subscribe(new Action1<List<String>>() {
          @Override public void call(List<String> list) {
            view.showTrustList(list);
          }
        }));
  }

  final void hideLoading() {
    view.showLoading();
  }

  @Override public void removeItem(String pkgName) {
    store.removeItem(pkgName);
  }
}
