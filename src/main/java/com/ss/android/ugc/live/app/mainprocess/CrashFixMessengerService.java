/*
 * Binder service that answers config queries from a bound client. Each request's what code picks a
 * value from CrashFixConfigs, and the reply goes to the request's replyTo Messenger with the same
 * what and the value in arg1. The Handler is built along with the service, on the thread that
 * constructs it, so requests are handled one at a time on that thread's looper.
 */
package com.ss.android.ugc.live.app.mainprocess;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.app.launch.initialization.tasks.CrashFixConfigs;

public class CrashFixMessengerService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private Handler handler = new ReplyMessageHandler();
    private Messenger messenger = new Messenger(handler);

    // Answers a request message with the matching crash-fix config in arg1, sent back to replyTo.
    public static class ReplyMessageHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public void handleMessage(Message msg) {
            // When PatchProxy reports a loaded hot patch for this method, the patched body runs
            // instead and the code below is skipped.
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 6534, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 6534, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            Messenger replyTo = msg.replyTo;
            // A message with no replyTo gets no answer and is dropped, since there is no channel
            // back to the sender.
            if (replyTo != null) {
                ALog.d("CrashFixTag", "CrashFixMessengerService received message " + msg.what);
                Message msgReply = obtainMessage(msg.what);
                // Codes other than 222 and 333 still get a reply that echoes what with arg1 left
                // at 0; for example, what 444 comes back as what 444, arg1 0.
                switch (msg.what) {
                    case 222: {
                        msgReply.arg1 = CrashFixConfigs.getFixCrashConfig();
                        break;
                    }
                    case 333: {
                        msgReply.arg1 = CrashFixConfigs.getInterceptorConfig();
                        break;
                    }
                }
                try {
                    replyTo.send(msgReply);
                    ALog.d("CrashFixTag", "reply message sent");
                } catch (RemoteException e) {
                    ALog.e("CrashFixTag", e.toString());
                }
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 6533, new Class[]{Intent.class}, IBinder.class)) {
            return (IBinder) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 6533, new Class[]{Intent.class}, IBinder.class);
        }
        ALog.d("CrashFixTag", "CrashFixMessengerService onBind");
        ALog.d("CrashFixTag", "process name is " + ToolUtils.getCurProcessName(Graph.depends().context()));
        // Every bind returns the binder of the same Messenger, so all clients share one handler
        // and one queue.
        return this.messenger.getBinder();
    }
}
