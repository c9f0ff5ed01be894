/*
 * Reads one ad's JSON object once, in the constructor, into final fields, and keeps the object
 * itself for getAdData. Missing keys give the org.json defaults: empty strings, 0 for the id and
 * empty lists. The type predicates and isValid work only on these parsed values; downloadEvent is
 * the one field set afterwards.
 */
package com.ss.android.excitingvideo.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad as the ad server sends it (a JSON cell): what it promotes, where a click leads, and the
 * third-party URLs told of its show and clicks. type is "app" (download), "web", "form", "counsel"
 * or "action" (call).
 */
public class BaseAd {
    protected final JSONObject adData;
    private final long id;
    private final String type;
    private final String title;
    private final String source;
    private final String avatarUrl;
    private final String buttonText;
    private final String openUrl;
    private final String webUrl;
    private final String downloadUrl;
    private final String packageName;
    private final String logExtra;
    private final List<String> trackUrl;
    private final List<String> clickTrackUrl;
    /**
     * Not read from the JSON; null until setDownloadEvent.
     */
    private ExcitingDownloadAdEventModel downloadEvent;

    public BaseAd(JSONObject json) {
        // A null argument becomes an empty object, so every field takes its default and the ad is
        // not valid.
        adData = json == null ? new JSONObject() : json;
        id = adData.optLong("id");
        type = adData.optString("type");
        title = adData.optString("title");
        source = adData.optString("source");
        avatarUrl = adData.optString("avatar_url");
        buttonText = adData.optString("button_text");
        openUrl = adData.optString("open_url");
        webUrl = adData.optString("web_url");
        downloadUrl = adData.optString("download_url");
        packageName = adData.optString("package_name");
        logExtra = adData.optString("log_extra");
        // Never null: a missing or non-array key gives an empty list.
        trackUrl = optStringList(adData, "track_url_list");
        clickTrackUrl = optStringList(adData, "click_track_url_list");
    }

    /**
     * Keeps each item as optString renders it, dropping empty ones; for example ["a", "", 3]
     * yields ["a", "3"].
     */
    protected static List<String> optStringList(JSONObject json, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    list.add(value);
                }
            }
        }
        return list;
    }

    /** The cell as it came from the server; templates render it. */
    public JSONObject getAdData() {
        // The same object the constructor kept, not a copy; editing it does not change the fields
        // already parsed from it.
        return adData;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public List<String> getTrackUrl() {
        return trackUrl;
    }

    public List<String> getClickTrackUrl() {
        return clickTrackUrl;
    }

    public ExcitingDownloadAdEventModel getDownloadEvent() {
        return downloadEvent;
    }

    public void setDownloadEvent(ExcitingDownloadAdEventModel downloadEvent) {
        this.downloadEvent = downloadEvent;
    }

    /**
     * Exact, case-sensitive match on type; an empty or unknown type makes all five predicates
     * false.
     */
    public boolean isDownload() {
        return "app".equals(type);
    }

    public boolean isWeb() {
        return "web".equals(type);
    }

    public boolean isForm() {
        return "form".equals(type);
    }

    public boolean isCounsel() {
        return "counsel".equals(type);
    }

    public boolean isAction() {
        return "action".equals(type);
    }

    /** An ad the app can use: it has an id. */
    public boolean isValid() {
        // A missing or non-numeric id parses as 0, so such an ad fails this check; a negative id
        // fails too.
        return id > 0;
    }
}
