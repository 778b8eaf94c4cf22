/*
 * Abstract activity contract on top of the lock-observing base. Subclasses must supply view
 * refresh, data loading, empty-state and change handlers, and option toggles; onDefaultAction does
 * nothing unless overridden.
 */
package com.free.innovations.mobile.security.antivirus.base;

public abstract class BaseActionActivity extends BaseObserverActivity {

    public abstract void refreshView();

    public abstract void loadData();

    public abstract void showEmptyState();

    public abstract void onDataChanged();

    public abstract void onSwitchChanged(boolean visible);

    public abstract void onSecondarySwitchChanged(boolean visible);

    public abstract void applyOptions(boolean showMoreButton, boolean visibleStatus,
                                      boolean originalButton, boolean visibleTxt);

    public void onDefaultAction() {
    }
}
