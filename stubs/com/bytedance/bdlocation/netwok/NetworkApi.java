// Stand-in for the location SDK (com.bytedance.bdlocation), which no registry serves. It is a device: the fix
// is the last one Android's LocationManager knows (which a test can set), or none.
package com.bytedance.bdlocation.netwok;

import com.bytedance.retrofit2.client.Header;

import java.util.List;
import java.util.Map;

/** The host's network call, used to upload location data. */
public interface NetworkApi {
  String doPost(String appId, String url, Map<String, String> headers, Map<String, String> queryMap,
      List<Header> postBody, boolean needZstd);
}
