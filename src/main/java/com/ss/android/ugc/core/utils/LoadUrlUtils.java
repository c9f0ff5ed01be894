/*
 * Loads a url into a WebView through an implementation chosen once by SDK level. On KitKat and
 * later, javascript: urls run through evaluateJavascript and fall back to loadUrl if that throws.
 * Other urls, and all urls on older versions, go to loadUrl. A null WebView is ignored and
 * exceptions from the WebView are swallowed.
 */
package com.ss.android.ugc.core.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadUrlUtils {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Chosen in the static block below when the class loads.
   */
  static BaseImpl IMPL;

  static {
    // KITKAT is API 19, the level at which WebView.evaluateJavascript became available.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      IMPL = new KitKatImpl();
    } else {
      IMPL = new BaseImpl();
    }
  }

  private LoadUrlUtils() {
  }

  public static void loadUrl(WebView webView, String url) {
    if (PatchProxy.isSupport(new Object[]{webView, url}, null, changeQuickRedirect, true, 4140, new Class[]{WebView.class, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{webView, url}, null, changeQuickRedirect, true, 4140, new Class[]{WebView.class, String.class}, Void.TYPE);
    } else {
      IMPL.loadUrl(webView, url);
    }
  }

  private static class BaseImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadUrl(WebView webView, String url) {
      if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 4141, new Class[]{WebView.class, String.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 4141, new Class[]{WebView.class, String.class}, Void.TYPE);
      } else if (webView != null) {
        try {
          webView.loadUrl(url);
        } catch (Throwable e) {
        }
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  private static class KitKatImpl extends BaseImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public void loadUrl(WebView webView, String url) {
      if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 4142, new Class[]{WebView.class, String.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 4142, new Class[]{WebView.class, String.class}, Void.TYPE);
      } else if (webView != null) {
        boolean loaded = false;
        if (url != null && url.startsWith("javascript:")) {
          try {
            // The null callback discards the script's result.
            webView.evaluateJavascript(url, null);
            loaded = true;
          } catch (Throwable e) {
            if (e instanceof IllegalStateException) {
            }
          }
        }
        // Also taken for non-javascript urls, for a null url, and when evaluateJavascript threw.
        if (!loaded) {
          try {
            webView.loadUrl(url);
          } catch (Throwable e) {
          }
        }
      }
    }
  }
}
