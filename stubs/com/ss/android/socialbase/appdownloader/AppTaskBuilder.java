// Stand-in for the app downloader (com.ss.android.socialbase.appdownloader), which no registry serves: app and
// file downloads on top of the downloader engine.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.util.List;

/** One download to add: URL, display name, saved name, type, headers and network rules. */
public class AppTaskBuilder {
  final Context mContext;
  final String mUrl;
  String mSaveName;
  String mSavePath;
  String mMimeType;
  List<HttpHeader> mHeaders;
  boolean mNeedWifi;

  public AppTaskBuilder(Context context, String url) {
    mContext = context;
    mUrl = url;
  }

  public AppTaskBuilder name(String name) {
    return this;
  }

  public AppTaskBuilder saveName(String saveName) {
    mSaveName = saveName;
    return this;
  }

  public AppTaskBuilder mimeType(String mimeType) {
    mMimeType = mimeType;
    return this;
  }

  public AppTaskBuilder headers(List<HttpHeader> headers) {
    mHeaders = headers;
    return this;
  }

  public AppTaskBuilder showNotification(boolean show) {
    return this;
  }

  public AppTaskBuilder needWifi(boolean needWifi) {
    mNeedWifi = needWifi;
    return this;
  }
}
