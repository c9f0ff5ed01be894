/*
 * Carries one ad tracking event, built through the nested Builder and turned into a JSON extra
 * object by extra(). The Builder takes the id, tag, label and log extra up front and offers
 * optional setters for the rest. build() hands every field to the private constructor, which keeps
 * the same references, including the custom-info map. extra() merges the custom-info entries with
 * a fixed is_ad_event flag and whichever optional fields are set.
 */
package com.ss.android.ugc.core.model.ad;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SSAdEventData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag;
    private long id;
    private String label;
    private String refer;
    private String type;
    private String logExtra;
    private Map<String, Object> customInfo;
    private long duration;
    private JSONObject adExtraData;

    private SSAdEventData() {
    }

    public JSONObject getAdExtraData() {
        return this.adExtraData;
    }

    public Map<String, Object> getCustomInfo() {
        return this.customInfo;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLogExtra() {
        return this.logExtra;
    }

    public String getRefer() {
        return this.refer;
    }

    public String getTag() {
        return this.tag;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Starts from a JSONObject built from customInfo, or an empty one when the map is null, empty
     * or cannot be converted, then adds keys to it.
     */
    public JSONObject extra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2963, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2963, new Class[0], JSONObject.class);
        } else {
            JSONObject extra = null;

            try {
                if (this.customInfo != null && this.customInfo.size() > 0) {
                    try {
                        extra = new JSONObject(this.customInfo);
                    } catch (Exception e) {
                        extra = new JSONObject();
                    }
                } else {
                    extra = new JSONObject();
                }

                // Every extra object carries is_ad_event=1, so an event with no optional data
                // still yields a one-key object.
                extra.put("is_ad_event", 1);
                if (!TextUtils.isEmpty(this.logExtra)) {
                    extra.put("log_extra", this.logExtra);
                }

                // The Builder's default type "none" is skipped here just like an empty type, so
                // ad_event_type appears only after type() sets some other value.
                if (!TextUtils.isEmpty(this.type) && !TextUtils.equals(this.type, "none")) {
                    extra.put("ad_event_type", this.type);
                }


                if (!TextUtils.isEmpty(this.refer)) {
                    extra.put("refer", this.refer);
                }

                // Only positive durations are written, so a duration of 0 or less adds no duration
                // key.
                if (this.duration > 0L) {
                    extra.put("duration", this.duration);
                }

                if (this.adExtraData != null) {
                    extra.put("ad_extra_data", this.adExtraData);
                }
            } catch (Exception e) {
                // An exception from any put is swallowed, so the keys added before it stay and the
                // object is still returned.
                ;
            }

            return extra;
        }
    }

    /**
     * Copies each Builder field by reference, so later changes to the Builder's customInfo map or
     * adExtraData object show up in this event.
     */
    private SSAdEventData(SSAdEventData.Builder builder) {
        this.id = builder.id;
        this.tag = builder.tag;
        this.label = builder.label;
        this.logExtra = builder.logExtra;
        this.refer = builder.refer;
        this.type = builder.type;
        this.duration = builder.duration;
        this.adExtraData = builder.adExtraData;
        this.customInfo = builder.customInfo;
    }

    /**
     * Creates a HashMap on first use, then merges info into customInfo, overwriting equal keys.
     * Because the map may be the one given to the Builder, that caller's map changes too. A null
     * info only makes sure the map exists.
     */
    public void addCustomInfo(Map<String, Object> info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2962, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2962, new Class[]{Map.class}, Void.TYPE);
        } else {
            if (this.customInfo == null) {
                this.customInfo = new HashMap<>();
            }

            if (info != null) {
                this.customInfo.putAll(info);
            }

        }
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long id;
        public String tag;
        public String label;
        public String logExtra;
        public JSONObject adExtraData;
        public String refer;
        public String type = "none";
        public long duration;
        public Map<String, Object> customInfo;

        public SSAdEventData.Builder adExtraData(JSONObject adExtraData) {
            this.adExtraData = adExtraData;
            return this;
        }

        public SSAdEventData build() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2964, new Class[0], SSAdEventData.class) ? (SSAdEventData)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2964, new Class[0], SSAdEventData.class) : new SSAdEventData(this);
        }

        public SSAdEventData.Builder customInfo(Map<String, Object> customInfo) {
            this.customInfo = customInfo;
            return this;
        }

        public SSAdEventData.Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public SSAdEventData.Builder refer(String refer) {
            this.refer = refer;
            return this;
        }

        public SSAdEventData.Builder type(String type) {
            this.type = type;
            return this;
        }

        /**
         * These four values are required. tag and label are reachable only through the getters,
         * because extra() does not write them.
         */
        public Builder(long id, String tag, String label, String logExtra) {
            this.id = id;
            this.tag = tag;
            this.label = label;
            this.logExtra = logExtra;
        }
    }

    /**
     * A source-retention annotation with no members, so the compiler discards it and it has no
     * effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEventType {
    }
}
