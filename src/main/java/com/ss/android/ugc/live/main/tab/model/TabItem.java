/*
 * Holds one feed tab as Gson reads it from JSON, with each field bound to its snake_case key by
 * @SerializedName and exposed through a getter and setter. Equality compares all twelve fields, so
 * ListComparator treats a changed title, flag or url as a different list. The hash mixes only the
 * id and the event, which stays consistent with equals because equal items always share both.
 */
package com.ss.android.ugc.live.main.tab.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One feed tab as the server's /hotsoon/tab/ list (or the client's default config) describes it:
 * its id, title, feed url, log event and display flags.
 */
@Keep
public class TabItem {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("event")
    private String event;
    /**
     * show_default arrives as an int. Only the value 1 counts as default in isShowDefault, so 0, 2
     * or any other value reads as not default.
     */
    @SerializedName("show_default")
    private int showdefault;
    @SerializedName("style")
    private int style;
    @SerializedName("type")
    private int type;
    @SerializedName("source")
    private int source;
    @SerializedName("feed_type")
    private String feedType;
    @SerializedName("is_hide")
    private boolean hide;
    @SerializedName("dislike")
    private int dislike;
    @SerializedName("support_bury")
    private int supportBury;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getShowdefault() {
        return showdefault;
    }

    public void setShowdefault(int showdefault) {
        this.showdefault = showdefault;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public int getDislike() {
        return dislike;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public int getSupportBury() {
        return supportBury;
    }

    public void setSupportBury(int supportBury) {
        this.supportBury = supportBury;
    }

    /**
     * True only for exactly 1. PositionStrategyProvider relies on this both to pick the opening
     * tab and to decide showFollow.
     */
    public boolean isShowDefault() {
        return showdefault == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and other types, and it also accepts subclasses of TabItem.
        if (!(o instanceof TabItem)) {
            return false;
        }
        TabItem other = (TabItem) o;
        // Primitive fields compare with ==, and the four strings go through eq, so two nulls count
        // as equal.
        return id == other.id && showdefault == other.showdefault && style == other.style && type == other.type
                && source == other.source && hide == other.hide && dislike == other.dislike
                && supportBury == other.supportBury && eq(name, other.name) && eq(url, other.url)
                && eq(event, other.event) && eq(feedType, other.feedType);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its halves. For example, id 5 gives 5, times
        // 31 gives 155, plus the event's hash, which is 0 for null. Leaving the other fields out
        // only makes collisions likelier; it does not break the equals contract.
        return (int) (id ^ (id >>> 32)) * 31 + (event == null ? 0 : event.hashCode());
    }

    /**
     * Null-safe equality for the string fields: null matches only null.
     */
    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
