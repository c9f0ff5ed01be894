// Stand-in for the downloader engine (com.ss.android.socialbase.downloader), which no registry serves. It does
// real downloads in small: one HTTP GET per task, written to a file, with its status reported to listeners.
package com.ss.android.socialbase.downloader.constants;

public class DownloadConstants {
  public static final String MIME_APK = "application/vnd.android.package-archive";
}
