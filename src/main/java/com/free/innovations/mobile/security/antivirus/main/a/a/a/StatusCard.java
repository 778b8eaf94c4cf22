/*
 * Describes one home-screen status card: title, subtitle, priority, tracking label and a set of
 * drawable and colour resource ids. Handlers fill it through Builder, where level picks a whole
 * colour scheme in one call and the individual setters can override parts of it; build passes
 * every field to the constructor. Fields are package-private and only some have getters, so
 * trackingLabel, scanBg and level are read only from within this package.
 */
package com.free.innovations.mobile.security.antivirus.main.a.a.a;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;

public class StatusCard {
    /**
     * Resource ids from R, not colours or drawables themselves; each is 0 when no level from 0 to
     * 2 was set and no setter supplied a value.
     */
    int bgDrawable, gradientEnd, textColor, priority;
    String title, subtitle;
    String trackingLabel;
    int buttonBg, buttonTextColor, scanBg, scanBgIcon;
    int level;

    /**
     * Argument order differs from field order, since trackingLabel comes after buttonTextColor, so
     * positional calls have to follow this signature.
     */
    public StatusCard(int bgDrawable, int gradientEnd, int textColor,int priority, String title, String subtitle, int buttonBg, int buttonTextColor, String trackingLabel, int scanBg, int scanBgIcon, int level) {
        this.bgDrawable = bgDrawable;
        this.gradientEnd = gradientEnd;
        this.textColor = textColor;
        this.priority = priority;
        this.title = title;
        this.subtitle = subtitle;
        this.buttonBg = buttonBg;
        this.buttonTextColor = buttonTextColor;
        this.trackingLabel = trackingLabel;
        this.scanBg = scanBg;
        this.scanBgIcon = scanBgIcon;
        this.level = level;
    }

    public int getButtonBg() {
        return buttonBg;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public int getPriority() {
        return priority;
    }

    public int getBgDrawable() {
        return bgDrawable;
    }

    public int getScanBgIcon() {
        return scanBgIcon;
    }

    public int getGradientEnd() {
        return gradientEnd;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public static class Builder{
        /**
         * Mirrors the card's fields; the ints default to 0 and the strings to null until set.
         */
        int bgDrawable, gradientEnd, textColor, priority, buttonBg, buttonTextColor, scanBg, scanBgIcon, level;
        String title, subtitle, trackingLabel;

        /**
         * Every card starts with the scan tracking label unless trackingLabel is called later, as
         * ScanNowHandler does.
         */
        public Builder(){
            trackingLabel(DroidApplication.getContext().getString(R.string.main_bottom_key_scan));
        }

        // level: 0 safe, 1 risky, 2 danger
        public Builder level(int level){
            // The level is stored as given even outside 0 to 2, but then no resource field is set
            // and all of them stay 0 unless set separately.
            this.level = level;
            // Each case overwrites seven resource fields at once, so a single setter such as
            // textColor called before level is lost; call level first and then override.
            switch (level){
                case 0:
                    bgDrawable(R.drawable.common_main_safe_bg);
                    gradientEnd(R.color.common_main_safe_linear_end_color);
                    textColor(R.color.common_main_safe_txt_color);
                    buttonBg(R.drawable.main_btn_safe_bg);
                    buttonTextColor(R.color.common_main_safe_btn_txt_color);
                    scanBg(R.drawable.scan_safe_bg);
                    // scanBgIcon takes a mipmap resource while scanBg takes a drawable of similar
                    // name.
                    scanBgIcon(R.mipmap.scan_safe_bg);
                    break;
                case 1:
                    bgDrawable(R.drawable.common_main_risk_bg);
                    gradientEnd(R.color.common_main_risk_linear_end_color);
                    textColor(R.color.common_main_risk_txt_color);
                    buttonBg(R.drawable.main_btn_risk_bg);
                    buttonTextColor(R.color.common_main_risk_btn_txt_color);
                    scanBg(R.drawable.scan_risk_bg);
                    scanBgIcon(R.mipmap.scan_risk_bg);
                    break;
                case 2:
                    bgDrawable(R.drawable.common_main_danger_bg);
                    gradientEnd(R.color.common_main_danger_linear_end_color);
                    textColor(R.color.common_main_danger_txt_color);
                    buttonBg(R.drawable.main_btn_danger_bg);
                    buttonTextColor(R.color.common_main_danger_btn_txt_color);
                    scanBg(R.drawable.scan_danger_bg);
                    scanBgIcon(R.mipmap.scan_danger_bg);
                    break;
            }
            return this;
        }

        public Builder bgDrawable(int bgDrawable){
            this.bgDrawable = bgDrawable;
            return this;
        }

        public Builder gradientEnd(int gradientEnd){
            this.gradientEnd = gradientEnd;
            return this;
        }

        public Builder textColor(int textColor){
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title){
            this.title = title;
            return this;
        }

        public Builder subtitle(String subtitle){
            this.subtitle = subtitle;
            return this;
        }

        public Builder priority(int priority){
            this.priority = priority;
            return this;
        }

        public Builder buttonBg(int buttonBg){
            this.buttonBg = buttonBg;
            return this;
        }

        public Builder buttonTextColor(int buttonTextColor){
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        public Builder scanBg(int scanBg){
            this.scanBg = scanBg;
            return this;
        }

        public Builder scanBgIcon(int scanBgIcon){
            this.scanBgIcon = scanBgIcon;
            return this;
        }

        public Builder trackingLabel(String trackingLabel){
            this.trackingLabel = trackingLabel;
            return this;
        }

        /**
         * No checks are made: title and subtitle stay null if never set, and priority defaults to
         * 0.
         */
        public StatusCard build(){
            return new StatusCard(bgDrawable, gradientEnd, textColor,priority, title, subtitle, buttonBg, buttonTextColor, trackingLabel, scanBg, scanBgIcon, level);
        }
    }
}
