/*
 * Reads and writes the hotsoon_event_info query parameter, which carries a URL-encoded JSON object
 * of string pairs on a schema URL, and turns it into an analytics event. getEventSchemaUrl
 * attaches the map, and getEventInfo parses it back through getQueryValue. onEventV3 merges that
 * map with caller params and the URL's account_type and source, then passes it to
 * MobClickCombinerHs. Every method swallows failures and falls back to the input, an empty map or
 * null instead of throwing.
 */
package com.ss.android.ugc.core.schema;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.log.MobClickCombinerHs;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SchemaUriUtil {

    /**
     * PatchProxy checks this at the top of each method here; when PatchProxy reports support, the
     * body is skipped and its dispatched result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private SchemaUriUtil() {
    }

    public static String encode(String uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, 3688, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, 3688, new Class[]{String.class}, String.class);
        }
        try {
            return URLEncoder.encode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Reached only if the runtime lacks UTF-8, in which case the string comes back
            // unencoded.
            return uri;
        }
    }

    public static final Map<String, String> getEventInfo(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 3687, new Class[]{String.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 3687, new Class[]{String.class}, Map.class);
        }
        try {
            Uri uri = Uri.parse(url);
            String eventInfoJson = getQueryValue(uri, "hotsoon_event_info");
            Map<String, String> eventInfo = JSON.parseObject(eventInfoJson, Map.class);
            // A missing parameter or unparsable JSON ends up, here or in the catch, as a fresh
            // empty HashMap, so callers such as onEventV3 can add entries without a null check.
            return eventInfo != null ? eventInfo : new HashMap<String, String>();
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    public static final String getEventSchemaUrl(String url, Map<String, String> eventInfo) {
        if (PatchProxy.isSupport(new Object[]{url, eventInfo}, null, changeQuickRedirect, true, 3686, new Class[]{String.class, Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, eventInfo}, null, changeQuickRedirect, true, 3686, new Class[]{String.class, Map.class}, String.class);
        }
        try {
            String eventInfoJson = JSON.toJSONString(eventInfo);
            // The JSON is URL-encoded before it goes to UrlBuilder, and getQueryValue decodes it
            // again when it is read back.
            String eventInfoJsonUrlEncode = URLEncoder.encode(eventInfoJson, "UTF-8");
            UrlBuilder builder = new UrlBuilder(url);
            builder.addParam("hotsoon_event_info", eventInfoJsonUrlEncode);
            return builder.build();
        } catch (Exception e) {
            // Any failure leaves the URL exactly as passed in.
            return url;
        }
    }

    public static final String getQueryValue(Uri uri, String key) {
        if (PatchProxy.isSupport(new Object[]{uri, key}, null, changeQuickRedirect, true, 3685, new Class[]{Uri.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri, key}, null, changeQuickRedirect, true, 3685, new Class[]{Uri.class, String.class}, String.class);
        }
        String value = null;
        try {
            value = uri.getQueryParameter(key);
            // When the key is absent, getQueryParameter gives null and decode throws, so the catch
            // falls through and returns that null.
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
        }
        return value;
    }

    public static void onEventV3(String uri, Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{uri, params}, null, changeQuickRedirect, true, 3689, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, params}, null, changeQuickRedirect, true, 3689, new Class[]{String.class, Map.class}, Void.TYPE);
            return;
        }
        try {
            Map<String, String> eventInfo = getEventInfo(uri);
            // Caller params overwrite same-named entries from the URL, and "event" is then removed
            // so it becomes the event name instead of a parameter. For example, event info
            // {"event":"show","a":"1"} with params {"b":"2"} logs "show" with {a=1, b=2}.
            eventInfo.putAll(params);
            String event = eventInfo.remove("event");
            // Without an event name nothing is logged.
            if (!TextUtils.isEmpty(event)) {
                Uri uri1 = Uri.parse(uri);
                String accountType = getQueryValue(uri1, "account_type");
                // account_type and source from the URL's own query override any same-named values
                // from the event info or params.
                if (!TextUtils.isEmpty(accountType)) {
                    eventInfo.put("account_type", accountType);
                }
                String source = getQueryValue(uri1, "source");
                if (!TextUtils.isEmpty(source)) {
                    eventInfo.put("source", source);
                }
                MobClickCombinerHs.onEventV3(event, eventInfo);
            }
        } catch (Exception e) {
        }
    }
}
