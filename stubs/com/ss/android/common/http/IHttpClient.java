// Stand-in for ByteDance's common http library (served by no registry): the legacy HTTP client
// interface behind com.ss.android.common.util.NetworkUtils (the app's CronetClient implements it
// over ttnet). flag / maxLength arguments bound the body read into memory; holders receive an
// IRequestHolder that aborts the request.
package com.ss.android.common.http;

import com.ss.android.common.http.multipart.MultiPart;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.IUploadPublisher;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.NameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.io.InputStream;
import java.util.List;

import org.apache.http.client.RedirectHandler;

public interface IHttpClient {
    InputStream downloadFile(String url) throws Exception;

    byte[] downloadFile(int maxLength, String url) throws Exception;

    InputStream doPost(int maxLength, String url, List<NameValuePair> params, boolean setUploadHeaders,
                       IRequestHolder[] holders) throws Exception;

    String uploadFile(int timeout, String url, MultiPart multiPart, IUploadPublisher<Long> publisher, long totalLength,
                      IRequestHolder[] holders) throws Exception;

    String doPost(int maxLength, int timeout, String url, List<NameValuePair> params, MultiPart multiPart,
                  IRequestHolder[] holders) throws Exception;

    String doPost(int maxLength, int timeout, String url, List<NameValuePair> params, boolean setUploadHeaders,
                  IRequestHolder[] holders) throws Exception;

    String doPost(int maxLength, int timeout, String url, byte[] data, String encoding, String contentType) throws Exception;

    InputStream doGet(int maxLength, String url, List<Header> headers, boolean showDetail, boolean addCommonParams,
                      HeaderGroup outHeaders, boolean addCacheHeaders) throws Exception;

    String doGet(int maxLength, int timeout, String url, List<Header> headers, boolean showDetail, boolean addCommonParams,
                 HeaderGroup outHeaders, boolean addCacheHeaders) throws Exception;

    boolean downloadFile(int maxLength, String url, String dir, String name, String postData,
                         IDownloadPublisher<String> publisher, String encoding, TaskInfo task, List<NameValuePair> headers,
                         String[] remoteIp, int[] retCode) throws Exception;

    boolean downloadVideo(int maxLength, String url, StringBuffer directory, StringBuffer fileName, StringBuffer mimeType,
                          IDownloadPublisher<String> publisher, String encoding, TaskInfo task, List<NameValuePair> headers,
                          String[] remoteIp, int[] retCode, RedirectHandler redirectHandler) throws Exception;
}
