package com.free.innovations.mobile.security.antivirus.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * CPU usage from two samples of /proc/stat. The file is closed to apps from Android 8 on; then
 * no samples are taken and no usage can be computed.
 */
public class SampleHelper {

    /**
     * The busy and total time of one cpu line of /proc/stat ("cpu" is all cores together).
     */
    public static class StatusItem {
        public final String name;
        public final long busy;
        public final long total;

        public StatusItem(String name, long busy, long total) {
            this.name = name;
            this.busy = busy;
            this.total = total;
        }
    }

    /**
     * One item per cpu line, or null when /proc/stat can't be read.
     */
    public static ArrayList<StatusItem> getSamples() {
        ArrayList<StatusItem> items = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String line;
            while ((line = reader.readLine()) != null && line.startsWith("cpu")) {
                String[] fields = line.trim().split("\\s+");
                long total = 0;
                for (int i = 1; i < fields.length; i++) {
                    total += Long.parseLong(fields[i]);
                }
                // idle and iowait are the 4th and 5th values
                long idle = Long.parseLong(fields[4]) + (fields.length > 5 ? Long.parseLong(fields[5]) : 0);
                items.add(new StatusItem(fields[0], total - idle, total));
            }
        } catch (Exception e) {
            return null;
        }
        return items.isEmpty() ? null : items;
    }

    /**
     * The usage percent of each cpu line between the baseline and now, in the order of now; null
     * when either sample is missing or no time has passed.
     */
    public static int[] matchSamples(ArrayList<StatusItem> now, ArrayList<StatusItem> baseline) {
        if (now == null || baseline == null) {
            return null;
        }
        ArrayList<Integer> percents = new ArrayList<>();
        for (StatusItem current : now) {
            for (StatusItem before : baseline) {
                if (current.name.equals(before.name) && current.total > before.total) {
                    percents.add((int) (100 * (current.busy - before.busy) / (current.total - before.total)));
                }
            }
        }
        if (percents.isEmpty()) {
            return null;
        }
        int[] result = new int[percents.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = percents.get(i);
        }
        return result;
    }
}
