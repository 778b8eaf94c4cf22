/*
 * Fragment base that hooks every screen into shared plumbing. It is registered on the event bus
 * from onCreate to onDestroy, inflates the subclass layout, and binds views with ButterKnife
 * before initViews runs. It reports page start and end to analytics on resume and pause, and
 * records attachment so subclasses can check isAttached.
 */
package com.free.innovations.mobile.security.antivirus.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    private boolean attached = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A zero layout id falls back to the default Fragment view, which is null, so
        // onViewCreated and initViews are then skipped. Inflating with a null parent ignores the
        // container's layout params.
        return getLayoutResId() != 0 ? inflater.inflate(getLayoutResId(), null) :
                super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initViews so injected view fields are already set when
        // subclasses use them.
        ButterKnife.bind(this, view);
        initViews(view);
    }

    protected abstract void initViews(View view);

    protected abstract int getLayoutResId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * The empty handler gives every subclass at least one subscriber method for the bus
     * registration in onCreate; override it to react to string events.
     */
    @Subscribe
    public void onEvent(String event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass name, so each concrete fragment is tracked
        // separately.
        Analytics.umeng().onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.umeng().onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    /**
     * True only between onAttach and onDetach.
     */
    protected boolean isAttached() {
        return attached;
    }
}
