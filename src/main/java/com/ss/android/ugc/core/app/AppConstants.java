/*
 * Computes app-wide flags and strings once at class load: an international flag from BuildConfig,
 * share and web user-agent fragments chosen by it, and fixed channel and server lists.
 * getVenderPkg maps the current channel to a store package through BuildConfig.VENDER_MARKET. Both
 * public methods first let PatchProxy take the call.
 */
package com.ss.android.ugc.core.app;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.BuildConfig;
import com.ss.android.ugc.core.di.Graph;

public class AppConstants {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final boolean IS_I18N = BuildConfig.I18N;
  /**
   * Both sides are literals, so IS_FG and IS_VIGO are always false.
   */
  public static final boolean IS_FG = "fg".equals("flash");
  public static final boolean IS_VIGO = "vigo".equals("flash");
  /**
   * Static fields initialize in declaration order, so IS_I18N is already set when these two
   * helpers read it.
   */
  public static final String SHARE_UTM_MEDIUM = getShareUtmMedium();
  public static final String WEBVIEW_UA = getWebviewUserAgent();

  public static final String[] NO_ONLINE_UPDATE_CHANNELS = new String[] { "wo", "SAMSUNG","google", "91dingzhi"};
  public static final String[] I18N_APP_DM_SERVERS = new String[] { "dm16.overseas.example"
      , "dm.news.example", "dm.corp.example", "dm.static.example" };

  private static String getShareUtmMedium() {
    return IS_I18N ? "hypstar_android" : "huoshan_android";
  }

  public static String getWebviewUserAgent() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1874, new Class[0], String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1874,new Class[0], String.class);
    }
    String agent;
    if (IS_I18N) {
      // Both literal comparisons are false, so this branch returns "live_i18n_lite_".
      agent = TextUtils.equals("fg", "flash") ? " flipagram_i18n_lite_" : (TextUtils.equals("vigo", "flash") ? " live_i18n_lite_" : "live_i18n_lite_");
      return agent;
    } else {
      return " live_stream_lite_";
    }
  }

  public static String getVenderPkg() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1875, new Class[0], String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1875,new Class[0], String.class);
    } else {

      // Each row must be a two-element {channel, package} pair; other rows are skipped and the
      // first matching channel wins, e.g. channel "a" with row {"a","p"} returns "p".
      if(BuildConfig.VENDER_MARKET != null && BuildConfig.VENDER_MARKET.length != 0) {
        // The channel is only read when the table has rows.
        String ch = Graph.combinationGraph().appContext().getChannel();

        for(int i = 0; i < BuildConfig.VENDER_MARKET.length; ++i) {
          if(BuildConfig.VENDER_MARKET[i].length == 2 && TextUtils.equals(BuildConfig.VENDER_MARKET[i][0], ch)) {
            return BuildConfig.VENDER_MARKET[i][1];
          }
        }

        return "com.android.vending";
      } else {
        return "com.android.vending";
      }
    }
  }

  private AppConstants() {
  }
}
