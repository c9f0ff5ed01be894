/*
 * Declares logging hooks for follow, like and bury actions, each given the user's status and a
 * BlockContext. mocLike also takes how the like was made.
 */
package com.ss.android.ugc.live.detail.moc.guest;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lightblock.BlockContext;

public interface IVideoActionMocService extends BaseGuestMocService {
    /**
     * Distinguishes a double-tap like ("double_like") from a button like ("btn_like") in the
     * logged name.
     */
    enum LikeActionType {
        DOUBLE_CLICK("double_like"),
        BTN_CLICK("btn_like");

        public static ChangeQuickRedirect changeQuickRedirect;
        private String actionName;

        public String getActionName() {
            return actionName;
        }

        LikeActionType(String actionName) {
            this.actionName = actionName;
        }
    }

    void mocFollow(UserStatus userStatus, BlockContext blockContext);

    void mocLike(UserStatus userStatus, LikeActionType actionType, BlockContext blockContext);

    void mocBury(UserStatus userStatus, BlockContext blockContext);
}
