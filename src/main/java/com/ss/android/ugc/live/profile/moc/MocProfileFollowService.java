package com.ss.android.ugc.live.profile.moc;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.userprofile.model.RecUser;

import javax.inject.Inject;

/**
 * Logs a follow started on another user's profile, with the user status of whoever did it: of the
 * profile's user (from its header or its top bar, by Pos), of a user suggested in the profile's
 * pull-down bar, or of one in the full list of suggestions. Page, module and label are those the
 * profile's blocks give the same places in their other events and follow requests.
 */
public class MocProfileFollowService implements IMocProfileFollowService {

    @Inject
    public MocProfileFollowService() {
    }

    @Override
    public void mocProfileFollow(BlockContext blockContext, UserStatus userStatus, Pos pos) {
        IUser user = blockContext.getData(IUser.class);
        long userId = user != null ? user.getId() : blockContext.getLong("user_id");
        moc(blockContext.getString("request_id"), blockContext.getString("log_pb"), userStatus, userId,
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile").putModule(pos.getPos())
                        .putEnterFrom(blockContext.getString("enter_from")).putSource(blockContext.getString("source")),
                pos.getLabel());
    }

    @Override
    public void mocRecFollow(BlockContext blockContext, UserStatus userStatus, RecUser user) {
        if (user == null || user.getUser() == null) {
            return;
        }
        moc(user.getRid(), user.getLog_pb(), userStatus, user.getUser().getId(),
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile").putModule("recommend_pulldown")
                        .put("recommend_reason", user.getRecommendReason()),
                "recommend_bar_card");
    }

    @Override
    public void mocRecFollowAll(BlockContext blockContext, UserStatus userStatus, RecUser user) {
        if (user == null || user.getUser() == null) {
            return;
        }
        moc(user.getRid(), user.getLog_pb(), userStatus, user.getUser().getId(),
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "recomment_people").putModule("recomment_list")
                        .putEnterFrom(blockContext.getString("enter_from")).put("recommend_reason", user.getRecommendReason()),
                "rec_user_list");
    }

    /** The V3 event "follow" and its V1 twin under the place's label. */
    private static void moc(String requestId, String logPb, UserStatus userStatus, long userId, V3Utils.Submitter event, String label) {
        event.putUserId(userId)
                .putRequestId(requestId)
                .putLogPB(logPb)
                .compatibleWithV1()
                .put("user_status", userStatus.getValue())
                .submit("follow");
        V1Utils.newEvent("follow", label, userId).requestId(requestId).logPB(logPb)
                .put("user_status", userStatus.getValue())
                .submit();
    }
}
