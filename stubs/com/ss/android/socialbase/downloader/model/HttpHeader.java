// Stand-in for the downloader engine (com.ss.android.socialbase.downloader), which no registry serves. It does
// real downloads in small: one HTTP GET per task, written to a file, with its status reported to listeners.
package com.ss.android.socialbase.downloader.model;

public class HttpHeader {
  private final String mName;
  private final String mValue;

  public HttpHeader(String name, String value) {
    mName = name;
    mValue = value;
  }

  public String getName() {
    return mName;
  }

  public String getValue() {
    return mValue;
  }
}
