// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

import android.content.Context;
import android.util.Pair;
import android.widget.FrameLayout;

import com.zenlafen.jsbridge.LynxMethod;
import com.zenlafen.jsbridge.LynxModule;
import com.zenlafen.react.bridge.JavaOnlyArray;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The view that shows one Lynx page. This stand-in has no template engine: rendering a template
 * reports a load failure to the clients, so hosts take their fallback path. The element types and
 * native modules registered with it work: createUI builds an element's UI, callModule invokes a
 * module's @LynxMethod, and events that UIs send reach the emitter's observers.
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

  public LynxView(Context context) {
    this(context, new LynxViewBuilder());
  }

  LynxView(Context context, LynxViewBuilder builder) {
    super(context);
    mGroup = builder.mGroup;
    mBehaviors = new LinkedHashMap<>(builder.mBehaviors);
    mModuleClasses = new LinkedHashMap<>(builder.mModules);
    mLynxContext = new LynxContext(context, mEventEmitter);
  }

  public LynxGroup getLynxGroup() {
    return mGroup;
  }

  public LynxContext getLynxContext() {
    return mLynxContext;
  }

  public EventEmitter getEventEmitter() {
    return mEventEmitter;
  }

  public void addLynxViewClient(LynxViewClient client) {
    if (client != null) {
      mClients.add(client);
    }
  }

  public void removeLynxViewClient(LynxViewClient client) {
    mClients.remove(client);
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

  /** Builds the UI of an element with the given tag, numbered with a new sign. */
  public LynxUI createUI(String tagName) {
    Behavior behavior = mBehaviors.get(tagName);
    if (behavior == null) {
      throw new IllegalArgumentException("no element type registered for <" + tagName + ">");
    }
    LynxUI ui = behavior.createUI(mLynxContext);
    ui.setSign(mNextSign++);
    ui.setTagName(tagName);
    return ui;
  }

  public List<String> getBehaviorNames() {
    return new ArrayList<>(mBehaviors.keySet());
  }

  /** The module registered under the name, built on first use with the view's context and its param. */
  public LynxModule getModule(String name) {
    LynxModule module = mModules.get(name);
    if (module == null && mModuleClasses.containsKey(name)) {
      Pair<Class<? extends LynxModule>, Object> entry = mModuleClasses.get(name);
      module = newModule(entry.first, entry.second);
      mModules.put(name, module);
    }
    return module;
  }

  private LynxModule newModule(Class<? extends LynxModule> cls, Object param) {
    try {
      for (Constructor<?> c : cls.getConstructors()) {
        Class<?>[] types = c.getParameterTypes();
        if (types.length == 2 && (param == null || types[1].isInstance(param))) {
          return (LynxModule) c.newInstance(getContext(), param);
        }
      }
      return cls.getConstructor(Context.class).newInstance(getContext());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot create module " + cls.getName(), e);
    }
  }

  /** Calls a @LynxMethod of a registered module, as script would. */
  public Object callModule(String moduleName, String methodName, Object... args) {
    LynxModule module = getModule(moduleName);
    if (module == null) {
      throw new IllegalArgumentException("no module named " + moduleName);
    }
    for (Method m : module.getClass().getMethods()) {
      if (m.getName().equals(methodName) && m.isAnnotationPresent(LynxMethod.class)
          && m.getParameterTypes().length == args.length) {
        try {
          return m.invoke(module, args);
        } catch (InvocationTargetException e) {
          throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new IllegalArgumentException(moduleName + " has no method " + methodName);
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

  public boolean isForeground() {
    return mForeground;
  }

  public boolean isDestroyed() {
    return mDestroyed;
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
