// Stand-in for the maker's JS bridge SDK (com.bytedance.ies.web.jsbridge2): a native method the
// page may call by name; what it returns goes back to the page's callback.
package com.bytedance.ies.web.jsbridge2;

import org.json.JSONObject;

public interface JavaMethod {
    JSONObject call(JSONObject params) throws Exception;
}
