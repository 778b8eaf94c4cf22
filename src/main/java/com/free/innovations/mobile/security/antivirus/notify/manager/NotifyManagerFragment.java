/*
 * Lists notifications grouped by app for the notification-clean screen, as the view half of
 * NotifyListContract. The presenter arrives through onResult and is told in onResume and onPause
 * when the screen shows or hides; NotifyStateSetter events of type 17 trigger a refresh unless a
 * clean is running. A clean sets isCleaning, clears data through the presenter, updates the
 * notification bar with mode 1, slides the visible rows out with staggered delays on handler and
 * schedules a refresh. When nothing is left, showEmptyState builds the end page through
 * emptyViewFactory, which the host supplies through onAppDismissed.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.base.EndPageCallback;
import com.free.innovations.mobile.security.antivirus.endpage.EndPageView;
import com.free.innovations.mobile.security.antivirus.lock.adapter.HeaderFooterAdapter;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.GuideHandler;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.core.NotifyStateSetter;
import com.quick.android.notifylibrary.data.entity.NotifyApp;
import com.quick.android.notifylibrary.data.entity.NotifyMessage;
import com.quick.android.notifylibrary.event.NotifyEvent;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NotifyManagerFragment extends BaseFragment
        implements NotifyListContract.View, NotifyAppAdapter.NotifyAppAdapterListener,
                   GuideHandler.HandlerCallback, Observer {
    @BindView(R.id.notify_manager_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mManagerPb;
    @BindView(R.id.common_no_info_layout)
    View mNoInfoView;
    @BindView(R.id.notify_manager_clean_layout)
    ImageView mCleanBtn;
    /**
     * Holds the delayed slide-out runnables so onDestroy can remove them all together.
     */
    private GuideHandler.ScanTimeoutHandler handler;
    private NotifyListContract.Presenter presenter;
    /**
     * Null until the host calls onAppDismissed with its EndPageCallback; showEmptyState
     * dereferences it.
     */
    private EndPageCallback emptyViewFactory;
    /**
     * Set when a clean starts and never reset in this class; it blocks scrolling, further clicks
     * and observer-driven refreshes.
     */
    private boolean isCleaning;
    private NotifyAppAdapter messageAdapter;
    /**
     * Wraps messageAdapter with a footer row; changes are announced on this wrapper because the
     * RecyclerView holds it.
     */
    private HeaderFooterAdapter wrapperAdapter;
    private LinearLayoutManager layoutManager;

    public static NotifyManagerFragment newInstance() {
        return new NotifyManagerFragment();
    }

    @Override
    public void onResult(NotifyListContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * This overload only stores the callback and does not touch the list, unlike the NotifyApp
     * overload below.
     */
    public void onAppDismissed(EndPageCallback viewFactory) {
        this.emptyViewFactory = viewFactory;
    }

    /**
     * Paired with deleteObserver in onDestroy so the NotifyStateSetter instance does not keep
     * calling a destroyed fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotifyStateSetter.getInstance(getContext()).addObserver(this);
    }

    /**
     * Cancels pending slide runnables and the scheduled refresh so neither runs after the views
     * are gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        presenter.cancelScheduledRefresh();
        NotifyStateSetter.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.notify_manager_fragment;
    }

    /**
     * Vertical scrolling is refused while isCleaning is set, so the positions captured by
     * hideVisibleItems stay the rows on screen during the slide-out.
     */
    @Override
    protected void initViews(View view) {
        handler = new GuideHandler.ScanTimeoutHandler(this);
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return !isCleaning;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        messageAdapter = new NotifyAppAdapter(getContext());
        messageAdapter.setListener(this);
        wrapperAdapter = new HeaderFooterAdapter<>(messageAdapter);
        wrapperAdapter.addFooterView(View.inflate(getContext(), R.layout.notify_app_message_empty_item, null));
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
    }

    /**
     * The isCleaning guard makes repeated taps no-ops; the presenter clears the data before the
     * rows start hiding.
     */
    @OnClick(R.id.notify_manager_clean_layout)
    public void clickClean() {
        if (!isCleaning) {
            isCleaning = true;
            Analytics.umeng().onEvent("message_manager_notification_clean");
            Analytics.appsFlyer().onEvent("\u70b9\u51fb\u6d88\u606f\u7ba1\u7406\u901a\u77e5\u680f");
            presenter.clearAll();
            // Refresh the notification bar only when the notify process is alive
            if (AppIconHelper.isProcessRunning(getContext(),
                    "com.free.innovations.mobile.security.antivirus:notify")) {
                NotifyStateSetter.updateNotification(getContext(), 1);
            }
            hideVisibleItems();
        }
    }

    /**
     * Each visible position is hidden 200 ms after the previous one with its own Slide transition.
     * Example: first 2 and last 4 give runs at 0, 200 and 400 ms, count ends at 3, and the refresh
     * is scheduled at 600. An empty list yields NO_POSITION (-1) for both ends, one pass with a
     * null holder, and a refresh at 200.
     */
    private void hideVisibleItems() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int count = 0;
        for (int i = first; i <= last; i++) {
            final RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(
                    i);
            final TransitionSet slideTransition = new TransitionSet().addTransition(new Slide(Gravity.START));
            // Slide the visible rows out one after another
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TransitionManager.beginDelayedTransition(mRecyclerView, slideTransition);
                    if (holder != null) {
                        holder.itemView.setVisibility(View.GONE);
                    }
                }
            }, 200 * count++);
        }
        presenter.scheduleRefresh(200 * count);
    }

    /**
     * hasFilters alone controls list visibility; the apps are swapped into messageAdapter and the
     * change is announced on the wrapper.
     */
    @Override
    public void showMessages(boolean hasFilters, List<NotifyApp> list) {
        mRecyclerView.setVisibility(hasFilters ? View.VISIBLE : View.GONE);
        messageAdapter.replaceApps(list);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCleanEnabled(boolean isEnabled) {
        mCleanBtn.setEnabled(isEnabled);
    }

    @Override
    public void setLoadingVisible(boolean show) {
        mManagerPb.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNoInfoVisible(boolean show) {
        mNoInfoView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Casts the host to EndPageView and shows a completion page with the no-messages text, built
     * by emptyViewFactory with code 4098.
     */
    @Override
    public void showEmptyState() {
        EndPageView endPageView = (EndPageView) getActivity();
        endPageView.showEndPage(
                emptyViewFactory.createEndViewModel(getString(R.string.common_completed),
                        R.mipmap.common_complete_icon, getString(R.string.notify_no_messages),
                        4098));
    }

    /**
     * Removes every message of the app through the presenter, updates the notification bar with
     * mode 1 only when the notify process is running, then redraws the list.
     */
    @Override
    public void onAppDismissed(NotifyApp notification) {
        for (NotifyMessage message : notification.getMessages())
            presenter.removeMessage(message);
        if (AppIconHelper.isProcessRunning(getContext(),
                "com.free.innovations.mobile.security.antivirus:notify")) {
            NotifyStateSetter.updateNotification(getContext(), 1);
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageDismissed(NotifyMessage dismissed) {
        presenter.removeMessage(dismissed);
        if (AppIconHelper.isProcessRunning(getContext(),
                "com.free.innovations.mobile.security.antivirus:notify")) {
            NotifyStateSetter.updateNotification(getContext(), 1);
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Refreshes only for a NotifyEvent of type 17 and never during a clean, so new data cannot
     * replace rows that are sliding out.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof NotifyEvent
                && ((NotifyEvent) arg).getType() == 17
                && !isCleaning) {
            presenter.refresh();
        }
    }
}
