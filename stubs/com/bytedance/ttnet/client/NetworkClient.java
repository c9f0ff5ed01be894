// Stand-in for ByteDance's ttnet client (served by no registry): the retrofit2 Client that does
// real HTTP through OkHttp 3. Cookies go through java.net.CookieHandler.getDefault(); a
// RequestContext in the request's extra info sets its timeouts; MaxLength bounds the body read
// into memory; the hooks registered by TTNetInit may add parameters to each URL and hear how each
// request ended.
//
// Setting: the system property "ttnet.host" (e.g. "http://127.0.0.1:8080") sends every request to
// that scheme, host and port instead of the one in its URL, so a run can point the app's fixed API
// hosts at this machine.
package com.bytedance.ttnet.client;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.util.DownloadFileTooLargeException;
import com.bytedance.ies.net.cookie.CookieHandlerJar;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.client.SsCall;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.http.RequestContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class NetworkClient implements Client {
    public static final String HOST_PROPERTY = "ttnet.host";

    private static volatile OkHttpClient sDefaultOkHttp;
    private static volatile NetworkClient sDefault;

    private final OkHttpClient okHttpClient;

    public NetworkClient() {
        this(null);
    }

    /** A client over the given OkHttpClient (null: the shared default one). */
    public NetworkClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public static NetworkClient getDefault() {
        if (sDefault == null) {
            synchronized (NetworkClient.class) {
                if (sDefault == null) {
                    sDefault = new NetworkClient();
                }
            }
        }
        return sDefault;
    }

    protected OkHttpClient okHttpClient() {
        if (okHttpClient != null) {
            return okHttpClient;
        }
        if (sDefaultOkHttp == null) {
            synchronized (NetworkClient.class) {
                if (sDefaultOkHttp == null) {
                    sDefaultOkHttp = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .cookieJar(new CookieHandlerJar(null))
                            .followRedirects(true)
                            .build();
                }
            }
        }
        return sDefaultOkHttp;
    }

    @Override
    public SsCall newSsCall(Request request) throws IOException {
        if (request == null) {
            throw new NullPointerException("request == null");
        }
        return new OkSsCall(request);
    }

    /** The URL with scheme, host and port replaced when the "ttnet.host" setting is given. */
    public static HttpUrl targetUrl(String url) throws IOException {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IOException("unexpected url: " + url);
        }
        String override = System.getProperty(HOST_PROPERTY);
        if (override != null && !override.trim().isEmpty()) {
            HttpUrl host = HttpUrl.parse(override.trim());
            if (host == null) {
                throw new IOException("bad " + HOST_PROPERTY + " setting: " + override);
            }
            parsed = parsed.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
        }
        return parsed;
    }

    private final class OkSsCall implements SsCall {
        private final Request request;
        private volatile okhttp3.Call call;
        private volatile boolean canceled;

        OkSsCall(Request request) {
            this.request = request;
        }

        @Override
        public Request getRequest() {
            return request;
        }

        @Override
        public void cancel() {
            canceled = true;
            okhttp3.Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public Response execute() throws IOException {
            HttpRequestInfo info = HttpRequestInfo.createIfInjected();
            long start = System.currentTimeMillis();
            if (info != null) {
                info.requestStart = start;
                info.reqContext = request.getExtraInfo();
            }
            try {
                Response response;
                try {
                    response = executeOnce(info);
                } catch (IOException e) {
                    if (!request.isRetryIfFail() || canceled || e instanceof DownloadFileTooLargeException) {
                        throw e;
                    }
                    if (info != null) {
                        info.recycleCount++;
                    }
                    response = executeOnce(info);
                }
                long end = System.currentTimeMillis();
                if (info != null) {
                    info.requestEnd = end;
                    info.totalTime = end - start;
                }
                reportOk(end - start, start, response, info);
                return response;
            } catch (IOException | RuntimeException e) {
                long end = System.currentTimeMillis();
                if (info != null) {
                    info.requestEnd = end;
                    info.totalTime = end - start;
                }
                reportError(end - start, start, request.getUrl(), e, info);
                if (canceled && !(e instanceof DownloadFileTooLargeException)) {
                    throw new IOException("request canceled", e);
                }
                throw e;
            }
        }

        private Response executeOnce(HttpRequestInfo info) throws IOException {
            if (canceled) {
                throw new IOException("request canceled");
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(targetUrl(withCommonParams(request.getUrl())));
            for (Header header : request.getHeaders()) {
                if (header.getName() != null && header.getValue() != null) {
                    builder.addHeader(header.getName(), header.getValue());
                }
            }
            String method = request.getMethod().toUpperCase();
            RequestBody body = null;
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                body = toRequestBody(request.getBody());
                if (info != null && body != null) {
                    info.sentByteCount = body.contentLength();
                }
            }
            builder.method(method, body);

            OkHttpClient client = okHttpClient();
            Object extra = request.getExtraInfo();
            if (extra instanceof RequestContext) {
                RequestContext context = (RequestContext) extra;
                OkHttpClient.Builder clientBuilder = client.newBuilder();
                if (context.timeout_connect > 0) {
                    clientBuilder.connectTimeout(context.timeout_connect, TimeUnit.MILLISECONDS);
                }
                if (context.timeout_read > 0) {
                    clientBuilder.readTimeout(context.timeout_read, TimeUnit.MILLISECONDS);
                }
                if (context.timeout_write > 0) {
                    clientBuilder.writeTimeout(context.timeout_write, TimeUnit.MILLISECONDS);
                }
                client = clientBuilder.build();
            }
            okhttp3.Call c = client.newCall(builder.build());
            call = c;
            if (canceled) {
                c.cancel();
            }
            okhttp3.Response response = c.execute();
            if (info != null) {
                info.responseBack = System.currentTimeMillis();
                info.ttfbMs = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
            }
            List<Header> headers = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            TypedInput typedBody = null;
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                String mimeType = responseBody.contentType() != null ? responseBody.contentType().toString() : null;
                if (request.isResponseStreaming()) {
                    typedBody = new StreamInput(mimeType, responseBody);
                } else {
                    try {
                        byte[] bytes = readBody(responseBody.byteStream(), responseBody.contentLength(), request.getMaxLength());
                        typedBody = new TypedByteArray(mimeType, bytes);
                        if (info != null) {
                            info.receivedByteCount = bytes.length;
                            info.completeReadResponse = System.currentTimeMillis();
                        }
                    } finally {
                        responseBody.close();
                    }
                }
            }
            return new Response(response.request().url().toString(), response.code(), response.message(), headers, typedBody);
        }
    }

    /** The URL after the app's ApiProcessHook (TTNetInit) had the chance to add its parameters. */
    @SuppressWarnings("rawtypes")
    private static String withCommonParams(String url) {
        NetworkParams.ApiProcessHook hook = NetworkParams.getApiProcessHook();
        if (hook == null) {
            return url;
        }
        try {
            String result = hook.addCommonParams(url, true);
            return result != null ? result : url;
        } catch (Throwable t) {
            // A failing hook leaves the URL as it was.
            return url;
        }
    }

    private static RequestBody toRequestBody(final TypedOutput body) throws IOException {
        if (body == null) {
            return RequestBody.create(null, new byte[0]);
        }
        MediaType mediaType = body.mimeType() != null ? MediaType.parse(body.mimeType()) : null;
        if (body instanceof TypedFile) {
            return RequestBody.create(mediaType, ((TypedFile) body).file());
        }
        if (body instanceof TypedByteArray) {
            return RequestBody.create(mediaType, ((TypedByteArray) body).getBytes());
        }
        if (body instanceof MultipartTypedOutput) {
            return RequestBody.create(mediaType, ((MultipartTypedOutput) body).toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        return RequestBody.create(mediaType, out.toByteArray());
    }

    /** Reads the whole body; a body longer than maxLength (when above 0) fails. */
    static byte[] readBody(InputStream in, long contentLength, int maxLength) throws IOException {
        if (maxLength > 0 && contentLength > maxLength) {
            throw new DownloadFileTooLargeException(maxLength, contentLength);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(contentLength > 0 ? (int) Math.min(contentLength, 1 << 20) : 4096);
        byte[] buffer = new byte[8192];
        int read;
        long total = 0;
        while ((read = in.read(buffer)) != -1) {
            total += read;
            if (maxLength > 0 && total > maxLength) {
                throw new DownloadFileTooLargeException(maxLength, total);
            }
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void reportOk(long duration, long sendTime, Response response, HttpRequestInfo info) {
        String traceCode = null;
        for (Header header : response.getHeaders()) {
            if ("X-TT-LOGID".equalsIgnoreCase(header.getName())) {
                traceCode = header.getValue();
                break;
            }
        }
        try {
            NetworkParams.MonitorProcessHook monitor = NetworkParams.getMonitorProcessHook();
            if (monitor != null) {
                monitor.monitorApiOk(duration, sendTime, response.getUrl(), traceCode, info);
            }
            NetworkParams.ApiProcessHook api = NetworkParams.getApiProcessHook();
            if (api != null) {
                api.handleApiOk(response.getUrl(), duration, info);
            }
        } catch (Throwable ignored) {
            // A failing hook must not fail the request.
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void reportError(long duration, long sendTime, String url, Throwable error, HttpRequestInfo info) {
        try {
            NetworkParams.MonitorProcessHook monitor = NetworkParams.getMonitorProcessHook();
            if (monitor != null) {
                monitor.monitorApiError(duration, sendTime, url, null, info, error);
            }
            NetworkParams.ApiProcessHook api = NetworkParams.getApiProcessHook();
            if (api != null) {
                api.handleApiError(url, error, duration, info);
            }
        } catch (Throwable ignored) {
            // A failing hook must not fail the request.
        }
    }

    /** A response body handed on unread (@Streaming); the caller closes the stream. */
    private static final class StreamInput implements TypedInput {
        private final String mimeType;
        private final ResponseBody body;

        StreamInput(String mimeType, ResponseBody body) {
            this.mimeType = mimeType;
            this.body = body;
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            return body.contentLength();
        }

        @Override
        public InputStream in() {
            return body.byteStream();
        }
    }
}
