/*
 * Adapts the legacy IHttpClient calls for GET, POST, multipart upload and file download onto
 * Retrofit calls executed synchronously. Each entry point splits its URL into a base and a path
 * with query parameters, then obtains an IIESNetworkApi service from a Retrofit instance cached
 * per base URL in a static map. It runs the call and turns the response into a stream, string,
 * byte array or saved file. GET and POST requests share one sequence: the optional request hook,
 * execute, the hook again, command-header delivery, then NetworkUtils success reporting or an
 * HttpResponseException with error reporting. Timeouts from the chained setters live in one lazily
 * created RequestContext, which is passed with the GET, POST and save-to-file requests.
 */
package com.ss.android.ugc.core.network.legacyclient;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.http.IHttpClient;
import com.ss.android.common.http.IRequestHolder;
import com.ss.android.common.http.multipart.MultiPart;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.IUploadPublisher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.NameValuePair;
import com.ss.android.http.legacy.client.HttpResponseException;
import com.ss.android.ugc.core.network.cookie.CookieMonitor;
import com.ss.android.ugc.core.network.hooks.ExtraHook;
import com.ss.android.ugc.core.network.interceptors.ResponseInterceptor;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.client.RedirectHandler;
import org.json.JSONObject;

public class CronetClient implements IHttpClient {
    /**
     * Handed to each PatchProxy.isSupport check below; when that check succeeds, the method's
     * boxed arguments go to PatchProxy.accessDispatch and its result is returned in place of the
     * method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by every instance and keyed by base URL. The first client to request
     * a given base decides which ResponseInterceptor that Retrofit carries. Entries are only
     * added, and all access goes through a lock on the map itself in createApi.
     */
    private static Map<String, Retrofit> sRetrofitMap = new HashMap();
    /**
     * Stays null until setConnectTimeOut or setReadTimeOut runs; the same object is then handed to
     * every request that takes a request context.
     */
    private RequestContext mRequestContext;
    /**
     * When non-null, beforeRequest receives the full URL before the call runs and afterResponse
     * receives the URL together with the response, in every GET and POST path.
     */
    private IESClientHook mRequestHook;
    /**
     * Built once in the constructor and installed as the only interceptor of each Retrofit this
     * instance creates for a base URL not yet in the shared map.
     */
    private final ResponseInterceptor mResponseInterceptor;

    /**
     * Returns a service proxy for a base URL, or null for an empty one. The cache lookup and
     * insertion happen under the map's lock, so two threads asking for the same new base build a
     * single Retrofit. The service proxy itself is created outside the lock on every call.
     */
    private IIESNetworkApi createApi(String url) {
        // Every public and private method below opens with this same PatchProxy check, passing its
        // own arguments and parameter types; only when the check fails does the method's own code
        // run.
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 3254, new Class[]{String.class}, IIESNetworkApi.class)) {
            return (IIESNetworkApi) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 3254, new Class[]{String.class}, IIESNetworkApi.class);
        } else if (StringUtils.isEmpty(url)) {
            return null;
        } else {
            Retrofit retrofit;
            synchronized (sRetrofitMap) {
                retrofit = sRetrofitMap.get(url);
                // Cache miss: build a Retrofit whose interceptor list holds only this client's
                // response interceptor, and store it so later requests to the same base reuse it.
                if (retrofit == null) {
                    List<Interceptor> interceptors = new ArrayList();
                    interceptors.add(this.mResponseInterceptor);
                    retrofit = RetrofitUtils.createSsRetrofit(url, interceptors, null);
                    sRetrofitMap.put(url, retrofit);
                }
            }
            return RetrofitUtils.createService(retrofit, IIESNetworkApi.class);
        }
    }

    @Override
    public InputStream downloadFile(String url) throws Exception {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 3256, new Class[]{String.class}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 3256, new Class[]{String.class}, InputStream.class);
        }
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        InputStream inputStream = null;
        LinkedHashMap<String, String> params = new LinkedHashMap();
        // parseUrl returns the base URL as first and the path as second, and writes the query
        // parameters into the map; a LinkedHashMap keeps them in the order parseUrl inserts them.
        Pair<String, String> baseAndPath = UrlUtils.parseUrl(url, params);
        IIESNetworkApi netWorkApi = createApi(baseAndPath.first);
        if (netWorkApi != null) {
            // Integer.MAX_VALUE goes into the argument slot that the byte-array overload fills
            // with its flag.
            Call<TypedInput> call = netWorkApi.downloadFile(true, Integer.MAX_VALUE, baseAndPath.second, params);
            TypedInput responseBody = null;
            SsResponse<TypedInput> ssResponse;
            // Any Throwable from execute, checked or not, is rethrown as a RuntimeException whose
            // cause is the original failure.
            try {
                ssResponse = call.execute();
            } catch (Throwable th) {
                throw new RuntimeException(th);
            }
            // An unsuccessful status is not an error here: responseBody stays null and the method
            // returns null.
            if (ssResponse.isSuccessful()) {
                responseBody = ssResponse.body();
            }
            if (responseBody != null) {
                final InputStream is = responseBody.in();
                // The caller owns the returned stream and must close it. Its close delegates to
                // the body stream unless PatchProxy dispatches it.
                inputStream = new FilterInputStream(is) {
                    // An instance field, unlike the class's static one, so each wrapper stream has
                    // its own PatchProxy check.
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void close() throws IOException {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3271, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3271, new Class[0], Void.TYPE);
                        } else {
                            super.close();
                        }
                    }
                };
            }
        }
        return inputStream;
    }

    /**
     * The three arguments are only forwarded to the ResponseInterceptor; no RequestContext is
     * created here, so requests carry a null context until a timeout setter runs.
     */
    public CronetClient(Context context, com.bytedance.ies.api.ApiHook ttNetInit, ExtraHook hook) {
        this.mResponseInterceptor = new ResponseInterceptor(context, ttNetInit, hook);
    }

    /**
     * Chained setter. The context is created on first use, so a later setReadTimeOut updates the
     * same object and both values travel together in later requests.
     */
    public CronetClient setConnectTimeOut(long timeout) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeout)}, this, changeQuickRedirect, false, 3252, new Class[]{Long.TYPE}, CronetClient.class)) {
            return (CronetClient) PatchProxy.accessDispatch(new Object[]{new Long(timeout)}, this, changeQuickRedirect, false, 3252, new Class[]{Long.TYPE}, CronetClient.class);
        }
        if (this.mRequestContext == null) {
            this.mRequestContext = new RequestContext();
        }
        this.mRequestContext.timeout_connect = timeout;
        return this;
    }

    /**
     * Mirrors setConnectTimeOut but sets the read timeout; either setter may be called first.
     */
    public CronetClient setReadTimeOut(long readTimeout) {
        if (PatchProxy.isSupport(new Object[]{new Long(readTimeout)}, this, changeQuickRedirect, false, 3253, new Class[]{Long.TYPE}, CronetClient.class)) {
            return (CronetClient) PatchProxy.accessDispatch(new Object[]{new Long(readTimeout)}, this, changeQuickRedirect, false, 3253, new Class[]{Long.TYPE}, CronetClient.class);
        }
        if (this.mRequestContext == null) {
            this.mRequestContext = new RequestContext();
        }
        this.mRequestContext.timeout_read = readTimeout;
        return this;
    }

    /**
     * Returns the value of the first header whose name equals key ignoring case, or null when
     * headers is null, key is empty or nothing matches. For example, headers [content-length: 10,
     * Content-Length: 20] with key Content-Length give 10.
     */
    private String getHeaderValue(List<Header> headers, String key) {
        if (PatchProxy.isSupport(new Object[]{headers, key}, this, changeQuickRedirect, false, 3257, new Class[]{List.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{headers, key}, this, changeQuickRedirect, false, 3257, new Class[]{List.class, String.class}, String.class);
        }
        if (!(headers == null || TextUtils.isEmpty(key))) {
            for (Header header : headers) {
                if (key.equalsIgnoreCase(header.getName())) {
                    return header.getValue();
                }
            }
        }
        return null;
    }

    // Stores the remote address into the caller's out array, if one was given.
    private void getRemoteIp(String[] remoteIps, String remoteIp) {
        if (PatchProxy.isSupport(new Object[]{remoteIps, remoteIp}, this, changeQuickRedirect, false, 3269, new Class[]{String[].class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{remoteIps, remoteIp}, this, changeQuickRedirect, false, 3269, new Class[]{String[].class, String.class}, Void.TYPE);
        } else if (remoteIps != null && remoteIps.length != 0 && !TextUtils.isEmpty(remoteIp)) {
            try {
                remoteIps[0] = remoteIp;
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public byte[] downloadFile(int flag, String url) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), url}, this, changeQuickRedirect, false, 3255, new Class[]{Integer.TYPE, String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{new Integer(flag), url}, this, changeQuickRedirect, false, 3255, new Class[]{Integer.TYPE, String.class}, byte[].class);
        } else if (StringUtils.isEmpty(url)) {
            return null;
        } else {
            byte[] bytes = null;
            LinkedHashMap<String, String> params = new LinkedHashMap();
            Pair<String, String> baseAndPath = UrlUtils.parseUrl(url, params);
            IIESNetworkApi netWorkApi = createApi(baseAndPath.first);
            if (netWorkApi != null) {
                Call<TypedInput> call = netWorkApi.downloadFile(true, flag, baseAndPath.second, params);
                SsResponse<TypedInput> ssResponse;
                try {
                    ssResponse = call.execute();
                } catch (Throwable th) {
                    throw new RuntimeException(th);
                }
                if (ssResponse.isSuccessful()) {
                    TypedInput responseBody = ssResponse.body();
                    if (responseBody != null) {
                        InputStream is = responseBody.in();
                        List<Header> rspHeaders = ssResponse.headers();
                        // Lookup ignores case here, unlike the save-to-file download below, which
                        // matches header names exactly.
                        String lengthStr = getHeaderValue(rspHeaders, "Content-Length");
                        long length = -1;
                        if (lengthStr != null) {
                            // A non-numeric Content-Length makes Long.parseLong throw
                            // NumberFormatException, which reaches the caller unwrapped.
                            length = Long.parseLong(lengthStr);
                        }
                        bytes = NetworkUtils.stream2ByteArray(flag, is, length);
                    }
                }
            }
            return bytes;
        }
    }

    @Override
    public InputStream doPost(int flag, String url, List<NameValuePair> contentInfo, boolean setUploadHeaders, IRequestHolder[] requestHolder) throws Exception {
        // Booleans are boxed as a Byte of 1 or 0 for the dispatch arguments, while the parameter
        // type list still names Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), url, contentInfo, new Byte(setUploadHeaders ? (byte) 1 : (byte) 0), requestHolder}, this, changeQuickRedirect, false, 3264, new Class[]{Integer.TYPE, String.class, List.class, Boolean.TYPE, IRequestHolder[].class}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{new Integer(flag), url, contentInfo, new Byte(setUploadHeaders ? (byte) 1 : (byte) 0), requestHolder}, this, changeQuickRedirect, false, 3264, new Class[]{Integer.TYPE, String.class, List.class, Boolean.TYPE, IRequestHolder[].class}, InputStream.class);
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            List<Header> tmpHeaders = new ArrayList();
            Map<String, String> tmpContent = new HashMap();
            // Duplicate names collapse: a later pair overwrites an earlier one in the HashMap, so
            // only the last value per field is sent and field order is lost. A null contentInfo
            // throws NullPointerException here, before the try, so that failure bypasses
            // handleApiError.
            for (NameValuePair info : contentInfo) {
                tmpContent.put(info.getName(), info.getValue());
            }
            // Set before the try so failures thrown before execute still report an elapsed time.
            // It is reset just before execute, so the success timing covers the network call
            // alone.
            long startTime = System.currentTimeMillis();
            Logger.d("CronetClient", "doPostInternal called. url:" + url);
            try {
                LinkedHashMap<String, String> params = new LinkedHashMap();
                Pair<String, String> baseAndPath = UrlUtils.parseUrl(url, params);
                IIESNetworkApi netWorkApi = createApi(baseAndPath.first);
                if (netWorkApi != null) {
                    Call<String> call = netWorkApi.doPost(Integer.MAX_VALUE, baseAndPath.second, params, tmpContent == null ? new HashMap() : tmpContent, tmpHeaders, this.mRequestContext);
                    Logger.d("CronetClient", "netWorkApi.doPost called");
                    Logger.d("CronetClient", "doPostInternal execute(). url:" + url);
                    // The holder slot is filled before execute, so another thread can abort the
                    // call while this one blocks waiting for the response.
                    if (requestHolder != null && requestHolder.length > 0) {
                        requestHolder[0] = new RequestHolder(call);
                    }
                    startTime = System.currentTimeMillis();
                    if (this.mRequestHook != null) {
                        this.mRequestHook.beforeRequest(url);
                    }
                    SsResponse<String> ssResponse;
                    try {
                        ssResponse = call.execute();
                    } catch (Throwable th) {
                        throw new RuntimeException(th);
                    }
                    if (this.mRequestHook != null) {
                        this.mRequestHook.afterResponse(url, ssResponse);
                    }
                    long diff = System.currentTimeMillis() - startTime;
                    getHeaderValue(ssResponse.headers(), "X-TT-LOGID");
                    // When a command listener is registered and names a header key, every response
                    // header with that name (ignoring case) is collected in order. The list is
                    // delivered, even when empty, before the status is checked, so error responses
                    // deliver commands too.
                    if (NetworkUtils.getCommandListener() != null) {
                        String commandKey = NetworkUtils.getCommandListener().getHeaderKey();
                        if (!StringUtils.isEmpty(commandKey)) {
                            List<String> commandValues = new ArrayList();
                            List<Header> rspHeadersAll = ssResponse.headers();
                            for (Header rspHeader : rspHeadersAll) {
                                if (commandKey.equalsIgnoreCase(rspHeader.getName())) {
                                    commandValues.add(rspHeader.getValue());
                                }
                            }
                            NetworkUtils.getCommandListener().onCommandReceived(commandValues);
                        }
                    }
                    // Success reporting order: handleTimeStampFromResponse gets the converted body
                    // string, then handleApiOk gets the URL and diff, the duration measured from
                    // just before execute.
                    if (ssResponse.isSuccessful()) {
                        final String result = ssResponse.body();
                        NetworkUtils.handleTimeStampFromResponse(result);
                        NetworkUtils.handleApiOk(url, diff, null);
                        Logger.d("CronetClient", "doPostInternal success. res:" + result);
                        // The returned stream reads from the raw response body; the converted
                        // string above is used only for timestamp handling and logging.
                        final InputStream is = ssResponse.raw().getBody().in();
                        return new FilterInputStream(is) {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void close() throws IOException {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3275, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3275, new Class[0], Void.TYPE);
                                } else {
                                    super.close();
                                }
                            }
                        };
                    }
                    // For an unsuccessful status, the code and the Reason-Phrase header value
                    // (null if absent) go into the HttpResponseException, which the catch below
                    // reports and rethrows.
                    int statusCode = ssResponse.code();
                    String reason = getHeaderValue(ssResponse.headers(), "Reason-Phrase");
                    Logger.d("CronetClient", "post error: " + statusCode + " " + url);
                    Logger.d("CronetClient", "doPostInternal fail. status:" + statusCode + "  reason:" + reason);
                    throw new HttpResponseException(statusCode, reason);
                }
            } catch (Exception e) {
                NetworkUtils.handleApiError(url, e, System.currentTimeMillis() - startTime, null);
                Logger.d("CronetClient", "doPostInternal exception occured. ");
                throw e;
            }
            // Reached only when createApi returned null for the base URL.
            return null;
        }
    }

    @Override
    public String doPost(int flag, int timeout, String url, List<NameValuePair> contentInfo, boolean setUploadHeaders, IRequestHolder[] requestHolder) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), new Integer(timeout), url, contentInfo, new Byte(setUploadHeaders ? (byte) 1 : (byte) 0), requestHolder}, this, changeQuickRedirect, false, 3265, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, Boolean.TYPE, IRequestHolder[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(flag), new Integer(timeout), url, contentInfo, new Byte(setUploadHeaders ? (byte) 1 : (byte) 0), requestHolder}, this, changeQuickRedirect, false, 3265, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, Boolean.TYPE, IRequestHolder[].class}, String.class);
        }
        List<Header> tmpHeaders = new ArrayList();
        Map<String, String> tmpContent = new HashMap();
        for (NameValuePair info : contentInfo) {
            tmpContent.put(info.getName(), info.getValue());
        }
        Pair<String, Call> packRlt = doPostInternal(flag, timeout, url, tmpContent, null, tmpHeaders, this.mRequestContext, requestHolder);
        return packRlt.first;
    }

    /**
     * Posts params as a raw byte body and returns both the result string and the executed Call. No
     * request holder is passed, so the call cannot be aborted from another thread through this
     * path.
     */
    public Pair<String, Call> doPostWithCall(int flag, int timeout, String url, byte[] params, String encoding, String contentType) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), new Integer(timeout), url, params, encoding, contentType}, this, changeQuickRedirect, false, 3268, new Class[]{Integer.TYPE, Integer.TYPE, String.class, byte[].class, String.class, String.class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{new Integer(flag), new Integer(timeout), url, params, encoding, contentType}, this, changeQuickRedirect, false, 3268, new Class[]{Integer.TYPE, Integer.TYPE, String.class, byte[].class, String.class, String.class}, Pair.class);
        }
        List<Header> tmpHeaders = new ArrayList();
        // A non-null encoding is sent as Content-Encoding even when empty, while Content-Type is
        // added only when non-empty. The same contentType also becomes the mime type of the
        // TypedByteArray.
        if (encoding != null) {
            tmpHeaders.add(new Header("Content-Encoding", encoding));
        }
        if (contentType != null && contentType.length() > 0) {
            tmpHeaders.add(new Header("Content-Type", contentType));
        }
        // Passing a non-null body makes doPostInternal take its postBody branch, so the null form
        // map is never consulted.
        return doPostInternal(flag, timeout, url, null, new TypedByteArray(contentType, params), tmpHeaders, this.mRequestContext, null);
    }

    @Override
    public String doPost(int flag, int timeout, String url, List<NameValuePair> contentInfo, MultiPart multiPart, IRequestHolder[] requestHolder) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), new Integer(timeout), url, contentInfo, multiPart, requestHolder}, this, changeQuickRedirect, false, 3266, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, MultiPart.class, IRequestHolder[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(flag), new Integer(timeout), url, contentInfo, multiPart, requestHolder}, this, changeQuickRedirect, false, 3266, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, MultiPart.class, IRequestHolder[].class}, String.class);
        }
        List<Header> tmpHeaders = new ArrayList();
        com.bytedance.retrofit2.mime.MultipartTypedOutput multipartBody = new com.bytedance.retrofit2.mime.MultipartTypedOutput();
        for (NameValuePair info : contentInfo) {
            multipartBody.addPart(info.getName(), new TypedString(info.getValue()));
        }
        for (MultiPart.Ipart part : multiPart.getmMultiPartSet()) {
            TypedOutput body = null;
            // Each recognised part type maps to a matching Retrofit mime body; values are cast to
            // String, byte[] or File, so a mismatched value throws ClassCastException. Byte and
            // file parts get a null mime type.
            if (part instanceof MultiPart.StringPart) {
                body = new TypedString((String) part.getValue());
            } else if (part instanceof MultiPart.DataPart) {
                MultiPart.DataPart dataPart = (MultiPart.DataPart) part;
                body = new TypedByteArray(null, (byte[]) dataPart.getValue());
            } else if (part instanceof MultiPart.FilePart) {
                body = new com.bytedance.retrofit2.mime.TypedFile(null, (File) part.getValue());
            }
            // Parts of any other kind leave body null and are skipped without error.
            if (body != null) {
                multipartBody.addPart(part.getName(), body);
            }
        }
        Pair<String, Call> packRlt = doPostInternal(flag, timeout, url, null, multipartBody, tmpHeaders, this.mRequestContext, requestHolder);
        return packRlt.first;
    }

    @Override
    public String uploadFile(int timeout, String url, MultiPart postContent, IUploadPublisher<Long> progress, long totalLength, IRequestHolder[] requestHolder) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(timeout), url, postContent, progress, new Long(totalLength), requestHolder}, this, changeQuickRedirect, false, 3260, new Class[]{Integer.TYPE, String.class, MultiPart.class, IUploadPublisher.class, Long.TYPE, IRequestHolder[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(timeout), url, postContent, progress, new Long(totalLength), requestHolder}, this, changeQuickRedirect, false, 3260, new Class[]{Integer.TYPE, String.class, MultiPart.class, IUploadPublisher.class, Long.TYPE, IRequestHolder[].class}, String.class);
        }
        // A null header list, not an empty one, is forwarded to postBody.
        List<Header> tmpHeaders = null;
        com.bytedance.retrofit2.mime.MultipartTypedOutput multipartBody = new com.bytedance.retrofit2.mime.MultipartTypedOutput();
        for (MultiPart.Ipart part : postContent.getmMultiPartSet()) {
            TypedOutput body = null;
            if (part instanceof MultiPart.StringPart) {
                body = new TypedString((String) part.getValue());
            } else if (part instanceof MultiPart.DataPart) {
                MultiPart.DataPart dataPart = (MultiPart.DataPart) part;
                body = new TypedByteArray(null, (byte[]) dataPart.getValue());
            } else if (part instanceof MultiPart.FilePart) {
                body = new com.bytedance.retrofit2.mime.TypedFile(null, (File) part.getValue());
            }
            if (body != null) {
                multipartBody.addPart(part.getName(), body);
            }
        }
        Pair<String, Call> packRlt = doPostInternal(0, timeout, url, null, multipartBody, tmpHeaders, this.mRequestContext, requestHolder);
        return packRlt.first;
    }

    @Override
    public String doPost(int flag, int timeout, String url, byte[] params, String encoding, String contentType) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), new Integer(timeout), url, params, encoding, contentType}, this, changeQuickRedirect, false, 3267, new Class[]{Integer.TYPE, Integer.TYPE, String.class, byte[].class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(flag), new Integer(timeout), url, params, encoding, contentType}, this, changeQuickRedirect, false, 3267, new Class[]{Integer.TYPE, Integer.TYPE, String.class, byte[].class, String.class, String.class}, String.class);
        }
        Pair<String, Call> packRlt = doPostWithCall(flag, timeout, url, params, encoding, contentType);
        return packRlt.first;
    }

    @Override
    public InputStream doGet(int flag, String url, List<com.ss.android.http.legacy.Header> params, boolean showDetail, boolean addCommonParams, com.ss.android.http.legacy.message.HeaderGroup outHead, boolean addCacheHeaders) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), url, params, new Byte(showDetail ? (byte) 1 : (byte) 0), new Byte(addCommonParams ? (byte) 1 : (byte) 0), outHead, new Byte(addCacheHeaders ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3261, new Class[]{Integer.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, com.ss.android.http.legacy.message.HeaderGroup.class, Boolean.TYPE}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{new Integer(flag), url, params, new Byte(showDetail ? (byte) 1 : (byte) 0), new Byte(addCommonParams ? (byte) 1 : (byte) 0), outHead, new Byte(addCacheHeaders ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3261, new Class[]{Integer.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, com.ss.android.http.legacy.message.HeaderGroup.class, Boolean.TYPE}, InputStream.class);
        }
        Logger.d("CronetClient", "doGet called. url:" + url);
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        long startTime = System.currentTimeMillis();
        List<Header> tmpHeaders = new ArrayList();
        try {
            // Headers with a null or empty name are dropped; a null value is kept and passed on as
            // is.
            if (params != null) {
                for (com.ss.android.http.legacy.Header appHeader : params) {
                    String name = appHeader.getName();
                    String value = appHeader.getValue();
                    if (name != null && name.length() > 0) {
                        tmpHeaders.add(new Header(name, value));
                    }
                }
            }
            LinkedHashMap<String, String> queryMap = new LinkedHashMap();
            Pair<String, String> baseAndPath = UrlUtils.parseUrl(url, queryMap);
            IIESNetworkApi netWorkApi = createApi(baseAndPath.first);
            // A missing service returns null before the hooks run and without any error reporting.
            if (netWorkApi == null) {
                return null;
            }
            // Here beforeRequest runs before the call is built, whereas the POST paths build the
            // call first and invoke the hook just before execute.
            if (this.mRequestHook != null) {
                this.mRequestHook.beforeRequest(url);
            }
            Call<String> call = netWorkApi.doGet(true, Integer.MAX_VALUE, baseAndPath.second, queryMap, tmpHeaders, this.mRequestContext);
            startTime = System.currentTimeMillis();
            SsResponse<String> ssResponse;
            try {
                ssResponse = call.execute();
            } catch (Throwable th) {
                throw new RuntimeException(th);
            }
            if (this.mRequestHook != null) {
                this.mRequestHook.afterResponse(url, ssResponse);
            }
            long diff = System.currentTimeMillis() - startTime;
            getHeaderValue(ssResponse.headers(), "X-TT-LOGID");
            if (NetworkUtils.getCommandListener() != null) {
                String commandKey = NetworkUtils.getCommandListener().getHeaderKey();
                if (!StringUtils.isEmpty(commandKey)) {
                    List<String> commandValues = new ArrayList();
                    List<Header> rspHeadersAll = ssResponse.headers();
                    for (Header rspHeader : rspHeadersAll) {
                        if (commandKey.equalsIgnoreCase(rspHeader.getName())) {
                            commandValues.add(rspHeader.getValue());
                        }
                    }
                    NetworkUtils.getCommandListener().onCommandReceived(commandValues);
                }
            }
            // ETag, Last-Modified, Cache-Control, X-SS-SIGN and X-TT-LOGID headers, matched
            // ignoring case, are copied into outHead before the status check, so an error response
            // fills outHead too.
            if (outHead != null) {
                List<Header> rspHeadersAll2 = ssResponse.headers();
                for (Header rspHeader2 : rspHeadersAll2) {
                    String name2 = rspHeader2.getName();
                    if ("ETag".equalsIgnoreCase(name2) || "Last-Modified".equalsIgnoreCase(name2) || "Cache-Control".equalsIgnoreCase(name2) || "X-SS-SIGN".equalsIgnoreCase(name2) || "X-TT-LOGID".equalsIgnoreCase(name2)) {
                        outHead.addHeader(new com.ss.android.http.legacy.message.SimpleHeader(name2, rspHeader2.getValue()));
                    }
                }
            }
            // Same success reporting as the POST paths, after which the raw body stream is wrapped
            // and handed to the caller to close.
            if (ssResponse.isSuccessful()) {
                final String result = ssResponse.body();
                NetworkUtils.handleTimeStampFromResponse(result);
                NetworkUtils.handleApiOk(url, diff, null);
                Logger.d("CronetClient", "get response.isSuccessful() res: " + result);
                final InputStream is = ssResponse.raw().getBody().in();
                return new FilterInputStream(is) {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void close() throws IOException {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3274, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3274, new Class[0], Void.TYPE);
                        } else {
                            super.close();
                        }
                    }
                };
            }
            int statusCode = ssResponse.code();
            String reason = getHeaderValue(ssResponse.headers(), "Reason-Phrase");
            Logger.d("CronetClient", "post error: " + statusCode + " " + url);
            Logger.d("CronetClient", "response failed status:" + statusCode + "  reason:" + reason);
            throw new HttpResponseException(statusCode, reason);
        } catch (Exception e) {
            NetworkUtils.handleApiError(url, e, System.currentTimeMillis() - startTime, null);
            Logger.d("CronetClient", "exception occured  " + url);
            throw e;
        }
    }

    @Override
    public String doGet(int flag, int timeout, String url, List<com.ss.android.http.legacy.Header> params, boolean showDetail, boolean addCommonParams, com.ss.android.http.legacy.message.HeaderGroup outHead, boolean addCacheHeaders) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), new Integer(timeout), url, params, new Byte(showDetail ? (byte) 1 : (byte) 0), new Byte(addCommonParams ? (byte) 1 : (byte) 0), outHead, new Byte(addCacheHeaders ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3263, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, com.ss.android.http.legacy.message.HeaderGroup.class, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(flag), new Integer(timeout), url, params, new Byte(showDetail ? (byte) 1 : (byte) 0), new Byte(addCommonParams ? (byte) 1 : (byte) 0), outHead, new Byte(addCacheHeaders ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3263, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, com.ss.android.http.legacy.message.HeaderGroup.class, Boolean.TYPE}, String.class);
        }
        Pair<String, Call> packRlt = doGetReturnCall(flag, timeout, url, params, showDetail, addCommonParams, outHead, addCacheHeaders);
        return packRlt.first;
    }

    /**
     * Shared POST engine. A non-null multipartBody is sent through postBody and tmpContent is
     * ignored; otherwise tmpContent, or an empty map when null, is sent as form fields through
     * doPost. For example, doPostWithCall passes a TypedByteArray and takes the first branch,
     * while the form doPost passes null and takes the second. Returns (body, call) on success,
     * (null, null) for an empty URL or a missing service, and throws otherwise.
     */
    private Pair<String, Call> doPostInternal(int flag, int timeout, String url, Map<String, String> tmpContent, TypedOutput multipartBody, List<Header> tmpHeaders, Object requestContext, IRequestHolder[] requestHolder) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), new Integer(timeout), url, tmpContent, multipartBody, tmpHeaders, requestContext, requestHolder}, this, changeQuickRedirect, false, 3270, new Class[]{Integer.TYPE, Integer.TYPE, String.class, Map.class, TypedOutput.class, List.class, Object.class, IRequestHolder[].class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{new Integer(flag), new Integer(timeout), url, tmpContent, multipartBody, tmpHeaders, requestContext, requestHolder}, this, changeQuickRedirect, false, 3270, new Class[]{Integer.TYPE, Integer.TYPE, String.class, Map.class, TypedOutput.class, List.class, Object.class, IRequestHolder[].class}, Pair.class);
        } else if (TextUtils.isEmpty(url)) {
            return new Pair(null, null);
        } else {
            long startTime = System.currentTimeMillis();
            Logger.d("CronetClient", "doPostInternal called. url:" + url);
            try {
                Call request;
                LinkedHashMap<String, String> urlParams = new LinkedHashMap();
                Pair<String, String> baseAndPath = UrlUtils.parseUrl(url, urlParams);
                IIESNetworkApi netWorkApi = createApi(baseAndPath.first);
                if (netWorkApi != null) {
                    if (multipartBody != null) {
                        request = netWorkApi.postBody(timeout, baseAndPath.second, urlParams, multipartBody, tmpHeaders, requestContext);
                        Logger.d("CronetClient", "netWorkApi.postBody called");
                    } else {
                        request = netWorkApi.doPost(timeout, baseAndPath.second, urlParams, tmpContent == null ? new HashMap() : tmpContent, tmpHeaders, requestContext);
                        Logger.d("CronetClient", "netWorkApi.doPost called");
                    }
                    Logger.d("CronetClient", "doPostInternal execute(). url:" + url);
                    // requestHolder may be null, as from doPostWithCall, or empty; only a
                    // non-empty array receives a holder for the built call.
                    if (requestHolder != null && requestHolder.length > 0) {
                        requestHolder[0] = new RequestHolder(request);
                    }
                    // Reset here so diff, and the timing given to handleApiOk, excludes URL
                    // parsing and call construction.
                    startTime = System.currentTimeMillis();
                    if (this.mRequestHook != null) {
                        this.mRequestHook.beforeRequest(url);
                    }
                    SsResponse ssResponse;
                    try {
                        ssResponse = request.execute();
                    } catch (Throwable th) {
                        throw new RuntimeException(th);
                    }
                    if (this.mRequestHook != null) {
                        this.mRequestHook.afterResponse(url, ssResponse);
                    }
                    long diff = System.currentTimeMillis() - startTime;
                    getHeaderValue(ssResponse.headers(), "X-TT-LOGID");
                    // Command headers are delivered for every executed response, successful or
                    // not, before the status decides between result and exception.
                    if (NetworkUtils.getCommandListener() != null) {
                        String commandKey = NetworkUtils.getCommandListener().getHeaderKey();
                        if (!StringUtils.isEmpty(commandKey)) {
                            List<String> commandValues = new ArrayList();
                            List<Header> rspHeadersAll = ssResponse.headers();
                            for (Header rspHeader : rspHeadersAll) {
                                if (commandKey.equalsIgnoreCase(rspHeader.getName())) {
                                    commandValues.add(rspHeader.getValue());
                                }
                            }
                            NetworkUtils.getCommandListener().onCommandReceived(commandValues);
                        }
                    }
                    if (ssResponse.isSuccessful()) {
                        String result = (String) ssResponse.body();
                        NetworkUtils.handleTimeStampFromResponse(result);
                        NetworkUtils.handleApiOk(url, diff, null);
                        Logger.d("CronetClient", "doPostInternal success. res:" + result);
                        // The pair carries the executed Call alongside the converted body so
                        // wrappers can choose to return either.
                        return new Pair(result, request);
                    }
                    int statusCode = ssResponse.code();
                    String reason = getHeaderValue(ssResponse.headers(), "Reason-Phrase");
                    Logger.d("CronetClient", "post error: " + statusCode + " " + url);
                    Logger.d("CronetClient", "doPostInternal fail. status:" + statusCode + "  reason:" + reason);
                    // The outer catch reports this exception to handleApiError before it leaves
                    // the method.
                    throw new HttpResponseException(statusCode, reason);
                }
            } catch (Exception e) {
                NetworkUtils.handleApiError(url, e, System.currentTimeMillis() - startTime, null);
                Logger.d("CronetClient", "doPostInternal exception occured. ");
                throw e;
            }
            // Reached only when createApi returned null for the base URL.
            return new Pair(null, null);
        }
    }

    /**
     * GET engine behind the string doGet. Unlike the stream doGet, it forwards timeout to the
     * call, returns (body, call), and reports login response cookies to CookieMonitor. Returns
     * (null, null) for an empty URL or a missing service, and throws HttpResponseException for
     * unsuccessful statuses.
     */
    public Pair<String, Call> doGetReturnCall(int flag, int timeout, String url, List<com.ss.android.http.legacy.Header> params, boolean showDetail, boolean addCommonParams, com.ss.android.http.legacy.message.HeaderGroup outHead, boolean addCacheHeaders) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), new Integer(timeout), url, params, new Byte(showDetail ? (byte) 1 : (byte) 0), new Byte(addCommonParams ? (byte) 1 : (byte) 0), outHead, new Byte(addCacheHeaders ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3262, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, com.ss.android.http.legacy.message.HeaderGroup.class, Boolean.TYPE}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{new Integer(flag), new Integer(timeout), url, params, new Byte(showDetail ? (byte) 1 : (byte) 0), new Byte(addCommonParams ? (byte) 1 : (byte) 0), outHead, new Byte(addCacheHeaders ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3262, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, com.ss.android.http.legacy.message.HeaderGroup.class, Boolean.TYPE}, Pair.class);
        }
        Logger.d("CronetClient", "doGet called. url:" + url);
        if (StringUtils.isEmpty(url)) {
            return new Pair(null, null);
        }
        long startTime = System.currentTimeMillis();
        List<Header> tmpHeaders = new ArrayList();
        try {
            if (params != null) {
                for (com.ss.android.http.legacy.Header appHeader : params) {
                    String name = appHeader.getName();
                    String value = appHeader.getValue();
                    if (name != null && name.length() > 0) {
                        tmpHeaders.add(new Header(name, value));
                    }
                }
            }
            LinkedHashMap<String, String> queryMap = new LinkedHashMap();
            Pair<String, String> baseAndPath = UrlUtils.parseUrl(url, queryMap);
            IIESNetworkApi netWorkApi = createApi(baseAndPath.first);
            if (netWorkApi == null) {
                return new Pair(null, null);
            }
            if (this.mRequestHook != null) {
                this.mRequestHook.beforeRequest(url);
            }
            // The caller's timeout is passed here, in the slot where the stream doGet passes
            // Integer.MAX_VALUE.
            Call<String> call = netWorkApi.doGet(true, timeout, baseAndPath.second, queryMap, tmpHeaders, this.mRequestContext);
            startTime = System.currentTimeMillis();
            SsResponse<String> ssResponse;
            try {
                ssResponse = call.execute();
            } catch (Throwable th) {
                throw new RuntimeException(th);
            }
            if (this.mRequestHook != null) {
                this.mRequestHook.afterResponse(url, ssResponse);
            }
            long diff = System.currentTimeMillis() - startTime;
            // Kept in a variable because the login cookie report below includes it.
            String logId = getHeaderValue(ssResponse.headers(), "X-TT-LOGID");
            if (NetworkUtils.getCommandListener() != null) {
                String commandKey = NetworkUtils.getCommandListener().getHeaderKey();
                if (!StringUtils.isEmpty(commandKey)) {
                    List<String> commandValues = new ArrayList();
                    List<Header> rspHeadersAll = ssResponse.headers();
                    for (Header rspHeader : rspHeadersAll) {
                        if (commandKey.equalsIgnoreCase(rspHeader.getName())) {
                            commandValues.add(rspHeader.getValue());
                        }
                    }
                    NetworkUtils.getCommandListener().onCommandReceived(commandValues);
                }
            }
            // Runs only when the URL is non-empty and contains passport/auth/login or
            // passport/mobile/login. For example, a URL with /passport/mobile/login/?x=1
            // qualifies, while one with /passport/user/info does not.
            if (!(TextUtils.isEmpty(url) || (!url.contains("passport/auth/login") && !url.contains("passport/mobile/login")))) {
                try {
                    List<Header> rspHeadersAll2 = ssResponse.headers();
                    StringBuilder sb = new StringBuilder();
                    // All Set-Cookie values are joined, each followed by a semicolon; for example,
                    // a=1 and b=2 become a=1;b=2; and no such headers give an empty string.
                    for (Header rspHeader2 : rspHeadersAll2) {
                        if ("Set-Cookie".equalsIgnoreCase(rspHeader2.getName())) {
                            sb.append(rspHeader2.getValue()).append(";");
                        }
                    }
                    JSONObject monitorDetail = new JSONObject();
                    String response_cookies = sb.toString();
                    monitorDetail.putOpt("response_header_cookies", response_cookies);
                    // A missing log id is recorded as -1 so the field is always present.
                    monitorDetail.putOpt("X-TT-LOGID", TextUtils.isEmpty(logId) ? "-1" : logId);
                    monitorDetail.putOpt("url", url);
                    Logger.d("login_cookies", "login response cookies collected");
                    CookieMonitor.monitorLoginCookieState(CookieMonitor.LoginCookieState.STATE_API_RESPONSE_COOKIES, monitorDetail);
                } catch (Exception e) {
                }
            }
            // Copies the same five cache-related headers as the stream doGet, again before the
            // status check.
            if (outHead != null) {
                List<Header> rspHeadersAll3 = ssResponse.headers();
                for (Header rspHeader3 : rspHeadersAll3) {
                    String name2 = rspHeader3.getName();
                    if ("ETag".equalsIgnoreCase(name2) || "Last-Modified".equalsIgnoreCase(name2) || "Cache-Control".equalsIgnoreCase(name2) || "X-SS-SIGN".equalsIgnoreCase(name2) || "X-TT-LOGID".equalsIgnoreCase(name2)) {
                        outHead.addHeader(new com.ss.android.http.legacy.message.SimpleHeader(name2, rspHeader3.getValue()));
                    }
                }
            }
            if (ssResponse.isSuccessful()) {
                String result = ssResponse.body();
                NetworkUtils.handleTimeStampFromResponse(result);
                NetworkUtils.handleApiOk(url, diff, null);
                Logger.d("CronetClient", "get response.isSuccessful() res: " + result);
                return new Pair(result, call);
            }
            int statusCode = ssResponse.code();
            String reason = getHeaderValue(ssResponse.headers(), "Reason-Phrase");
            Logger.d("CronetClient", "post error: " + statusCode + " " + url);
            Logger.d("CronetClient", "response failed status:" + statusCode + "  reason:" + reason);
            throw new HttpResponseException(statusCode, reason);
        } catch (Exception e2) {
            NetworkUtils.handleApiError(url, e2, System.currentTimeMillis() - startTime, null);
            Logger.d("CronetClient", "exception occured  " + url);
            throw e2;
        }
    }

    @Override
    public boolean downloadFile(int flag, String url, String dir, String name, String postData, IDownloadPublisher<String> progress, String encoding, TaskInfo task, List<NameValuePair> headers, String[] ip, int[] retCode) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), url, dir, name, postData, progress, encoding, task, headers, ip, retCode}, this, changeQuickRedirect, false, 3258, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class, List.class, String[].class, int[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(flag), url, dir, name, postData, progress, encoding, task, headers, ip, retCode}, this, changeQuickRedirect, false, 3258, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class, List.class, String[].class, int[].class}, Boolean.TYPE)).booleanValue();
        } else if (StringUtils.isEmpty(url)) {
            return false;
        } else {
            List<Header> tmpHeaders = new ArrayList();
            String remoteIp = null;
            try {
                String ua = NetworkUtils.getUserAgent();
                if (!TextUtils.isEmpty(ua)) {
                    // The suffix is added only to a non-empty agent; a null or empty agent is
                    // still sent as the User-Agent value unchanged.
                    ua = ua + " cronet/1.6.3";
                }
                tmpHeaders.add(new Header("User-Agent", ua));
                // Caller headers are appended after User-Agent without filtering, so a
                // caller-supplied User-Agent becomes a second entry in the list rather than
                // replacing the first.
                if (headers != null) {
                    for (NameValuePair nameValue : headers) {
                        tmpHeaders.add(new Header(nameValue.getName(), nameValue.getValue()));
                    }
                }
                // Cancellation is checked once, before the request is built; after this point the
                // task is only handed on to stream2File.
                if (task != null && task.isCanceled()) {
                    getRemoteIp(ip, null);
                    return false;
                }
                LinkedHashMap<String, String> params = new LinkedHashMap();
                Pair<String, String> baseAndPath = UrlUtils.parseUrl(url, params);
                IIESNetworkApi netWorkApi = createApi(baseAndPath.first);
                if (netWorkApi == null) {
                    getRemoteIp(ip, null);
                    return false;
                }
                final Call call = netWorkApi.downloadFile(true, flag, baseAndPath.second, params, tmpHeaders, this.mRequestContext);
                SsResponse ssResponse;
                try {
                    ssResponse = call.execute();
                } catch (Throwable th) {
                    throw new RuntimeException(th);
                }
                // An unsuccessful status throws; the outer catch then records remoteIp, still null
                // here, so ip is untouched, and rethrows.
                if (!ssResponse.isSuccessful()) {
                    int statusCode = ssResponse.code();
                    throw new HttpResponseException(statusCode, getHeaderValue(ssResponse.headers(), "Reason-Phrase"));
                }
                TypedInput responseBody = (TypedInput) ssResponse.body();
                if (responseBody == null) {
                    getRemoteIp(ip, null);
                    return false;
                } else {
                    InputStream is = responseBody.in();
                    List<Header> rspHeaders = ssResponse.headers();
                    long length = -1;
                    // Header names are matched exactly here, so a lowercase content-length header
                    // is not picked up and length stays -1.
                    if (rspHeaders != null && !rspHeaders.isEmpty()) {
                        for (Header h : rspHeaders) {
                            if ("Content-Length".equals(h.getName())) {
                                String lengthStr = h.getValue();
                                if (!TextUtils.isEmpty(lengthStr)) {
                                    length = Long.parseLong(lengthStr);
                                }
                            } else if ("Content-Encoding".equals(h.getName())) {
                                String contentEncoding = h.getValue();
                                // A gzip Content-Encoding wraps the stream so stream2File writes
                                // decompressed bytes, while length still holds the compressed
                                // Content-Length. The GZIPInputStream constructor reads the gzip
                                // header at once and may throw IOException, which goes to the
                                // outer catch.
                                if (!TextUtils.isEmpty(contentEncoding) && "gzip".equalsIgnoreCase(contentEncoding)) {
                                    is = new GZIPInputStream(is);
                                    Logger.d("CronetClient", "get gzip response for file download");
                                }
                            } else if ("x-snssdk.remoteaddr".equals(h.getName())) {
                                remoteIp = h.getValue();
                            }
                        }
                    }
                    // retCode[0] becomes the length when it fits in an int and 0 otherwise. For
                    // example, a missing header gives -1, 5000 gives 5000, and 3000000000 leaves
                    // 0.
                    if (retCode != null && retCode.length > 0) {
                        retCode[0] = 0;
                        if (length <= 2147483647L) {
                            retCode[0] = (int) length;
                        }
                    }
                    // The handler lets stream2File rebuild the request URI and cancel the
                    // underlying call through abort.
                    boolean stream2File = NetworkUtils.stream2File(is, length, new NetworkUtils.RequestHandler() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public URI getURI() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3272, new Class[0], URI.class)) {
                                return (URI) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3272, new Class[0], URI.class);
                            }
                            // An unparsable URL yields null instead of throwing.
                            URI uri = null;
                            try {
                                uri = new URI(url);
                            } catch (Exception e) {
                            }
                            return uri;
                        }

                        @Override
                        public void abort() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3273, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3273, new Class[0], Void.TYPE);
                            } else if (call != null) {
                                call.cancel();
                            }
                        }
                    }, flag, dir, name, postData, progress, encoding, task);
                    // The remote address is recorded only after stream2File has finished.
                    getRemoteIp(ip, remoteIp);
                    return stream2File;
                }
            } catch (Throwable th) {
                getRemoteIp(ip, remoteIp);
                throw th;
            }
        }
    }

    @Override
    public boolean downloadVideo(int flag, String location, StringBuffer directory, StringBuffer fileName, StringBuffer mimeType, IDownloadPublisher<String> progress, String encoding, TaskInfo task, List<NameValuePair> headers, String[] ip, int[] retCode, RedirectHandler redirectHandler) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), location, directory, fileName, mimeType, progress, encoding, task, headers, ip, retCode, redirectHandler}, this, changeQuickRedirect, false, 3259, new Class[]{Integer.TYPE, String.class, StringBuffer.class, StringBuffer.class, StringBuffer.class, IDownloadPublisher.class, String.class, TaskInfo.class, List.class, String[].class, int[].class, RedirectHandler.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(flag), location, directory, fileName, mimeType, progress, encoding, task, headers, ip, retCode, redirectHandler}, this, changeQuickRedirect, false, 3259, new Class[]{Integer.TYPE, String.class, StringBuffer.class, StringBuffer.class, StringBuffer.class, IDownloadPublisher.class, String.class, TaskInfo.class, List.class, String[].class, int[].class, RedirectHandler.class}, Boolean.TYPE)).booleanValue();
        }
        return downloadFile(flag, location, directory.toString(), fileName.toString(), mimeType.toString(), progress, encoding, task, headers, ip, retCode);
    }

    // Lets callers cancel an in-flight call.
    public static class RequestHolder implements IRequestHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once by the constructor; abort does nothing when it is null.
         */
        Call mCall;

        /**
         * Cancels the held call; meant to run on another thread while a POST blocks in execute,
         * since holders are handed out before execute starts.
         */
        @Override
        public void abort() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3276, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3276, new Class[0], Void.TYPE);
            } else if (mCall != null) {
                mCall.cancel();
            }
        }

        public RequestHolder(Call mCall) {
            this.mCall = mCall;
        }
    }
}
