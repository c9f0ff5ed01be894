/*
 * Wraps another SsCall and forwards cancel, getRequest and execute to it, adding only failure
 * reporting. When execute throws an IOException, the request URL and the exception are passed to
 * the LinkSelector singleton, and then the same exception is rethrown.
 */
package com.ss.android.ugc.core.network;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.client.SsCall;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.linkselector.LinkSelector;

import java.io.IOException;

public class LinkSelectorCall implements SsCall {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The delegate that every method forwards to, set once by the constructor.
     */
    private SsCall call;

    public LinkSelectorCall(SsCall call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3152, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3152, new Class[0], Void.TYPE);
        } else {
            this.call.cancel();
        }
    }

    @Override
    public Request getRequest() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3153, new Class[0], Request.class) ? (Request) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3153, new Class[0], Request.class) : this.call.getRequest();
    }

    @Override
    public Response execute() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3151, new Class[0], Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3151, new Class[0], Response.class);
        }
        try {
            return this.call.execute();
        } catch (IOException e) {
            // Any error raised while reporting is swallowed, so the caller still receives the
            // original IOException from the wrapped call.
            try {
                String message = e.getMessage();
                // Reporting is skipped when the message is null or mentions a missing network or a
                // canceled request, so only other I/O failures reach LinkSelector.
                if (!(message == null || message.contains("network not available") || message.contains("request canceled"))) {
                    LinkSelector.getInstance().onApiError(this.call.getRequest().getUrl(), e);
                }
            } catch (Exception unused) {
            }
            throw e;
        }
    }
}
