/*
 * Drives a junk scan and the cleanup that follows it. When the presenter reports a scan in
 * progress, six empty groups are built, CleanService is bound and the scan starts once it
 * connects. Otherwise the cleaning view runs at once and the optimal result page follows.
 * Presenter callbacks fill groups 1, 3, 4 and 5, set one done flag each and feed totalSize through
 * addTotalSize; when all four flags are set, showCleanButton expands the found junk, reveals the
 * clean button, posts the size and caches the groups. A clean click copies the checked items into
 * a second list, removes some on a timer, slides the rest out while counting the size down, then
 * showResult posts the groups and shows the end page; onDestroy cancels every timer, runnable and
 * animator and unbinds the service.
 */
package com.free.innovations.mobile.security.antivirus.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.core.AppItemFilter;
import com.fast.android.boostlibrary.model.AppItem;
import com.fast.android.boostlibrary.util.SizeFormatter;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseEndPageActivity;
import com.free.innovations.mobile.security.antivirus.clean.adapter.CleanExpandableAdapter;
import com.free.innovations.mobile.security.antivirus.clean.adapter.CleanItemAdapter;
import com.free.innovations.mobile.security.antivirus.clean.junk.JunkTypeCache;
import com.free.innovations.mobile.security.antivirus.clean.source.model.CleanSize;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkGroups;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkItem;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkType;
import com.free.innovations.mobile.security.antivirus.clean.view.CleanningView;
import com.free.innovations.mobile.security.antivirus.clean.view.FloatTitleExpandableListView;
import com.free.innovations.mobile.security.antivirus.lock.screen.view.LineProgress;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.ProgressAnimator;
import com.free.innovations.mobile.security.antivirus.util.JunkSizeAnimator;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.view.animator.CleanItemAnimator;
import com.free.innovations.mobile.security.antivirus.view.decoration.SpaceItemDecoration;
import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 清理界面
 */
public class CleanActivity extends BaseEndPageActivity implements CleanContract.CleanView, CleanningView.CleaningListener {

    /**
     * Starting an activity from a non-Activity context such as a service or the application
     * context needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CleanActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.clean_scanning_collapsing_progressbar)
    LineProgress mProgressbar;
    @BindView(R.id.clean_scan_recycler)
    FloatTitleExpandableListView mRecyclerView;
    @BindView(R.id.clean_scanning_collapsing_path_textview)
    TextView mScanPathView;
    @BindView(R.id.common_collapsing_size_textview)
    TextView mScanSizeView;
    @BindView(R.id.common_collapsing_unit_textview)
    TextView mScanUnitView;
    @BindView(R.id.clean_scanning_collapsing_selected_size_textview)
    TextView mSelectedSizeView;
    @BindView(R.id.clean_scan_clean_btn)
    Button mCleanButton;
    @BindView(R.id.clean_scan_clean_btn_wrapper)
    ViewGroup mCleanBtnWrapper;
    @BindView(R.id.clean_cleanning_layout)
    View mCleanningLayout;
    @BindView(R.id.clean_cleanning_view)
    CleanningView mCleanningView;
    @BindView(R.id.clean_clean_recycler)
    RecyclerView mCleanRecyclerView;

    /**
     * One flag per scan callback, each set whether the result was used or skipped;
     * allScansFinished needs all four. No flag exists for groups 0 and 2, and no callback here
     * fills them.
     */
    private boolean systemDone;
    private boolean cacheDone;
    private boolean apkDone;
    private boolean memoryDone;

    // 被选中待清理的大小
    private long totalSize = 0;
    /**
     * Running sum of memory sizes from showBoostItems; it is not reset here, so each call adds to
     * the earlier total before it is handed to group 3.
     */
    private long totalJunkSize;

    /**
     * Last unfiltered boost list, passed as is to JunkGroups in finishClean.
     */
    private List<AppItem> scanItems = new ArrayList<>();

    /**
     * Ticks of the path ticker, counted over all its subscriptions; past 1500 the ticker
     * unsubscribes itself, which at 10 ms per tick is about 15 seconds.
     */
    private int pathUpdateCount;
    private Subscription pathSubscription;
    /**
     * Latest path from showScanPath; the ticker reads it on each tick, so the view redraws at most
     * every 10 ms however fast paths arrive.
     */
    private String currentPath;
    private Subscription timerSubscription;
    /**
     * Items removed by startTimer ticks; the third removal stops the timer and schedules the
     * slide-out.
     */
    private int animatedCount;
    private ValueAnimator sizeAnimator;

    /**
     * Set in onCleanClick before both the count-down animator and showResultRunnable use it, so
     * the size reaches zero as the result page is due.
     */
    private long animationDuration;

    private CleanExpandableAdapter junkAdapter;
    private CleanItemAdapter cleanAdapter;
    private List<JunkType> junkTypes;
    private List<JunkItem> cleanItems;

    private AnimatorSet cleanAnimatorSet;

    /**
     * Collects the slide-out animators built in animateItemsOut, which cleanAnimatorSet then plays
     * together.
     */
    private List<Animator> animators = new ArrayList<>();

    /**
     * Animated byte values arrive as floats and are cast to long before being split into the
     * headline number and unit views.
     */
    private JunkSizeAnimator sizeHelper = new JunkSizeAnimator(new JunkSizeAnimator.ProgressListener() {

        @Override
        public void onProgress(float progress) {
            setSizeText(mScanSizeView, mScanUnitView, (long) progress);
        }
    });

    /**
     * Moves the progress bar during the scan; started in initData and stopped in onDestroy.
     */
    private ProgressAnimator progressHelper = new ProgressAnimator(new ProgressAnimator.ProgressListener() {

        @Override
        public void onProgress(float value) {
            mProgressbar.setProgress(value);
        }
    });

    private CleanService cleanService;

    private boolean serviceBound;

    private CleanContract.CleanPresenter presenter;

    /**
     * Posted 500 ms after startTimer removes its third item.
     */
    private Runnable animateItemsRunnable = new Runnable() {

        @Override
        public void run() {
            animateItemsOut();
        }
    };

    /**
     * Posted animationDuration after the clean click; false makes showResult run finishClean and
     * report the freed size.
     */
    private Runnable showResultRunnable = new Runnable() {

        @Override
        public void run() {
            showResult(false);
        }
    };

    /**
     * The scan can only start here, because presenter.startScan needs the CleanService instance
     * taken from the binder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanService = ((CleanService.LocalBinder) service).getService();
            cleanService.setScanCallback(new CleanService.ScanCallback() {
                @Override
                public void onScanFinished() {
                    // A finished scan stops the path ticker even before every category callback
                    // has arrived.
                    cancelPathTimer();
                }
            });

            if (cleanService != null && presenter != null) {
                presenter.startScan(cleanService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Tears down the service side state and drops the reference, so onDestroy does not
            // call it again.
            if (cleanService != null) {
                cleanService.onDestroy();
                cleanService.setScanCallback(null);
                cleanService = null;
            }
        }
    };

    @Override
    protected void initData() {
        // Runs before the presenter is built, which receives boostSource and cleanSource.
        initSources(false);
        presenter = new CleanPresenterImpl(boostSource, cleanSource, this);

        // The same id is passed to endPageController.createEndViewModel in showResult.
        endPageController.onScanStateChanged(28673);

        if (presenter.isScanning()) {
            setStatusBarColor(R.color.common_safe_linear_end_color);
            mScanSizeView.setTextColor(ContextCompat.getColor(this, R.color.common_danger_linear_txt_color));

            junkTypes = new ArrayList<>();

            // default junk type items
            JunkType junkType;
            // Six placeholder groups whose type equals their index, all selected and empty. The
            // callbacks fill groups by list position (1, 3, 4, 5) while expandJunkGroups expands
            // by getType(), so both rely on type matching index.
            for (int i = 0; i < 6; i++) {
                junkType = new JunkType();
                junkType.setType(i);
                junkType.setItemsSelected(true);
                junkType.setJunks(new ArrayList());

                junkTypes.add(junkType);
            }

            // The adapter must exist before the service binds, because the scan callbacks call
            // junkAdapter.notifyDataSetChanged.
            setupAdapters();

            // Keeps the bindService result so onDestroy unbinds only when the bind succeeded.
            serviceBound = bindService(new Intent(this, CleanService.class), serviceConnection, BIND_AUTO_CREATE);

            presenter.onShow();

            progressHelper.start();
            sizeHelper.start();
        } else {
            // With no scan to run, the toolbar is hidden and the cleaning view runs over an empty
            // list, ending on the optimal result page.
            mCleanningLayout.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.GONE);

            mCleanningView.reset();
            mCleanningView.startCleaning(new CleanningView.CleaningListener() {
                @Override
                public void onCleaningFinished() {
                    showResult(true);
                }
            }, new ArrayList(), totalSize);

            setStatusBarColor(R.color.common_scan_show_list_status_bar_color);

        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_safe_linear_end_color;
    }

    /**
     * Does nothing while the presenter reports cleaning. false follows a clean: finishClean runs
     * first and the message shows the formatted totalSize. true means nothing needs cleaning, so
     * finishClean is skipped and the optimal message is shown.
     */
    private void showResult(boolean isOptimal) {
        if (!presenter.isCleaning()) {
            if (!isOptimal) {
                finishClean();
            }
            Analytics.umeng().onEvent("deep_scan_end_show");
            Analytics.appsFlyer().onEvent("\u6df1\u5ea6\u626b\u63cf\u7ed3\u675f\u9875\u5c55\u793a");
            String message = isOptimal
                    ? getString(R.string.clean_reached_optimal_status)
                    : getString(R.string.memory_boost_result_size, SizeFormatter.format(totalSize));
            showEndPage(endPageController.createEndViewModel(getString(R.string.clean_toolbar_title),
                    R.mipmap.common_safe_icon, message, 28673));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.clean_acitivty;
    }

    @Override
    protected void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Both check listeners adjust totalSize by the item size, for example unchecking a 2 MB group
     * subtracts 2 MB. refreshSelectedSize then replaces that figure with presenter.getJunkSize, so
     * the text follows the checked state in junkTypes.
     */
    private void setupAdapters() {
        WeakReference<Context> contextRef = new WeakReference<Context>(this);
        junkAdapter = new CleanExpandableAdapter(contextRef.get(), junkTypes, mRecyclerView);
        junkAdapter.setGroupCheckListener(new CleanExpandableAdapter.GroupCheckListener() {
            @Override
            public void onGroupChecked(long size, boolean isAdd) {
                totalSize += isAdd ? size : (-size);
                refreshSelectedSize(false);
            }
        });
        junkAdapter.setChildCheckListener(new CleanExpandableAdapter.ChildCheckListener() {
            @Override
            public void onChildChecked(long size, boolean isAdd) {
                totalSize += isAdd ? size : (-size);
                refreshSelectedSize(false);
            }
        });


        mRecyclerView.setAdapter(junkAdapter);
        // Returning true consumes every group click, so the list's own toggle never runs and only
        // the toggle below can open a group.
        mRecyclerView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //处理点击类型为空的组不能打开
                if (junkTypes.size() > groupPosition && !junkTypes.get(groupPosition).getJunks().isEmpty()) {
                    if (parent.isGroupExpanded(groupPosition)) {
                        parent.collapseGroup(groupPosition);
                    } else {
                        parent.expandGroup(groupPosition);
                    }
                }

                return true;
            }
        });

        // Returns false, so child clicks keep the list's default handling.
        mRecyclerView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (groupPosition != 0 && groupPosition != 3) {
                    BaseJunk item = junkTypes.get(groupPosition).getJunks().get(childPosition);
                }
                return false;
            }
        });

        // floating group title
        View stickyView = getLayoutInflater().inflate(R.layout.clean_first_item, mRecyclerView, false);
        // The floating header is rebound through the adapter for whichever group position the list
        // reports.
        mRecyclerView.setFloatTitleView(stickyView, new FloatTitleExpandableListView.TitleBinder() {
            @Override
            public void onBindTitle(View titleView, int position, boolean isExpanded) {
                junkAdapter.bindGroupHeader(titleView, position);
            }
        });
    }

    @Override
    public void onResult(CleanContract.CleanPresenter presenter) {
        // Replaces the presenter built in initData with the one handed back.
        this.presenter = presenter;
    }

    // callbacks

    @Override
    public void showTempItems(List<BaseJunk> list, long size) {

    }

    /**
     * 扫描到缓存垃圾
     */
    @Override
    public void showCacheItems(List<BaseJunk> list, long size) {

        // A repeated call, or a list too short to hold group 4, still marks this scan done and
        // calls addTotalSize(0). This lets allScansFinished become true so the clean button
        // appears.
        if (cacheDone || junkTypes.size() <= 4) {
            cacheDone = true;
            addTotalSize(0);
            return;
        }
        cacheDone = true;

        JunkType junkType = junkTypes.get(4);
        if (junkType != null) {
            junkType.setSize(size);
            junkType.setJunks(list);
            junkType.setScanned(true);
        }

        junkAdapter.notifyDataSetChanged();

        addTotalSize(size);
    }

    /**
     * 扫描到安装包垃圾
     */
    @Override
    public void showAppItems(List<BaseJunk> list, long size) {
        // Same guard as the cache callback, for group 5.
        if (apkDone || junkTypes.size() <= 5) {
            apkDone = true;
            addTotalSize(0);
            return;
        }

        apkDone = true;

        JunkType junkType = junkTypes.get(5);
        if (junkType != null) {
            junkType.setSize(size);
            junkType.setJunks(list);
            junkType.setScanned(true);
        }
        junkAdapter.notifyDataSetChanged();
        addTotalSize(size);
    }

    /**
     * 扫描到系统垃圾
     */
    @Override
    public void showResidualItems(List<BaseJunk> list, long size) {
        // Same guard as the cache callback, for group 1.
        if (systemDone || junkTypes.size() <= 1) {
            systemDone = true;
            addTotalSize(0);
            return;
        }

        systemDone = true;

        JunkType junkType = junkTypes.get(1);
        if (junkType != null) {
            junkType.setSize(size);
            junkType.setJunks(list);
            junkType.setScanned(true);
        }
        junkAdapter.notifyDataSetChanged();
        addTotalSize(size);
    }

    @Override
    public void updateCategorySize(int progress, long size) {

    }

    @Override
    public void showScanPath(final String path) {
        // Only one interval subscription runs at a time; new paths just replace currentPath.
        // onBackpressureDrop discards ticks while the main thread lags.
        currentPath = path;
        if (pathSubscription == null || pathSubscription.isUnsubscribed()) {
            pathSubscription = Observable.interval(0L, 10L, TimeUnit.MILLISECONDS).onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    Logger.debug("ScanActivity", " scanning path " + currentPath);
                    if (currentPath != null) {
                        // Paths longer than 20 characters are shown from index 20 on, so a
                        // 30-character path shows its last 10 characters.
                        String displayPath = currentPath.length() > 20 ? currentPath.substring(20) : currentPath;
                        mScanPathView.setText(displayPath);
                    }
                    pathUpdateCount++;
                    if (pathUpdateCount > 1500) {
                        if (pathSubscription != null && !pathSubscription.isUnsubscribed())
                            pathSubscription.unsubscribe();
                    }
                }
            });
        }
    }

    @Override
    public void showBoostItems(List<AppItem> list) {
        scanItems.clear();
        scanItems.addAll(list);

        List<AppItem> result = AppItemFilter.filter(list);
        List<BaseJunk> scanList = new ArrayList<>();

        BaseJunk junk;
        for (AppItem item : result) {
            if (item.getType() != 3) {
                junk = new BaseJunk();
                junk.setName(item.getAppName());
                junk.setPackageName(item.getPackageName());
                junk.setSize(item.getMemorySize());
                junk.setChecked(true);
                totalJunkSize += item.getMemorySize();

                scanList.add(junk);
            }
        }

        onMemoryJunkFound(scanList, totalJunkSize);
    }

    private void onMemoryJunkFound(List<BaseJunk> junkItems, long totalSize) {
        // No duplicate guard, unlike the other callbacks: each call replaces group 3's items and
        // adds its size to totalSize again.
        if (junkTypes.size() <= 3) {
            memoryDone = true;
            addTotalSize(0);
            return;
        }

        JunkType junkType = junkTypes.get(3);
        if (junkType != null) {
            junkType.setSize(totalSize);
            junkType.setJunks(junkItems);
            junkType.setScanned(true);
        }

        junkAdapter.notifyDataSetChanged();

        memoryDone = true;

        addTotalSize(totalSize);
    }

    private boolean allScansFinished() {
        return systemDone && cacheDone && apkDone && memoryDone;
    }

    /**
     * When every group is empty, the optimal result page is shown instead of expanding anything.
     * Groups are expanded by getType(), which matches their list index.
     */
    private void expandJunkGroups() {
        boolean noJunk = true;
        for (JunkType junkType : junkTypes) {
            if (junkType.getJunks().size() > 0) {
                noJunk = false;
                break;
            }
        }

        if (noJunk) {
            showResult(true);
        } else {
            //expand groups that has junk
            for (JunkType junkType : junkTypes) {
                if (junkType.getJunks().size() > 0) {
                    mRecyclerView.expandGroup(junkType.getType());
                }

            }
        }

        // Animates the bar from its current value over 200 ms; showCompleteProgress has already
        // set it to 100.
        progressHelper.animateTo(mProgressbar.getProgress(), 200L);

    }

    /**
     * Before the last scan, the headline moves gradually toward each new total, for example 10 MB
     * after the cache scan and then 15 MB after a 5 MB APK scan. Once all four flags are set it
     * jumps quickly to the final sum.
     */
    private void addTotalSize(long size) {
        totalSize += size;

        if (allScansFinished()) {
            sizeHelper.fastAnimateTo(totalSize);
        } else {
            sizeHelper.animateTo(totalSize);
        }

        showCleanButton();
    }

    /**
     * Acts only when all four flags are set, and then repeats on every later addTotalSize call,
     * including the zero-size calls made by duplicate callbacks.
     */
    private void showCleanButton() {
        if (allScansFinished()) {
            expandJunkGroups();
            cancelPathTimer();

            mCleanBtnWrapper.setVisibility(View.VISIBLE);
            // Slides the button wrapper up from 52 dp below its resting place over 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCleanBtnWrapper, "translationY", DensityUtils.dpToPx(this, 52.0F), 0);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();

            // Replaces the summed scan size with the presenter's selected size and writes it
            // straight to the headline.
            refreshSelectedSize(true);

            showCompleteProgress();
            // Posts the selected size on EventBus. The ArrayList cast on the next line holds
            // because initData creates junkTypes as an ArrayList.
            EventBus.getDefault().post(new CleanSize(totalSize));
            //放入缓存
            JunkTypeCache.getInstance().setTypes((ArrayList) junkTypes);
        }
    }

    private void showCompleteProgress() {
        mProgressbar.setProgress(100);
        mScanPathView.setVisibility(View.GONE);
        mSelectedSizeView.setVisibility(View.VISIBLE);
    }

    /**
     * Recomputes totalSize from the checked items, so the incremental updates made elsewhere never
     * drift. The headline is rewritten only when isTotal is true, and the button is disabled at
     * zero.
     */
    private void refreshSelectedSize(boolean isTotal) {
        totalSize = presenter.getJunkSize(junkTypes);

        if (isTotal)
            setSizeText(mScanSizeView, mScanUnitView, totalSize);

        mSelectedSizeView.setText(getString(R.string.clean_selected_size, SizeFormatter.format(totalSize)));
        mCleanButton.setText(String.format(getString(R.string.clean_format_size), SizeFormatter.format(totalSize)));
        mCleanButton.setEnabled(totalSize > 0);
    }

    private void cancelPathTimer() {
        if (pathSubscription != null && !pathSubscription.isUnsubscribed()) {
            pathSubscription.unsubscribe();
        }
    }

    /**
     * When the formatted size splits on a space into exactly two parts, the number and unit go to
     * separate views. Otherwise the whole string goes to the size view and the unit view keeps its
     * old text.
     */
    private void setSizeText(TextView sizeView, TextView unitView, long size) {
        String content = SizeFormatter.format(size);
        String[] parts = content.split(" ");
        if (parts.length == 2) {
            String value = parts[0];
            String unit = parts[1];
            sizeView.setText(value);
            unitView.setText(unit);
        } else {
            sizeView.setText(SizeFormatter.format(size));
        }
    }

    /**
     * Replaces the scan list with a list of the checked items and starts three things together:
     * the removal timer, the delayed result page and the size count-down.
     */
    @OnClick(R.id.clean_scan_clean_btn)
    public void onCleanClick() {
        mRecyclerView.setVisibility(View.GONE);
        mCleanBtnWrapper.setVisibility(View.GONE);

        cleanItems = collectSelectedJunk();

        mCleanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCleanRecyclerView.setItemAnimator(new CleanItemAnimator());
        cleanAdapter = new CleanItemAdapter(this, R.layout.clean_second_item, cleanItems);
        mCleanRecyclerView.addItemDecoration(new SpaceItemDecoration(
                0, 0, 0, DensityUtils.dpToPx(this, 10.0F)));
        mCleanRecyclerView.setAdapter(cleanAdapter);
        mCleanRecyclerView.setVisibility(View.VISIBLE);

        startTimer();
        animationDuration = computeAnimationDuration();

        mCleanRecyclerView.postDelayed(showResultRunnable, animationDuration);

        startSizeAnimation();
    }

    private void startSizeAnimation() {
        // Counts down from the selected size to zero over animationDuration. Formatted values that
        // do not split into exactly two parts leave both views unchanged.
        sizeAnimator = ValueAnimator.ofFloat(totalSize, 0);
        sizeAnimator.setDuration(animationDuration);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                String formatValue = SizeFormatter.format((long) value);
                String[] parts = formatValue.split(" ");
                if (parts.length == 2) {
                    mScanSizeView.setText(parts[0]);
                    mScanUnitView.setText(parts[1]);
                }
            }
        });
        sizeAnimator.start();
    }

    /**
     * Sends every group except types 0 and 3 on BusProvider, together with the unfiltered boost
     * items. It then stops the scan and resets the presenter state only when every found item was
     * checked.
     */
    private void finishClean() {
        List<BaseJunkType> types = new ArrayList<>();

        for (JunkType junkType : junkTypes) {
            if (junkType.getType() != 0 && junkType.getType() != 3)
                types.add(junkType);
        }

        JunkGroups junkGroups = new JunkGroups();
        junkGroups.setJunks(types);
        junkGroups.setBoostItems(this.scanItems);

        BusProvider.getInstance().post(junkGroups);

        presenter.stopScan();

        if (allJunkChecked()) {
            presenter.resetState();
        }
    }

    /**
     * 是否所有的垃圾都被选中清理了
     */
    private boolean allJunkChecked() {
        // Null or empty groups are skipped, so the answer is true when nothing was found. The
        // first unchecked item ends both loops.
        boolean allJunkSelected = true;

        for (JunkType type : junkTypes) {
            List<BaseJunk> items = type.getJunks();
            if (items == null || items.isEmpty())
                continue;

            for (BaseJunk item : items) {
                if (!item.isChecked()) {
                    allJunkSelected = false;
                    break;
                }
            }

            if (!allJunkSelected) {
                break;
            }
        }
        return allJunkSelected;
    }

    private long computeAnimationDuration() {
        // 400ms per item, at most 1900ms
        long filterDuration = 0;
        int size = cleanItems.size();
        // Examples: 0 items gives 400 ms, 2 items 1200 ms, 3 items 1600 ms, and any larger count
        // 1900 ms.
        if (size <= 3) {
            filterDuration = (size + 1) * 400;
        } else {
            filterDuration = 1900;
        }

        return filterDuration;
    }

    /**
     * Every 400 ms the first row is removed. After the third removal the timer stops and the
     * slide-out is scheduled 500 ms later, so with three items the removals fall at 400, 800 and
     * 1200 ms and the slide-out at 1700 ms.
     */
    private void startTimer() {
        timerSubscription = Observable.interval(400L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProviderImpl.getInstance().mainThread()).onBackpressureDrop().subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long value) {
                        cleanAdapter.removeItem(0);
                        animatedCount++;
                        if (animatedCount == 3) {

                            timerSubscription.unsubscribe();

                            // short delay before sliding out the remaining items
                            mCleanRecyclerView.postDelayed(animateItemsRunnable, 500);
                        } else if (cleanItems.isEmpty()) {
                            timerSubscription.unsubscribe();
                        }
                    }
                });
    }

    /**
     * Each visible row slides left by its own width over 400 ms, started i × offset ms apart. With
     * the last visible position at 8, offset is 400 / 8 = 50, reduced to 40. With only position 0
     * visible, offset is 40, reduced to 30.
     */
    private void animateItemsOut() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mCleanRecyclerView.getLayoutManager();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int offset = lastPosition != 0 ? 400 / lastPosition : 40;
        if (offset > 30)
            offset -= 10;

        for (int i = 0; i <= lastPosition; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth());
                objectAnimator.setDuration(400);
                objectAnimator.setStartDelay(i * offset);

                animators.add(objectAnimator);
            }
        }

        cleanAnimatorSet = new AnimatorSet();
        cleanAnimatorSet.playTogether(animators);
        cleanAnimatorSet.start();
    }

    /**
     * Each copied item gets its group's list index as its type, and only checked items are copied.
     */
    private List<JunkItem> collectSelectedJunk() {
        List<JunkItem> cleanItems = new ArrayList<>();

        for (int i = 0; i < junkTypes.size(); i++) {
            List<BaseJunk> junkItems = junkTypes.get(i).getJunks();
            if (junkItems.isEmpty()) {
                continue;
            }

            for (BaseJunk junkItem : junkItems) {
                if (junkItem.isChecked()) {
                    JunkItem cleanItem = new JunkItem();
                    cleanItem.setType(i);
                    cleanItem.setName(junkItem.getName());
                    cleanItem.setSize(junkItem.getSize());
                    cleanItem.setPackageName(junkItem.getPackageName());
                    cleanItem.setPath(junkItem.getPath());
                    cleanItem.setIcon(junkItem.getIcon());
                    cleanItems.add(cleanItem);
                }
            }
        }

        return cleanItems;
    }

    /**
     * Posted runnables are removed and animators ended, so no result page or animation callback
     * runs on a destroyed activity. The service is unbound whenever the bind succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelPathTimer();

        // presenter.onHide runs before the service teardown below.
        presenter.onHide();

        junkAdapter = null;

        // The service's own cleanup runs and its callback is cleared before the unbind, so a late
        // onScanFinished cannot reach this activity.
        if (cleanService != null) {
            cleanService.onDestroy();
            cleanService.setScanCallback(null);
        }

        if (serviceBound) {
            serviceBound = false;
            unbindService(serviceConnection);
        }

        if (mCleanningView != null) {
            mCleanningView.release();
        }

        if (progressHelper != null) {
            progressHelper.stop();
        }

        if (sizeHelper != null) {
            sizeHelper.stop();
        }

        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }

        if (mCleanRecyclerView != null) {
            mCleanRecyclerView.removeCallbacks(animateItemsRunnable);
            mCleanRecyclerView.removeCallbacks(showResultRunnable);
        }

        // end() jumps the count-down to its final value instead of leaving it running.
        if (sizeAnimator != null && sizeAnimator.isRunning()) {
            sizeAnimator.end();
        }

        if (cleanAnimatorSet != null && cleanAnimatorSet.isRunning()) {
            cleanAnimatorSet.end();
        }
    }

    @Override
    public void onCleaningFinished() {

    }
}
