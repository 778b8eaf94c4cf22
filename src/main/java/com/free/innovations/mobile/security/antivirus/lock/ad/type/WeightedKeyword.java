package com.free.innovations.mobile.security.antivirus.lock.ad.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A keyword with a weight, drawn at random in proportion to its weight among others.
 */
public class WeightedKeyword {

    private static final Random RANDOM = new Random();

    private final int weight;
    private final String keyword;

    public WeightedKeyword(int weight, String keyword) {
        this.weight = weight;
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * "TYPE_AD_CLICK" with a chance of clickWeight in 100, else "TYPE_AD_SHOW".
     */
    public static WeightedKeyword rollClick(int clickWeight) {
        int weight = Math.max(0, Math.min(100, clickWeight));
        List<WeightedKeyword> list = new ArrayList<>();
        list.add(new WeightedKeyword(weight, "TYPE_AD_CLICK"));
        list.add(new WeightedKeyword(100 - weight, "TYPE_AD_SHOW"));
        return pickByWeight(list, randomBelow(totalWeight(list)));
    }

    /** rollClick with the weight written as text (no number counts as 0). */
    public static WeightedKeyword parse(String clickWeight) {
        int weight = 0;
        try {
            weight = Integer.parseInt(clickWeight.trim());
        } catch (RuntimeException e) {
            // null or not a number
        }
        return rollClick(weight);
    }

    public static int totalWeight(List<WeightedKeyword> list) {
        int total = 0;
        for (WeightedKeyword item : list) {
            total += item.weight;
        }
        return total;
    }

    /** A number from 0 to bound - 1, or 0 when bound is not positive. */
    public static int randomBelow(int bound) {
        return bound > 0 ? RANDOM.nextInt(bound) : 0;
    }

    /** The item whose share of the running total holds pick, or null for an empty list. */
    public static WeightedKeyword pickByWeight(List<WeightedKeyword> list, int pick) {
        int sum = 0;
        for (WeightedKeyword item : list) {
            sum += item.weight;
            if (pick < sum) {
                return item;
            }
        }
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
