// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

import android.content.Context;

import com.zenlafen.jsbridge.LynxModule;
import com.zenlafen.tasm.behavior.Behavior;

import java.util.List;

/**
 * Takes the group, element types and native modules of a LynxView, then builds it. With no template
 * engine here, none of them is used.
 */
public class LynxViewBuilder {
  public LynxViewBuilder setLynxGroup(LynxGroup group) {
    return this;
  }

  public LynxViewBuilder addBehaviors(List<Behavior> behaviors) {
    return this;
  }

  public LynxViewBuilder registerModule(String name, Class<? extends LynxModule> module, Object param) {
    return this;
  }

  public LynxView build(Context context) {
    return new LynxView(context);
  }
}
