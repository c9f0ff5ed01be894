// Stand-in for the anti-spam security SDK's check dialog (com.ss.sys.ck), which no registry serves. With no
// verification server here, a check never passes.
package com.ss.sys.ck;

/** One human-verification check shown to the user. */
public class SCCheckUtils {
  public SCCheckUtils(String url) {
  }
}
