// Stand-in for the Robust hot-fix runtime (com.meituan.robust), which no registry serves.
// A patch class installed at run time implements this to take over a method; none is ever installed here.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] paramArrayOfObject);

    Object accessDispatch(String methodName, Object[] paramArrayOfObject);
}
