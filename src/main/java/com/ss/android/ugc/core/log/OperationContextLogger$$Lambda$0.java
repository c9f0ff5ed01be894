package com.ss.android.ugc.core.log;

import com.bytedance.apm.alog.IALogActiveUploadObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A stateless singleton that is passed to the ALog upload as its flush callback.
 */
public final class OperationContextLogger$$Lambda$0 implements IALogActiveUploadObserver {
   public static ChangeQuickRedirect changeQuickRedirect;
   static final IALogActiveUploadObserver $instance = new OperationContextLogger$$Lambda$0();

   private OperationContextLogger$$Lambda$0() {
   }

   /**
    * Called when the upload needs buffered log data written to file; this forwards to
    * OperationContextLogger's flush body.
    */
   public void flushAlogDataToFile() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2908, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2908, new Class[0], Void.TYPE);
      } else {
         OperationContextLogger._lambda$asyncUploadALog$0$OperationContextLogger();
      }
   }
}
