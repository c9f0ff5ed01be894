package com.ss.android.ugc.live.notice.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.livelite.R;

/**
 * Rows of a user list, each with a follow button.
 */
public class FollowListAdapter extends PagingAdapter<User> {
    private final IUserCenter userCenter;
    private final IAppUpgradeGuidance upgradeGuidance;
    private String queryLabel = "";
    private String enterFrom = "";
    private String source = "";
    private String module = "";

    @SuppressWarnings("unchecked")
    public FollowListAdapter(IUserCenter userCenter, IAppUpgradeGuidance upgradeGuidance) {
        super(new SimplePagingAdapter.ItemComparator());
        this.userCenter = userCenter;
        this.upgradeGuidance = upgradeGuidance;
    }

    /**
     * The log fields each row reports with: page, where the list was entered from, its source and
     * module.
     */
    public void setPayload(String queryLabel, String enterFrom, String source, String module) {
        this.queryLabel = queryLabel;
        this.enterFrom = enterFrom;
        this.source = source;
        this.module = module;
    }

    @Override
    public int getNormalViewType(int position, User data) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item_user_follow, parent, false);
        return new UserFollowViewHolder(view, userCenter, (FragmentActivity) parent.getContext(), upgradeGuidance, queryLabel, enterFrom, source, module);
    }
}
