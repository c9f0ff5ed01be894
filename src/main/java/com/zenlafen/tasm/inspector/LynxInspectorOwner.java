/*
 * Links a LynxView to a native inspector manager for developer tools. The constructor creates a
 * native handle, which every native call receives, and builds helpers for DevTools, screen
 * casting, touch emulation and close clicks. Native code calls back into the @CalledByNative
 * methods to reload, navigate, start or stop casting and emulate touches. sessionID is set by
 * connectToDevTools and cleared by disconnectToDevTools, and pause and continue casting only act
 * while it is non-zero. destroy stops casting, disconnects and frees the native handle.
 */
package com.zenlafen.tasm.inspector;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.zenlafen.tasm.LynxEnvironment;
import com.zenlafen.tasm.LynxView;
import com.zenlafen.tasm.base.CalledByNative;
import com.zenlafen.tasm.base.OriginSpanClickListener;
import com.zenlafen.tasm.inspector.helper.DevToolsHelper;
import com.zenlafen.tasm.inspector.helper.IDEHelper;
import com.zenlafen.tasm.inspector.helper.ScreenCastHelper;
import com.zenlafen.tasm.inspector.helper.TouchEmulator;

public class LynxInspectorOwner {

  public LynxView getLynxView() {
    return lynxView;
  }

  private CloseClickListener touchHelper;
  private IDEHelper ideHelper;
  private DevToolsHelper castHelper;
  private ScreenCastHelper castingHelper;
  private TouchEmulator touchEmulator;
  private OriginSpanClickListener reloadHelper;
  private LynxView lynxView;
  /**
   * Zero means no DevTools session. It holds the value returned by nativeConnectToDevTools and
   * goes back to 0 on disconnectToDevTools.
   */
  private int sessionID;
  /**
   * Native pointer from nativeCreateInspectorManager, passed to every native method and released
   * by nativeDestroy in destroy.
   */
  private long inspectorHandle;

  public LynxInspectorOwner(LynxView lynxView) {
    this.lynxView = lynxView;
    // The native manager is created first, with this object passed in so native code can call the
    // @CalledByNative methods back.
    inspectorHandle = nativeCreateInspectorManager(this);
    ideHelper = null;
    castHelper = new DevToolsHelper(lynxView,this);
    touchHelper = new CloseClickListener(this, castHelper);
    reloadHelper = null;
    castingHelper = new ScreenCastHelper(this);
    touchEmulator = new TouchEmulator(this.lynxView);
  }

  /**
   * Tests the FLAG_DEBUGGABLE bit of the app's flags; any throwable, such as one from a null
   * context, results in false.
   */
  public static boolean isApkDebugable(Context context) {
    try {
      ApplicationInfo info = context.getApplicationInfo();
      return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    } catch (Throwable e) {
    }
    return false;
  }

  public void dispatchDocumentUpdated(){
    nativeDispatchDocumentUpdated(inspectorHandle);
  }

  public String getHttpServerIp() {
    return nativeGetHttpServerIp(inspectorHandle);
  }

  public String getHttpServerPort() {
    return nativeGetHttpServerPort(inspectorHandle);
  }

  public boolean isHttpServerWorking() {
    return nativeIsHttpServerWorking(inspectorHandle);
  }



  public int getSessionID() {
    return sessionID;
  }

  /**
   * Does nothing when there is no session; any exception from the helper is swallowed.
   */
  public void continueCasting() {
    try {
      if (sessionID != 0) {
        castingHelper.continueCasting();
      }
    } catch (Throwable e) {
    }
  }

  public void connectToDevTools() {
    // Reads the URL from reloadHelper, so setReloadHelper must be called before connecting.
    sessionID = nativeConnectToDevTools(inspectorHandle, reloadHelper.getURL());
  }

  /**
   * Native code is told the old id first, and then the id is cleared, so later pause and continue
   * calls become no-ops.
   */
  public void disconnectToDevTools() {
    nativeDisConnectToDevTools(inspectorHandle, sessionID);
    sessionID = 0;
  }

  public void pauseCasting() {
    try {
      if (sessionID != 0) {
        castingHelper.pauseCasting();
      }
    } catch (Throwable e) {
    }
  }

  /**
   * Native callbacks do nothing until setReloadHelper has supplied a helper.
   */
  @CalledByNative
  public void reload() {
    if (reloadHelper != null) {
      reloadHelper.reload();
    }
  }

  @CalledByNative
  public void navigate(String url) {
    if (reloadHelper != null) {
      reloadHelper.navigate(url);
    }
  }

  @CalledByNative
  public void startCasting(int quality, int width, int height) {
    try {
      castingHelper.startCasting(quality, width, height, lynxView);
    } catch (Throwable e) {
    }
  }

  /**
   * Touches reach the close-click helper only when LynxEnvironment has the debug menu enabled.
   */
  public void onRootViewTouchEvent(MotionEvent event) {
    if (LynxEnvironment.inst().isDebugMenuEnabled()) {
      touchHelper.onRootViewTouchEvent(event);
    }
  }

  public void setTASM(long tasm) {
    nativeSetTASM(inspectorHandle, tasm);
  }

  /**
   * The DevTools helper takes priority. After saveURL with a non-empty URL it is null, so the IDE
   * helper receives the call instead.
   */
  public void onLoadFinished() {
    try {
      if (castHelper != null) {
        castHelper.onLoadFinished();
      } else if (ideHelper != null) {
        ideHelper.onLoadFinished();
      }
    } catch (Throwable e) {
    }
  }

  public void sendScreenCast(String data, float zoomWidth, float zoomHeight, float emulatedWidth,
      float emulatedHeight, float deviceWidth, float deviceHeight, float timeStame) {
    // The current sessionID is appended so native code can route the frame to the active session.
    nativeSendScreenCast(inspectorHandle, data, zoomWidth, zoomHeight, emulatedWidth, emulatedHeight,
        deviceWidth, deviceHeight, timeStame, sessionID);
  }

  @CalledByNative
  public void emulateTouch(String type, int x, int y, float secondud, float force) {
    touchEmulator.emulateTouch(type, x, y, secondud, force);
  }

  @CalledByNative
  public void stopCasting() {
    try {
      castingHelper.stopCasting();
    } catch (Throwable e) {
    }
  }

  public void dispatchScreencastVisibilityChanged(boolean visibility) {
    nativeDispatchScreencastVisibilityChanged(inspectorHandle, visibility);
  }

  public void setReloadHelper(OriginSpanClickListener helper) {
    this.reloadHelper = helper;
  }

  /**
   * An empty URL leaves both helpers as they are. A non-empty one installs a new IDE helper and
   * drops the DevTools reference, though the CloseClickListener keeps the DevToolsHelper it was
   * built with.
   */
  public void saveURL(final @NonNull String ideUrl) {
    if (!ideUrl.isEmpty()) {
      ideHelper = new IDEHelper(this);
      ideHelper.setIDEUrl(ideUrl);
      castHelper = null;
    }
  }

  /**
   * Order matters: casting stops first, then native code disconnects the current sessionID, and
   * only then is the native manager freed. Exceptions are swallowed so destroy never throws, and
   * sessionID is not reset.
   */
  public void destroy() {
    try {
      stopCasting();
      nativeDisConnectToDevTools(inspectorHandle, sessionID);
      nativeDestroy(inspectorHandle);
    } catch (Throwable e) {
    }
  }

  private native long nativeCreateInspectorManager(
      com.zenlafen.tasm.inspector.LynxInspectorOwner owner);

  private native void nativeDestroy(long ptr);

  private native void nativeSendScreenCast(long ptr, String data, float zoomWidth, float zoomHeight,
      float emulatedWidth, float emulatedHeight, float deviceWidth, float deviceHeight,
      float timeStame, int sessionID);

  private native void nativeDispatchScreencastVisibilityChanged(long ptr, boolean visibility);

  private native void nativeSetTASM(long ptr, long tasm);

  private native int nativeConnectToDevTools(long ptr, String url);

  private native void nativeDisConnectToDevTools(long ptr, int sessionID);

  private native void  nativeDispatchDocumentUpdated(long ptr);

  private native String nativeGetHttpServerIp(long ptr);
  private native String nativeGetHttpServerPort(long ptr);
  private native boolean nativeIsHttpServerWorking(long ptr);


}
