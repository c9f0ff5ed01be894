// Stand-in for the location SDK (com.bytedance.bdlocation), which no registry serves. It is a device: the fix
// is the last one Android's LocationManager knows (which a test can set), or none.
package com.bytedance.bdlocation.client;

public class BDLocationException extends Exception {
  public BDLocationException(String message) {
    super(message);
  }

  public BDLocationException(String message, Throwable cause) {
    super(message, cause);
  }
}
