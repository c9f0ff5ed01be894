/*
 * Request hook whose only working step is addCommonParams: it appends AppLog's common parameters
 * to URLs on a small set of paths and returns all other URLs unchanged. The verification,
 * result-handling, init and parameter-map callbacks do nothing, so requests pass through them
 * untouched.
 */
package com.ss.android.ugc.core.network.hooks;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;

import java.util.Map;

public class CronetApiProcessHook
  implements NetworkParams.ApiProcessHook<HttpRequestInfo>
{
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public String addCommonParams(String url, boolean isApi)
  {
    // When PatchProxy takes the call, its returned string replaces the url.
    if ((PatchProxy.isSupport(new Object[] { url, Byte.valueOf((byte)(isApi ? 1 : 0)) }, this, changeQuickRedirect, false, 3228, new Class[] { String.class, Boolean.TYPE }, String.class)))
    {
      url = (String)PatchProxy.accessDispatch(new Object[] { url, Byte.valueOf((byte)(isApi ? 1 : 0)) }, this, changeQuickRedirect, false, 3228, new Class[] { String.class, Boolean.TYPE }, String.class);
      return url;
    }
    // Matching is a plain substring test, so a URL containing /passport/token/beat anywhere gets
    // the params, while an empty or null url is returned as given.
    if (!TextUtils.isEmpty(url) && ((url.contains("/get_domains/")) || (url.contains("/ttnet_crash/")) || (url.contains("/passport/user/logout")) || (url.contains("/passport/token/beat")) || (url.contains("/passport/token/change/"))))
      url = AppLog.addCommonParams(url, isApi);
    return url;
  }

  @Override
  public String addRequestVertifyParams(String url, boolean isApi, Object... args)
  {
    return url;
  }

  @Override
  public void handleApiError(String url, Throwable throwable, long duration, HttpRequestInfo cronetStatistic)
  {
  }

  @Override
  public void handleApiOk(String url, long duration, HttpRequestInfo cronetStatistic)
  {
  }

  @Override
  public void onTryInit()
  {
  }

  @Override
  public void putCommonParams(Map<String, String> params, boolean isApi)
  {
  }
}
