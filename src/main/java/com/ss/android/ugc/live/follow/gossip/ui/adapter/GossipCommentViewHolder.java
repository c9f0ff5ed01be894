/*
 * Row for a comment gossip. On top of the base holder's avatar and time, it shows the formatted
 * gossip text, the comment text and the video cover. Tapping the comment or the cover opens the
 * video detail. bind relies on the base class having checked content and user and set user, media,
 * gossip and gossipType.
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
import com.ss.android.ugc.live.follow.gossip.util.GossipNavigator;
import com.ss.android.ugc.live.follow.gossip.util.GossipTextFormatter;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;
import com.ss.android.ugc.live.notice.util.TouchListenerProvider;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

public class GossipCommentViewHolder extends BaseGossipViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.u3)
    AutoRTLTextView contentView;
    @BindView(R.id.o8)
    TextView commentContent;
    @BindView(R.id.e5)
    ImageView coverView;

    public GossipCommentViewHolder(View itemView,DetailNavigator detailParams) {
        super(itemView,detailParams);
    }

    @Override
    public void bind(GossipCell gossip) {
        if (PatchProxy.isSupport(new Object[]{gossip}, this, changeQuickRedirect, false, 9405,
                new Class[]{GossipCell.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{gossip}, this, changeQuickRedirect, false, 9405,
                    new Class[]{GossipCell.class}, void.class);
            return;
        }
        GossipTextFormatter formatter = new GossipTextFormatter(context, "following");
        // The formatter receives the media's author, or null when the cell has no media.
        contentView.setText(formatter.commentText(user, gossip, media == null ? null : media.getAuthor(), gossip));
        if (RtlUtils.isAppRTL(context)) {
            // setTextDirection needs API 17 (JELLY_BEAN_MR1); on older devices the text keeps its
            // default direction even in an RTL app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
        }
        contentView.setOnTouchListener(TouchListenerProvider.getLister());

        // getComment() is not null-checked here, so a comment gossip must carry a comment object.
        // Empty or null text hides the comment line.
        if(!TextUtils.isEmpty(gossip.getContent().getComment().getText())){
            commentContent.setText(gossip.getContent().getComment().getText());
            commentContent.setVisibility(View.VISIBLE);

        }else {
            commentContent.setVisibility(View.GONE);
        }

        // Cleared first, so a recycled row does not keep a previous cover when this cell has none.
        coverView.setImageDrawable(null);
        if(media != null){
            // The cover is loaded only when media, the video model and the cover model all exist.
            // Otherwise the cover stays empty.
            if(media.getVideoModel() != null && media.getVideoModel().getCoverModel() != null){
                ImageLoader.loadImage(coverView,media.getVideoModel().getCoverModel());
            }
        }

    }


    @OnClick(R.id.o8)
    public void onCommentContentClick(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9407, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9407, new Class[0], void.class);
            return;
        }
        // Taps that ClickUtils.isDoubleClick reports for this view id, with 1000 as its window,
        // are dropped before any navigation.
        if(ClickUtils.isDoubleClick(R.id.o8,1000)){
            return;
        }
        // These are checked again here because a click can reach a holder that was never bound or
        // whose last bind returned early.
        if(gossip != null && gossip.getContent() != null && gossip.getContent().getComment() != null){
            ItemComment comment = gossip.getContent().getComment();
            GossipNavigator.goToDetail(detailParams,itemView.getContext(),media,comment.getId());
        }
    }


    @OnClick({R.id.e5})
    public void onCoverClick(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9406, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9406, new Class[0], void.class);
            return;
        }
        if(ClickUtils.isDoubleClick(R.id.e5,1000)){
            return;
        }
        // Without media nothing happens. The cell_click event also needs a user, and mobVideo does
        // its own null checks, so it may log nothing.
        if(media != null){
            GossipNavigator.goToDetail(detailParams,itemView.getContext(), media);
            if(user != null){
                MobClickCombinerHs.onEvent(context, "following", "cell_click", user.getId(), gossipType);
            }
            mobVideo(media, gossip);
        }
    }

}
