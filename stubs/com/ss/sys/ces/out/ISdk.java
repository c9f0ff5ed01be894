// Stand-in for the anti-spam security SDK (com.ss.sys.ces), which no registry serves. It collects and signs
// nothing here.
package com.ss.sys.ces.out;

/** The security SDK instance the host reports scene changes to. */
public interface ISdk {
  void reportNow(String scene);

  void setSession(String session);
}
