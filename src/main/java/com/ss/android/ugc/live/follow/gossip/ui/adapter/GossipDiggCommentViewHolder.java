/*
 * Shows one feed cell in which a user liked a comment. bind writes the formatted like sentence,
 * the comment's text and the video cover into bound views, and the two click handlers open the
 * detail screen. Both read state inherited from BaseGossipViewHolder (gossip, media, user,
 * context, detailParams), so that state must be set before bind or a click runs. The comment click
 * passes the comment id and reply-to id to the navigator. The cover click opens the plain media
 * detail and logs a cell_click event and a video event.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;
import com.ss.android.ugc.live.follow.gossip.util.GossipNavigator;
import com.ss.android.ugc.live.follow.gossip.util.GossipTextFormatter;
import com.ss.android.ugc.live.notice.util.TouchListenerProvider;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

public class GossipDiggCommentViewHolder extends BaseGossipViewHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(2131493133)
  AutoRTLTextView contentView;
  @BindView(2131493098)
  TextView commentContent;
  @BindView(2131493405)
  ImageView coverView;

  public GossipDiggCommentViewHolder(View view, DetailNavigator detailParams) {
    super(view, detailParams);
  }

  @Override
  public void bind(GossipCell model) {
    if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 9411, new Class[]{GossipCell.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 9411, new Class[]{GossipCell.class}, void.class);
      return;
    }
    // The guard checks the inherited gossip, but the lines below read the comment from model, so
    // model must also carry a comment or getUser() throws.
    if (this.gossip.getContent().getComment() == null) return;
    GossipTextFormatter format = new GossipTextFormatter(this.context, "following");
    this.contentView.setText(format.likeCommentText(this.user, model, model.getContent().getComment().getUser(), model));
    // setTextDirection exists only from API 17 (JELLY_BEAN_MR1), so right-to-left direction is
    // forced only for RTL apps on those versions. Older devices keep the default direction.
    if (RtlUtils.isAppRTL(this.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      this.contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
    }
    this.contentView.setOnTouchListener(TouchListenerProvider.getLister());
    // Non-empty comment text is shown. Null or empty text sets GONE, so the view takes no space.
    boolean isShowUserAvatar = !TextUtils.isEmpty(model.getContent().getComment().getText());
    if (isShowUserAvatar) {
      commentContent.setText(model.getContent().getComment().getText());
      commentContent.setVisibility(View.VISIBLE);
    } else {
      commentContent.setVisibility(View.GONE);
    }
    // The cover is loaded only when the whole media, video and cover chain is present; otherwise
    // the image view stays empty.
    coverView.setImageDrawable(null);
    if (media != null && media.getVideoModel() != null && media.getVideoModel().getCoverModel() != null) {
      ImageLoader.loadImage(coverView, media.getVideoModel().getCoverModel());
    }
  }

  @OnClick(R.id.o8)
  public void onCommentContentClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9413, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9413, new Class[0], void.class);
      return;
    }
    // Returns without navigating when isDoubleClick reports a repeat tap on this id within 1000
    // ms.
    if (ClickUtils.isDoubleClick(R.id.o8, 1000L)) return;
    // Each link of the chain may be null. Without a comment the tap does nothing.
    if (gossip != null && gossip.getContent() != null && gossip.getContent().getComment() != null) {
      ItemComment comment = gossip.getContent().getComment();
      GossipNavigator.goToDetail(detailParams, itemView.getContext(), media, comment.getId(), comment.getReplyToCommentId());
    }
  }

  @OnClick(R.id.e5)
  public void onCoverClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9412, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9412, new Class[0], void.class);
      return;
    }
    if (ClickUtils.isDoubleClick(R.id.e5, 1000L)) return;
    // Without media the tap is ignored. cell_click is logged only when a user is set, while
    // mobVideo runs after every navigation.
    if (media != null) {
      GossipNavigator.goToDetail(detailParams, itemView.getContext(), media);
      if (user != null) {
        MobClickCombinerHs.onEvent(context, "following", "cell_click", user.getId(), gossipType);
      }
      mobVideo(media, gossip);
    }
  }
}
