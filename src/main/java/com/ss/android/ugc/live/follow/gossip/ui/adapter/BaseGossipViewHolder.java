/*
 * Base holder for gossip rows. bind(cell, position) checks the cell, caches its user, media, cell
 * and type in fields, fills the shared avatar and time views, and logs show events. Only then does
 * it call the subclass's bind(cell), so subclasses run with non-null content and user and can read
 * those fields. The static mobVideo and mobProfile helpers log click events and return quietly
 * when data is missing. An avatar click opens the cached user's profile.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.follow.gossip.util.GossipNavigator;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;
import com.ss.android.ugc.livelite.R;

public abstract class BaseGossipViewHolder extends BaseViewHolder<GossipCell> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Converted from 48 dp to pixels once, when the class is first loaded, using the context from
     * ResUtil.getContext().
     */
    private static final int headSizePx = (int) UIUtils2.dip2Px(ResUtil.getContext(), 48);

    @BindView(R.id.u9)
    LiveHeadView headView;
    @BindView(R.id.a8v)
    TextView contentViewTime;

    /**
     * context comes from the item view; subclasses pass detailParams to GossipNavigator when they
     * open a detail page.
     */
    protected Context context;
    protected DetailNavigator detailParams;

    /**
     * Set by bind(cell, position) and read by subclasses and click handlers. When bind returns
     * early, these keep the previous cell's values, except user, which is assigned before its null
     * check.
     */
    protected User user;
    protected Media media;
    protected GossipCell gossip;
    protected int gossipType;

    public BaseGossipViewHolder(View itemView,DetailNavigator detailParams) {
        super(itemView);
        this.context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        this.detailParams = detailParams;
    }

    /**
     * Called last from bind(cell, position), and only after content and user have been checked and
     * the fields above set.
     */
    public abstract void bind(GossipCell gossip);

    @Override
    public void bind(GossipCell gossip, int position) {
        if (PatchProxy.isSupport(new Object[]{gossip, new Integer(position)}, this, changeQuickRedirect, false, 9397,
                new Class[]{GossipCell.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{gossip, new Integer(position)}, this, changeQuickRedirect, false, 9397,
                    new Class[]{GossipCell.class, int.class}, void.class);
            return;
        }
        // A missing cell or content leaves the views showing whatever the recycled holder last
        // displayed.
        if (gossip == null || gossip.getContent() == null) {
            return;
        }
        this.user = gossip.getContent().getUser();
        if (user == null) {
            return;
        }
        this.gossip = gossip;
        this.media = gossip.getContent().getMedia();
        this.gossipType = gossip.getType();
        // The image is cleared when there is no thumbnail, so a recycled row does not show the
        // previous user's avatar.
        if (user.getAvatarThumb() != null) {
            ImageLoader.loadAvatar(headView.getHeadView(), user.getAvatarThumb());
        } else {
            headView.getHeadView().setImageDrawable(null);
        }
        contentViewTime.setText(gossip.howOldReceive());

        // Only users with a non-zero live room id produce the live_show event, and the room id is
        // sent as a string.
        if (user.getLiveRoomId() != 0) {
            V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", "gossip")
                    .putModule("live")
                    .put("log_pb", user.getLogPb())
                    .put("anchor_id", user.getId())
                    .put("room_id", String.valueOf(user.getLiveRoomId()))
                    .put("action_type", "click").submit("live_show");
        }
        // Both cell_show events fire on every bind, so a cell scrolled back into view is counted
        // again.
        V1Utils.newEvent("following", "cell_show", user.getId()).extraValue(gossip.getType()).submit();
        V3Utils.newEvent(V3Utils.TYPE.SHOW,"relation", "gossip")
                .put("type", gossip.getType())
                .put("user_id", user.getId())
                .submit("cell_show");
        bind(gossip);
    }

    /**
     * Logs a video click with the media id, the poster's id and the cell type. Returns without
     * logging if the media, cell, content or user is missing.
     */
    public static void mobVideo(Media mMedia, GossipCell gossipCell) {
        if (PatchProxy.isSupport(new Object[]{mMedia, gossipCell}, null, changeQuickRedirect, true, 9400,
                new Class[]{Media.class, GossipCell.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{mMedia, gossipCell}, null, changeQuickRedirect, true, 9400,
                    new Class[]{Media.class, GossipCell.class}, void.class);
            return;
        }
        if (mMedia == null || gossipCell == null || gossipCell.getContent() == null || gossipCell.getContent().getUser() == null) {
            return;
        }

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "following").putModule("news").put("video_id", mMedia.getId())
                .put("user_id", gossipCell.getContent().getUser().getId())
                .put("gossip_id", gossipCell.getType())
                .submit("gossip_video_click");
    }

    /**
     * Logs an enter_profile event for the given user, plus the older combined event that carries
     * the cell type as its extra value. Any missing argument, content or user skips both.
     */
    public static void mobProfile(String enterProfileType, IUser detail, GossipCell gossip) {
        if (PatchProxy.isSupport(new Object[]{enterProfileType, detail, gossip}, null, changeQuickRedirect, true, 9399,
                new Class[]{String.class, IUser.class, GossipCell.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{enterProfileType, detail, gossip}, null, changeQuickRedirect, true, 9399,
                    new Class[]{String.class, IUser.class, GossipCell.class}, void.class);
            return;
        }
        if (detail == null || gossip == null || gossip.getContent() == null || gossip.getContent().getUser() == null) {
            return;
        }

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", "gossip")
                .putModule("news").putUserId(detail.getId())
                .submit("enter_profile");

        MobClickCombinerHs.onEvent(ResUtil.getContext(), "other_profile","following",detail.getId(),gossip.getType());

    }

    @OnClick({R.id.u9})
    public void onAvatarClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9398, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9398, new Class[0], void.class);
            return;
        }
        // user is null before any bind or when the last bind stopped at a missing user, and then
        // the click does nothing.
        if (user != null) {
            GossipNavigator.goToProfile(itemView.getContext(), user);
            mobProfile("avatar", user, gossip);
        }
    }
}
