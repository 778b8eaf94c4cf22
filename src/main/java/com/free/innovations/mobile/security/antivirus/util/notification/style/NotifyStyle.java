package com.free.innovations.mobile.security.antivirus.util.notification.style;

/**
 * The look of one reminder notification: icon, texts, colours, corner image and layout variant,
 * all as resource ids (0 = not set).
 */
public class NotifyStyle {

    private final int iconRes;
    private final int titleRes;
    private final int descriptionRes;
    private final int highlightRes;
    private final int openTextRes;
    private final int openBackgroundRes;
    private final int rootBackgroundRes;
    private final int titleColorRes;
    private final int descriptionColorRes;
    private final int styleType;

    private NotifyStyle(Builder builder) {
        iconRes = builder.icon;
        titleRes = builder.title;
        descriptionRes = builder.content;
        highlightRes = builder.contentTitle;
        openTextRes = builder.openText;
        openBackgroundRes = builder.cornerImage;
        rootBackgroundRes = builder.background;
        titleColorRes = builder.titleColor;
        descriptionColorRes = builder.descriptionColor;
        styleType = builder.layout;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getHighlightRes() {
        return highlightRes;
    }

    public int getOpenTextRes() {
        return openTextRes;
    }

    public int getOpenBackgroundRes() {
        return openBackgroundRes;
    }

    public int getRootBackgroundRes() {
        return rootBackgroundRes;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public int getDescriptionColorRes() {
        return descriptionColorRes;
    }

    public int getStyleType() {
        return styleType;
    }

    public static class Builder {
        private int icon;
        private int title;
        private int content;
        private int contentTitle;
        private int openText;
        private int cornerImage;
        private int background;
        private int titleColor;
        private int descriptionColor;
        private int layout;

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder title(int title) {
            this.title = title;
            return this;
        }

        public Builder content(int content) {
            this.content = content;
            return this;
        }

        public Builder contentTitle(int contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder openText(int openText) {
            this.openText = openText;
            return this;
        }

        public Builder cornerImage(int cornerImage) {
            this.cornerImage = cornerImage;
            return this;
        }

        public Builder background(int background) {
            this.background = background;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder descriptionColor(int descriptionColor) {
            this.descriptionColor = descriptionColor;
            return this;
        }

        public Builder layout(int layout) {
            this.layout = layout;
            return this;
        }

        public NotifyStyle build() {
            return new NotifyStyle(this);
        }
    }
}
