package com.bytedance.polaris.feature;

import android.content.Intent;

import com.bytedance.polaris.depend.IPolarisAccountRefreshCallback;
import com.bytedance.polaris.depend.IPolarisLoginCallback;
import com.bytedance.polaris.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles the login result started from the new-user dialog's positive button. The dialog flag is
 * cleared first in every case.
 */
public class RedPacketManager$2$1 implements IPolarisAccountRefreshCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RedPacketManager$2 listener;

    RedPacketManager$2$1(RedPacketManager$2 redPacketManager$2) {
        this.listener = redPacketManager$2;
    }

    @Override
    public void onAccountRefresh(boolean success) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 570, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 570, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        RedPacketManager.inst().setIsShowingRedPacketDialog(false);
        // For request 10001, a successful login opens RedPacketActivity. A failed login instead
        // re-enables invitation-code upload on a later login, undoing the disable made before
        // openLogin.
        if (this.listener.val$packet.getReqId() == 10001) {
            if (success) {
                try {
                    Intent intent = new Intent(this.listener.val$activity, RedPacketActivity.class);
                    intent.putExtra("from", "feed");
                    intent.putExtra("extra_skin_type", this.listener.val$packet.skinType);
                    this.listener.val$activity.startActivity(intent);
                    return;
                } catch (Throwable th) {
                    Logger.d(th);
                    return;
                }
            }
            InvitationCodeManager.inst().setEnableUploadInvitationCodeOnLogin(true);
        } else if (this.listener.val$packet.getReqId() != 10002) {
        } else {
            if (success) {
                if (this.listener.val$packet.getPolarisLoginCallback() != null) {
                    this.listener.val$packet.getPolarisLoginCallback().onSuccess();
                    return;
                }
                return;
            }
            IPolarisLoginCallback callback = this.listener.val$packet.getPolarisLoginCallback();
            if (callback == null) {
                return;
            }
            // For request 10002, a failed login is reported to the requester as error 10003.
            this.listener.val$packet.getPolarisLoginCallback().onFailed(10003, null);
        }
    }
}
