// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.collection): a
// Handler that holds its receiver weakly, so a pending message does not keep the receiver
// alive; messages that arrive after the receiver is gone are dropped.
package com.bytedance.common.utility.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    /** Receives the handler's messages. */
    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> receiver;

    public WeakHandler(IHandler handler) {
        this.receiver = new WeakReference<>(handler);
    }

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        this.receiver = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = receiver.get();
        if (handler != null && msg != null) {
            handler.handleMsg(msg);
        }
    }
}
