package com.ss.android.ugc.browser.live.handler;

import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge2.JavaMethod;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The bridge call by which a search page tells its host screen the keywords it is showing
 * ({"keywords": "..."}), so the screen's search field shows them too.
 */
public class SearchKeywordsHandler implements JavaMethod {
    public interface Callback {
        void onSearchKeywordsEvent(String keywords);
    }

    // The page's bridge may outlive the screen; it must not keep it.
    private final WeakReference<Callback> callbackRef;

    public SearchKeywordsHandler(Callback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public JSONObject call(JSONObject params) throws Exception {
        String keywords = params == null ? null : params.optString("keywords", null);
        Callback callback = callbackRef.get();
        if (callback != null && !TextUtils.isEmpty(keywords)) {
            callback.onSearchKeywordsEvent(keywords);
        }
        return new JSONObject();
    }
}
