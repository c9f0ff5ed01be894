// Stand-in for the Lynx renderer's native-module bridge (com.zenlafen.jsbridge), which no registry serves.
package com.zenlafen.jsbridge;

/** Answer handed to an asynchronous module method: resolve it once or reject it once. */
public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);
}
