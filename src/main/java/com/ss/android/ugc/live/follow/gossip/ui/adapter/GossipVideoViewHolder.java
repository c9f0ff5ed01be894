/*
 * Shows a cell in which a user liked one or more videos. bind sets a sentence built from the like
 * count, the received-time text, and a list of video covers. From the same media it builds
 * FeedItem wrappers of type 3, which the adapter's click handler captures and passes to the detail
 * navigator with the tapped media. A click also logs cell_click when a user is set, plus a video
 * event through the inherited mobVideo.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.widget.SimpleRecycleAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder;

import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;
import com.ss.android.ugc.live.follow.gossip.util.GossipNavigator;
import com.ss.android.ugc.live.follow.gossip.util.GossipTextFormatter;
import com.ss.android.ugc.live.notice.util.TouchListenerProvider;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

public class GossipVideoViewHolder extends BaseGossipViewHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(2131493133)
  AutoRTLTextView contentView;
  @BindView(2131493157)
  RecyclerView mCoverList;

  public GossipVideoViewHolder(View view, DetailNavigator detailParams) {
    super(view, detailParams);
  }

  @Override
  public void bind(GossipCell model) {
    if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 9421, new Class[]{GossipCell.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 9421, new Class[]{GossipCell.class}, void.class);
      return;
    }
    List<Media> queue = model.getContent().getMediaList();
    // A null media list returns before any view changes. An empty one still sets both texts and
    // then hides the cover list.
    if (queue == null) return;
    int size = queue.size();
    GossipTextFormatter format = new GossipTextFormatter(this.context, "following");
    // The count is every media in the list. For example, 4 liked videos give likeText a size of 4.
    contentView.setText(format.likeText(user, model, size));
    contentView.setOnTouchListener(TouchListenerProvider.getLister());
    if (RtlUtils.isAppRTL(this.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      this.contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
    }
    // contentViewTime is inherited from the base holder, so its lookup lives in the base binding.
    contentViewTime.setText(model.howOldReceive());
    if (queue.size() > 0) {
      // Final so the anonymous adapter can capture it. It holds one wrapper per media in the same
      // order, so 4 media give 4 items, each of type 3.
      final List<FeedItem> items = new ArrayList<>();
      for (int index = 0; index < queue.size(); index++) {
        FeedItem feedItem = new FeedItem();
        feedItem.type = 3;
        // This cast assumes every media item is also a Item; any other item throws here.
        feedItem.item = (Item) queue.get(index);
        items.add(feedItem);
      }
      mCoverList.setVisibility(View.VISIBLE);
      // The adapter iterates queue itself, while items is used only when navigating.
      mCoverList.setAdapter(new SimpleRecycleAdapter<Media>(this.context, queue) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getLayoutResId(int position) {
          return R.layout.lu;
        }

        @Override
        public void convert(SimpleViewHolder helper, Media media, int position) {
          if (PatchProxy.isSupport(new Object[]{helper, media, new Integer(position)}, this, changeQuickRedirect, false, 9422, new Class[]{SimpleViewHolder.class, Media.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{helper, media, new Integer(position)}, this, changeQuickRedirect, false, 9422, new Class[]{SimpleViewHolder.class, Media.class, int.class}, void.class);
            return;
          }
          ((ImageView) helper.getView(R.id.e5)).setImageDrawable(null);
          if (media != null) {
            VideoModel videoModel = media.getVideoModel();
            // Only the medium cover is loaded. A video model without one leaves the cell blank.
            if (videoModel != null && videoModel.getCoverMediumModel() != null) {
              videoModel.setCoverType(VideoModel.CoverType.MEDIUM);
              ImageLoader.loadImage((ImageView) helper.getView(R.id.e5), media.getVideoModel().getCoverMediumModel());
            }
          }
        }

        @Override
        public void onItemClick(SimpleViewHolder helper, Media media, int position) {
          if (PatchProxy.isSupport(new Object[]{helper, media, new Integer(position)}, this, changeQuickRedirect, false, 9423, new Class[]{SimpleViewHolder.class, Media.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{helper, media, new Integer(position)}, this, changeQuickRedirect, false, 9423, new Class[]{SimpleViewHolder.class, Media.class, int.class}, void.class);
            return;
          }
          // Returns without navigating when isDoubleClick reports a repeat tap on this id within
          // 1000 ms.
          if (ClickUtils.isDoubleClick(R.id.e5, 1000L)) return;
          if (media != null) {
            // With wrapped items, the tapped media is opened together with the whole list;
            // otherwise only that media is passed.
            if (items.size() > 0) {
              GossipNavigator.goToDetail(detailParams, itemView.getContext(), media, items);
            } else {
              GossipNavigator.goToDetail(detailParams, itemView.getContext(), media);
            }
            if (user != null) {
              MobClickCombinerHs.onEvent(context, "following", "cell_click", user.getId(), gossipType);
            }
            mobVideo(media, gossip);
          }
        }
      });
    } else {
      // An empty list hides the covers so the cell shows only its texts.
      mCoverList.setVisibility(View.GONE);
    }
  }
}
