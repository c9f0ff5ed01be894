// Stand-in for the web view monitor SDK (com.bytedance.android.monitor.webview), which no registry serves.
// Page load timings go to the log instead of a monitor server.
package com.bytedance.android.monitor.webview;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;

import java.util.Map;
import java.util.WeakHashMap;

/** Times page loads per web view: from loadUrl or page start until progress reaches 100. */
public class WebViewMonitorHelper {
  private static final String TAG = "WebViewMonitor";
  private static final WebViewMonitorHelper sInstance = new WebViewMonitorHelper();
  private final Map<WebView, Long> mStartTimes = new WeakHashMap<>();
  private final Map<WebView, Boolean> mOffline = new WeakHashMap<>();

  public static WebViewMonitorHelper getInstance() {
    return sInstance;
  }

  public synchronized void onLoadUrl(WebView webView) {
    mStartTimes.put(webView, SystemClock.uptimeMillis());
  }

  public synchronized void onPageStarted(WebView webView) {
    if (!mStartTimes.containsKey(webView)) {
      mStartTimes.put(webView, SystemClock.uptimeMillis());
    }
  }

  /** Records whether the page at url came from the offline package rather than the network. */
  public synchronized void onOffline(WebView webView, String url, boolean offline) {
    mOffline.put(webView, offline);
  }

  public synchronized void onProgressChanged(WebView webView, int progress) {
    if (progress >= 100) {
      Long start = mStartTimes.remove(webView);
      if (start != null) {
        Log.d(TAG, "page loaded in " + (SystemClock.uptimeMillis() - start) + " ms, offline="
            + Boolean.TRUE.equals(mOffline.get(webView)));
      }
    }
  }
}
