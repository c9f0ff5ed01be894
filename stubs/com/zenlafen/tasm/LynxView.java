// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

import android.content.Context;
import android.widget.FrameLayout;

import com.zenlafen.react.bridge.JavaOnlyArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The view that shows one Lynx page. This stand-in has no template engine: rendering a template
 * reports a load failure to the clients, so hosts take their fallback path.
 */
public class LynxView extends FrameLayout {
  /** Passed to onLoadFailed when a template cannot be rendered. */
  public static final String NO_RENDERER = "no Lynx template engine in this build";

  private final List<LynxViewClient> mClients = new CopyOnWriteArrayList<>();
  private boolean mDestroyed;

  LynxView(Context context) {
    super(context);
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

  /** With no script here, a global event has no receiver. */
  public void sendGlobalEvent(String name, JavaOnlyArray params) {
  }

  public void onEnterForeground() {
  }

  public void onEnterBackground() {
  }

  public void destroy() {
    if (mDestroyed) {
      return;
    }
    mDestroyed = true;
    mClients.clear();
    removeAllViews();
  }
}
