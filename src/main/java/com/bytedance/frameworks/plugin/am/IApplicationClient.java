package com.bytedance.frameworks.plugin.am;

import android.os.IInterface;

/**
 * A plugin process's handle, given to the activity manager when the process's application is
 * created; its binder tells the manager when the process dies.
 */
public interface IApplicationClient extends IInterface {
}
