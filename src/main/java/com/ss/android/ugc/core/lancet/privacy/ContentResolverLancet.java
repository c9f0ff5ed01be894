/*
 * Wraps the content resolver's insert, delete and update calls and its three query forms. Each
 * method calls logStackTrace first, logs the URI, and then Origin.call runs the original call,
 * whose result is returned unchanged. None of these methods blocks a call; the only added
 * behaviour is the stack trace for media URIs.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;

import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class ContentResolverLancet {
  // Only access to the shared media collections gets a stack trace.
  public static void logStackTrace(Uri uri){
    // Uri.equals compares whole URIs. A URI for a single item under these collections, such as one
    // with a row id appended, does not match and gets no stack trace.
    if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ||
        uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ||
        uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
      StackTraceUtil.log("ContentResolverLancet");
    }
  }
  public Uri insert(Uri url, ContentValues values) {
    logStackTrace(url);
    ALogger.i("ContentResolverLancet", "insert uri is " + url);
    return (Uri) Origin.call();
  }
  public int delete(Uri url, String where,
      String[] selectionArgs) {
    logStackTrace(url);
    ALogger.i("ContentResolverLancet", "delete uri is " + url);
    return (int) Origin.call();
  }
  public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal){
    logStackTrace(uri);
    ALogger.i("ContentResolverLancet", "query uri is " + uri);
    return (Cursor) Origin.call();
  }
  public int update(Uri uri, ContentValues values, String where,
      String[] selectionArgs) {
    logStackTrace(uri);
    ALogger.i("ContentResolverLancet", "update uri is " + uri);
    return (int) Origin.call();
  }
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder, CancellationSignal cancellationSignal) {
    logStackTrace(uri);
    ALogger.i("ContentResolverLancet", "query uri is " + uri);
    return (Cursor) Origin.call();
  }
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    logStackTrace(uri);
    ALogger.i("ContentResolverLancet", "query uri is " + uri);
    return (Cursor) Origin.call();
  }
}
