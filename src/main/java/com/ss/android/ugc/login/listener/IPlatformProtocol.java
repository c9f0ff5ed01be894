/*
 * Declares how login platforms are loaded for a NORMAL or RED_PACKET source and shown to a view as
 * separate high- and low-priority string lists.
 */
package com.ss.android.ugc.login.listener;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public interface IPlatformProtocol {

  enum Source {
    NORMAL, RED_PACKET;

    public static ChangeQuickRedirect changeQuickRedirect;
  }

  enum Priority {
    HIGH, LOW;

    public static ChangeQuickRedirect changeQuickRedirect;
  }

  interface LoadCallback {
    void loadPlatforms(Source source);
  }

  interface PlatformView extends BaseView {

    void showPlatforms(List<String> highs, List<String> lows);
  }
}
