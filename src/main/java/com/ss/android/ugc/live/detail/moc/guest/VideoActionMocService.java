package com.ss.android.ugc.live.detail.moc.guest;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.V3Utils;

import javax.inject.Inject;

/**
 * Logs a follow, like or bury done on a detail page's video, with the page's entry, request and
 * the status of the user who did it.
 */
public class VideoActionMocService implements IVideoActionMocService {

    @Inject
    public VideoActionMocService() {
    }

    private static V3Utils.Submitter event(UserStatus userStatus, BlockContext blockContext, String module) {
        Media media = blockContext.getData(Media.class);
        return V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putModule(module)
                .putEnterFrom(blockContext.getString("enter_from"))
                .putSource(blockContext.getString("source"))
                .putRequestId(blockContext.getString("request_id"))
                .putLogPB(blockContext.getString("log_pb"))
                .putVideoId(media == null ? 0 : media.getId())
                .putUserId(media == null || media.getAuthor() == null ? 0 : media.getAuthor().getId())
                .put("user_status", userStatus.getValue())
                .put("is_auto", blockContext.getBoolean("is_auto_play") ? "1" : "0");
    }

    @Override
    public void mocFollow(UserStatus userStatus, BlockContext blockContext) {
        event(userStatus, blockContext, "author_tab").submit("follow");
    }

    @Override
    public void mocLike(UserStatus userStatus, LikeActionType actionType, BlockContext blockContext) {
        event(userStatus, blockContext, "video").putActionType(actionType.getActionName()).submit("like_video");
    }

    @Override
    public void mocBury(UserStatus userStatus, BlockContext blockContext) {
        event(userStatus, blockContext, "video").submit("video_bury");
    }
}
