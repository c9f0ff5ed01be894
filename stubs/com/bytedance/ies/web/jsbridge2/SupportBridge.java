// Stand-in for the maker's JS bridge SDK (com.bytedance.ies.web.jsbridge2): the registry of native
// methods a page may call, and which pages (hosts) may call them: public methods are open to every
// page, the others only to the safe hosts.
package com.bytedance.ies.web.jsbridge2;

import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SupportBridge {
    private final Map<String, JavaMethod> methods = new HashMap<>();
    private final Set<String> safeHosts = new HashSet<>();
    private final Set<String> publicFuncs = new HashSet<>();

    private SupportBridge(WebView webView, IesJsBridge bridge) {
    }

    public static SupportBridge from(WebView webView, IesJsBridge bridge) {
        return new SupportBridge(webView, bridge);
    }

    public SupportBridge setBridgeScheme(String scheme) {
        return this;
    }

    public SupportBridge setWebViewClient(WebViewClient client) {
        return this;
    }

    public SupportBridge setWebChromeClient(WebChromeClient client) {
        return this;
    }

    /** The page's own handler of the methods that need a safe host. */
    public SupportBridge setProtectedFuncHandler(Object handler) {
        return this;
    }

    public SupportBridge setSafeHost(Collection<String> hosts) {
        if (hosts != null) {
            safeHosts.addAll(hosts);
        }
        return this;
    }

    public SupportBridge setPublicFunc(Collection<String> funcs) {
        if (funcs != null) {
            publicFuncs.addAll(funcs);
        }
        return this;
    }

    public SupportBridge registerJavaMethod(String name, JavaMethod method) {
        if (name != null && method != null) {
            methods.put(name, method);
        }
        return this;
    }

    /** The method, if the page at url may call it. */
    JavaMethod find(String name, String url) {
        JavaMethod method = methods.get(name);
        if (method == null) {
            return null;
        }
        if (publicFuncs.contains(name)) {
            return method;
        }
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        for (String safe : safeHosts) {
            if (host.equals(safe) || host.endsWith("." + safe)) {
                return method;
            }
        }
        return null;
    }
}
