/*
 * Drives the memory boost screen. When a boost is due, it loads package names and item lists
 * through the presenter and plays the loading animation. It then runs the boost animation and,
 * after 5 s, reports the percentage freed. When no boost is due, a plain loading animation plays
 * and ends with the "no size" message. showResult closes any exit dialog, posts index 2, records
 * the boost time and passes the message to the EndPageView host. onDestroy stops the animations
 * and cancels every posted runnable.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.boost.view.BoostAnimOreoView;
import com.free.innovations.mobile.security.antivirus.boost.view.MemoryLoadingOreoView;
import com.free.innovations.mobile.security.antivirus.endpage.EndPageView;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.EmptyModel;
import com.free.innovations.mobile.security.antivirus.model.IndexHolder;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MemoryFragment extends BaseFragment implements BoostContract.BoostView, com.github.swipeback.handler.SwipeBackView {
    @BindView(R.id.memory_boosting_view)
    BoostAnimOreoView mBoostingView;
    @BindView(R.id.memory_loading_view)
    MemoryLoadingOreoView mLoadingView;

    @BindView(R.id.boost_boosting_size_txt)
    TextView mBoostingSizeTxt;
    @BindView(R.id.boost_boosting_unit_txt)
    TextView mBoostingUnitTxt;
    @BindView(R.id.boost_boosting_size_layout)
    View mBoostingSizeLayout;
    @BindView(R.id.boost_boosting_size_info_layout)
    View mBoostingSizeInfoLayout;
    @BindView(R.id.boost_boosting_desc)
    TextView mBoostDesc;
    /**
     * Set by showResult. It decides whether back opens the exit dialog and whether onDestroy still
     * posts index 2.
     */
    private boolean resultShown;
    /**
     * Set only through onResult. initViews dereferences it, so the presenter must be attached
     * before the views are initialised.
     */
    private BoostContract.Presenter presenter;
    private int memoryPercent;
    /**
     * Read once in initBoostViews. The reported freed amount is memoryPercent minus targetPercent.
     */
    private int targetPercent;
    /**
     * Filled by showItems and passed to boostApps when the boost animation starts. It stays empty
     * if the items have not arrived by then.
     */
    private List<AppItem> boostedApps = new ArrayList<>();
    private boolean boostDue;

    public static MemoryFragment newInstance() {
        return new MemoryFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.memory_fragment;
    }

    @Override
    protected void initViews(View parent) {
        // When a boost is due, the boost views start on the next frame. Otherwise the plain
        // loading animation starts after 300 ms.
        boostDue = presenter.isBoostDue();
        if (boostDue) {
            presenter.loadPackageNames();
            // Posting defers initBoostViews to the view's queue, so it runs after this call
            // returns.
            mLoadingView.post(new Runnable() {
                @Override
                public void run() {
                    initBoostViews();
                }
            });
        } else {
            mLoadingView.postDelayed(startLoadingRunnable, 300L);
        }
        BusProvider.getInstance().post(new IndexHolder().setIndex(1));
    }

    private void playLoadingAnim() {
        mLoadingView.startAnim(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation can end after the activity has started finishing, so the result is
                // skipped then.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showResult(true);
                }
            }
        });
        // After 4 s the loading view is marked finished whether or not anything else has ended it.
        mLoadingView.postDelayed(finishRunnable, 4000L);
    }

    private void showResult(boolean noneKilled) {
        // Runnables or animation callbacks that arrive after onDestroy set destroyed do nothing.
        if (destroyed) {
            return;
        }

        notifyHostFinished();

        BusProvider.getInstance().post(new IndexHolder().setIndex(2));

        Analytics.umeng()
                .onEvent("memory_boost_end_show");

        String resultStr;
        if (noneKilled) {
            resultStr = getString(R.string.memory_boost_result_no_size);
        } else {
            // For example, memoryPercent 72 and targetPercent 60 give "12%".
            resultStr = getString(R.string.float_ball_memory_freed, memoryPercent - targetPercent + "%");
        }

        // The boost time is recorded even for the "no size" result. The host activity must
        // implement EndPageView, or the cast in the next statement throws ClassCastException.
        presenter.recordBoostTime();

        ((EndPageView) getActivity()).showMessage(resultStr);

        resultShown = true;
    }

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            mLoadingView.setFinish(true);
        }
    };

    private void initBoostViews() {
        // Both percentages are read once here, and startBoostAnim and the result text reuse them.
        memoryPercent = presenter.getMemoryPercent();
        targetPercent = presenter.getRandomMemoryPercent();
        // set views
        mLoadingView.setSizeTxt(mBoostingSizeTxt);
        mLoadingView.setUnitTxt(mBoostingUnitTxt);
        mLoadingView.setSizeLayout(mBoostingSizeLayout);
        mLoadingView.setSizeInfoLayout(mBoostingSizeInfoLayout);
        mLoadingView.setMemoryPercent(memoryPercent);

        mBoostingView.setSizeTxt(mBoostingSizeTxt);

        // load data
        presenter.loadItems();

        // startBoostAnim runs only after the loading animation ends, so boostedApps can fill from
        // showItems in the meantime.
        mLoadingView.startAnim(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    startBoostAnim();
                }
            }
        });
    }

    private Runnable startLoadingRunnable = new Runnable() {

        @Override
        public void run() {
            playLoadingAnim();
        }
    };

    private void startBoostAnim() {
        presenter.boostApps(boostedApps);
        mBoostingView.setVisibility(View.VISIBLE);
        mBoostingView.setMemoryPercent(memoryPercent);
        mBoostingView.setTargetPercent(targetPercent);
        mBoostingView.startAnim();
        // Five seconds later completeRunnable saves the target percent and shows the freed result.
        mBoostingView.postDelayed(completeRunnable, 5L * 1000);
    }

    private Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Stores the target as the presenter's random memory percent before showing the
            // result.
            presenter.setRandomMemoryPercent(targetPercent);
            showResult(false);
        }
    };

    @Subscribe
    public void memoryClose(EmptyModel emptyModel) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void showItems(List<AppItem> boostedApps) {
        // The contents are replaced in place, so the list field always refers to the same object.
        this.boostedApps.clear();
        this.boostedApps.addAll(boostedApps);
        mLoadingView.setFinish(true);
    }

    @Override
    public void showPackageNames(List<String> pkgs) {
        mLoadingView.setPkgsList(pkgs);
    }

    @Override
    public void onResult(BoostContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any exit dialog that is still open, since its fragment is going away.
        notifyHostFinished();

        if (mBoostingView != null) {
            mBoostingView.stopAnim();
        }
        if (mLoadingView != null) {
            mLoadingView.stopAnim();
        }
        if (presenter != null) {
            presenter.onHide();
        }
        // Removing the posted runnables keeps them from touching views after destruction.
        if (mLoadingView != null) {
            mLoadingView.removeCallbacks(finishRunnable);
            mLoadingView.removeCallbacks(startLoadingRunnable);
        }
        if (mBoostingView != null) {
            mBoostingView.removeCallbacks(completeRunnable);
        }
        destroyed = true;

        // Index 2 is posted here only when showResult did not already post it.
        if (!resultShown) {
            BusProvider.getInstance().post(new IndexHolder().setIndex(2));
        }
    }

    /**
     * Set at the end of onDestroy and checked by showResult.
     */
    private boolean destroyed;

    @Override
    public boolean onBackPressed() {
        // Before a result appears, back opens the exit dialog and is consumed. Afterwards it
        // returns false so the host handles the back press.
        if (!resultShown) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).showExitScanDialog();
                return true;
            }
        }

        return false;
    }

    /**
     * Dismisses the host's exit dialog when the host is a BaseActivity; other hosts are ignored.
     */
    private void notifyHostFinished() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissExitDialog();
        }
    }
}
