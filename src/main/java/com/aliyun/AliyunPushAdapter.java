/*
 * Adapts the Aliyun push SDK to the IPushAdapter interface, acting only when the push type is 9.
 * registerPush forces PushService into Aliyun mode and starts it with the key and secret from
 * PushDependManager; on success it turns push on and reports the device ID. unregisterPush turns
 * push off if a mode was stored, and setAlias binds an alias. Results reach the app through
 * handleMessage, which starts a service in the app's own package carrying message_type,
 * message_obj, message_from and an optional message_extra. Errors are printed and swallowed rather
 * than rethrown.
 */
package com.aliyun;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.PushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ss.android.push.PushDependManager;
import com.ss.android.pushmanager.thirdparty.IPushAdapter;
import com.umeng.message.PushAgent;

public class AliyunPushAdapter implements IPushAdapter {
  private static final String TAG = "AliyunPushAdapter";
  
  private CommonCallback mCommonCallback;
  
  /**
   * In the calls below, messageType is 0 for a device ID and 2 for an error text, and messageFrom
   * is always 9. A null messageExtra is left out of the intent instead of being stored as null.
   */
  public static void handleMessage(Context context, int messageType, String messageObj, int messageFrom, String messageExtra) {
    try {
      Intent intent = new Intent("com.ss.android.aliyun.message");
      intent.setPackage(context.getPackageName());
      intent.putExtra("message_type", messageType);
      intent.putExtra("message_obj", messageObj);
      intent.putExtra("message_from", messageFrom);
      if (messageExtra != null)
        intent.putExtra("message_extra", messageExtra); 
      context.startService(intent);
    } catch (Exception exception) {
      ThrowableExtension.printStackTrace(exception);
    } 
  }
  
  @Override
  public boolean isPushAvailable(Context context, int pushType) {
    // Reports availability for every push type and context without checking anything.
    return true;
  }
  
  @Override
  public void registerPush(final Context context, int pushType) {
    try {
      // Other push types and a null context fall through to the return with nothing done. Each
      // later step likewise stops silently if a service, agent or config it needs is null.
      if (context != null && pushType == 9) {
        if (PushDependManager.inst().loggerDebug())
          PushDependManager.inst().loggerD("AliyunPushAdapter", "registerPush"); 
        PushServiceFactory.init(context);
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        if (cloudPushService != null) {
          // Log level 2 when the host's debug logging is on, otherwise 0.
          int logLevel = PushDependManager.inst().loggerDebug() ? 2 : 0;
          cloudPushService.setLogLevel(logLevel);
          final PushAgent pushAgent = PushAgent.getInstance(context);
          if (pushAgent != null) {
            final PushService pushService = PushService.getInstance(context);
            if (pushService != null) {
              // Storing mode 0 before initPushService makes that call take the Aliyun branch. If
              // mode 1 was recorded as old_mode before, this switch also makes initPushService run
              // clearCache in the main process.
              pushService.changeMode(0);
              Pair<String, String> pushConfig = PushDependManager.inst().getPushConfig(9);
              if (pushConfig != null) {
                if (PushDependManager.inst().loggerDebug()) {
                  // only the app key is logged; the second value is the app secret
                  PushDependManager.inst().loggerD("AliyunPushAdapter", "start initPushService config = " + pushConfig.first);
                } 
                this.mCommonCallback = new CommonCallback() {
                  @Override
                  public void onFailed(String errorCode, String errorMessage) {
                    try {
                      PushDependManager.inst().loggerD("AliyunPushAdapter", "init CloudPushService failed. errorcode: " + errorCode + ", errorMessage: " + errorMessage);
                      // The code and the message are joined with a single space and sent as
                      // message type 2.
                      String error = errorCode + " " + errorMessage;
                      AliyunPushAdapter.handleMessage(context, 2, error, 9, null);
                    } catch (Throwable throwable) {
                      ThrowableExtension.printStackTrace(throwable);
                    } 
                  }
                  
                  @Override
                  public void onSuccess(String response) {
                    try {
                      // Only the main process turns push on. This works because initPushService
                      // has already set currentMode to 0 before registering. The Umeng callback is
                      // null since that branch is not taken.
                      if (PushDependManager.inst().isMainProcess(context)) {
                        pushService.turnOnPush(new CommonCallback() {
                          @Override
                          public void onFailed(String errorCode, String errorMessage) {
                            PushDependManager.inst().loggerD("AliyunPushAdapter", "turnOnPush fail: s = " + errorCode + " s1 = " + errorMessage);
                          }
                          
                          @Override
                          public void onSuccess(String result) {
                            PushDependManager.inst().loggerD("AliyunPushAdapter", "turnOnPush success: s = " + result);
                          }
                        }, null);
                      } 
                    } catch (Throwable throwable) {
                      ThrowableExtension.printStackTrace(throwable);
                    } 
                    // A separate try block, so a failure while turning push on still lets the
                    // device ID be reported.
                    try {
                      PushDependManager.inst().loggerD("AliyunPushAdapter", "init CloudPushService success, DeviceId: " + cloudPushService.getDeviceId() + ", UTDeviceId: " + cloudPushService.getUTDeviceId() + ", Appkey: " + AmsGlobalHolder.getAppMetaData("com.alibaba.app.appkey"));
                      cloudPushService.closeDoNotDisturbMode();
                      String deviceId = cloudPushService.getDeviceId();
                      // Only a non-empty device ID is forwarded, as message type 0.
                      if (!TextUtils.isEmpty(deviceId))
                        AliyunPushAdapter.handleMessage(context, 0, deviceId, 9, null); 
                    } catch (Throwable throwable) {
                      ThrowableExtension.printStackTrace(throwable);
                    } 
                  }
                };
                // The Umeng agent is passed only to satisfy the signature, and its callback is
                // null: mode 0 was just stored, so the Umeng branch of initPushService is not
                // taken.
                pushService.initPushService(cloudPushService, this.mCommonCallback, pushConfig.first, pushConfig.second, pushAgent, null);
              } 
            } 
          } 
        } 
      } 
      return;
    } catch (Throwable throwable) {
      ThrowableExtension.printStackTrace(throwable);
      return;
    } 
  }
  
  @Override
  public void setAlias(Context context, String alias, int pushType) {
    // Aliases for other push types or a null context are ignored. The addAlias outcome is only
    // logged and is not reported through handleMessage.
    if (context != null) {
      if (pushType != 9)
        return; 
      try {
        if (PushDependManager.inst().loggerDebug())
          PushDependManager.inst().loggerD("AliyunPushAdapter", "setAlias"); 
        PushServiceFactory.init(context);
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        if (cloudPushService != null)
          cloudPushService.addAlias(alias, new CommonCallback() {
                @Override
                public void onFailed(String errorCode, String errorMessage) {
                  PushDependManager.inst().loggerD("AliyunPushAdapter", "addAlias fail: s = " + errorCode + " s1 = " + errorMessage);
                }
                
                @Override
                public void onSuccess(String result) {
                  PushDependManager.inst().loggerD("AliyunPushAdapter", "addAlias success: s = " + result);
                }
              }); 
        return;
      } catch (Throwable throwable) {
        ThrowableExtension.printStackTrace(throwable);
        return;
      } 
    } 
  }
  
  @Override
  public void trackPush(Context context, int pushType, Object extra) {}
  
  @Override
  public void unregisterPush(Context context, int pushType) {
    if (context == null)
      return; 
    try {
      if (pushType != 9)
        return; 
      if (PushDependManager.inst().loggerDebug())
        PushDependManager.inst().loggerD("AliyunPushAdapter", "unregisterPush"); 
      PushServiceFactory.init(context);
      // The file and key names match PushService's "mpush" and "mode". If no mode was ever
      // stored, there is nothing to unregister.
      SharedPreferences sharedPreferences = context.getSharedPreferences("mpush", Context.MODE_PRIVATE);
      if (!sharedPreferences.contains("mode"))
        return; 
      // Only mode 0 leads to turnOffPush. The default 0 is never used here because contains was
      // checked first.
      int mode = sharedPreferences.getInt("mode", 0);
      if (mode == 0) {
        // turnOffPush acts on the singleton's currentMode, so it reaches the Aliyun service only
        // if initPushService has run in this process; otherwise it returns without calling the
        // callback.
        PushService pushService = PushService.getInstance(context);
        if (pushService != null)
          pushService.turnOffPush(new CommonCallback() {
                @Override
                public void onFailed(String errorCode, String errorMessage) {
                  PushDependManager.inst().loggerD("AliyunPushAdapter", "turnOffPush fail: s = " + errorCode + " s1 = " + errorMessage);
                }
                
                @Override
                public void onSuccess(String result) {
                  PushDependManager.inst().loggerD("AliyunPushAdapter", "turnOffPush success: s = " + result);
                }
              }, null); 
      } 
      return;
    } catch (Throwable throwable) {
      ThrowableExtension.printStackTrace(throwable);
      return;
    } 
  }
}
