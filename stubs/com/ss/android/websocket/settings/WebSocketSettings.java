// Stand-in for the web socket SDK's settings (com.ss.android.websocket.settings), which no registry serves.
package com.ss.android.websocket.settings;

/** Names of the web socket SDK's settings, as listed by the local settings screen. */
public final class WebSocketSettings {
  public static final String ENABLE_WEB_SOCKET = "enable_web_socket";
  public static final String WEB_SOCKET_HEARTBEAT_INTERVAL = "web_socket_heartbeat_interval";

  private WebSocketSettings() {
  }
}
