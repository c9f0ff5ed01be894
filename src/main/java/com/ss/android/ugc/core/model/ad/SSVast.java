/*
 * Holds an ad response as a plain mutable bean: the top-level object carries identity, text,
 * wrapper and tracking-URL fields, and static nested classes model creatives, icons, media files,
 * progress trackers and the three view-impression URL lists. Data only flows in through setters
 * and out through getters; nothing here parses, validates or fires any URL. A creative owns lists
 * of icons, media and progress entries, so one SSVast forms a tree. Each toString first asks
 * PatchProxy whether its method index is redirected; if so, that result is returned instead of the
 * built string.
 */
package com.ss.android.ugc.core.model.ad;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class SSVast {
    /**
     * Static, so every SSVast shares one value; each toString in this class passes it with its own
     * method index to PatchProxy.isSupport and accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adSystem;
    private String advertiser;
    private List<VastCreative> creatives;
    private String description;
    /**
     * Each list is stored and returned as the same reference, so a caller that edits a returned
     * list changes this object's state.
     */
    private List<String> error;
    private String id;
    private List<String> impressions;
    private String title;
    /**
     * Kept as a double, so toString prints Java's double form, for example 3.0 rather than 3.
     */
    private double version;
    private VastViewImpression viewImpression;
    /**
     * The wrapper flag and wrapperTargetUrl are set independently; no setter here checks one
     * against the other, so a true flag with a null URL is possible.
     */
    private boolean wrapper;
    private String wrapperTargetUrl;

    /**
     * Three separate URL lists, each replaced whole by its setter; an unset list stays null, and
     * nothing here merges or deduplicates them.
     */
    public static class VastViewImpression {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<String> notViewable;
        private List<String> viewUndeteermined;
        private List<String> viewable;

        public List<String> getNotViewable() {
            return this.notViewable;
        }

        public List<String> getViewUndeteermined() {
            return this.viewUndeteermined;
        }

        public List<String> getViewable() {
            return this.viewable;
        }

        public void setNotViewable(List<String> notViewable) {
            this.notViewable = notViewable;
        }

        public void setViewUndeteermined(List<String> viewUndeteermined) {
            this.viewUndeteermined = viewUndeteermined;
        }

        public void setViewable(List<String> viewable) {
            this.viewable = viewable;
        }
    }

    /**
     * Groups everything for one creative: icons, an avatar icon, media variants, click and
     * progress tracking, and a keyed map of further tracking URLs.
     */
    public static class VastCreative {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<VastIcon> adChoices;
        private VastIcon authorAvatar;
        private List<String> clickTrackingList;
        /**
         * A double that defaults to 0.0 when never set, so callers cannot tell a missing duration
         * from zero.
         */
        private double duration;
        private List<VastMedia> medias;
        private List<VastProcess> progressTracking;
        /**
         * Maps string keys to URL lists; no key names are defined or checked here, so readers must
         * agree on them with whatever fills the map.
         */
        private Map<String, List<String>> trackingUrlCollection;
        private String webUrl;

        public List<VastIcon> getAdChoices() {
            return this.adChoices;
        }

        public VastIcon getAuthorAvatar() {
            return this.authorAvatar;
        }

        public List<String> getClickTrackingList() {
            return this.clickTrackingList;
        }

        public double getDuration() {
            return this.duration;
        }

        public List<VastMedia> getMedias() {
            return this.medias;
        }

        public List<VastProcess> getProgressTracking() {
            return this.progressTracking;
        }

        public Map<String, List<String>> getTrackingUrlCollection() {
            return this.trackingUrlCollection;
        }

        public String getWebUrl() {
            return this.webUrl;
        }

        @Override
        public String toString() {
            // Lists print through their own toString, so medias and progressTracking expand into
            // VastMedia and VastProcess strings; only webUrl is quoted.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2967, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2967, new Class[0], String.class) : "VastCreative{authorAvatar=" + this.authorAvatar + ", adChoices=" + this.adChoices + ", duration=" + this.duration + ", webUrl='" + this.webUrl + '\'' + ", medias=" + this.medias + ", clickTrackingList=" + this.clickTrackingList + ", trackingUrlCollection=" + this.trackingUrlCollection + ", progressTracking=" + this.progressTracking + '}';
        }

        public void setAdChoices(List<VastIcon> adChoices) {
            this.adChoices = adChoices;
        }

        public void setAuthorAvatar(VastIcon authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setClickTrackingList(List<String> clickTrackingList) {
            this.clickTrackingList = clickTrackingList;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setMedias(List<VastMedia> medias) {
            this.medias = medias;
        }

        public void setProgressTracking(List<VastProcess> progressTracking) {
            this.progressTracking = progressTracking;
        }

        public void setTrackingUrlCollection(Map<String, List<String>> trackingUrlCollection) {
            this.trackingUrlCollection = trackingUrlCollection;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }

    /**
     * Describes one icon: its size, type, image URLs, a click-through URL and separate click and
     * view tracking lists.
     */
    public static class VastIcon {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String clickThroughUrl;
        private List<String> clickTrackUrlList;
        /**
         * Width and height are plain ints that stay 0 when never set.
         */
        private int height;
        private String type;
        private List<String> urls;
        private List<String> viewTrackUrlList;
        private int width;

        public String getClickThroughUrl() {
            return this.clickThroughUrl;
        }

        public List<String> getClickTrackUrlList() {
            return this.clickTrackUrlList;
        }

        public int getHeight() {
            return this.height;
        }

        public String getType() {
            return this.type;
        }

        public List<String> getUrls() {
            return this.urls;
        }

        public List<String> getViewTrackUrlList() {
            return this.viewTrackUrlList;
        }

        public int getWidth() {
            return this.width;
        }

        @Override
        public String toString() {
            // type and clickThroughUrl are wrapped in single quotes while lists print bare, for
            // example urls=[a, b].
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2968, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2968, new Class[0], String.class) : "VastIcon{type='" + this.type + '\'' + ", width=" + this.width + ", height=" + this.height + ", urls=" + this.urls + ", clickThroughUrl='" + this.clickThroughUrl + '\'' + ", clickTrackUrlList=" + this.clickTrackUrlList + ", viewTrackUrlList=" + this.viewTrackUrlList + '}';
        }

        public void setClickThroughUrl(String clickThroughUrl) {
            this.clickThroughUrl = clickThroughUrl;
        }

        public void setClickTrackUrlList(List<String> clickTrackUrlList) {
            this.clickTrackUrlList = clickTrackUrlList;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public void setViewTrackUrlList(List<String> viewTrackUrlList) {
            this.viewTrackUrlList = viewTrackUrlList;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * One playable media variant with size and bitrate; type and url have package access, so
     * same-package code can read or write them without the setters.
     */
    public static class VastMedia {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int bitrate;
        private int height;
        String type;
        String url;
        private int width;

        public int getBitrate() {
            return this.bitrate;
        }

        public int getHeight() {
            return this.height;
        }

        public String getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        public int getWidth() {
            return this.width;
        }

        @Override
        public String toString() {
            // Only url is quoted; type prints without quotes, so a null type shows as type=null.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2969, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2969, new Class[0], String.class) : "VastMedia{bitrate=" + this.bitrate + ", width=" + this.width + ", height=" + this.height + ", url='" + this.url + '\'' + ", type=" + this.type + '}';
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Pairs a progress value, kept as an unparsed String, with the one URL tied to it.
     */
    public static class VastProcess {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String progress;
        private String trackingUrl;

        public String getProgress() {
            return this.progress;
        }

        public String getTrackingUrl() {
            return this.trackingUrl;
        }

        @Override
        public String toString() {
            // Both fields are quoted, so a null one prints as 'null' inside quotes.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2970, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2970, new Class[0], String.class) : "VastProcess{progress='" + this.progress + '\'' + ", trackingUrl='" + this.trackingUrl + '\'' + '}';
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setTrackingUrl(String trackingUrl) {
            this.trackingUrl = trackingUrl;
        }
    }

    public String getAdSystem() {
        return this.adSystem;
    }

    public String getAdvertiser() {
        return this.advertiser;
    }

    public List<VastCreative> getCreatives() {
        return this.creatives;
    }

    public String getDescription() {
        return this.description;
    }

    public List<String> getError() {
        return this.error;
    }

    public String getId() {
        return this.id;
    }

    public List<String> getImpressions() {
        return this.impressions;
    }

    public String getTitle() {
        return this.title;
    }

    public double getVersion() {
        return this.version;
    }

    public VastViewImpression getViewImpression() {
        return this.viewImpression;
    }

    public String getWrapperTargetUrl() {
        return this.wrapperTargetUrl;
    }

    /**
     * Boolean getter for the wrapper flag, which defaults to false.
     */
    public boolean isWrapper() {
        return this.wrapper;
    }

    @Override
    public String toString() {
        // creatives expands through VastCreative.toString and from there into icon, media and
        // progress strings, so one call can produce a long string for a large tree.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2966, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2966, new Class[0], String.class) : "SSVast{wrapper=" + this.wrapper + ", wrapperTargetUrl=" + this.wrapperTargetUrl + ", version=" + this.version + ", id='" + this.id + '\'' + ", advertiser='" + this.advertiser + '\'' + ", adSystem='" + this.adSystem + '\'' + ", title='" + this.title + '\'' + ", description='" + this.description + '\'' + ", error=" + this.error + ", impressions=" + this.impressions + ", creatives=" + this.creatives + '}';
    }

    public void setAdSystem(String adSystem) {
        this.adSystem = adSystem;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setCreatives(List<VastCreative> creatives) {
        this.creatives = creatives;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setError(List<String> error) {
        this.error = error;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImpressions(List<String> impressions) {
        this.impressions = impressions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(double version) {
        this.version = version;
    }

    public void setViewImpression(VastViewImpression viewImpression) {
        this.viewImpression = viewImpression;
    }

    public void setWrapper(boolean wrapper) {
        this.wrapper = wrapper;
    }

    public void setWrapperTargetUrl(String wrapperTargetUrl) {
        this.wrapperTargetUrl = wrapperTargetUrl;
    }
}
