// Stand-in for the downloader engine (com.ss.android.socialbase.downloader), which no registry serves. It does
// real downloads in small: one HTTP GET per task, written to a file, with its status reported to listeners.
package com.ss.android.socialbase.downloader.exception;

/** A download failure and its message. */
public class BaseException extends Exception {
  public BaseException(int errorCode, String message) {
    super(message);
  }

  public BaseException(int errorCode, Throwable cause) {
    super(cause);
  }
}
