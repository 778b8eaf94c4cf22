package com.free.innovations.mobile.security.antivirus.lock.hotword.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;

/**
 * base hot word adapter
 *
 * @param <T>
 */
public abstract class BaseHotWordAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final LayoutInflater inflater;
    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected int spanCount;

    /**
     * Holds one index per cell into bgResIds and textColorResIds, and is filled by
     * buildRandomOrder.
     */
    protected int[] order;//order
    /**
     * bgResIds and textColorResIds are paired by index, so both arrays must keep the same length
     * and order.
     */
    protected int[] bgResIds = {//bg
            R.color.hot_word_text_bg_1,
            R.color.hot_word_text_bg_2,
            R.color.hot_word_text_bg_3,
            R.color.hot_word_text_bg_4,
            R.color.hot_word_text_bg_5,
            R.color.hot_word_text_bg_6
    };
    protected int[] textColorResIds = {//text
            R.color.hot_word_text_1,
            R.color.hot_word_text_2,
            R.color.hot_word_text_3,
            R.color.hot_word_text_4,
            R.color.hot_word_text_5,
            R.color.hot_word_text_6
    };

    protected HotWordClickListener listener = null;
    //click listener
    public interface HotWordClickListener {
        void onItemClick(HotWord data);
    }

    //hot word list
    public void populate(List<HotWord> originItems) {

    }

    /**
     * set listener
     * @param listener
     */
    public void setListener(HotWordClickListener listener) {
        this.listener = listener;
    }


    /**
     * hot word adapter
     *
     * @param context
     * @param spanCount span count
     */
    public BaseHotWordAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * get item count size
     * @return
     */
    @Override
    public int getItemCount() {
        // items starts as an empty list. The null check only matters if a subclass reassigns it.
        return items == null ? 0 : items.size();
    }

    @SuppressLint("UseValueOf")
    /**
     * set order number
     */
    protected int[] buildRandomOrder(int itemNum) {
        // Slots are filled in pairs: an unused random index from 1 to length-1 (all become usable
        // again once each has been taken), plus j (always 0),
        // in random order. For example, itemNum 7 gives 8 slots and 4 pairs, such as
        // {3,0,0,5,2,0,0,1}.
        int order[] = new int[itemNum + 1];
        int ints[] = new int[2];
        boolean flag[] = new boolean[bgResIds.length];
        int j = 0;
        // The bound keeps order[i + 1] in range. If itemNum + 1 is odd, the last slot stays 0.
        for (int i = 0; i + 2 <= itemNum + 1; i += 2) {
            Random random = new Random();
            if (i > 0 && (i / 2) % (bgResIds.length - 1) == 0) flag = new boolean[bgResIds.length];
            int ranNum = random.nextInt(bgResIds.length);
            while (ranNum == 0 || flag[ranNum] == true) ranNum = random.nextInt(bgResIds.length);
            flag[ranNum] = true;
            ints[0] = ranNum;
            ints[1] = j;
            // This picks at random which slot of the pair gets the background index and which gets
            // 0.
            int k = new Random().nextInt(ints.length);
            order[i] = ints[k];
            if (k == 0) order[i + 1] = ints[k + 1];
            else order[i + 1] = ints[k - 1];
        }
        return order;
    }
}
