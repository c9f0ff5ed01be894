/*
 * Gson model of one notice page. status_code is a public field, while the notice list and the
 * extra go through accessors. NoticeExtra adds only the banner notice to the fields of the base
 * Extra.
 */
package com.ss.android.ugc.live.notice.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.Extra;

import java.util.List;

/**
 * A page of the notice feed: the notices and an extra with the time cursor and an optional banner
 * notice shown on top.
 */
public class NoticeResponse {
    @SerializedName("data")
    private List<NotificationItem> notice;
    @SerializedName("extra")
    private NoticeExtra extra;
    @SerializedName("status_code")
    public int statusCode;

    public List<NotificationItem> getNotice() {
        return notice;
    }

    public void setNotice(List<NotificationItem> notice) {
        this.notice = notice;
    }

    public NoticeExtra getExtra() {
        return extra;
    }

    public void setExtra(NoticeExtra extra) {
        this.extra = extra;
    }

    public static class NoticeExtra extends Extra {
        @SerializedName("banner_notice")
        private NotificationItem bannerNotice;

        /**
         * The banner flag is set on each read and not during parsing, because that flag is
         * transient and Gson skips it. Every banner notice returned from here therefore reports
         * isBanner true, whether Gson or a setter supplied it.
         */
        public NotificationItem getBannerNotice() {
            if (bannerNotice != null) {
                bannerNotice.setBanner(true);
            }
            return bannerNotice;
        }

        public void setBannerNotice(NotificationItem bannerNotice) {
            this.bannerNotice = bannerNotice;
        }
    }
}
