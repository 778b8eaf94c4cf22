package com.quick.android.notifylibrary.data.entity;

/**
 * Stand-in for the maker's notify library (not served): one captured notification.
 */
public class NotifyMessage {

    private final String packageName;
    private final int notifyId;
    private final String title;
    private final String content;
    private final long time;

    public NotifyMessage(String packageName, int notifyId, String title, String content, long time) {
        this.packageName = packageName;
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NotifyMessage)) {
            return false;
        }
        NotifyMessage other = (NotifyMessage) o;
        return notifyId == other.notifyId && time == other.time && packageName.equals(other.packageName);
    }

    @Override
    public int hashCode() {
        return (packageName.hashCode() * 31 + notifyId) * 31 + (int) (time ^ (time >>> 32));
    }
}
