/*
 * Parameter bag for a follow request made from a page. It holds the target user id, video id,
 * tracking fields for old and new event logging, request id and log pb, an auto flag, and a string
 * map of extra query fields. Instances come only from the nested Builder, whose setters write
 * straight into one PageParams and return the builder for chaining. autoMoc and build hand out
 * that same object, so later builder calls still change it, and the public fields can be changed
 * directly.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.util.HashMap;
import java.util.Map;

public class PageParams {
    /**
     * Target user id; 0 until set.
     */
    public long uid;

    /**
     * Param query map.
     *
     * @return the query map
     */
    public @Nullable
    Map<String, String> getQueryMap() {
        // Returns the live map, not a copy, so changes made through it show in these params. It
        // starts as an empty HashMap, so it is null only if the public field is reassigned.
        return queryMap;
    }

    /**
     * Filled by Builder.query, queryLabel and queryObj; a later put under the same key replaces
     * the earlier value.
     */
    public Map<String, String> queryMap = new HashMap<>();

    /**
     * 页面来源, e.g. follow_user_list as enterfrom.
     */
    public String enterfrom;
    /**
     * 页面旧读数埋点使用, e.g. detail_top_follow as event_page
     */
    public String eventPage;
    /**
     * 页面旧读数埋点使用, e.g. video_detail_follow as event_module
     */
    public String eventModule;

    /**
     * 页面新读数埋点使用, e.g. follow_personal as source.
     */
    public String source;

    /**
     * follow curr user. common value: follow
     */
    public String followSource;

    /**
     * Set together with logPb by requestIdlogPb.
     */
    public String requestId;
    /**
     * video log pb
     */
    public String logPb;
    /**
     * 视频ID
     */
    public long vid;

    /**
     * True only when Builder.autoMoc ran while the FOLLOW_AUTO_MOC setting was 1; it stays false
     * otherwise.
     */
    public boolean autoMoc;

    /**
     * Gets vid.
     *
     * @return the vid
     */
    public long getVid() {
        return vid;
    }

    /**
     * Gets enterfrom.
     *
     * @return the enterfrom
     */
    @Nullable
    public String getEnterfrom() {
        return enterfrom;
    }

    /**
     * Gets page event.
     *
     * @return the page event
     */
    @Nullable
    public String getEventPage() {
        return eventPage;
    }

    /**
     * Gets module event.
     *
     * @return the module event
     */
    @Nullable
    public String getEventModule() {
        return eventModule;
    }

    /**
     * Gets source.
     *
     * @return the source
     */
    @Nullable
    public String getSource() {
        return source;
    }

    /**
     * Gets follow source.
     *
     * @return the follow source
     */
    @Nullable
    public String getFollowSource() {
        return followSource;
    }

    /**
     * Gets uid.
     *
     * @return the uid
     */
    public long getUid() {
        return uid;
    }

    /**
     * Gets request id.
     *
     * @return the request id
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Gets log pb.
     *
     * @return the log pb
     */
    public String getLogPb() {
        return logPb;
    }

    public boolean isAutoMoc() {
        return autoMoc;
    }

    /**
     * Private so that instances are created only through Builder.
     */
    private PageParams() {}

    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The single instance every setter writes to and that autoMoc and build return.
         */
        private PageParams params;

        public Builder() {
            this.params = new PageParams();
        }

        /**
         * Edits the given instance in place rather than copying it, so the caller's object changes
         * too.
         */
        public Builder(PageParams params) {
            this.params = params;
        }

        /**
         * Each setter overwrites the earlier value of its field, so the last call wins.
         */
        public Builder enterfrom(String enterfrom) {
            this.params.enterfrom = enterfrom;
            return this;
        }

        public Builder eventPage(String eventPage) {
            this.params.eventPage = eventPage;
            return this;
        }

        /**
         * Sets eventModule; the setter name differs from the field name.
         */
        public Builder module(String eventModule) {
            this.params.eventModule = eventModule;
            return this;
        }

        public Builder source(String source) {
            this.params.source = source;
            return this;
        }

        public Builder followSource(String followSource) {
            this.params.followSource = followSource;
            return this;
        }

        public Builder uid(long uid) {
            this.params.uid = uid;
            return this;
        }

        /**
         * Adds one extra request field to the query map; HashMap accepts a null key or value here.
         */
        public Builder query(String key, String value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 1969, new Class[]{String.class, String.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 1969, new Class[]{String.class, String.class}, Builder.class);
            }
            params.queryMap.put(key, value);
            return this;
        }

        public Builder vid(long vid) {
            this.params.vid = vid;
            return this;
        }

        /**
         * Ends the chain like build, but also reads the FOLLOW_AUTO_MOC setting. A value of 1 sets
         * autoMoc to true, and any other value leaves it unchanged, so a value of 0 leaves a fresh
         * instance at false.
         */
        public PageParams autoMoc() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1970, new Class[0], PageParams.class)) {
                return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1970, new Class[0], PageParams.class);
            }
            if (CoreSettingKeys.FOLLOW_AUTO_MOC.getValue().intValue() == 1) {
                this.params.autoMoc = true;
            }
            return this.params;
        }

        public Builder queryLabel(String label) {
            if (PatchProxy.isSupport(new Object[]{label}, this, changeQuickRedirect, false, 1967, new Class[]{String.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{label}, this, changeQuickRedirect, false, 1967, new Class[]{String.class}, Builder.class);
            }
            // Stored under the key from_label, replacing any earlier label.
            params.queryMap.put("from_label", label);
            return this;
        }

        public Builder queryObj(long objId) {
            if (PatchProxy.isSupport(new Object[]{new Long(objId)}, this, changeQuickRedirect, false, 1968, new Class[]{long.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Long(objId)}, this, changeQuickRedirect, false, 1968, new Class[]{long.class}, Builder.class);
            }
            // Stored as a decimal string under obj_id; for example, 12345 becomes "12345".
            params.queryMap.put("obj_id", String.valueOf(objId));
            return this;
        }

        /**
         * Sets both tracking ids at once; there are no separate setters for them.
         */
        public Builder requestIdlogPb(String requestId, String logPb) {
            this.params.requestId = requestId;
            this.params.logPb = logPb;
            return this;
        }

        @Deprecated
        public PageParams build() {
            return params;
        }

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
