/*
 * Models one feed banner read from JSON through Gson's SerializedName keys, and exposes it as a
 * feed Item. Beyond plain accessors it derives values on demand: the cover image model is built
 * from the URL list, the extra string is parsed into a JSON object and cached, and width and
 * height prefer the attached ad's image size. The author, dislike reasons, video URL and subtitle
 * Item hooks return null. equalWithBanner compares a fixed set of fields, so callers can tell
 * whether a fresh banner differs from one already shown.
 */
package com.ss.android.ugc.core.model.banner;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.List;

public class FeedBanner implements Item {
    /**
     * Static and shared by all banners; each derived method passes it with its own index to
     * PatchProxy before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson fills each annotated field from the snake_case key named in its annotation.
     */
    @SerializedName("action_type")
    private int actionType;
    @SerializedName("ad_info")
    private SSAd ad;
    @SerializedName("avg_color")
    private String avgColor;
    @SerializedName("click_tracking_url")
    private List<String> clickTrackingUrl;
    @SerializedName("extra")
    private String extra;
    /**
     * Cache for getExtra; setExtra resets it to null so the next read parses the new string.
     */
    private JSONObject extraJson;
    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private long id;
    /**
     * Filled on first getImageModel call and then reused; a later setUrlList or setUri does not
     * rebuild it.
     */
    private ImageModel imageModel;
    @SerializedName("log_extra")
    private JsonObject logExtra;
    private float normalCoverScale;
    @SerializedName("priority")
    private int priority;
    @SerializedName("schema_url")
    private String schemaUrl;
    @SerializedName("show_tracking_url")
    private List<String> showTrackingUrl;
    @SerializedName("text")
    private String text;
    @SerializedName("title")
    private String title;
    @SerializedName("uri")
    private String uri;
    @SerializedName("url_list")
    private List<String> urlList;
    @SerializedName("width")
    private int width;

    /**
     * Banners have no author, so Item callers get null here.
     */
    @Override
    public IUser author() {
        return null;
    }

    public int getActionType() {
        return this.actionType;
    }

    public SSAd getAd() {
        return this.ad;
    }

    public String getAvgColor() {
        return this.avgColor;
    }

    public List<String> getClickTrackingUrl() {
        return this.clickTrackingUrl;
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        return null;
    }

    @Override
    public long getId() {
        return this.id;
    }

    public JsonObject getLogExtra() {
        return this.logExtra;
    }

    /**
     * Only set through setNormalCoverScale; nothing in this class computes it.
     */
    @Override
    public float getNormalCoverScale() {
        return this.normalCoverScale;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getSchemaUrl() {
        return this.schemaUrl;
    }

    public List<String> getShowTrackingUrl() {
        return this.showTrackingUrl;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUri() {
        return this.uri;
    }

    public List<String> getUrlList() {
        return this.urlList;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String subtitle() {
        return null;
    }

    /**
     * Returns the same field as getTitle.
     */
    @Override
    public String title() {
        return this.title;
    }

    @Override
    public ImageModel cover() {
        // Goes through getImageModel, so calling cover can also fill a null uri from the URL list.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2975, new Class[0], ImageModel.class) ? (ImageModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2975, new Class[0], ImageModel.class) : getImageModel();
    }

    public JSONObject getExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2976, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2976, new Class[0], JSONObject.class);
        }
        // Parses once and caches; if parsing throws, an empty JSONObject is cached, so later calls
        // never retry that string. If the parse returns null, the field stays null and the next
        // call parses again.
        if (this.extraJson == null) {
            try {
                this.extraJson = JSONObject.parseObject(this.extra);
            } catch (Exception e) {
                this.extraJson = new JSONObject();
            }
        }
        return this.extraJson;
    }

    public int getHeight() {
        // The ad's image height wins when an ad with an image model is attached; for example, an
        // ad image 720 high over a banner height of 300 yields 720.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2972, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2972, new Class[0], Integer.TYPE)).intValue() : (this.ad == null || this.ad.getImageModel() == null) ? this.height : this.ad.getImageModel().getHeight();
    }

    @Override
    public String getMixId() {
        // The id in decimal text, for example 42 becomes "42".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2974, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2974, new Class[0], String.class) : String.valueOf(getId());
    }

    public int getWidth() {
        // Same precedence as getHeight: the ad image width if present, otherwise the banner's own
        // width.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2973, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2973, new Class[0], Integer.TYPE)).intValue() : (this.ad == null || this.ad.getImageModel() == null) ? this.width : this.ad.getImageModel().getWidth();
    }

    public ImageModel getImageModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2971, new Class[0], ImageModel.class)) {
            return (ImageModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2971, new Class[0], ImageModel.class);
        }
        // Builds only when no model exists yet and the URL list has at least one entry; with a
        // null or empty list and no model, the result is null.
        if (this.imageModel == null && this.urlList != null && this.urlList.size() > 0) {
            // Writes the first URL into uri as a side effect; for ["a", "b"] with uri null, uri
            // becomes "a" and the model is ImageModel("a", ["a", "b"]). Because equalWithBanner
            // compares uri, this call can change its result.
            if (this.uri == null) {
                this.uri = this.urlList.get(0);
            }
            this.imageModel = new ImageModel(this.uri, this.urlList);
        }
        return this.imageModel;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAd(SSAd ad) {
        this.ad = ad;
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public void setClickTrackingUrl(List<String> clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogExtra(JsonObject logExtra) {
        this.logExtra = logExtra;
    }

    @Override
    public void setNormalCoverScale(float normalCoverScale) {
        this.normalCoverScale = normalCoverScale;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setShowTrackingUrl(List<String> showTrackingUrl) {
        this.showTrackingUrl = showTrackingUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setExtra(String extra) {
        this.extra = extra;
        // Clears the cached parse so getExtra reflects the new string.
        this.extraJson = null;
    }

    /**
     * Compares id, title, uri, schemaUrl, text, width and height, then the URL lists by position,
     * actionType, priority and extra. The ad, logExtra, avgColor and tracking lists take no part.
     */
    public boolean equalWithBanner(FeedBanner feedBanner) {
        if (PatchProxy.isSupport(new Object[]{feedBanner}, this, changeQuickRedirect, false, 2977, new Class[]{FeedBanner.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{feedBanner}, this, changeQuickRedirect, false, 2977, new Class[]{FeedBanner.class}, Boolean.TYPE)).booleanValue();
        } else if (this == feedBanner) {
            return true;
        } else {
            // A null argument returns false before any field is read.
            if (feedBanner == null || this.id != feedBanner.id || !StringUtils.equal(this.title, feedBanner.title) || !StringUtils.equal(this.uri, feedBanner.uri) || !StringUtils.equal(this.schemaUrl, feedBanner.schemaUrl) || !StringUtils.equal(this.text, feedBanner.text)) {
                return false;
            }
            if (this.width == feedBanner.width && this.height == feedBanner.height) {
                // Exactly one null URL list means not equal.
                if ((this.urlList == null && feedBanner.urlList != null) || (this.urlList != null && feedBanner.urlList == null)) {
                    return false;
                }
                // With both URL lists null the result is true at once, so actionType, priority and
                // extra are not compared on this path.
                if (this.urlList == null && feedBanner.urlList == null) {
                    return true;
                }
                // Unequal sizes return false before the element loop runs; actionType and priority
                // are checked here as well.
                if (this.urlList.size() != feedBanner.urlList.size() || this.actionType != feedBanner.actionType || this.priority != feedBanner.priority) {
                    return false;
                }
                // Order matters: ["a", "b"] and ["b", "a"] compare as different.
                for (int i = 0; i < this.urlList.size(); i++) {
                    if (!StringUtils.equal(this.urlList.get(i), feedBanner.urlList.get(i))) {
                        return false;
                    }
                }
                // Compares the raw extra strings, not the parsed JSON, so the same content with
                // different key order or spacing counts as different.
                return StringUtils.equal(this.extra, feedBanner.extra);
            }
            return false;
        }
    }
}
