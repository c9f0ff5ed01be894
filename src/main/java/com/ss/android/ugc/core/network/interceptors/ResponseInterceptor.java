/*
 * Checks every response after the request has run and turns failures reported inside the body into
 * thrown errors. intercept(chain) lets the request proceed first, then the private intercept looks
 * at the already converted body. A body counts as failed if it is a Response or ListResponse with
 * a nonzero statusCode, or a TTResponse or TTListResponse whose message is not "success" and whose
 * error is set. A failed body is read as raw text for apiHook and the failure log, code 20003 gets
 * the not-logged-in handling, and then ExceptionUtils.throwError is called. The cookie parsing
 * helpers turn cookie strings into maps so that sameCookie can compare them.
 */
package com.ss.android.ugc.core.network.interceptors;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.api.ApiHook;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.MimeUtil;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.TTNetInit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.core.log.OperationContextLogger;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.RequestError;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.ttapi.TTListResponse;
import com.ss.android.ugc.core.model.ttapi.TTRequestError;
import com.ss.android.ugc.core.model.ttapi.TTResponse;
import com.ss.android.ugc.core.network.cookie.CookieStorePreference;
import com.ss.android.ugc.core.network.hooks.ExtraHook;
import com.ss.android.ugc.livelite.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ResponseInterceptor implements Interceptor {
    /**
     * Robust patch hook, consulted by every method except the constructor: when
     * PatchProxy.isSupport reports a patch, accessDispatch runs instead and that method's own body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compiled once and shared by every parseCookieToMap call; group 1 is the text up to the first
     * '=', group 2 the text after it up to ';', and both must be non-empty to match.
     */
    private Pattern pattern;

    private ExtraHook extraHook;

    private ApiHook apiHook;

    private Context context;

    public ResponseInterceptor(Context context, ApiHook apiHook, ExtraHook extraHook) {
        pattern = Pattern.compile("([^=]+)=([^;]+)", Pattern.CASE_INSENSITIVE);
        this.context = context;
        this.apiHook = apiHook;
        this.extraHook = extraHook;
    }

    /**
     * Reads the share cookies that the WebView CookieManager holds for the share cookie host and
     * joins them into one string, each entry followed by a space, for the monitor log; no cookies
     * gives "". For example "a=1; b=2" becomes "a=***; b=*** ".
     */
    private static String getShareCookieInCookieManager() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3250, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3250, new Class[0], String.class);
        }
        List<String> shareCookie = NetworkUtils.getShareCookie(CookieManager.getInstance(), NetworkUtils.getShareCookieHost());
        if (Lists.isEmpty(shareCookie)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String cookie : shareCookie) {
            // Only cookie names are logged; values are masked.
            sb.append(cookie.replaceAll("=[^;]*", "=***") + " ");
        }
        return sb.toString();
    }

    @Override
    public SsResponse intercept(Interceptor.Chain chain) throws Exception {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, 3247, new Class[]{Interceptor.Chain.class}, SsResponse.class)) {
            return (SsResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, 3247, new Class[]{Interceptor.Chain.class}, SsResponse.class);
        }
        Request request = chain.request();
        SsResponse proceed = chain.proceed(request);
        intercept(request, proceed);
        return proceed;
    }

    /**
     * Sends a "hotsoon_user_exception" monitor entry with the URL, both app cookie store flags
     * read from CookieStorePreference, and the masked share cookies from
     * getShareCookieInCookieManager.
     */
    private static void addLog(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, 3248, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, 3248, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        addMonitorLog("hotsoon_user_exception", url, CookieStorePreference.isEnableAppCookieStore(context), CookieStorePreference.canEnableAppCookieStore(context), "request ulr is " + url + "share cookie from cookie manager " + getShareCookieInCookieManager());
    }

    /**
     * Decodes the whole raw body as one string, using the charset named in its mime type and UTF-8
     * otherwise.
     */
    private String getRawBody(Request request, SsResponse ssResponse) throws IOException {
        if (PatchProxy.isSupport(new Object[]{request, ssResponse}, this, changeQuickRedirect, false, 3246, new Class[]{Request.class, SsResponse.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{request, ssResponse}, this, changeQuickRedirect, false, 3246, new Class[]{Request.class, SsResponse.class}, String.class);
        }
        TypedInput body = ssResponse.raw().getBody();
        String parseCharset = body.mimeType() != null ? MimeUtil.parseCharset(body.mimeType(), "UTF-8") : "UTF-8";
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // stream as one token; an empty body has no token and gives "".
        Scanner scanner = new Scanner(new InputStreamReader(body.in(), parseCharset)).useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /**
     * Passes the raw body with the request URL to apiHook and returns that body. Any failure,
     * whether in reading or inside apiHook, returns "" instead, so a body that was read is lost if
     * the hook throws.
     */
    private String hook(Request request, SsResponse ssResponse) {
        if (PatchProxy.isSupport(new Object[]{request, ssResponse}, this, changeQuickRedirect, false, 3245, new Class[]{Request.class, SsResponse.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{request, ssResponse}, this, changeQuickRedirect, false, 3245, new Class[]{Request.class, SsResponse.class}, String.class);
        }
        try {
            String rawBody = getRawBody(request, ssResponse);
            this.apiHook.onResponse(request.getUrl(), rawBody);
            return rawBody;
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Adds each ';'-separated name=value pair with its name and value trimmed; later duplicates
     * overwrite earlier ones, and parts without '=' are skipped. For example "a=1; b = 2; c" gives
     * {a=1, b=2}. Does nothing for an empty string or a null map.
     */
    private void parseCookieToMap(String cookie, HashMap<String, String> cookieMap) {
        if (PatchProxy.isSupport(new Object[]{cookie, cookieMap}, this, changeQuickRedirect, false, 3243, new Class[]{String.class, HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cookie, cookieMap}, this, changeQuickRedirect, false, 3243, new Class[]{String.class, HashMap.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(cookie) && cookieMap != null) {
            String[] split = cookie.split(";");
            for (String group : split) {
                Matcher matcher = this.pattern.matcher(group);
                if (matcher.find() && matcher.groupCount() == 2) {
                    cookieMap.put(trim(matcher.group(1)), trim(matcher.group(2)));
                }
            }
        }
    }

    /**
     * Only failed envelopes go to apiHook; successful ones of the four envelope types are not read
     * as raw text. The steps on failure are ordered so the raw body is read before logging and the
     * custom error handling runs before throwError, which comes last.
     */
    private void intercept(Request request, SsResponse ssResponse) throws Exception {
        if (PatchProxy.isSupport(new Object[]{request, ssResponse}, this, changeQuickRedirect, false, 3237, new Class[]{Request.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, ssResponse}, this, changeQuickRedirect, false, 3237, new Class[]{Request.class, SsResponse.class}, Void.TYPE);
            return;
        }
        Object body = ssResponse.body();
        if (body instanceof Response) {
            Response response = (Response) body;
            // extraHook receives extra and error for every Response body, successful or not; the
            // TT variants never reach it.
            this.extraHook.hookExtraData(response.extra, response.error);
            if (response.statusCode != 0) {
                String rawBody = hook(request, ssResponse);
                handleCustomErrorCode(request, ssResponse, response.statusCode, response.error);
                OperationContextLogger.logResponseInfo(request, ssResponse, false, rawBody);
                ExceptionUtils.throwError(response.statusCode, response.error, response.extra);
            }
        } else if (body instanceof ListResponse) {
            ListResponse listResponse = (ListResponse) body;
            this.extraHook.hookExtraData(listResponse.extra, listResponse.error);
            if (listResponse.statusCode != 0) {
                String rawBody = hook(request, ssResponse);
                handleCustomErrorCode(request, ssResponse, listResponse.statusCode, listResponse.error);
                OperationContextLogger.logResponseInfo(request, ssResponse, false, rawBody);
                ExceptionUtils.throwError(listResponse.statusCode, listResponse.error, listResponse.extra);
            }
        } else if (body instanceof TTResponse) {
            TTResponse tTResponse = (TTResponse) body;
            // Failure here needs both a message other than "success" and a non-null error, so a
            // non-success message with no error object passes as success.
            if (!TextUtils.equals(tTResponse.message, "success") && tTResponse.error != null) {
                String rawBody = hook(request, ssResponse);
                handleCustomErrorCode(request, ssResponse, tTResponse.error.errorCode, tTResponse.error);
                OperationContextLogger.logResponseInfo(request, ssResponse, false, rawBody);
                ExceptionUtils.throwError(tTResponse.error.errorCode, tTResponse.error);
            }
        } else if (body instanceof TTListResponse) {
            TTListResponse tTListResponse = (TTListResponse) body;
            if (!TextUtils.equals(tTListResponse.message, "success") && tTListResponse.error != null) {
                String rawBody = hook(request, ssResponse);
                handleCustomErrorCode(request, ssResponse, tTListResponse.error.errorCode, tTListResponse.error);
                OperationContextLogger.logResponseInfo(request, ssResponse, false, rawBody);
                ExceptionUtils.throwError(tTListResponse.error.errorCode, tTListResponse.error);
            }
        } else if (!request.isResponseStreaming()) {
            hook(request, ssResponse);
        }
        // Reached by successful envelopes and by other body types; logged as a success without raw
        // text.
        OperationContextLogger.logResponseInfo(request, ssResponse, true, null);
    }

    /**
     * Null or empty input gives "", so callers never get null back.
     */
    private String trim(String value) {
        return PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 3244, new Class[]{String.class}, String.class)
                ? (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 3244, new Class[]{String.class}, String.class)
                : TextUtils.isEmpty(value) ? "" : value.trim();
    }

    /**
     * Feeds each string to the single-string overload, so pairs from all entries merge into one
     * map and later names overwrite earlier ones; a null or empty list or a null map adds nothing.
     */
    private void parseCookieToMap(List<String> cookies, HashMap<String, String> cookieMap) {
        if (PatchProxy.isSupport(new Object[]{cookies, cookieMap}, this, changeQuickRedirect, false, 3242, new Class[]{List.class, HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cookies, cookieMap}, this, changeQuickRedirect, false, 3242, new Class[]{List.class, HashMap.class}, Void.TYPE);
        } else if (!Lists.isEmpty(cookies) && cookieMap != null) {
            for (String cookie : cookies) {
                parseCookieToMap(cookie, cookieMap);
            }
        }
    }

    // Compares the cookies stored for the URL with the given cookie string.
    private boolean sameCookie(String url, String cookie) {
        if (PatchProxy.isSupport(new Object[]{url, cookie}, this, changeQuickRedirect, false, 3241, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, cookie}, this, changeQuickRedirect, false, 3241, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            CookieHandler cookieHandler = CookieHandler.getDefault();
            // Asks the default handler for the headers it would send to this URL; the passed-in
            // request header map is empty.
            Map<String, List<String>> map = cookieHandler.get(URI.create(url), new HashMap<String, List<String>>());
            if (map != null) {
                // If no "Cookie" entry exists the list is null and the stored map stays empty, so
                // an empty given string then counts as the same.
                List<String> storedCookies = map.get("Cookie");
                HashMap<String, String> storedCookieMap = new HashMap<>();
                HashMap<String, String> givenCookieMap = new HashMap<>();
                parseCookieToMap(storedCookies, storedCookieMap);
                parseCookieToMap(cookie, givenCookieMap);
                // Same means equal sizes and every given pair found with an equal value in the
                // stored map. For example stored "a=1; b=2" against "b=2;a=1" is true, while
                // against "a=1" it is false by size.
                if (storedCookieMap.size() == givenCookieMap.size()) {
                    for (Map.Entry<String, String> entry : givenCookieMap.entrySet()) {
                        if (!storedCookieMap.entrySet().contains(entry)) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
            // A null header map counts as the same.
            return true;
        } catch (Exception e) {
            // Any exception counts as the same, for example a null default handler or a URL that
            // URI.create rejects.
            return true;
        }
    }

    /**
     * Acts only while the user center reports a logged-in user, otherwise nothing happens. It
     * shows the prompt as a toast, using a string resource when the prompt is empty. It then
     * reports the session as expired with the URL and headers, starts a logout with reason
     * "code_session_expire", and sends the monitor log.
     */
    private void handleNotLoginError(Request request, SsResponse ssResponse, String prompt) {
        if (PatchProxy.isSupport(new Object[]{request, ssResponse, prompt}, this, changeQuickRedirect, false, 3240, new Class[]{Request.class, SsResponse.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, ssResponse, prompt}, this, changeQuickRedirect, false, 3240, new Class[]{Request.class, SsResponse.class, String.class}, Void.TYPE);
        } else if (Graph.combinationGraph().provideIUserCenter().isLogin()) {
            if (TextUtils.isEmpty(prompt)) {
                prompt = this.context.getString(R.string.hr);
            }
            UIUtils2.displayToast(this.context, prompt);
            // The header list holds all request headers plus the response's X-TT-LOGID header, if
            // one is present.
            List<Header> arrayList = new ArrayList<>();
            if (!(request == null || request.getHeaders() == null)) {
                arrayList.addAll(request.getHeaders());
            }
            if (!(ssResponse == null || ssResponse.headers() == null)) {
                for (Object item : ssResponse.headers()) {
                    Header header = (Header) item;
                    // The name match is case-sensitive, and the loop stops at the first match, so
                    // at most one log id header is added.
                    if ("X-TT-LOGID".equals(header.getName())) {
                        arrayList.add(header);
                        break;
                    }
                }
            }
            Graph.combinationGraph().provideIUserSession().sessionExpired(request.getUrl(), arrayList);
            // The logout result and its errors are ignored.
            Graph.combinationGraph().provideIUserSession().logout("code_session_expire").subscribe(result -> {
            }, throwable -> {
            });
            addLog(this.context, request.getUrl());
        }
    }

    /**
     * Only code 20003 triggers handling, using the error's prompts as the toast text; any other
     * code does nothing here.
     */
    private void handleCustomErrorCode(Request request, SsResponse ssResponse, int errorCode, RequestError requestError) {
        if (PatchProxy.isSupport(new Object[]{request, ssResponse, new Integer(errorCode), requestError}, this, changeQuickRedirect, false, 3238, new Class[]{Request.class, SsResponse.class, Integer.TYPE, RequestError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, ssResponse, new Integer(errorCode), requestError}, this, changeQuickRedirect, false, 3238, new Class[]{Request.class, SsResponse.class, Integer.TYPE, RequestError.class}, Void.TYPE);
        } else if (errorCode == 20003) {
            handleNotLoginError(request, ssResponse, requestError.prompts);
        }
    }

    /**
     * Same rule as the RequestError overload, but the toast text comes from the TT error's
     * description.
     */
    private void handleCustomErrorCode(Request request, SsResponse ssResponse, int errorCode, TTRequestError tTRequestError) {
        if (PatchProxy.isSupport(new Object[]{request, ssResponse, new Integer(errorCode), tTRequestError}, this, changeQuickRedirect, false, 3239, new Class[]{Request.class, SsResponse.class, Integer.TYPE, TTRequestError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, ssResponse, new Integer(errorCode), tTRequestError}, this, changeQuickRedirect, false, 3239, new Class[]{Request.class, SsResponse.class, Integer.TYPE, TTRequestError.class}, Void.TYPE);
        } else if (errorCode == 20003) {
            handleNotLoginError(request, ssResponse, tTRequestError.description);
        }
    }

    /**
     * Does nothing for a null or empty logType. The entry records the current time, which client
     * TTNetInit has enabled, both cookie flags, the log text and the URL.
     */
    private static void addMonitorLog(String logType, String requestUrl, boolean enableAppCookie, boolean canEnableAppCookie, String log) {
        if (PatchProxy.isSupport(new Object[]{logType, requestUrl, new Byte(enableAppCookie ? (byte) 1 : (byte) 0), new Byte(canEnableAppCookie ? (byte) 1 : (byte) 0), log}, null, changeQuickRedirect, true, 3249, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logType, requestUrl, new Byte(enableAppCookie ? (byte) 1 : (byte) 0), new Byte(canEnableAppCookie ? (byte) 1 : (byte) 0), log}, null, changeQuickRedirect, true, 3249, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(logType)) {
            Date date = new Date(System.currentTimeMillis());
            JSONObject json = null;
            try {
                json = new JSONObject();
                json.put("happened", date.toString());
                json.put("netClientType", TTNetInit.isCronetClientEnable() ? "CronetClient" : "TTOkhttp3Client");
                json.put("enableAppCookie", enableAppCookie);
                json.put("canEnableAppCookie", canEnableAppCookie);
                json.put("log", log);
                json.put("request_url", requestUrl);
            } catch (Exception e) {
            }
            // Runs even if a put failed, so the monitor receives the object with whatever keys
            // were added before the failure.
            LiveMonitor.monitorCommonLog(logType, "", json);
        }
    }
}
