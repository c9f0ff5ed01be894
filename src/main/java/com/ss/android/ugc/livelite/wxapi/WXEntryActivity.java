/*
 * Extends AbsWXEntryActivity with handling for WeChat requests and for share results. onReq acts
 * only on show-message requests: it takes the extInfo string from the attached app-extend object
 * and passes it to handleExtInfo. Other request types are ignored. onResp runs the parent's auth
 * handling first, then finishes the activity for any send-message response.
 */
package com.ss.android.ugc.livelite.wxapi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;

public class WXEntryActivity extends AbsWXEntryActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReq(BaseReq req) {
        if (PatchProxy.isSupport(new Object[]{req}, this, changeQuickRedirect, false, 14514, new Class[]{BaseReq.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{req}, this, changeQuickRedirect, false, 14514, new Class[]{BaseReq.class}, Void.TYPE);
            return;
        }
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                // The casts assume the message's mediaObject is a WXAppExtendObject; any other
                // media type throws ClassCastException.
                handleExtInfo(((WXAppExtendObject) ((ShowMessageFromWX.Req) req).message.mediaObject).extInfo);
                return;
            default:
                return;
        }
    }

    private void handleExtInfo(String extInfo) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.isSupport(new Object[]{resp}, this, changeQuickRedirect, false, 14515, new Class[]{BaseResp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resp}, this, changeQuickRedirect, false, 14515, new Class[]{BaseResp.class}, Void.TYPE);
            return;
        }
        // The parent acts only on SendAuth responses, and this method's check selects send-message
        // responses, so at most one of them acts on a given response.
        super.onResp(resp);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && (resp instanceof SendMessageToWX.Resp)) {
            // Every errCode falls to default, so success, cancel and error all just close the
            // activity.
            switch (resp.errCode) {
                default:
                    finish();
                    return;
            }
        }
    }
}
