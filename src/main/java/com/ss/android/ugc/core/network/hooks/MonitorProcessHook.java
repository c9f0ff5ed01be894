/*
 * Reports request results to MonitorUtils after adding client and network details to the extra
 * built by the base class. Failures are first logged through OperationContextLogger. If a network
 * is available, they are then classified by NetUtils, enriched with the error text, bandwidth
 * quality, download speed, client type and cookie names, and sent as both an API error and an SLA
 * record. Successes, with a network present, get the same client and network details and are sent
 * as an SLA record with status 200.
 */
package com.ss.android.ugc.core.network.hooks;

import android.content.Context;
import android.webkit.CookieManager;

import com.bytedance.frameworks.baselib.network.connectionclass.ConnectionClassManager;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.NetClientConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.log.OperationContextLogger;
import com.ss.android.ugc.core.network.util.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorProcessHook extends AbsCronetMonitorProcessHook
{
  public static ChangeQuickRedirect changeQuickRedirect;

  public MonitorProcessHook(Context context)
  {
    super(context);
  }

  @Override
  public void onApiError(long duration, long sendTime, String url, String traceCode, String remoteIp, HttpRequestInfo cronetStatistic, Throwable throwable, JSONObject extra)
  {
    if (PatchProxy.isSupport(new Object[] { Long.valueOf(duration), Long.valueOf(sendTime), url, traceCode, remoteIp, cronetStatistic, throwable, extra }, this, changeQuickRedirect, false, 3230, new Class[] { Long.TYPE, Long.TYPE, String.class, String.class, String.class, HttpRequestInfo.class, Throwable.class, JSONObject.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { Long.valueOf(duration), Long.valueOf(sendTime), url, traceCode, remoteIp, cronetStatistic, throwable, extra }, this, changeQuickRedirect, false, 3230, new Class[] { Long.TYPE, Long.TYPE, String.class, String.class, String.class, HttpRequestInfo.class, Throwable.class, JSONObject.class }, Void.TYPE);
      return;
    }
    // Logging comes before the availability check, so failures are logged even offline, while
    // monitoring reports are sent only with a network.
    OperationContextLogger.logApiError(url, traceCode, throwable);
    if (!NetworkUtils.isNetworkAvailable(this.mContext))
      return;
    // The error status derived here is passed unchanged to both reports below.
    int errorStatus = NetUtils.checkHttpRequestException(throwable, new String[] { remoteIp });
    if (extra == null)
      extra = new JSONObject();
    // With a null throwable none of these keys are added, but both reports are still sent.
    if (throwable != null)
    {
      // A JSONException stops the remaining puts; the reports still go out with whatever was added
      // before it.
      try
      {
        extra.put("errorDesc", throwable.toString());
        extra.put("networkQuality", ConnectionClassManager.getInstance().getCurrentBandwidthQuality().toString());
        extra.put("downloadSpeed", (int)ConnectionClassManager.getInstance().getDownloadKBitsPerSecond());
        if (NetClientConfig.isCronetClientEnable())
          extra.put("netClientType", "CronetClient");
        else
          extra.put("netClientType", "TTOkhttp3Client");
        // cookieNames keeps only the names, so cookie values are not copied into the report.
        extra.put("cookie_list", cookieNames(CookieManager.getInstance().getCookie(url)));
      }
      catch (JSONException ignored)
      {
      }
    }
    // An error produces two records, an API error and an SLA entry, both carrying the same extra.
    com.bytedance.framwork.core.monitor.MonitorUtils.monitorApiError(duration, sendTime, url, remoteIp, traceCode, errorStatus, extra);
    com.bytedance.framwork.core.monitor.MonitorUtils.monitorSLA(duration, sendTime, url, remoteIp, traceCode, errorStatus, extra);
  }

  @Override
  public void onApiSuccess(long duration, long sendTime, String url, String traceCode, String remoteIp, HttpRequestInfo cronetStatistic, JSONObject extra)
  {
    if (PatchProxy.isSupport(new Object[] { Long.valueOf(duration), Long.valueOf(sendTime), url, traceCode, remoteIp, cronetStatistic, extra }, this, changeQuickRedirect, false, 3229, new Class[] { Long.TYPE, Long.TYPE, String.class, String.class, String.class, HttpRequestInfo.class, JSONObject.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { Long.valueOf(duration), Long.valueOf(sendTime), url, traceCode, remoteIp, cronetStatistic, extra }, this, changeQuickRedirect, false, 3229, new Class[] { Long.TYPE, Long.TYPE, String.class, String.class, String.class, HttpRequestInfo.class, JSONObject.class }, Void.TYPE);
      return;
    }
    if (!NetworkUtils.isNetworkAvailable(this.mContext))
      return;
    JSONObject json = extra;
    if (extra == null)
      json = new JSONObject();
    try
    {
      if (NetClientConfig.isCronetClientEnable())
        json.put("netClientType", "CronetClient");
      else
        json.put("netClientType", "TTOkhttp3Client");
      json.put("networkQuality", ConnectionClassManager.getInstance().getCurrentBandwidthQuality().toString());
      json.put("downloadSpeed", (int)ConnectionClassManager.getInstance().getDownloadKBitsPerSecond());
      json.put("cookie_list", cookieNames(CookieManager.getInstance().getCookie(url)));
    }
    catch (JSONException ignored)
    {
    }
    // The status is fixed at 200 for every success, whatever the actual response code.
    com.bytedance.framwork.core.monitor.MonitorUtils.monitorSLA(duration, sendTime, url, remoteIp, traceCode, 200, json);
  }

  /**
   * Reduces a Cookie header string to its names joined by semicolon and space: "a=1; b=2; flag"
   * gives "a; b; flag". Empty segments such as the trailing one in "a=1;" are skipped, and null
   * input returns null.
   */
  private static String cookieNames(String cookies)
  {
    if (cookies == null)
      return null;
    StringBuilder names = new StringBuilder();
    for (String part : cookies.split(";"))
    {
      int eq = part.indexOf('=');
      // A segment without '=' is taken whole as the name; only the first '=' splits, so "k=v=w"
      // yields k, and surrounding spaces are trimmed.
      String name = (eq >= 0 ? part.substring(0, eq) : part).trim();
      if (name.length() == 0)
        continue;
      if (names.length() > 0)
        names.append("; ");
      names.append(name);
    }
    return names.toString();
  }
}
