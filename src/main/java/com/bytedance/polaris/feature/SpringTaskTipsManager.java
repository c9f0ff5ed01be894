/*
 * Decides whether to show a one-time tip bubble configured by the sup_bubble settings object,
 * shows it in a PolarisSpringTipWindow, and hides it on request. canShowTips, getContent and getId
 * each read the settings afresh. showTips calls them in that order and then stores a
 * has_show_spring_task_tips flag for the id, so the same id is not shown again. tipWindow is the
 * one window shared by showTips, hidetips and isShowing.
 */
package com.bytedance.polaris.feature;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.polaris.RedPacketSettingsManager;
import com.bytedance.polaris.base.PolarisSettings;
import com.bytedance.polaris.ui.PolarisSpringTipWindow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class SpringTaskTipsManager {

  /**
   * volatile so the double-checked creation in inst publishes a fully built instance to other
   * threads.
   */
  private static volatile SpringTaskTipsManager instance;
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Window from the latest showTips call; it stays null until the first tip is shown.
   */
  private PolarisSpringTipWindow tipWindow;

  public static SpringTaskTipsManager inst() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 596, new Class[0],
        SpringTaskTipsManager.class)) {
      return (SpringTaskTipsManager) PatchProxy
          .accessDispatch(new Object[0], null, changeQuickRedirect, true, 596,
              new Class[0], SpringTaskTipsManager.class);
    }
    if (instance == null) {
      synchronized (SpringTaskTipsManager.class) {
        if (instance == null) {
          instance = new SpringTaskTipsManager();
        }
      }
    }
    return instance;
  }

  public void hidetips() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 599, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 599, new Class[0],
          Void.TYPE);
      return;
    }
    // Skips a window that is already playing its dismiss animation, so dismiss is not triggered
    // twice.
    if (tipWindow != null && tipWindow.isShowing() && !tipWindow.isShowDismissAnimation()) {
      tipWindow.dismiss();
    }
  }

  public boolean isShowing() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 600, new Class[0],
        Boolean.TYPE)) {
      return ((Boolean) PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, false, 600,
              new Class[0], Boolean.TYPE)).booleanValue();
    }
    // Returns false before any tip window has been created.
    if (tipWindow != null) {
      return tipWindow.isShowing();
    }
    return false;
  }

  public boolean canShowTips() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 597, new Class[0],
        Boolean.TYPE)) {
      return ((Boolean) PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, false, 597,
              new Class[0], Boolean.TYPE)).booleanValue();
    }
    JSONObject bubbleTips = RedPacketSettingsManager.inst()
        .getSettings("sup_bubble");
    // The rules are: is_show must be true, content and id must be non-empty, and the flag for that
    // id must be unset. For example, id 7 checks has_show_spring_task_tips7 with a default of
    // false.
    if ((bubbleTips == null) || !bubbleTips.optBoolean("is_show")) {
      return false;
    }
    String content = bubbleTips.optString("content");
    if (TextUtils.isEmpty(content)) {
      return false;
    }
    String id = bubbleTips.optString("id");
    // An empty id returns false even when the content is set.
    if (!TextUtils.isEmpty(id)) {
      if (!PolarisSettings.inst().getBoolean("has_show_spring_task_tips" + id, false)) {
        return true;
      }
    }
    return false;
  }

  public String getId() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 602, new Class[0],
        String.class)) {
      return (String) PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, false, 602,
              new Class[0], String.class);
    }
    JSONObject bubbleTips = RedPacketSettingsManager.inst()
        .getSettings("sup_bubble");
    if (bubbleTips == null) {
      return "";
    }
    // A missing id yields an empty string, which showTips treats as nothing to record.
    String id = bubbleTips.optString("id", "");
    return id;
  }

  public String getContent() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 601, new Class[0],
        String.class)) {
      return (String) PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, false, 601,
              new Class[0], String.class);
    }
    JSONObject bubbleTips = RedPacketSettingsManager.inst()
        .getSettings("sup_bubble");
    if (bubbleTips == null) {
      return "";
    }
    // Returns an empty string unless the bubble is enabled and has content, which matches the
    // first checks in canShowTips.
    if (!bubbleTips.optBoolean("is_show")) {
      return "";
    }
    String content = bubbleTips.optString("content");
    if (TextUtils.isEmpty(content)) {
      return "";
    }
    return content;
  }

  public void showTips(Activity activity, View anchorView, View otherView) {
    if (PatchProxy.isSupport(new Object[]{activity, anchorView, otherView}, this, changeQuickRedirect, false, 598, new Class[]{Activity.class, View.class, View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{activity, anchorView, otherView}, this, changeQuickRedirect, false, 598, new Class[]{Activity.class, View.class, View.class}, Void.TYPE);
      return;
    }
    // All three views are required; any null one ends the call without showing anything.
    if (activity == null || anchorView == null || otherView == null) {
      return;
    }
    if (!canShowTips()) {
      return;
    }

    // The content is read again from settings here rather than passed on from canShowTips.
    tipWindow = PolarisSpringTipWindow
        .newPolarisSpringTipsWindow(activity, getContent());
    tipWindow.showAtAnchor(anchorView, otherView);

    String id = getId();
    if (!TextUtils.isEmpty(id)) {
      // Writes the flag that canShowTips checks, so this id is not offered again.
      PolarisSettings.inst().putVal("has_show_spring_task_tips" + id, true);
    }
  }
}
