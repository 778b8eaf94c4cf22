/*
 * Lists protected notifications grouped by app and lets the user dismiss one message, a whole app,
 * or everything. It is the view half of NotifyManagerContract: the presenter arrives through
 * onResult, is told in onResume and onPause when the screen shows or hides, and pushes state back
 * through showMessages and the visibility setters. It also observes NotifyStateSetter and
 * refreshes on NotifyEvent type 17 unless a clean is running. A clean sets isCleaning, clears data
 * through the presenter, slides the visible rows out with staggered delays on handler and
 * schedules a presenter refresh; onDestroy cancels both and removes the observer.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.endpage.EndPageView;
import com.free.innovations.mobile.security.antivirus.lock.adapter.HeaderFooterAdapter;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.GuideHandler;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;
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

public class MessageManagerFragment extends BaseFragment
        implements NotifyManagerContract.View, NotifyAppAdapter.NotifyAppAdapterListener,
                   GuideHandler.HandlerCallback, Observer {

    @BindView(R.id.safe_message_manager_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mManagerPb;
    @BindView(R.id.common_no_info_layout)
    View mNoInfoView;
    @BindView(R.id.safe_message_title_tv)
    TextView mTitleTv;
    @BindView(R.id.safe_message_clean_btn)
    Button mCleanBtn;
    /**
     * Holds the delayed slide-out runnables so onDestroy can drop all of them in one call.
     */
    private GuideHandler.ScanTimeoutHandler handler;
    private NotifyManagerContract.Presenter presenter;
    /**
     * Set when a clean starts and never reset in this class; while true it blocks scrolling,
     * further clean clicks and observer-driven refreshes.
     */
    private boolean isCleaning;
    private NotifyAppAdapter messageAdapter;
    /**
     * Wraps messageAdapter to add a footer row; data changes are announced on this wrapper because
     * it is the adapter the RecyclerView holds.
     */
    private HeaderFooterAdapter wrapperAdapter;
    private LinearLayoutManager layoutManager;

    public static MessageManagerFragment newInstance() {
        return new MessageManagerFragment();
    }

    @Override
    public void onResult(NotifyManagerContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * The observer added here is removed in onDestroy, so the NotifyStateSetter instance does not
     * keep calling a destroyed fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotifyStateSetter.getInstance(getContext()).addObserver(this);
    }

    /**
     * Pending slide runnables and the scheduled refresh are cancelled so neither runs against
     * views that are gone.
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
        return R.layout.safe_message_manager_fragment;
    }

    /**
     * The layout manager refuses vertical scrolling while isCleaning is set, so the positions
     * captured by hideVisibleItems stay the rows on screen during the animation. The no-info view
     * gets this screen's text in black, with its compound drawables removed.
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
        TextView tv = ButterKnife.findById(mNoInfoView, R.id.common_no_info_tv);
        tv.setText(R.string.safe_message_protected_message);
        tv.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
        tv.setCompoundDrawables(null, null, null, null);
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
     * The isCleaning guard turns repeated taps into no-ops once a clean has begun. The
     * notification bar is updated with mode 2, and the rows are hidden after the presenter has
     * cleared the data.
     */
    @OnClick(R.id.safe_message_clean_btn)
    public void clickClean() {
        if (!isCleaning) {
            isCleaning = true;
            Analytics.umeng().onEvent("message_security_clear_click");
            Analytics.appsFlyer().onEvent("\u4fe1\u606f\u5b89\u5168\u70b9\u51fb\u6e05\u7406");
            presenter.clearAll();
            // Refresh the notification bar only when the notify process is alive
            if (AppIconHelper.isProcessRunning(getContext(),
                    "com.free.innovations.mobile.security.antivirus:notify")) {
                NotifyStateSetter.updateNotification(getContext(), 2);
            }
            hideVisibleItems();
        }
    }

    /**
     * Each visible position gets its own Slide transition, and its run is delayed by 200 ms times
     * its index. Example: first 0 and last 3 give runs at 0, 200, 400 and 600 ms, count ends at 4,
     * and the refresh is scheduled at 800. With an empty list both positions are NO_POSITION (-1),
     * the loop runs once with a null holder, and the refresh comes at 200. Positions with no bound
     * view still use a delay slot; the footer row is included when it is visible.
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
     * Offers to enable the message lock; OK dismisses the dialog and calls the host's
     * checkPasswordAndEnable, which casts the host to MessageManagerActivity.
     */
    @Override
    public void showEmptyState() {
        DialogFactory.forType(0)
                .setTitle(getString(R.string.safe_message_lock))
                .setContent(getString(R.string.safe_message_password_view))
                .setOkText(getString(R.string.common_enable))
                .setCancelText(getString(R.string.common_dialog_cancel))
                .setOnOkListener(new DialogBuilder.OkCallback() {
                    @Override
                    public void onAction(Dialog customDialog) {
                        customDialog.dismiss();
                        ((MessageManagerActivity) getActivity()).checkPasswordAndEnable();
                    }
                })
                .show(getContext());
    }

    /**
     * hasFilters alone decides whether the list is shown; the new apps go into messageAdapter, but
     * the change is announced on the wrapper.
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
    public void setTitleVisible(boolean show) {
        mTitleTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNoInfoVisible(boolean show) {
        mNoInfoView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Delegates to the host's close, which swaps the content for the end page.
     */
    @Override
    public void showRefreshing() {
        ((EndPageView) getActivity()).close();
    }

    /**
     * Removes every message of the dismissed app through the presenter, updates the notification
     * bar with mode 2 only when the notify process is running, then redraws the list.
     */
    @Override
    public void onAppDismissed(NotifyApp notification) {
        for (NotifyMessage message : notification.getMessages())
            presenter.removeMessage(message);
        if (AppIconHelper.isProcessRunning(getContext(),
                "com.free.innovations.mobile.security.antivirus:notify")) {
            NotifyStateSetter.updateNotification(getContext(), 2);
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageDismissed(NotifyMessage dismissed) {
        presenter.removeMessage(dismissed);
        if (AppIconHelper.isProcessRunning(getContext(),
                "com.free.innovations.mobile.security.antivirus:notify")) {
            NotifyStateSetter.updateNotification(getContext(), 2);
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Only a NotifyEvent of type 17 triggers a refresh, and never during a clean, so incoming data
     * cannot overwrite the rows while they slide out.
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
