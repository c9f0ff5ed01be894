package com.ss.android.ugc.live.follow.recommend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.ugc.core.depend.follow.IFollowService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.live.follow.recommend.model.entity.RecommendItem;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Rows of users recommended to follow, shown where the follow feed or the news is empty. Each row
 * gets its own follow service, since the service reports results to one callback.
 */
public class FollowRecommendAdapter extends PagingAdapter<RecommendItem> {
    private final Provider<IFollowService> followServiceProvider;
    private final IUserCenter userCenter;
    private final IAppUpgradeGuidance upgradeHelper;
    private Map<String, String> payload = new HashMap<>();

    @SuppressWarnings("unchecked")
    public FollowRecommendAdapter(Provider<IFollowService> followServiceProvider, IUserCenter userCenter, IAppUpgradeGuidance upgradeHelper) {
        super(new SimplePagingAdapter.ItemComparator());
        this.followServiceProvider = followServiceProvider;
        this.userCenter = userCenter;
        this.upgradeHelper = upgradeHelper;
    }

    /**
     * The log fields of the rows: event_page and event_bundle.
     */
    public void setPayload(Map<String, String> payload) {
        this.payload = payload;
    }

    @Override
    public int getNormalViewType(int position, RecommendItem item) {
        return item == null ? invalidateType() : item.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new FollowRecUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_item_recommend_user, parent, false),
                followServiceProvider.get(), userCenter, payload, upgradeHelper);
    }
}
