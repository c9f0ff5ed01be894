/*
 * Turns per-request network statistics into a JSON extra and hands it to subclass callbacks. The
 * five- and six-argument monitor entry points forward to the overloads that take an extra
 * JSONObject, passing null. Those overloads create the JSON when it is absent and add the retry,
 * CDN and downgrade counters and the remote IP. They then copy timing fields through
 * packageRequestParams and call onApiSuccess or onApiError. Each monitor and packaging method
 * first lets PatchProxy take the call, and the subclass callbacks run only after the extra is
 * filled.
 */
package com.ss.android.ugc.core.network.hooks;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.http.RequestContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsCronetMonitorProcessHook implements NetworkParams.MonitorProcessHook<HttpRequestInfo> {
  /**
   * Static hook slot read by every PatchProxy check in this class; while PatchProxy.isSupport
   * returns false for a method, that method's own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Context used to test network availability before anything is reported on the error path, and
   * by the subclass on both paths.
   */
  protected Context mContext;

  public AbsCronetMonitorProcessHook(Context context) {
    HttpRequestInfo.injectCreate();
    this.mContext = context;
  }

  /**
   * Copies one request's timing, byte-count, socket-reuse, remote IP and request log fields into
   * json under fixed keys; both monitor overloads call it just before the subclass callback, so
   * these keys land in the extra the callback receives.
   */
  private void packageRequestParams(HttpRequestInfo cronetStatistic, JSONObject json) {
    // When PatchProxy takes this call, the body below is skipped entirely.
    if ((PatchProxy.isSupport(new Object[] { cronetStatistic, json }, this,
        changeQuickRedirect, false, 3227, new Class[] { HttpRequestInfo.class, JSONObject.class },
        Void.TYPE))) {
      PatchProxy.accessDispatch(
          new Object[] { cronetStatistic, json },
          this,
          changeQuickRedirect, false, 3227, new Class[] { HttpRequestInfo.class, JSONObject.class }, Void.TYPE);
      return;
    }
    // A null statistic or json leaves json untouched, so a request without statistics still
    // reaches the callbacks with whatever the extra already holds.
    if (cronetStatistic == null || json == null) {
      return;
    }
    // If one put throws, the keys after it are not written but the keys before it stay, and the
    // caller carries on normally.
    try {
      json.put("requestStart", cronetStatistic.requestStart);
      json.put("responseBack", cronetStatistic.responseBack);
      json.put("completeReadResponse", cronetStatistic.completeReadResponse);
      json.put("requestEnd", cronetStatistic.requestEnd);
      json.put("recycleCount", cronetStatistic.recycleCount);
      json.put("timing_dns", cronetStatistic.dnsTime);
      json.put("timing_connect", cronetStatistic.connectTime);
      json.put("timing_ssl", cronetStatistic.sslTime);
      json.put("timing_send", cronetStatistic.sendTime);
      json.put("timing_waiting", cronetStatistic.ttfbMs);
      json.put("timing_receive", cronetStatistic.receiveTime);
      json.put("timing_total", cronetStatistic.totalTime);
      json.put("timing_isSocketReused", cronetStatistic.isSocketReused);
      json.put("timing_totalSendBytes", cronetStatistic.sentByteCount);
      json.put("timing_totalReceivedBytes", cronetStatistic.receivedByteCount);
      json.put("timing_remoteIP", cronetStatistic.remoteIp);
      json.put("request_log", cronetStatistic.requestLog);
    } catch (JSONException ignored) {
    }
  }

  @Override
  public void monitorApiOk(long duration, long sendTime, String url, String traceCode, HttpRequestInfo cronetStatistic) {
    // Unpatched, this entry point only forwards with a null extra, so the overload below always
    // builds a fresh JSONObject for it.
    if (PatchProxy.isSupport(new Object[] {
        Long.valueOf(duration), Long.valueOf(sendTime), url, traceCode,
        cronetStatistic }, this, changeQuickRedirect, false, 3225,
        new Class[]
        {Long.TYPE, Long.TYPE, String.class, String.class, HttpRequestInfo.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {
          Long.valueOf(duration), Long.valueOf(sendTime), url, traceCode,
          cronetStatistic }, this, changeQuickRedirect, false, 3225, new Class[]
        {
          Long.TYPE, Long.TYPE, String.class, String.class, HttpRequestInfo.class
        }, Void.TYPE);
    } else {
      monitorApiOk(duration, sendTime, url, traceCode, cronetStatistic, null);
    }
  }

  @Override
  public void monitorApiError(long duration, long sendTime, String url,
                              String traceCode, HttpRequestInfo cronetStatistic,
                              Throwable throwable) {
    // Same forwarding as monitorApiOk: a null extra makes the overload allocate its own JSON.
    if (PatchProxy.isSupport(new Object[] {
        Long.valueOf(duration), Long.valueOf(sendTime), url,
        traceCode, cronetStatistic, throwable }, this, changeQuickRedirect,
        false, 3223, new Class[] { Long.TYPE, Long.TYPE, String.class,
        String.class, HttpRequestInfo.class, Throwable.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {
          Long.valueOf(duration), Long.valueOf(sendTime), url,
          traceCode, cronetStatistic, throwable }, this,
          changeQuickRedirect, false, 3223, new Class[] { Long.TYPE,
          Long.TYPE, String.class, String.class,
          HttpRequestInfo.class, Throwable.class }, Void.TYPE);
    } else {
      monitorApiError(duration, sendTime, url, traceCode, cronetStatistic, throwable, null);
    }
  }

  /**
   * Builds the success extra and calls onApiSuccess; any Throwable inside the try is swallowed,
   * including a null url failing at contains or one thrown by onApiSuccess itself, and then
   * nothing is reported.
   */
  public void monitorApiOk(long duration, long sendTime, String url, String traceCode, HttpRequestInfo cronetStatistic, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { Long.valueOf(duration), Long.valueOf(sendTime),
        url, traceCode, cronetStatistic, extra }, this,
        changeQuickRedirect, false, 3226, new Class[] { Long.TYPE, Long.TYPE, String.class,
        String.class, HttpRequestInfo.class, JSONObject.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { Long.valueOf(duration), Long.valueOf(sendTime),
          url, traceCode, cronetStatistic, extra }, this,
          changeQuickRedirect, false, 3226, new Class[] { Long.TYPE, Long.TYPE, String.class,
          String.class, HttpRequestInfo.class, JSONObject.class }, Void.TYPE);
      return;
    }
    try {
      // One-slot holder for the remote IP; it starts empty, so the isEmpty check below passes
      // whenever cronetStatistic is non-null, and the IP stays null without statistics.
      String[] ipHolder = new String[1];
      if (extra == null) {
        extra = new JSONObject();
      }

      // A url carrying the marker &config_retry=b gets log_config_retry set to 1 in the extra.
      if (url.contains("&config_retry=b")) {
        extra.put("log_config_retry", 1);
      }

      if ((TextUtils.isEmpty(ipHolder[0])) && (cronetStatistic != null)) {
        // 获取当前报文请求的ip
        ipHolder[0] = cronetStatistic.remoteIp;

        if (cronetStatistic.reqContext != null) {
          // reqContext is cast to RequestContext without an instanceof check. Any other type throws a
          // ClassCastException, which the outer catch swallows, so nothing is reported.
          if (((RequestContext) cronetStatistic.reqContext).cdn_request_num > 0) {
            // 当前连接CDN次数the index client connect to CDN
            extra.put("index", ((RequestContext) cronetStatistic.reqContext).cdn_request_num);
          }
          // Like index, httpIndex is written only for a positive count: with https_to_http 0 the
          // key is absent, with 1 it is 1.
          if (((RequestContext) cronetStatistic.reqContext).https_to_http > 0) {
            // https降级请求到http的次数
            extra.put("httpIndex", ((RequestContext) cronetStatistic.reqContext).https_to_http);
          }
        }
      }

      // Timing fields are written after the counters, and put replaces existing keys, so a
      // caller-supplied extra keeps its own keys unless they collide with the fixed names written
      // here.
      packageRequestParams(cronetStatistic, extra);
      onApiSuccess(duration, sendTime, url, traceCode, ipHolder[0], cronetStatistic, extra);
    } catch (Throwable ignored) {
    }
  }

  /**
   * Error counterpart of the overload above; it returns before any work when NetworkUtils reports
   * no network, so offline failures never reach onApiError.
   */
  public void monitorApiError(long duration, long sendTime, String url, String traceCode, HttpRequestInfo cronetStatistic, Throwable throwable, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { Long.valueOf(duration), Long.valueOf(sendTime), url, traceCode, cronetStatistic, throwable, extra }, this, changeQuickRedirect, false, 3224, new Class[] { Long.TYPE, Long.TYPE, String.class, String.class, HttpRequestInfo.class, Throwable.class, JSONObject.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { Long.valueOf(duration), Long.valueOf(sendTime), url, traceCode, cronetStatistic, throwable, extra }, this, changeQuickRedirect, false, 3224, new Class[] { Long.TYPE, Long.TYPE, String.class, String.class, HttpRequestInfo.class, Throwable.class, JSONObject.class }, Void.TYPE);
      return;
    }
    try {
      if (!NetworkUtils.isNetworkAvailable(this.mContext))
        return;
      String[] ipHolder = new String[1];
      if (extra == null) {
        extra = new JSONObject();
      }

      // As on the success path, the IP comes from cronetStatistic and the CDN and downgrade
      // counters are added only when positive.
      if ((TextUtils.isEmpty(ipHolder[0])) && (cronetStatistic != null)) {
        // 获取当前报文请求的ip
        ipHolder[0] = cronetStatistic.remoteIp;

        if (cronetStatistic.reqContext != null) {
          if (((RequestContext) cronetStatistic.reqContext).cdn_request_num > 0) {
            // 当前连接CDN次数the index client connect to CDN
            extra.put("index", ((RequestContext) cronetStatistic.reqContext).cdn_request_num);
          }
          if (((RequestContext) cronetStatistic.reqContext).https_to_http > 0) {
            // https降级请求到http的次数
            extra.put("httpIndex", ((RequestContext) cronetStatistic.reqContext).https_to_http);
          }
        }
      }

      packageRequestParams(cronetStatistic, extra);
      onApiError(duration, sendTime, url, traceCode, ipHolder[0], cronetStatistic, throwable, extra);
    } catch (Throwable ignored) {
    }
  }

  /**
   * Receives the filled extra and the remote IP, which is null when cronetStatistic was null.
   */
  public abstract void onApiError(long duration, long sendTime, String url, String traceCode, String remoteIp, HttpRequestInfo cronetStatistic, Throwable throwable, JSONObject extra);

  /**
   * Same contract as onApiError without a throwable; it is called even when the network is down,
   * since the success path here has no availability check.
   */
  public abstract void onApiSuccess(long duration, long sendTime, String url, String traceCode, String remoteIp, HttpRequestInfo cronetStatistic, JSONObject extra);
}
