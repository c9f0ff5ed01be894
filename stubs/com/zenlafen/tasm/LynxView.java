// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

import android.content.Context;
import android.util.Pair;
import android.widget.FrameLayout;

import com.zenlafen.jsbridge.LynxModule;
import com.zenlafen.react.bridge.JavaOnlyArray;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The view that shows one Lynx page. This stand-in has no template engine: rendering a template
 * reports a load failure to the clients, so hosts take their fallback path.
 */
public class LynxView extends FrameLayout {
  /** Passed to onLoadFailed when a template cannot be rendered. */
  public static final String NO_RENDERER = "no Lynx template engine in this build";

  private final LynxGroup mGroup;
  private final Map<String, Behavior> mBehaviors;
  private final Map<String, Pair<Class<? extends LynxModule>, Object>> mModuleClasses;
  private final Map<String, LynxModule> mModules = new HashMap<>();
  private final List<LynxViewClient> mClients = new CopyOnWriteArrayList<>();
  private final EventEmitter mEventEmitter = new EventEmitter();
  private final LynxContext mLynxContext;
  private int mNextSign = 1;
  private boolean mForeground = true;
  private boolean mDestroyed;

  LynxView(Context context, LynxViewBuilder builder) {
    super(context);
    mGroup = builder.mGroup;
    mBehaviors = new LinkedHashMap<>(builder.mBehaviors);
    mModuleClasses = new LinkedHashMap<>(builder.mModules);
    mLynxContext = new LynxContext(context, mEventEmitter);
  }

  public void addLynxViewClient(LynxViewClient client) {
    if (client != null) {
      mClients.add(client);
    }
  }

  public void renderTemplateWithBaseUrl(byte[] template, String templateData, String baseUrl) {
    for (LynxViewClient client : mClients) {
      client.onPageStart(baseUrl);
    }
    String error = template == null || template.length == 0 ? "template is empty" : NO_RENDERER;
    for (LynxViewClient client : mClients) {
      client.onLoadFailed(error);
    }
  }

  public void sendGlobalEvent(String name, JavaOnlyArray params) {
    if (!mDestroyed) {
      mEventEmitter.sendGlobalEvent(name, params);
    }
  }

  public void onEnterForeground() {
    mForeground = true;
  }

  public void onEnterBackground() {
    mForeground = false;
  }

  public void destroy() {
    if (mDestroyed) {
      return;
    }
    mDestroyed = true;
    for (LynxModule module : mModules.values()) {
      module.destroy();
    }
    mModules.clear();
    mClients.clear();
    removeAllViews();
  }
}
