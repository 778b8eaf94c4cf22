/*
 * Holds one language entry's title, subtitle and description for display, plus an enabled flag
 * that starts false and is the only value that can change after construction.
 */
package com.free.innovations.mobile.security.antivirus.settings.language.language;

public class LanguageOption {

    private boolean enabled = false;

    /**
     * This default is always overwritten by the constructor argument, even when that argument is
     * null.
     */
    private String description = "Change language";

    private String title;
    private String subtitle;

    public LanguageOption(String title, String subtitle, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDescription() {
        return description;
    }
}
