package com.ss.android.ugc.live.detail.moc.guest;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;

import javax.inject.Inject;

/**
 * Logs what is done with the video on its detail page (its author followed, the video liked), with
 * the user status of whoever did it. The events take the names and params that the detail page's
 * other video events use (V3 "video_xxx" on video_detail, V1 "xxx_video").
 */
public class VideoActionMocService implements IVideoActionMocService {

    @Inject
    public VideoActionMocService() {
    }

    @Override
    public void mocFollow(UserStatus userStatus, BlockContext blockContext) {
        Media media = blockContext.getData(Media.class);
        if (media == null || media.getAuthor() == null) {
            return;
        }
        long authorId = media.getAuthor().getId();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "video_detail")
                .putModule("author_tab")
                .putEnterFrom(blockContext.getString("enter_from"))
                .putSource(blockContext.getString("source"))
                .putVideoId(media.getId())
                .putUserId(authorId)
                .putRequestId(blockContext.getString("request_id"))
                .putLogPB(blockContext.getString("log_pb"))
                .compatibleWithV1()
                .put("user_status", userStatus.getValue())
                .put("is_auto", blockContext.getBoolean("is_auto_play") ? "1" : "0")
                .submit("follow");
        V1Utils.newEvent("follow", "video_play", authorId).vid(media.getId())
                .source(blockContext.getString("v1_source"))
                .requestId(blockContext.getString("request_id"))
                .logPB(blockContext.getString("log_pb"))
                .put("user_status", userStatus.getValue())
                .submit();
    }

    @Override
    public void mocLike(UserStatus userStatus, LikeActionType actionType, BlockContext blockContext) {
        Media media = blockContext.getData(Media.class);
        if (media == null) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putEnterFrom(blockContext.getString("enter_from"))
                .putSource(blockContext.getString("source"))
                .putVideoId(media.getId())
                .putif(media.getAuthor() != null, submitter -> submitter.putUserId(media.getAuthor().getId()))
                .putRequestId(blockContext.getString("request_id"))
                .putLogPB(blockContext.getString("log_pb"))
                .putActionType(actionType.getActionName())
                .compatibleWithV1()
                .put("user_status", userStatus.getValue())
                .put("is_auto", blockContext.getBoolean("is_auto_play") ? "1" : "0")
                .submit("video_like");
        // The counterpart of the page's "cancel_like_video" / "btn_cancel_like".
        V1Utils.newEvent("like_video", actionType.getActionName(), media.getId())
                .source(blockContext.getString("v1_source"))
                .requestId(blockContext.getString("request_id"))
                .logPB(blockContext.getString("log_pb"))
                .put("user_status", userStatus.getValue())
                .submit();
    }

    @Override
    public void mocBury(UserStatus userStatus, BlockContext blockContext) {
        // No screen buries a video, and no event of the app names a bury: nothing to log.
    }
}
