// Part of the stand-in for ByteDance's retrofit2 fork (served by no registry): collects what the
// parameters of one API call give (path, query, form fields, parts, headers, ...) and builds the
// client.Request from it.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public final class RequestBuilder {
    private final String method;
    private final String baseUrl;
    private String relativeUrl;
    private final List<String[]> queryParams = new ArrayList<>();
    private final List<Header> headers = new ArrayList<>();
    private StringBuilder formBody;
    private MultipartTypedOutput multipart;
    private TypedOutput body;
    private Object extraInfo;
    private int maxLength;
    private boolean retryIfFail;
    private boolean streaming;

    RequestBuilder(String method, String baseUrl, String relativeUrl, boolean formEncoded, boolean multipart) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        if (formEncoded) {
            this.formBody = new StringBuilder();
        } else if (multipart) {
            this.multipart = new MultipartTypedOutput();
        }
    }

    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    public void addPathParam(String name, String value, boolean encode) {
        if (relativeUrl == null) {
            throw new IllegalArgumentException("@Path used without a relative URL");
        }
        relativeUrl = relativeUrl.replace("{" + name + "}", encode ? encode(value).replace("+", "%20") : value);
    }

    public void addQueryParam(String name, String value, boolean encode) {
        queryParams.add(new String[]{name, value, encode ? "1" : "0"});
    }

    public void addField(String name, String value, boolean encode) {
        if (formBody == null) {
            throw new IllegalArgumentException("@Field used on a method without @FormUrlEncoded");
        }
        if (formBody.length() > 0) {
            formBody.append('&');
        }
        formBody.append(encode ? encode(name) : name).append('=').append(encode ? encode(value) : value);
    }

    public void addPart(String name, TypedOutput part) {
        if (multipart == null) {
            throw new IllegalArgumentException("@PartMap used on a method without @Multipart");
        }
        multipart.addPart(name, part);
    }

    public void addHeader(String name, String value) {
        headers.add(new Header(name, value));
    }

    public void setBody(TypedOutput body) {
        this.body = body;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setRetryIfFail(boolean retryIfFail) {
        this.retryIfFail = retryIfFail;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public Request build() {
        if (relativeUrl == null) {
            throw new IllegalArgumentException("No URL: give a path in the method annotation or an @Url parameter");
        }
        HttpUrl url = null;
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        if (base != null) {
            url = base.resolve(relativeUrl);
        } else {
            url = HttpUrl.parse(relativeUrl);
        }
        if (url == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + baseUrl + ", Relative: " + relativeUrl);
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (String[] param : queryParams) {
            if ("1".equals(param[2])) {
                urlBuilder.addQueryParameter(param[0], param[1]);
            } else {
                urlBuilder.addEncodedQueryParameter(param[0], param[1]);
            }
        }
        TypedOutput requestBody = body;
        if (requestBody == null && formBody != null) {
            requestBody = new TypedByteArray("application/x-www-form-urlencoded; charset=UTF-8",
                    formBody.toString().getBytes(Charset.forName("UTF-8")));
        } else if (requestBody == null && multipart != null) {
            requestBody = multipart;
        }
        return new Request.Builder()
                .method(method)
                .url(urlBuilder.build().toString())
                .headers(headers)
                .body(requestBody)
                .maxLength(maxLength)
                .retryIfFail(retryIfFail)
                .streaming(streaming)
                .extraInfo(extraInfo)
                .build();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
