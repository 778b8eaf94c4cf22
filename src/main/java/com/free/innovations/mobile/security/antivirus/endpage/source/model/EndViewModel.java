/*
 * Carries the data for one end-page entry and moves it between Android components as a Parcelable.
 * Instances are assembled with the nested Builder, which collects values through chained
 * with-calls and copies them into a new model in build. That includes type, title and subtitle,
 * whose setters are private, so these stay fixed afterwards. writeToParcel and the Parcel
 * constructor handle the same 22 fields in one fixed order, and CREATOR links the two so the
 * framework can rebuild a model from a parcel.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;

import java.util.ArrayList;
import java.util.List;

public class EndViewModel implements Parcelable {

    private int type;
    private String title;
    private String subtitle;
    private String[] keywords;
    private String[] hints;
    private boolean highlighted;
    private int priority;
    private List<HotWord> items;
    private String summary;
    private boolean pinned;
    private boolean visible;
    private String actionLabel;
    private int accentColor;
    private int offset;
    private String url;
    private int rank;
    private String label;
    private String caption;
    private int duration;
    private String packageName;
    /**
     * Starts at -1 rather than 0. The Builder uses the same default, so a built model has -1
     * unless withPosition was called.
     */
    private int position = -1;
    private int level;

    /**
     * Leaves every field at its Java default, except position at -1. build uses it before filling
     * in the fields.
     */
    public EndViewModel() {

    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, because a parcel carries no
     * field names. Any mismatch shifts every later value into the wrong field. level is read
     * fourth, right after subtitle, to match the writer rather than the order of the field
     * declarations.
     */
    protected EndViewModel(Parcel in) {
        type = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        level = in.readInt();
        // A null array written by writeStringArray comes back as null, not as an empty array.
        keywords = in.createStringArray();
        hints = in.createStringArray();
        // Booleans travel as one byte each, 1 for true and 0 for false. Any nonzero byte reads as
        // true.
        highlighted = in.readByte() != 0;
        priority = in.readInt();
        // readList appends into the list it is given, so a fresh list is created first. A null
        // items list, written as a length of -1, comes back as this empty list. HotWord's class
        // loader lets the parcel rebuild HotWord entries.
        items = new ArrayList<>();
        in.readList(items, HotWord.class.getClassLoader());
        summary = in.readString();
        pinned = in.readByte() != 0;
        visible = in.readByte() != 0;
        actionLabel = in.readString();
        accentColor = in.readInt();
        offset = in.readInt();
        url = in.readString();
        rank = in.readInt();
        label = in.readString();
        caption = in.readString();
        duration = in.readInt();
        packageName = in.readString();
        position = in.readInt();
    }

    /**
     * Required by Parcelable. createFromParcel passes the parcel to the protected constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<EndViewModel> CREATOR = new Parcelable.Creator<EndViewModel>() {
        @Override
        public EndViewModel createFromParcel(Parcel source) {
            return new EndViewModel(source);
        }

        @Override
        public EndViewModel[] newArray(int size) {
            return new EndViewModel[size];
        }
    };

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setHints(String[] hints) {
        this.hints = hints;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Private, like setSubtitle and setType, so only the nested Builder can call it. These three
     * values therefore come from build or from a parcel and do not change later.
     */
    private void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getType() {
        return type;
    }

    private void setType(int type) {
        this.type = type;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public List<HotWord> getItems() {
        return items;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getItems.
     */
    public void setItems(List<HotWord> items) {
        this.items = items;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them, so a new field must go at
     * the same position in both. items goes through writeList, which writes each element with
     * writeValue, so every element must be a type a Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(level);
        dest.writeStringArray(keywords);
        dest.writeStringArray(hints);
        dest.writeByte(highlighted ? (byte) 1 : 0);
        dest.writeInt(priority);
        dest.writeList(items);
        dest.writeString(summary);
        dest.writeByte(pinned ? (byte) 1 : 0);
        dest.writeByte(visible ? (byte) 1 : 0);
        dest.writeString(actionLabel);
        dest.writeInt(accentColor);
        dest.writeInt(offset);
        dest.writeString(url);
        dest.writeInt(rank);
        dest.writeString(label);
        dest.writeString(caption);
        dest.writeInt(duration);
        dest.writeString(packageName);
        dest.writeInt(position);
    }

    /**
     * Collects values for an EndViewModel. Each with-method stores one value and returns this, so
     * calls chain. Nothing is validated: fields never set stay null, 0 or false, except position,
     * which starts at -1. keywords, hints and items are kept by reference, so models built from
     * one Builder share those arrays and lists.
     */
    public static class Builder {
        private int type;
        private String title;
        private String subtitle;
        private String[] keywords;
        private String[] hints;
        private boolean highlighted;
        private int priority;
        private List<HotWord> items;
        private String summary;
        private boolean pinned;
        private boolean visible;
        private String actionLabel;
        private int accentColor;
        private int offset;
        private String url;
        private int rank;
        private String label;
        private String caption;
        private int duration;
        private String packageName;
        private int position = -1;
        private int level;

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withKeywords(String[] keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder withHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public Builder withPinned(boolean pinned) {
            this.pinned = pinned;
            return this;
        }

        public Builder withVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder withPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder withItems(List<HotWord> items) {
            this.items = items;
            return this;
        }

        public Builder withSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder withHints(String[] hints) {
            this.hints = hints;
            return this;
        }

        public Builder withLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder withActionLabel(String actionLabel) {
            this.actionLabel = actionLabel;
            return this;
        }

        public Builder withAccentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder withOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withRank(int rank) {
            this.rank = rank;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder withDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder withPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder withPosition(int position) {
            this.position = position;
            return this;
        }

        /**
         * Creates a new model on each call and copies all 22 Builder fields into it through its
         * setters. This includes the private setters, which a nested class may call. The Builder
         * keeps its values, so calling build again yields another model with the same contents.
         */
        public EndViewModel build() {
            EndViewModel model = new EndViewModel();
            model.setType(type);
            model.setTitle(title);
            model.setSubtitle(subtitle);
            model.setKeywords(keywords);
            model.setHighlighted(highlighted);
            model.setPriority(priority);
            model.setItems(items);
            model.setSummary(summary);
            model.setHints(hints);
            model.setPinned(pinned);
            model.setVisible(visible);
            model.setAccentColor(accentColor);
            model.setActionLabel(actionLabel);
            model.setOffset(offset);
            model.setUrl(url);
            model.setCaption(caption);
            model.setRank(rank);
            model.setLabel(label);
            model.setPosition(position);
            model.setDuration(duration);
            model.setPackageName(packageName);
            model.setLevel(level);
            return model;
        }
    }
}
