/*
 * Builds the rows of a paged list of recommended users. Every position reports the same view type,
 * so every row is a user-follow holder inflated from the notice layout. Binding hands the item's
 * user and its position to that holder. The user center and upgrade guidance given at construction
 * go into every holder created.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.live.follow.recommend.model.entity.RecommendUserItem;
import com.ss.android.ugc.live.notice.ui.UserFollowViewHolder;
import com.ss.android.ugc.livelite.R;

/**
 * Rows of the recommended users page: each item's user with a follow button.
 */
public class RecommendUserAdapter extends PagingAdapter<RecommendUserItem> {
    private final IUserCenter userCenter;
    private final IAppUpgradeGuidance upgradeGuidance;

    @SuppressWarnings("unchecked")
    public RecommendUserAdapter(IUserCenter userCenter, IAppUpgradeGuidance upgradeGuidance) {
        super(new SimplePagingAdapter.ItemComparator());
        this.userCenter = userCenter;
        this.upgradeGuidance = upgradeGuidance;
    }

    @Override
    public int getNormalViewType(int position, RecommendUserItem data) {
        // Every item maps to type 0, so there is one row layout and onCreateNormalViewHolder never
        // reads viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item_user_follow, parent, false);
        // The cast needs the list to be hosted in a FragmentActivity; any other context throws
        // ClassCastException here. The four fixed strings are the same for every row built by this
        // adapter.
        return new UserFollowViewHolder(view, userCenter, (FragmentActivity) parent.getContext(), upgradeGuidance,
                "recommend_user", "recommend_user", "recommend_user", "recommend");
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item or a holder of another class leaves the row unbound.
        RecommendUserItem item = getItem(position);
        if (holder instanceof UserFollowViewHolder && item != null) {
            // The row shows the item's user.
            ((UserFollowViewHolder) holder).bind(item.getUser(), position);
        }
    }
}
