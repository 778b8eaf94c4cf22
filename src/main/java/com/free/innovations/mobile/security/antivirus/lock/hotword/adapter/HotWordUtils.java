/*
 * Static helpers that keep the hot words that have a cover image URL, test whether at least nine
 * remain, and draw nine distinct words at random.
 */
package com.free.innovations.mobile.security.antivirus.lock.hotword.adapter;

import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HotWordUtils {

    public static boolean hasEnoughItems(List<HotWord> hotWords) {
        return filterValid(hotWords).size() >= 9;
    }

    public static List<HotWord> filterValid(List<HotWord> concerns) {
        List<HotWord> ret = new ArrayList<>();
        for (int i = 0; i < concerns.size(); i++) {
            HotWord n = concerns.get(i);
            if (hasContent(n)) {
                ret.add(n);
            }
        }

        return ret;
    }

    public static boolean hasContent(HotWord n) {
        // A null or empty cover image URL counts as no content.
        return !TextUtils.isEmpty(n.getCoverImageUrl());
    }

    public static List<HotWord> pickRandom(List<HotWord> hotWords) {
        // A null input list yields null rather than an empty list.
        List<HotWord> ret = null;
        if (hotWords != null) {
            ret = new ArrayList<>();
            boolean[] taken = new boolean[hotWords.size()];

            // Each draw repeats until it lands on an unused position, so the list needs at least
            // nine entries for the loop to finish; the result keeps the order of the draws.
            for (int i = 0; i < 9; i++) {
                Random rand = new Random();
                int pos = rand.nextInt(hotWords.size());
                while (taken[pos]) {
                    pos = rand.nextInt(hotWords.size());
                }

                taken[pos] = true;
                ret.add(i, hotWords.get(pos));
            }
        }

        return ret;
    }
}
