/*
 * Turns server error responses into ApiServerException objects and shows failures to the user. The
 * throwError overloads and convert2Exception copy a status plus the response's message, prompt and
 * alert fields into the exception, while the safe-verify helpers single out codes that need
 * verification outside the international build. Every handleException overload funnels into the
 * five-argument one, which picks a dialog, a server toast or the caller's message and can report
 * to QualityStatHelper. Every method but isSafeVerifyCodeInternal first offers the call to
 * PatchProxy and, when it is taken, skips its own body.
 */
package com.ss.android.ugc.core.app.error;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.RequestError;
import com.ss.android.ugc.core.model.ttapi.TTRequestError;
import com.ss.android.ugc.core.qualitystat.QualityStatHelper;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class ExceptionUtils {
  /**
   * Handed to every PatchProxy check in this class, including the one in the dialog's dismiss
   * listener.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private ExceptionUtils() {
  }

  /**
   * Ignores IS_I18N and has no patch hook, unlike isSafeVerifyCode; e.g. 10030 gives true and
   * 10032 gives false.
   */
  public static boolean isSafeVerifyCodeInternal(int code) {
    return code == 1104 || code == 1105 || code == 10030 || code == 10031;
  }

  public static boolean isErrorCodeMatch(ApiServerException exception) {
    if (PatchProxy.isSupport(new Object[]{exception}, null, changeQuickRedirect, true, 1887,new Class[]{ApiServerException.class}, boolean.class)) {
      return (boolean)PatchProxy.accessDispatch(new Object[]{exception}, null, changeQuickRedirect, true, 1887,new Class[]{ApiServerException.class}, boolean.class);
    }

    // Only code 20047 matches; a null exception throws NullPointerException here.
    if (exception.getErrorCode() == 20047) {
      return true;
    }
    return false;
  }

  public static boolean isSafeVerifyCode(int code) {
    if (PatchProxy.isSupport(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 1888,new Class[]{Integer.TYPE}, Boolean.TYPE)) {
      return (boolean)PatchProxy.accessDispatch(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 1888,new Class[]{Integer.TYPE}, Boolean.TYPE);
    }
    // In the international build no code counts, whatever isSafeVerifyCodeInternal would say.
    return AppConstants.IS_I18N ? false : isSafeVerifyCodeInternal(code);
  }

  /**
   * Returns the code itself when it needs safe verification and -1 otherwise: an
   * ApiServerException with 1105 gives 1105, one with 20047 gives -1, and any other throwable,
   * including null, gives -1.
   */
  public static int shouldShowSafeVerifyCode(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 1886,new Class[]{Throwable.class}, int.class)) {
      return (int)PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 1886,new Class[]{Throwable.class}, int.class);
    }
    if(AppConstants.IS_I18N) {
      return -1;
    } else if(throwable instanceof ApiServerException) {
      int errCode = ((ApiServerException)throwable).getErrorCode();
      return isSafeVerifyCode(errCode)?errCode:-1;
    } else {
      return -1;
    }
  }

  /**
   * Passes no fallback message and no dismiss callback, with quality reporting on.
   */
  public static void handleException(Context context, Throwable e) {
    if (PatchProxy.isSupport(new Object[]{context, e}, null, changeQuickRedirect, true, 1876,new Class[]{Context.class, Throwable.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, e}, null, changeQuickRedirect, true, 1876,new Class[]{Context.class, Throwable.class}, void.class);
    } else
      handleException(context, e, null, null, true);
  }

  /**
   * Throws an ApiServerException built from status with resp.description as its prompt; a null
   * resp throws NullPointerException instead. When PatchProxy takes the call the method returns
   * normally, so callers cannot rely on it always throwing.
   */
  public static void throwError(int status, TTRequestError resp) throws Exception {
    if(PatchProxy.isSupport(new Object[]{status, resp}, null, changeQuickRedirect, true, 1883,new Class[]{int.class, TTRequestError.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{status, resp}, null, changeQuickRedirect, true, 1883,new Class[]{int.class, TTRequestError.class}, void.class);
    } else {
      throw new ApiServerException(status).setPrompt(resp.description);
    }
  }

  public static Exception convert2Exception(int status, RequestError resp, String tag) {
      if(PatchProxy.isSupport(new Object[]{status, resp, tag}, null, changeQuickRedirect, true, 1885,new Class[]{int.class, RequestError.class, String.class}, Exception.class)) {
        return (Exception)PatchProxy.accessDispatch(new Object[]{status, resp, tag}, null, changeQuickRedirect, true, 1885,new Class[]{int.class, RequestError.class, String.class}, Exception.class);
      } else {
        // Builds the same exception as the three-argument throwError but returns it; tag goes
        // through Gson, so a String tag abc is stored as the JSON text "abc" with its quotes, and
        // a null tag as null.
        return new ApiServerException(status).setErrorMsg(resp.message).setPrompt(resp.prompts).setAlert(resp.alert).setExtra(new Gson().toJson(tag));
      }
  }

  public static void handleException(Context context, Throwable e, int msgId) {
    if (PatchProxy.isSupport(new Object[]{context, e, new Integer(msgId)}, null, changeQuickRedirect, true, 1877,new Class[]{Context.class, Throwable.class, Integer.TYPE}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, e, new Integer(msgId)}, null, changeQuickRedirect, true, 1877,new Class[]{Context.class, Throwable.class, Integer.TYPE}, void.class);
    } else {
      // The message id is resolved through ResUtil first; quality reporting stays on.
      handleException(context, e, ResUtil.getString(msgId), null, true);
    }
  }

  /**
   * Serializes the Extra here and the String overload serializes that string again, so the stored
   * extra is a quoted JSON string wrapping the Extra's JSON.
   */
  public static void throwError(int status, RequestError resp, Extra tag) throws Exception {
    if (PatchProxy.isSupport(new Object[]{status, resp, tag}, null, changeQuickRedirect, true, 1882,new Class[]{int.class, RequestError.class, Extra.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{status, resp, tag}, null, changeQuickRedirect, true, 1882,new Class[]{int.class, RequestError.class, Extra.class}, void.class);
    } else
      throwError(status, resp, new Gson().toJson(tag));
  }

  public static void throwError(int status, RequestError resp, String tag) throws Exception {
    if(PatchProxy.isSupport(new Object[]{status, resp, tag}, null, changeQuickRedirect, true, 1884,new Class[]{int.class, RequestError.class, String.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{status, resp, tag}, null, changeQuickRedirect, true, 1884,new Class[]{int.class, RequestError.class, String.class}, void.class);
    } else {
      // The prompt and alert set here are what handleException later reads back to choose between
      // a dialog and a toast.
      throw new ApiServerException(status).setErrorMsg(resp.message).setPrompt(resp.prompts).setAlert(resp.alert).setExtra(new Gson().toJson(tag));
    }
  }

  private static void displayAlert(final Context context, String alert, String btn, final Runnable onDismiss) {
    if(PatchProxy.isSupport(new Object[]{context, alert, btn, onDismiss}, null, changeQuickRedirect, true, 1881,new Class[]{Context.class, String.class, String.class, Runnable.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, alert, btn, onDismiss}, null, changeQuickRedirect, true, 1881,new Class[]{Context.class, String.class, String.class, Runnable.class}, void.class);
    } else {
      // A null context shows nothing, and onDismiss then never runs.
      if(context != null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Title comes from R.string.nt and the message is the server alert; the button gets no
        // click listener of its own.
        builder.setTitle(context.getResources().getString(R.string.nt));
        builder.setMessage(alert);
        builder.setPositiveButton(btn, null);
        // onDismiss is run from the dismiss listener, and only when it is non-null.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
          public void onDismiss(DialogInterface dialog) {
            if(PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 1889,new Class[]{DialogInterface.class}, void.class)) {
              PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 1889,new Class[]{DialogInterface.class}, void.class);
            } else
            if(onDismiss != null) {
              onDismiss.run();
            }

          }
        });
        builder.create().show();
      }
    }
  }

  /**
   * Same as the message-id overload but lets the caller switch quality reporting off.
   */
  public static void handleException(Context context, Throwable e, int msgId, boolean reportQualityStat) {
      if(PatchProxy.isSupport(new Object[]{context, e, new Integer(msgId), new Byte(reportQualityStat?(byte)1:0)}, null, changeQuickRedirect, true, 1878,new Class[]{Context.class, Throwable.class, Integer.TYPE, Boolean.TYPE}, void.class)) {
        PatchProxy.accessDispatch(new Object[]{context, e, new Integer(msgId), new Byte(reportQualityStat?(byte)1:0)}, null, changeQuickRedirect, true, 1878,new Class[]{Context.class, Throwable.class, Integer.TYPE, Boolean.TYPE}, void.class);
      } else {
        handleException(context, e, ResUtil.getString(msgId), null, reportQualityStat);
      }
  }

  /**
   * Keeps quality reporting on; onDismiss only matters if a dialog appears.
   */
  public static void handleException(Context context, Throwable e, String alertMessage, Runnable onDismiss) {
    if(PatchProxy.isSupport(new Object[]{context, e, alertMessage, onDismiss}, null, changeQuickRedirect, true, 1879,new Class[]{Context.class, Throwable.class, String.class, Runnable.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, e, alertMessage, onDismiss}, null, changeQuickRedirect, true, 1879,new Class[]{Context.class, Throwable.class, String.class, Runnable.class}, void.class);
    } else {
      handleException(context, e, alertMessage, onDismiss, true);
    }
  }

  public static void handleException(Context context, Throwable e, String alertMessage, final Runnable onDismiss, boolean reportQualityStat) {
    if(PatchProxy.isSupport(new Object[]{context, e, alertMessage, onDismiss, new Byte(reportQualityStat?(byte)1:0)}, null, changeQuickRedirect, true, 1880,new Class[]{Context.class, Throwable.class, String.class, Runnable.class, Boolean.TYPE}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, e, alertMessage, onDismiss, new Byte(reportQualityStat?(byte)1:0)}, null, changeQuickRedirect, true, 1880,new Class[]{Context.class, Throwable.class, String.class, Runnable.class, Boolean.TYPE}, void.class);
    } else {
      // Code 20006 gets the same handling as a non-server throwable: the server prompt and alert
      // are ignored and only alertMessage is toasted.
      if(e instanceof ApiServerException && ((ApiServerException)e).getErrorCode() != 20006) {
        String popNotify = ((ApiServerException)e).getPrompt();
        String alert = ((ApiServerException)e).getAlert();
        // Order of choice: a non-empty alert opens a dialog with R.string.fm as the button text,
        // else a non-empty prompt is toasted, else alertMessage; e.g. empty alert and prompt
        // "retry" gives a "retry" toast. onDismiss is passed only to the dialog, so on toast paths
        // it never runs.
        if(!TextUtils.isEmpty(alert)) {
          displayAlert(context, alert, context.getResources().getString(R.string.fm), onDismiss);
        } else if(!TextUtils.isEmpty(popNotify)) {
          ToastUtils2.displayToast(context, popNotify);
        } else {
          ToastUtils2.displayToast(context, alertMessage);
        }
      } else {
        ToastUtils2.displayToast(context, alertMessage);
      }

      // Runs after the feedback on every path, passing alertMessage, which is null when the
      // two-argument overload was used.
      if(reportQualityStat) {
        QualityStatHelper.handleApiError(context, e, alertMessage);
      }

    }
  }
}
