// Stand-in for ByteDance's ies api library (served by no registry): the app's hook on its API
// requests. The network code passes every request URL through filterRequestUrl before sending and
// hands the raw body of failed API responses to onResponse. This base keeps URLs as they are and
// ignores responses; the app can provide a subclass in its graph to change that.
package com.bytedance.ies.api;

public class ApiHook {
    /** The URL to send instead of {@code url}; by default the same URL. */
    public String filterRequestUrl(String url) {
        return url;
    }

    /** Called with the URL and raw body of an API response the app treats as an error. */
    public void onResponse(String url, String body) {
    }
}
