/*
 * Confirms a red packet by posting to a caller-supplied URL on a background thread and reporting
 * the outcome to registered callbacks on the main thread. A single lazily created instance holds
 * the callback container and a WeakHandler bound to the main looper. confirm submits a
 * RedPacketConfirmThread, which builds and sends the request, then hands either the response or a
 * numeric error code to the handler. Every callback registered when a result is posted receives
 * it.
 */
package com.bytedance.polaris.feature;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.ListenerContainer;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.RedPacketConfirmCallback;
import com.bytedance.polaris.model.RedPacketLoggedIn;
import com.bytedance.polaris.utils.RedPacketApiUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketConfirmManager implements WeakHandler.IHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Marked volatile so that the unsynchronized first null check in inst sees a fully constructed
   * instance published by another thread.
   */
  private static volatile RedPacketConfirmManager instance;
  
  public ListenerContainer<RedPacketConfirmCallback> mCallbacks = new ListenerContainer<>();
  
  /**
   * Bound to the main looper, so every notification posted through it runs on the main thread,
   * whichever thread raised it.
   */
  public final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
  
  private RedPacketConfirmManager() {}
  
  public static RedPacketConfirmManager inst() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 547, new Class[0], RedPacketConfirmManager.class))
      return (RedPacketConfirmManager)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 547, new Class[0], RedPacketConfirmManager.class); 
    // The lock is taken only while the instance is still null, and the second check inside it
    // stops two racing threads from each creating one.
    if (instance == null)
      synchronized (RedPacketConfirmManager.class) {
        if (instance == null)
          instance = new RedPacketConfirmManager(); 
      }  
    return instance;
  }
  
  public void addCallback(RedPacketConfirmCallback callback) {
    if (PatchProxy.isSupport(new Object[] { callback }, this, changeQuickRedirect, false, 548, new Class[] { RedPacketConfirmCallback.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { callback }, this, changeQuickRedirect, false, 548, new Class[] { RedPacketConfirmCallback.class }, void.class);
      return;
    } 
    if (callback != null)
      this.mCallbacks.add(callback); 
  }
  
  public void confirm(String url) {
    if (PatchProxy.isSupport(new Object[] { url }, this, changeQuickRedirect, false, 550, new Class[] { String.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { url }, this, changeQuickRedirect, false, 550, new Class[] { String.class }, void.class);
      return;
    } 
    // A null or empty URL returns at once, with no request and no callback notified.
    if (!StringUtils.isEmpty(url))
      com.bytedance.common.utility.concurrent.ThreadPlus.submitRunnable(new RedPacketConfirmThread(url)); 
  }
  
  @Override
  public void handleMsg(Message message) {}
  
  /**
   * Called from the worker thread. Each callback is notified later on the main thread with a
   * message built from errorCode and data, plus the code itself.
   */
  public void onError(int errorCode, JSONObject data) {
    if (PatchProxy.isSupport(new Object[] { new Integer(errorCode), data }, this, changeQuickRedirect, false, 551, new Class[] { int.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { new Integer(errorCode), data }, this, changeQuickRedirect, false, 551, new Class[] { int.class, JSONObject.class }, void.class);
      return;
    } 
    this.mHandler.post(new Runnable() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          @Override
          public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 552, new Class[0], void.class)) {
              PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 552, new Class[0], void.class);
              return;
            } 
            for (RedPacketConfirmCallback redPacketConfirmCallback : RedPacketConfirmManager.this.mCallbacks) {
              redPacketConfirmCallback.onRedPacketConfirmFailed(RedPacketApiUtils.getErrorMessage(errorCode, data), errorCode);
            } 
          }
        });
  }
  
  public void removeCallback(RedPacketConfirmCallback callback) {
    if (PatchProxy.isSupport(new Object[] { callback }, this, changeQuickRedirect, false, 549, new Class[] { RedPacketConfirmCallback.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { callback }, this, changeQuickRedirect, false, 549, new Class[] { RedPacketConfirmCallback.class }, void.class);
      return;
    } 
    // Removal happens only for a non-null callback that is already in the container.
    if (callback != null && this.mCallbacks.contains(callback))
      this.mCallbacks.remove(callback); 
  }
  
  /**
   * As a non-static inner class, each instance keeps a reference to the manager whose onError and
   * mHandler it reports to.
   */
  class RedPacketConfirmThread implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private final String url;
    
    public RedPacketConfirmThread(String url) {
      this.url = url;
    }
    
    @Override
    public void run() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 553, new Class[0], void.class)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 553, new Class[0], void.class);
        return;
      } 
      try {
        // Without a foundation dependency no request can be sent, so the failure is reported with
        // code 10000.
        if (Polaris.getFoundationDepend() == null) {
          RedPacketConfirmManager.this.onError(10000, null);
          return;
        } 
        String url = this.url;
        StringBuilder stringBuilder = new StringBuilder(url);
        // The builder lets UriUtils append to the URL in place before it becomes the request
        // string.
        UriUtils.appendCommonParams(stringBuilder, true);
        String requestUrl = stringBuilder.toString();
        // The POST goes out with an empty parameter list, and the call blocks this worker thread
        // until a body or an exception comes back.
        final String response = Polaris.getFoundationDepend().executePost(20480, requestUrl, new ArrayList());
        // A null or empty body counts as a failure with code 10002, before any parsing.
        if (StringUtils.isEmpty(response)) {
          RedPacketConfirmManager.this.onError(10002, null);
          return;
        } 
        // Parsing and dispatch move to the main thread. An exception thrown inside this Runnable
        // is not caught by the surrounding try, because it runs later.
        RedPacketConfirmManager.this.mHandler.post(new Runnable() {
              public static ChangeQuickRedirect changeQuickRedirect;
              
              @Override
              public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 554, new Class[0], void.class)) {
                  PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 554, new Class[0], void.class);
                  return;
                } 
                JSONObject jsonObject = null;
                try {
                  jsonObject = new JSONObject(response);
                } catch (JSONException jsonException) {}
                if (RedPacketApiUtils.isApiSuccess(jsonObject)) {
                  for (RedPacketConfirmCallback redPacketConfirmCallback : RedPacketConfirmManager.this.mCallbacks) {
                    // extract is called again for every callback rather than once before the loop.
                    redPacketConfirmCallback.onRedPacketConfirm(RedPacketLoggedIn.extract(jsonObject.optJSONObject("data")));
                  } 
                  return;
                } 
                for (RedPacketConfirmCallback redPacketConfirmCallback : RedPacketConfirmManager.this.mCallbacks) {
                  // Here the error code and message come from the response itself, not from the
                  // fixed local codes.
                  redPacketConfirmCallback.onRedPacketConfirmFailed(RedPacketApiUtils.getErrorMessage(RedPacketApiUtils.getErrorCode(jsonObject), jsonObject), RedPacketApiUtils.getErrorCode(jsonObject));
                } 
              }
            });
        return;
      } catch (Throwable throwable) {
        // An IOException from the request is reported as 10001. Any other Throwable, including a
        // failure while building the URL, becomes 10000.
        if (throwable instanceof IOException) {
          RedPacketConfirmManager.this.onError(10001, null);
          return;
        } 
        RedPacketConfirmManager.this.onError(10000, null);
        return;
      } 
    }
  }
}
