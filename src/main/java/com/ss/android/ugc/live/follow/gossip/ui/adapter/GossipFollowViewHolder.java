/*
 * Shows a cell in which a user followed others. bind sets a sentence built from the followed-user
 * count, then fills a three-column grid with up to three of those users' avatars and nicknames.
 * Each bind installs a new GridLayoutManager and a new anonymous adapter on the grid. The
 * adapter's item click opens the tapped user's profile and logs it through the inherited
 * mobProfile together with the inherited gossip.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.widget.SimpleRecycleAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder;

import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;
import com.ss.android.ugc.live.follow.gossip.util.GossipNavigator;
import com.ss.android.ugc.live.follow.gossip.util.GossipTextFormatter;
import com.ss.android.ugc.live.notice.util.TouchListenerProvider;
import com.ss.android.ugc.livelite.R;

import java.util.List;

public class GossipFollowViewHolder extends BaseGossipViewHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(2131493133)
  AutoRTLTextView contentView;
  @BindView(2131493157)
  RecyclerView mCoverList;

  public GossipFollowViewHolder(View view, DetailNavigator detailParams) {
    super(view, detailParams);
  }

  @Override
  public void bind(GossipCell model) {
    if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 9417, new Class[]{GossipCell.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 9417, new Class[]{GossipCell.class}, void.class);
      return;
    }
    // A null list returns before any view is touched. An empty list still sets the sentence with
    // count 0, then hides the grid below.
    List<User> userList = model.getContent().getUserList();
    if (userList == null) return;
    GossipTextFormatter format = new GossipTextFormatter(itemView.getContext(), "following");
    // The count is the full list size, taken before truncation, so a list of 5 users reads as 5
    // although only 3 appear.
    contentView.setText(format.followText(user, model, userList.size()));
    if (RtlUtils.isAppRTL(this.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
    }
    contentView.setOnTouchListener(TouchListenerProvider.getLister());
    if (userList == null || userList.size() <= 0) {
      mCoverList.setVisibility(View.GONE);
      return;
    }
    // Only the first three users are shown in the grid.
    if (userList.size() > 3) {
      // subList gives a view backed by the model's list, holding elements 0 to 2. For example, 7
      // users become the first 3.
      userList = userList.subList(0, 3);
    }
    mCoverList.setVisibility(View.VISIBLE);
    // Three spans match the three-user cap, so every shown user fits on one row.
    mCoverList.setLayoutManager(new GridLayoutManager(context, 3));
    mCoverList.setAdapter(new SimpleRecycleAdapter<User>(context, userList) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public int getLayoutResId(int position) {
        return R.layout.gossip_item_follow_user;
      }

      @Override
      public void convert(SimpleViewHolder helper, User user, int position) {
        if (PatchProxy.isSupport(new Object[]{helper, user, new Integer(position)}, this, changeQuickRedirect, false, 9418, new Class[]{SimpleViewHolder.class, User.class, int.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{helper, user, new Integer(position)}, this, changeQuickRedirect, false, 9418, new Class[]{SimpleViewHolder.class, User.class, int.class}, void.class);
          return;
        }
        // A user without an avatar gets the cell's image cleared and its nickname set, so the cell
        // shows nothing of a recycled cell's user.
        if (user != null && user.getAvatarThumb() != null) {
          // Loads the avatar thumbnail into the cell's image view.
          ImageLoader.loadAvatar((ImageView) helper.getView(R.id.e5), user.getAvatarThumb());
        } else {
          ((ImageView) helper.getView(R.id.e5)).setImageDrawable(null);
        }
        if (user != null) {
          helper.setText(R.id.wf, user.getNickName());
        }
      }

      @Override
      public void onItemClick(SimpleViewHolder helper, User user, int position) {
        if (PatchProxy.isSupport(new Object[]{helper, user, new Integer(position)}, this, changeQuickRedirect, false, 9419, new Class[]{SimpleViewHolder.class, User.class, int.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{helper, user, new Integer(position)}, this, changeQuickRedirect, false, 9419, new Class[]{SimpleViewHolder.class, User.class, int.class}, void.class);
          return;
        }
        // The GossipFollowViewHolder.this qualifier picks the enclosing holder's itemView, not a
        // member of the anonymous adapter.
        GossipNavigator.goToProfile(GossipFollowViewHolder.this.itemView.getContext(), user);
        // Logged after navigation, with the tapped user and the inherited gossip.
        mobProfile("avatar", user, gossip);
      }
    });
  }
}
