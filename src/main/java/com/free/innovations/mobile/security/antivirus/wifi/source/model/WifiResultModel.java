package com.free.innovations.mobile.security.antivirus.wifi.source.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the Wi-Fi risk page shows: a title, a subtitle and the problems found.
 */
public class WifiResultModel implements Serializable {
    private String title;
    private String subTitle;
    private List<String> problems = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getProblems() {
        return problems;
    }

    public static class Builder {
        private final WifiResultModel model = new WifiResultModel();

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            model.subTitle = subtitle;
            return this;
        }

        public Builder setItems(List<String> items) {
            model.problems = new ArrayList<>(items);
            return this;
        }

        public WifiResultModel build() {
            return model;
        }
    }
}
