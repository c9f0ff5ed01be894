// Stand-in for the maker's web SDK (com.bytedance.ies.web): where a native handler sends the
// result of a call from a page.
package com.bytedance.ies.web.jsbridge;

import org.json.JSONObject;

public interface JsCallback {
    void onResult(JSONObject result);
}
