/*
 * Joins several dependent completions into one call on an origin callback. Each
 * forkDependentCallback returns a new callback and records it in a set. When a fork completes it
 * reports to onDependentComplete, which removes it, ANDs its result into a running success flag
 * and, once the set is empty, fires the origin callback with the origin URL and the combined
 * result. Create every fork before any of them completes: the origin fires each time the set
 * becomes empty, so an early completion would fire it too soon.
 */
package com.ss.android.ugc.core.schema.kit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public class ChainCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ActionCallback originCallback;
    private final String originActionUrl;
    /**
     * Forks still pending; the origin callback fires when this becomes empty.
     */
    private final Set<ActionCallback> dependentCallbacks = new HashSet();
    /**
     * Starts true so that all-true results give true; one false keeps it false, so results true,
     * false, true give false.
     */
    private boolean originSucceed = true;

    public ActionCallback forkDependentCallback() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3704, new Class[0], ActionCallback.class)) {
            return (ActionCallback)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3704, new Class[0], ActionCallback.class);
        } else {
            ActionCallback callback = new ActionCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete(String actionUrl, boolean action) {
                    if(PatchProxy.isSupport(new Object[]{actionUrl, Byte.valueOf(action?(byte)1:0)}, this, changeQuickRedirect, false, 3706, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{actionUrl, Byte.valueOf(action?(byte)1:0)}, this, changeQuickRedirect, false, 3706, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
                    } else {
                        ChainCallback.this.onDependentComplete(this, action);
                    }
                }
            };
            // The anonymous class does not override equals or hashCode, so it uses identity
            // equality and each fork is a separate entry in the set.
            this.dependentCallbacks.add(callback);
            return callback;
        }
    }

    public ChainCallback(ActionCallback originCallback, String originActionUrl) {
        this.originCallback = originCallback;
        this.originActionUrl = originActionUrl;
    }

    public void onDependentComplete(ActionCallback dependentCallback, boolean action) {
        if(PatchProxy.isSupport(new Object[]{dependentCallback, Byte.valueOf(action?(byte)1:0)}, this, changeQuickRedirect, false, 3705, new Class[]{ActionCallback.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dependentCallback, Byte.valueOf(action?(byte)1:0)}, this, changeQuickRedirect, false, 3705, new Class[]{ActionCallback.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // Only pending forks count: a second completion from the same fork finds it already
            // removed and is ignored, as is a callback not forked here.
            if(this.dependentCallbacks.remove(dependentCallback)) {
                this.originSucceed = this.originSucceed && action;
                // The origin callback fires once all forked callbacks have completed.
                if(this.dependentCallbacks.isEmpty() && this.originCallback != null) {
                    this.originCallback.onComplete(this.originActionUrl, this.originSucceed);
                }
            }

        }
    }
}
