// Stand-in for the Saveu hot fix and plugin update SDK (com.ss.android.saveu), which no registry serves. No
// patch or settings server is reached here and no patch code is loaded.
package com.ss.android.saveu;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frameworks.baselib.network.http.util.DownloadTaskInfo;
import com.bytedance.frameworks.baselib.network.http.util.ResultHolder;
import com.bytedance.retrofit2.client.Header;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** What the host lends the SDK: its network calls and its API result check. */
public interface SaveuDependAdapter {
  boolean isApiSuccess(JSONObject json) throws JSONException;

  String executePost(int maxLength, String url, byte[] content, NetworkUtils.CompressType compressType,
      String contentType) throws Exception;

  boolean downloadFile(int maxLength, String protocol, String url, String path, String md5,
      ResultHolder<String> progress, String callback, DownloadTaskInfo taskInfo, List<Header> headers,
      String[] encodeMode, int[] segmentSize) throws Exception;

  String addCommonParams(String url, boolean isApi);
}
