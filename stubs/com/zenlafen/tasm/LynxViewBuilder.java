// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

import android.content.Context;
import android.util.Pair;

import com.zenlafen.jsbridge.LynxModule;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;
import com.zenlafen.tasm.behavior.ui.swiper.UISwiper;
import com.zenlafen.tasm.behavior.ui.view.UIView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the group, element types and native modules of a LynxView, then builds it. The built-in
 * elements (view, swiper) are there from the start; a behavior added under the same name replaces
 * one.
 */
public class LynxViewBuilder {
  LynxGroup mGroup;
  final Map<String, Behavior> mBehaviors = new LinkedHashMap<>();
  final Map<String, Pair<Class<? extends LynxModule>, Object>> mModules = new LinkedHashMap<>();

  public LynxViewBuilder() {
    addBehavior(new Behavior("view") {
      @Override
      public LynxUI createUI(LynxContext context) {
        return new UIView(context);
      }
    });
    addBehavior(new Behavior("swiper") {
      @Override
      public LynxUI createUI(LynxContext context) {
        return new UISwiper(context);
      }
    });
  }

  public LynxViewBuilder setLynxGroup(LynxGroup group) {
    mGroup = group;
    return this;
  }

  public LynxViewBuilder addBehavior(Behavior behavior) {
    if (behavior != null) {
      mBehaviors.put(behavior.getName(), behavior);
    }
    return this;
  }

  public LynxViewBuilder addBehaviors(List<Behavior> behaviors) {
    if (behaviors != null) {
      for (Behavior behavior : behaviors) {
        addBehavior(behavior);
      }
    }
    return this;
  }

  public LynxViewBuilder registerModule(String name, Class<? extends LynxModule> module, Object param) {
    mModules.put(name, new Pair<Class<? extends LynxModule>, Object>(module, param));
    return this;
  }

  public LynxView build(Context context) {
    return new LynxView(context, this);
  }
}
