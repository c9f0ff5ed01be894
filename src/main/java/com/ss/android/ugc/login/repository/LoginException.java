/*
 * Describes a failed login, built either from a LoginResponse.LoginError or from a thrown cause.
 * The LoginError constructor copies that error's fields, while the Throwable constructor keeps the
 * cause and derives errorCode from the network state or from the cause. Setters let callers add
 * details such as mobile and scenario after construction. logString packs the code, upload error,
 * mobile and scenario into one JSON string.
 */
package com.ss.android.ugc.login.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.utils.AppUtil;
import com.ss.android.ugc.login.model.LoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginException extends Exception {

  private int errorCode;
  private String url;
  private String type;
  private String errorMsg;
  /**
   * Set from the error description or the cause's message and read only by logString, while
   * errorMsg is exposed through its getter.
   */
  private String uploadError;
  private String captcha;
  private String alertText;
  private String logId;
  private String dialogTips;
  private String name;
  /**
   * scenario and mobile have setters but no getters; only logString reads them.
   */
  private int scenario;
  private boolean isNeedShowCaptcha;
  private String mobile;
  public static ChangeQuickRedirect changeQuickRedirect;

  public String getAlertText() {
    return this.alertText;
  }

  public String getCaptcha() {
    return this.captcha;
  }

  public String getDialogTips() {
    return this.dialogTips;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getErrorMsg() {
    return this.errorMsg;
  }

  public String getLogId() {
    return this.logId;
  }

  public String getName() {
    return this.name;
  }

  public String getType() {
    return this.type;
  }

  public String getUrl() {
    return this.url;
  }

  public boolean isNeedShowCaptcha() {
    return this.isNeedShowCaptcha;
  }

  public String logString() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15203, new Class[0], String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15203, new Class[0], String.class);
    }
    // JSONObject.put with a null value drops the key, so an unset mobile or upload error is left
    // out, e.g. {"error_code":12,"scenario":0}.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("error_code", this.errorCode);
      jsonObject.put("error_message", this.uploadError);
      jsonObject.put("mobile", this.mobile);
      jsonObject.put("scenario", this.scenario);
      return jsonObject.toString();
    } catch (JSONException unused) {
      return "";
    }
  }

  public void setAlertText(String alertText) {
    this.alertText = alertText;
  }

  public void setCaptcha(String captcha) {
    this.captcha = captcha;
  }

  public void setDialogTips(String dialogTips) {
    this.dialogTips = dialogTips;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public void setLogId(String logId) {
    this.logId = logId;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNeedShowCaptcha(boolean needShowCaptcha) {
    isNeedShowCaptcha = needShowCaptcha;
  }

  public void setScenario(int scenario) {
    this.scenario = scenario;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public LoginException(LoginResponse.LoginError error) {
    // A null error leaves every field at its default: errorCode 0, strings null and
    // isNeedShowCaptcha false; Exception also gets no message or cause.
    if (error == null) {
      return;
    }
    // The description goes to both errorMsg and uploadError, so it shows in getErrorMsg and in
    // logString's error_message.
    this.errorMsg = error.description;
    this.uploadError = error.description;
    this.errorCode = error.errorCode;
    this.captcha = error.captcha;
    this.alertText = error.alertText;
    this.dialogTips = error.dialogTips;
    this.name = error.name;
    this.isNeedShowCaptcha = error.isNeedShowCaptcha();
  }

  public LoginException(Throwable throwable) {
    super(throwable);
    // The network check comes first, so with no connection the code is 12 whatever the cause;
    // otherwise AppUtil.checkApiException turns the cause into a code.
    if (NetworkUtils.getNetworkType(Graph.combinationGraph()
        .context()) == NetworkUtils.NetworkType.NONE) {
      // no network connection
      this.errorCode = 12;
    } else {
      this.errorCode = AppUtil.checkApiException(Graph.combinationGraph().context(), throwable);
    }
    // errorMsg stays unset on this path, so getErrorMsg returns null unless setErrorMsg is called;
    // uploadError is null when the cause has no message.
    this.uploadError = throwable.getMessage();
  }
}
