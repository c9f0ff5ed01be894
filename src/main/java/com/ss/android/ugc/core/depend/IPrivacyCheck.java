package com.ss.android.ugc.core.depend;

/**
 * One-method contract; each implementation decides which checks checkAll covers and in what order.
 */
public interface IPrivacyCheck {
  /**
   *  执行全部隐私检查
   */
  void checkAll();
}
