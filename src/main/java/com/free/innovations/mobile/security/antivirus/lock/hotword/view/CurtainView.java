/*
 * Shows a pull-down curtain of hot words that sits above the screen and opens or closes when the
 * user taps or drags a rope view. onFinishInflate adds the inflated layout. After layout, the
 * whole view is scrolled up by the curtain's height, so scrollY equals curtainHeight when closed
 * and 0 when open. A Scroller animates between the two through computeScroll. updateData must run
 * after inflation: it decides whether the rope is shown and picks an adapter layout at random, and
 * filterAndShow refills that adapter with a fresh random pick on later opens and closes. Message 1
 * on the handler swings the rope after the curtain closes, and clicks, searches and automatic word
 * openings go out through HotwordNotifier.
 */
package com.free.innovations.mobile.security.antivirus.lock.hotword.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.lock.model.LockPageState;
import com.free.innovations.mobile.security.antivirus.lock.hotword.adapter.BaseHotWordAdapter;
import com.free.innovations.mobile.security.antivirus.lock.hotword.adapter.HotWordAdapter;
import com.free.innovations.mobile.security.antivirus.lock.hotword.adapter.HotWordGridAdapter;
import com.free.innovations.mobile.security.antivirus.lock.hotword.adapter.HotWordImageAdapter;
import com.free.innovations.mobile.security.antivirus.lock.hotword.adapter.HotWordTextAdapter;
import com.free.innovations.mobile.security.antivirus.lock.hotword.adapter.HotWordUtils;
import com.free.innovations.mobile.security.antivirus.lock.receiver.HotwordNotifier;
import com.free.innovations.mobile.security.antivirus.lock.util.AnimUtil;
import com.free.innovations.mobile.security.antivirus.lock.util.BaseHandler;
import com.free.innovations.mobile.security.antivirus.lock.util.PrefsUtils;
import com.free.innovations.mobile.security.antivirus.lock.util.ScreenMetrics;
import com.free.innovations.mobile.security.antivirus.lock.util.ServiceLauncher;

import java.util.List;
import java.util.Random;

/**
 * Listens for clicks on the search icon, touches on the rope and clicks on hot-word items.
 */
public class CurtainView extends RelativeLayout implements View.OnClickListener,
        View.OnTouchListener, BaseHotWordAdapter.HotWordClickListener {
    private static String TAG = "CurtainView";
    private View statusBarView;
    private EditText searchEdit;
    private LinearLayout contentLayout;
    private CurtainHandler handler;

    private RecyclerView recyclerView;
    private RopeView ropeView;

    private Scroller scroller;
    private LayoutInflater inflater;
    private ScreenMetrics displayInfo;
    private int statusBarHeight;
    private LinearLayout curtainLayout;
    private Context context;
    /**
     * 3,600,000 ms; updateData divides the elapsed time by this to get whole hours.
     */
    public final long hourMillis = 60 * 60 * 1000;//1小时毫秒长度
    private int screenHeight = 0;
    private int screenWidth = 0;
    private int downY = 0;
    private int moveY = 0;
    private int dragDistance = 0;
    private int upY = 0;
    private int curtainHeight = 0;
    /**
     * True once the curtain is headed to the open position (scrollY 0); togglePendant and the
     * release branch of onTouch flip it as soon as the scroll starts, not when it ends.
     */
    private boolean isOpen = false;
    /**
     * Set while the Scroller runs; onTouch ignores every event while it is true, so a drag cannot
     * fight a running animation.
     */
    private boolean isScrolling = false;
    private boolean isDragging = false;
    private BaseHotWordAdapter adapter;
    private View searchItemView;//搜索栏
    private boolean useGridLayout;

    private boolean hasTopWord;
    private boolean hasPendantWord;
    private boolean hasBottomWord;

    private HotWordListener hotWordListener;
    private Random random;
    /**
     * Static, so every CurtainView instance shares the 500 ms double-click window in
     * isDoubleClick.
     */
    private static long lastClickTime;

    /**
     * 开关幕帘和摆动的间隔时间（毫秒）
     */
    private int showDuration = 1000;
    /**
     * Used when a tap opens the curtain; closing by tap, drag snaps and the delay before the rope
     * swing all use showDuration.
     */
    private int hideDuration = 1000;
    private ScrollListener scrollListener;
    /**
     * Becomes true only when updateData receives a non-null list; togglePendant does nothing until
     * then.
     */
    private boolean hasData;
    private HotWordResponse hotWordData;

    public void setOnScroller(ScrollListener l) {
        scrollListener = l;
    }

    public interface ScrollListener {
        void onScrollStateChanged(boolean shown);
    }

    public CurtainView(Context context) {
        super(context);
        random = new Random();
        init(context);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        random = new Random();
        init(context);
    }

    public CurtainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        random = new Random();
        init(context);
    }

    /**
     * Caches the shared screen metrics and makes the background fully transparent, so only the
     * curtain content is visible.
     */
    private void init(Context context) {
        this.context = context;
        handler = new CurtainHandler(this);
        displayInfo = ScreenMetrics.getInstance(this.context);
        statusBarHeight = displayInfo.statusBarHeight;
        scroller = new Scroller(context);
        screenHeight = displayInfo.screenHeight;
        screenWidth = displayInfo.screenWidth;
        setBackgroundColor(Color.argb(0, 0, 0, 0));
        inflater = LayoutInflater.from(this.context);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflated without a parent and added as a child only at the end of this method, after the
        // rope and the scroll position are set up.
        View view = inflater.inflate(R.layout.hot_word_curtain_view, null);
        statusBarView = view.findViewById(R.id.view_status_bar);
        // Sizes the spacer at the top of the curtain to the status bar height, so the content
        // starts below the status bar.
        statusBarView.getLayoutParams().height = statusBarHeight;
        statusBarView.setLayoutParams(statusBarView.getLayoutParams());
        curtainLayout = (LinearLayout) view.findViewById(R.id.ll_curtain);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_curtain_content);

        searchItemView = inflateView(R.layout.hot_word_search_item);
        LinearLayout searchIconLayout = (LinearLayout) searchItemView.findViewById(R.id.search_icon_layout);
        searchEdit = (EditText) searchItemView.findViewById(R.id.scene_search_edit);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Pressing Done on the keyboard sends the typed text as a search query and then calls
        // hotWordListener, which must already be set.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == EditorInfo.IME_ACTION_DONE) {
                    HotwordNotifier.sendSearchQuery(context, searchEdit.getText().toString(), 0);
                    hotWordListener.onHotWordClick();
                    handled = true;
                }
                return handled;
            }
        });
        searchIconLayout.setOnClickListener(this);
        recyclerView = (RecyclerView) searchItemView.findViewById(R.id.hot_word_recycle);

        ropeView = (RopeView) view.findViewById(R.id.hot_word_rope_curtain_view);
        LayoutParams layoutParams = (LayoutParams) ropeView.getLayoutParams();
        // Places the rope 7% of the screen width from the right edge, for example 75 px on a 1080
        // px wide screen (75.6 truncated).
        layoutParams.rightMargin = (int) (0.07 * screenWidth);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        ropeView.setLayoutParams(layoutParams);
        ropeView.setOnTouchListener(this);
        // Posted before addView; the runnable runs only after the layout pass, when the curtain
        // height can be measured.
        initScrollPosition();
        addView(view);
        fadeInRope();
    }

    private void initScrollPosition() {
        // Runs after layout, so getHeight returns the real curtain height. Scrolling by that
        // amount pushes the curtain above the top edge, which is the closed position. The view is
        // made visible here only if data with at least one hot word has already arrived.
        curtainLayout.post(new Runnable() {
            @Override
            public void run() {
                curtainHeight = curtainLayout.getHeight();
                scrollTo(0, curtainHeight);
                if (hotWordData != null && hotWordData.getHotWords().size() > 0) {
                    CurtainView.this.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requires onFinishInflate to have run, because ropeView is used directly.
     */
    public void updateData(LockPageState lockPageState, HotWordResponse hotWordList) {
        this.hasTopWord = lockPageState.isHotWordFontClick();
        this.hasPendantWord = lockPageState.isHotWordRopeClick();
        this.hasBottomWord = lockPageState.isHotWordBackStageClick();
        long lastShownTime = PrefsUtils.getLong(context, "hot_word_show_time", 0L);
        // Whole hours since the rope was last shown, truncated. For example, a gap of 150 minutes
        // gives 2, so with a required interval of 3 the rope stays hidden and the stored time is
        // not updated.
        int interval = (int) ((System.currentTimeMillis() - lastShownTime) / hourMillis);
        if (lockPageState.isShowHotWord() && interval >= lockPageState.getHotWordShowTime()) {
            ropeView.setVisibility(VISIBLE);
            // Recording the show time restarts the hour count, so the rope appears at most once
            // per configured interval.
            PrefsUtils.putLong(context, "hot_word_show_time", System.currentTimeMillis());
        } else {
            ropeView.setVisibility(GONE);
        }
        //正常初始化
        if (hotWordList != null) {
            hasData = true;
            this.hotWordData = hotWordList;
            setupAdapter();
        } else {
            //没有数据则不显示窗帘
            ropeView.setVisibility(GONE);
            // An empty response keeps hotWordData non-null for later getHotWords calls, while
            // hasData stays false so tapping the rope does nothing.
            hotWordData = new HotWordResponse();
        }

    }


    /**
     * Builds the layout manager and adapter for the hot-word list inside the search item, then
     * fills the list. Lists that HotWordUtils judges to have enough items get one of four layouts
     * chosen at random; other lists get an eight-slot text list.
     */
    private void setupAdapter() {
        LinearLayoutManager layoutManager = null;
        if (searchItemView != null) {
            useGridLayout = HotWordUtils.hasEnoughItems(hotWordData.getHotWords());
            if (useGridLayout) {
                int i = random.nextInt(4);
                switch (i) {
                    case 0: {
                        layoutManager = new LinearLayoutManager(context);
                        adapter = new HotWordImageAdapter(context, 9);
                        break;
                    }
                    case 1: {
                        layoutManager = new GridLayoutManager(context, 4);
                        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                int spanSize = 1;
                                switch (position) {
                                    case 0:
                                    case 3:
                                    case 6:
                                        spanSize = 2;
                                        break;
                                }
                                return spanSize;
                            }
                        });
                        adapter = new HotWordGridAdapter(context, 9);
                        ((HotWordGridAdapter) adapter).setFullGrid(true);
                        break;
                    }
                    case 2: {
                        layoutManager = new GridLayoutManager(context, 4);
                        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Items 0 and 1 take two columns each and fill the first row; the
                                // other four fill the second row, so the six slots make two full
                                // rows.
                                return position == 0 || position == 1 ? 2 : 1;
                            }
                        });
                        adapter = new HotWordGridAdapter(context, 6);
                        ((HotWordGridAdapter) adapter).setFullGrid(false);
                        break;
                    }
                    case 3: {
                        layoutManager = new LinearLayoutManager(context);
                        adapter = new HotWordAdapter(context, 9);
                        break;
                    }
                }
            } else {
                layoutManager = new LinearLayoutManager(context);
                adapter = new HotWordTextAdapter(context, 8);
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            // Puts the search item as the first child of the curtain content, replacing whatever
            // was at index 0.
            setItemView(searchItemView, 0);
            //filter and random show
            List<HotWord> realData = filterAndShow(hotWordData.getHotWords());
            // Target type 2 opens a random word when hasTopWord is set, and type 4 when
            // hasBottomWord is set. Both draw from the same freshly picked list, so they can pick
            // the same word.
            if (realData != null) {
                if (hasTopWord) {
                    openHotWord(realData.get(random.nextInt(realData.size())), 2);
                }
                if (hasBottomWord) {
                    openHotWord(realData.get(random.nextInt(realData.size())), 4);
                }
            }
        }
    }

    @Override
    public void onItemClick(HotWord hotWord) {
        ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_CLICK_HOT_WORD_EVENT");
        openHotWord(hotWord, 1);
        hotWordListener.onHotWordClick();
    }

    /**
     * Passes the word's title, keyword and cover image URL with the target type. Callers use 1 for
     * item clicks, 2 for the top flag, 3 for the pendant and 4 for the bottom flag.
     */
    private void openHotWord(HotWord hotWord, int targetType) {
        HotwordNotifier.sendHotword(context, hotWord.getTitle(), hotWord.getKeyword(),
                hotWord.getCoverImageUrl(), targetType);
    }

    private View inflateView(int resourceId) {
        return inflater.inflate(resourceId, null);
    }

    /**
     * Replaces the child at index, or just inserts the view when that slot is empty; a null view
     * only removes.
     */
    private void setItemView(View view, int index) {
        if (contentLayout.getChildAt(index) != null) {
            contentLayout.removeViewAt(index);
        }
        if (view != null) {
            contentLayout.addView(view, index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //清除所有消息
        handler.removeCallbacksAndMessages(null);
        curtainLayout.removeCallbacks(null);
        // Releases the rope's bitmap along with the pending handler work.
        ropeView.recycleBitmap();
    }

    /**
     * Starts an animated scroll from startY by dy. Listeners are told before the move starts: a
     * start at 0 (open) reports false, a start at curtainHeight (closed) reports true, and any
     * other start, such as a drag snap from midway, reports nothing here.
     */
    private void smoothScroll(int startY, int dy, int duration) {
        isScrolling = true;
        if (scrollListener != null) {
            if (startY == 0) {
                scrollListener.onScrollStateChanged(false);
            } else if (startY == curtainHeight) {
                scrollListener.onScrollStateChanged(true);
            }
        }
        scroller.startScroll(0, startY, 0, dy, duration);
        // The redraw makes the framework call computeScroll, which advances the Scroller one frame
        // at a time.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, moves to its current offset and asks for another frame;
        // once it finishes, isScrolling clears and touch input works again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            isScrolling = true;
        } else {
            isScrolling = false;
        }
        super.computeScroll();
    }


    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed (the method returns true), but events are ignored while an
        // animation runs.
        if (!isScrolling) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDragging = false;
                    downY = (int) event.getRawY();
                    int distanceFromWindowTop = downY - (int) event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isDragging = true;
                    moveY = (int) event.getRawY();
                    // Positive when the finger has moved down since ACTION_DOWN.
                    dragDistance = moveY - downY;
                    if (dragDistance < 0) {
                        if (isOpen) {
                            if (Math.abs(dragDistance) <= curtainLayout.getBottom() - 0) {
                                // Follows the finger: dragging up 120 px on an open curtain sets
                                // scrollY to 120, hiding that much of it, up to the curtain's
                                // bottom edge.
                                scrollTo(0, -dragDistance);
                            }
                        }
                    } else {
                        if (!isOpen) {
                            if (dragDistance <= curtainHeight) {
                                // Dragging down on a closed curtain reveals it: with curtainHeight
                                // 800 and a 300 px drag, scrollY becomes 500. Drags longer than
                                // the curtain leave it at its last position.
                                scrollTo(0, curtainHeight - dragDistance);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isDragging = false;
                    // A release within 10 px of the press counts as a tap and toggles the curtain;
                    // the break after it skips the listener block below.
                    upY = (int) event.getRawY();
                    //小于移动距离和满足点击事件
                    if (Math.abs(upY - downY) < 10) {
                        //这里触发点击事件
                        togglePendant();
                        break;
                    } else if (downY > upY) {
                        //向上拖动
                        if (isOpen) {
                            // Closes when dragged up more than half the curtain height, otherwise
                            // snaps back open. An upward drag on a closed curtain starts no
                            // scroll.
                            if (Math.abs(dragDistance) > curtainHeight / 2) {
                                smoothScroll(getScrollY(), (curtainHeight - getScrollY()), showDuration);
                                isOpen = false;
                            } else {
                                smoothScroll(getScrollY(), (-getScrollY()), showDuration);
                                isOpen = true;
                            }
                        }
                    } else {
                        if (!isOpen) {
                            // Opens when dragged down more than half: with curtainHeight 800, a
                            // 450 px drag exceeds 400 and scrolls to 0, while a 300 px drag snaps
                            // back to scrollY 800.
                            if (dragDistance > curtainHeight / 2) {
                                smoothScroll(getScrollY(), (-getScrollY()), showDuration);
                                isOpen = true;
                            } else {
                                smoothScroll(getScrollY(), (curtainHeight - getScrollY()), showDuration);
                                isOpen = false;
                            }
                        }
                    }
                    // The word refresh and the delayed rope swing after closing run only when a
                    // scroll listener is set. On close, the words are picked again and message 1
                    // is posted after showDuration, replacing any pending one.
                    if (scrollListener != null) {
                        if (isOpen) {
                            scrollListener.onScrollStateChanged(true);
                        } else {
                            //滚动到关闭的时候就摆动绳子
                            filterAndShow(hotWordData.getHotWords());
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1, showDuration);
                            scrollListener.onScrollStateChanged(false);
                        }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * The stats event is sent on every tap, including taps ignored as double clicks or made before
     * data arrives.
     */
    public void togglePendant() {
        ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_CLICK_PENDANT_EVENT");
        if (!isDoubleClick() && hasData) {
            initScrollPosition();
            if (isOpen) {
                // On close, the rope swing is queued for showDuration, about when the close
                // animation ends.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, showDuration);
                smoothScroll(0, curtainHeight, showDuration);
            } else {
                smoothScroll(curtainHeight, -curtainHeight, hideDuration);
            }
            // The state flips right away, before the scroll animation finishes.
            isOpen = !isOpen;
            if (isOpen) {
                // After opening, shows a new random pick and, if hasPendantWord is set, opens one
                // of those words with target type 3.
                List<HotWord> realData = filterAndShow(hotWordData.getHotWords());
                if (realData != null && hasPendantWord) {
                    openHotWord(realData.get(random.nextInt(realData.size())), 3);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The search icon is the only view registered here; tapping it sends the same query as the
        // keyboard Done action.
        if (R.id.search_icon_layout == v.getId()) {
            HotwordNotifier.sendSearchQuery(context, searchEdit.getText().toString(), 0);
            hotWordListener.onHotWordClick();
        }
    }

    /**
     * rawList must be non-null. It needs at least 9 words and an adapter, otherwise null is
     * returned and the adapter is left as it was. In grid mode, invalid words are filtered out
     * before the random pick.
     */
    public List<HotWord> filterAndShow(List<HotWord> rawList) {
        List<HotWord> realDataList = null;
        // The 9-word threshold applies to the raw list even in text mode, whose adapter has 8
        // slots.
        if (adapter != null && rawList.size() >= 9) {
            if (useGridLayout) {
                realDataList = HotWordUtils.pickRandom(HotWordUtils.filterValid(rawList));
            } else {
                realDataList = HotWordUtils.pickRandom(rawList);
            }
            // The adapter gets the picked list, and the same list is returned, so callers open a
            // word that is actually shown.
            adapter.populate(realDataList);
        }
        return realDataList;
    }

    /**
     * Delivers queued messages to the CurtainView passed to the constructor. Only message 1 is
     * handled: it swings the rope, then fades it in.
     */
    public class CurtainHandler extends BaseHandler {
        public CurtainHandler(Object object) {
            super(object);
        }

        @Override
        protected void handleMessage(Object object, Message msg) {
            if (object != null) {
                switch (msg.what) {
                    case 1:
                        ((CurtainView) object).swingRope();
                        ((CurtainView) object).fadeInRope();
                        break;
                    default:

                }
            }
        }
    }

    private void swingRope() {
        // isShown is false when the rope or any ancestor is hidden, so a rope hidden by updateData
        // never swings.
        if (ropeView != null && ropeView.isShown()) {
            ropeView.startSwing();
        }
    }

    /**
     * Same visibility guard as swingRope; RopeView itself refuses to spin while another of its
     * animations is running.
     */
    public void spinRope() {
        if (ropeView != null && ropeView.isShown()) {
            ropeView.spin();
        }
    }

    public void fadeInRope() {
        // Runs the fade-in whether or not the rope is currently visible.
        if (ropeView != null) {
            AnimUtil.fadeIn(ropeView, 0.0F, 1.0F, 0);

        }
    }

    /**
     * Must be set before any search or item click, because those paths call the listener directly.
     */
    public void setOnHotWordListener(HotWordListener listener) {
        this.hotWordListener = listener;
    }

    /**
     * Ignores a click 1 to 499 ms after the last accepted one, without moving the reference time.
     * For clicks at 1000, 1300 and 1600 ms, the first is accepted, the second (300 ms later) is
     * ignored, and the third (600 ms after 1000) is accepted. A zero interval counts as a new
     * click.
     */
    private boolean isDoubleClick() {
        boolean isDown;
        long clickTime = System.currentTimeMillis();
        long interval = clickTime - lastClickTime;
        if (0 < interval && interval < 500) {
            isDown = true;
        } else {
            lastClickTime = clickTime;
            isDown = false;
        }
        return isDown;
    }

    public interface HotWordListener {
        void onHotWordClick();
    }
}
