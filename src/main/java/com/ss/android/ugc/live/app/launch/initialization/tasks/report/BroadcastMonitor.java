/*
 * Sends live-broadcast health events through MonitorLogger: camera preview outcome and wait time,
 * room closing, and whether a stream started. Stream start success and failure share the event
 * hotsoon_live_start_live_failure_rate and are told apart by status 0 or 1, with errorDomain and
 * an audio or video mediaType in the payload. Instance flags stop reports of a kind once that
 * kind's success has been sent on the instance. The static methods and the static broadcasting
 * flag carry no such per-instance state.
 */
package com.ss.android.ugc.live.app.launch.initialization.tasks.report;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MonitorLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastMonitor {
  /**
   * Each constant's value string is sent as errorDomain; apiFail always uses API.
   */
  public enum Domain {
    API("api"),
    LIVE_SDK("livesdk"),
    AGORA("agora");

    public static ChangeQuickRedirect changeQuickRedirect;
    public final String value;

    Domain(String v) {
      this.value = v;
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Static, so one flag is shared by the whole process; this class only stores and returns it and
   * never reads it itself.
   */
  private static boolean broadcasting;

  /**
   * Set by the first streamSucceed and never cleared, so afterwards streamSucceed and streamFail
   * on this instance send nothing.
   */
  private boolean streamReported;

  /**
   * 摄像头启动失败率.
   */
  private boolean previewFailureReported;

  public static boolean isBroadcasting() {
    return broadcasting;
  }

  public static void setBroadcasting(boolean value) {
    broadcasting = value;
  }

  public void monitorCameraPreviewResult(boolean success) {
    if (PatchProxy.isSupport(new Object[]{(byte)(success ? 1 : 0)}, this, changeQuickRedirect, false, 6504, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{(byte)(success ? 1 : 0)}, this, changeQuickRedirect, false, 6504, new Class[]{Boolean.TYPE}, Void.TYPE);
      return;
    }
    // The flag is set only by a success, so each failure is still reported until then. Example:
    // fail, fail, success, fail sends 1, 1, 0 and then nothing.
    if (previewFailureReported) {
      return;
    }
    if (success) {
      previewFailureReported = true;
    }
    new MonitorLogger().send("hotsoon_live_anchor_preview_failure_rate", success ? 0 : 1);
  }

  /**
   * 摄像头启动等待时长.
   */
  public static void monitorCameraDelay(long duration) {
    if (PatchProxy.isSupport(new Object[]{duration}, null, changeQuickRedirect, true, 6505, new Class[]{Long.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{duration}, null, changeQuickRedirect, true, 6505, new Class[]{Long.TYPE}, Void.TYPE);
      return;
    }
    // If building the JSON throws, the method returns without sending anything.
    JSONObject object = new JSONObject();
    try {
      object.put("duration", duration);
    } catch (JSONException e) {
      return;
    }
    new MonitorLogger()
            .addDuration(object)
            .send("hotsoon_live_anchor_preview_wait_duration");
  }

  public static void monitorRoomClose(boolean success,int code, String msg) {
    if (PatchProxy.isSupport(new Object[]{(byte)(success ? 1 : 0), code, msg}, null, changeQuickRedirect, true, 6506, new Class[]{Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{(byte)(success ? 1 : 0), code, msg}, null, changeQuickRedirect, true, 6506, new Class[]{Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE);
      return;
    }
    // errorCode and errorDesc are attached even on success; status 0 marks a successful close, 1 a
    // failed one.
    new MonitorLogger()
            .add("errorCode", code)
            .add("errorDesc", msg)
            .send("hotsoon_live_anchor_close_room", success ? 0 : 1);
  }

  public void streamSucceed(Domain domain, boolean audioOnly) {
    if (PatchProxy.isSupport(new Object[]{domain, (byte)(audioOnly ? 1 : 0)}, this, changeQuickRedirect, false, 6503, new Class[]{Domain.class, Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{domain, (byte)(audioOnly ? 1 : 0)}, this, changeQuickRedirect, false, 6503, new Class[]{Domain.class, Boolean.TYPE}, Void.TYPE);
      return;
    }
    if (streamReported) {
      return;
    }
    // Set before sending, so even if the report is dropped on a JSONException this instance will
    // not report success again.
    streamReported = true;
    // reportStartFailure sends the start event with status 0 and no error code, which records the
    // success.
    reportStartFailure(domain.value, audioOnly);
  }

  public void streamFail(Domain domain, int code, String desc, boolean audioOnly) {
    if (PatchProxy.isSupport(new Object[]{domain, code, desc, (byte)(audioOnly ? 1 : 0)}, this, changeQuickRedirect, false, 6502, new Class[]{Domain.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{domain, code, desc, (byte)(audioOnly ? 1 : 0)}, this, changeQuickRedirect, false, 6502, new Class[]{Domain.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
      return;
    }
    // Failures do not set streamReported, so repeated failures are each reported until a success.
    if (streamReported) {
      return;
    }
    reportStartFailureWithCode(domain.value, code, desc, audioOnly);
  }

  public static void apiFail(Exception e, boolean audioOnly) {
    if (PatchProxy.isSupport(new Object[]{e, (byte)(audioOnly ? 1 : 0)}, null, changeQuickRedirect, true, 6501, new Class[]{Exception.class, Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{e, (byte)(audioOnly ? 1 : 0)}, null, changeQuickRedirect, true, 6501, new Class[]{Exception.class, Boolean.TYPE}, Void.TYPE);
      return;
    }
    // Being static, this path is never gated by streamReported. Server errors supply their own
    // code and message; any other exception is sent with code -1 and its toString text, the class
    // name plus message.
    if (e instanceof ApiServerException) {
      ApiServerException serverException = (ApiServerException) e;
      reportStartFailureWithCode(Domain.API.value, serverException.getErrorCode(), serverException.getErrorMsg(), audioOnly);
    } else {
      reportStartFailureWithCode(Domain.API.value, -1, e.toString(), audioOnly);
    }
  }

  private static void reportStartFailure(String errorDomain, boolean audioOnly) {
    if (PatchProxy.isSupport(new Object[]{errorDomain, (byte)(audioOnly ? 1 : 0)}, null, changeQuickRedirect, true, 6508, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{errorDomain, (byte)(audioOnly ? 1 : 0)}, null, changeQuickRedirect, true, 6508, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
      return;
    }
    // A JSONException while building the payload is swallowed and nothing is sent; the same holds
    // in reportStartFailureWithCode.
    try {
      JSONObject payload = new JSONObject();
      payload.put("errorDomain", errorDomain);
      payload.put("mediaType", audioOnly ? "audio" : "video");
      new MonitorLogger().add(payload)
              .send("hotsoon_live_start_live_failure_rate",  0);
    } catch (JSONException ignored) {
    }
  }

  private static void reportStartFailureWithCode(String errorDomain, int code, String desc, boolean audioOnly) {
    if (PatchProxy.isSupport(new Object[]{errorDomain, code, desc, (byte)(audioOnly ? 1 : 0)}, null, changeQuickRedirect, true, 6507, new Class[]{String.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{errorDomain, code, desc, (byte)(audioOnly ? 1 : 0)}, null, changeQuickRedirect, true, 6507, new Class[]{String.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
      return;
    }
    // Same payload as reportStartFailure plus errorCode and errorDesc, sent with status 1 so the
    // event's status separates failures from successes.
    try {
      JSONObject payload = new JSONObject();
      payload.put("errorDomain", errorDomain);
      payload.put("errorCode", code);
      payload.put("errorDesc", desc);
      payload.put("mediaType", audioOnly ? "audio" : "video");
      new MonitorLogger().add(payload)
              .send( "hotsoon_live_start_live_failure_rate", 1);
    } catch (JSONException ignored) {
    }
  }
}
