/*
 * Declares a follow-tracking service, extending BaseGuestMocService, with three methods that each
 * take a BlockContext and a UserStatus. The profile variant also takes a Pos, and the two
 * recommended-user variants take a RecUser. Pos carries the pair of strings that names where on
 * the profile the follow happened.
 */
package com.ss.android.ugc.live.profile.moc;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.profile.userprofile.model.RecUser;

public interface IMocProfileFollowService extends BaseGuestMocService {
    void mocProfileFollow(
            BlockContext blockContext, UserStatus userStatus, Pos pos);

    void mocRecFollow(
            BlockContext blockContext, UserStatus userStatus, RecUser user);
    void mocRecFollowAll(
            BlockContext blockContext, UserStatus userStatus, RecUser user);

    enum Pos {
        OTHER_PROFILE("personal_info", "other_profile"),
        OTHER_PROFILE_TOP("top_tab", "other_profile_top");

        /**
         * Static hook field that PatchProxy consults; it is declared here but never read by the
         * enum's own code.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public String getLabel() {
            return label;
        }

        private String label;

        public String getPos() {
            return pos;
        }

        private String pos;

        /**
         * The first argument is stored as pos and the second as label. For example, OTHER_PROFILE
         * returns "personal_info" from getPos() and "other_profile" from getLabel().
         */
        Pos(String pos, String label) {
            this.pos = pos;
            this.label = label;
        }
    }
}
