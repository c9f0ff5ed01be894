package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeListParser;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;
import com.ss.android.ugc.livelite.R;

/**
 * Rows of the notice list. The notice type picks the row: comments, likes, merged likes,
 * relations (follows, friends joining), visits, section labels, system notices; folded rows and
 * the page's banner have rows of their own.
 */
public class NotificationAdapter extends PagingAdapter<NotificationItem> {
    static final int VIEW_COMMENT = 1;
    static final int VIEW_LIKE = 2;
    static final int VIEW_MERGE_LIKE = 3;
    static final int VIEW_RELATION = 4;
    static final int VIEW_VISIT = 5;
    static final int VIEW_MERGE_VISIT = 6;
    static final int VIEW_LABEL = 7;
    static final int VIEW_SYSTEM = 8;
    static final int VIEW_FOLDED = 9;
    static final int VIEW_BANNER = 10;

    private final IUserCenter userCenter;
    private final IAppUpgradeGuidance upgradeGuidance;
    private final DetailNavigator detailNavigator;
    private String pageName = "message";
    private String enterFrom = "";
    private String enterMethod = "";
    private String module = "message";
    private NotificationViewModel notificationViewModel;

    @SuppressWarnings("unchecked")
    public NotificationAdapter(IUserCenter userCenter, IAppUpgradeGuidance upgradeGuidance, DetailNavigator detailNavigator) {
        super(new SimplePagingAdapter.ItemComparator());
        this.userCenter = userCenter;
        this.upgradeGuidance = upgradeGuidance;
        this.detailNavigator = detailNavigator;
    }

    public void setPayload(String pageName, String enterFrom, String enterMethod, String module) {
        this.pageName = pageName;
        this.enterFrom = enterFrom;
        this.enterMethod = enterMethod;
        this.module = module;
    }

    @Override
    public void setViewModel(@NonNull PagingViewModel<NotificationItem> viewModel) {
        if (viewModel instanceof NotificationViewModel) {
            this.notificationViewModel = (NotificationViewModel) viewModel;
        }
        super.setViewModel(viewModel);
    }

    @Override
    public int getNormalViewType(int position, NotificationItem item) {
        if (item == null) {
            return invalidateType();
        }
        if (item.isBanner()) {
            return VIEW_BANNER;
        }
        if (item.isFolded()) {
            return VIEW_FOLDED;
        }
        switch (item.getType()) {
            case 31:
            case 32:
            case 46:
            case 77:
                return VIEW_COMMENT;
            case 41:
            case 42:
                return VIEW_LIKE;
            case 51:
            case 52:
                return VIEW_MERGE_LIKE;
            case 33:
            case 55:
            case 72:
            case 85:
                return VIEW_RELATION;
            case 78:
            case 79:
                return item.getContent() != null && item.getContent().getFromUserList() != null
                        && item.getContent().getFromUserList().size() > 1 ? VIEW_MERGE_VISIT : VIEW_VISIT;
            case NoticeListParser.TYPE_NEW_LABEL:
            case NoticeListParser.TYPE_READ_LABEL:
            case 1000:
                return VIEW_LABEL;
            default:
                return VIEW_SYSTEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_COMMENT:
                return new NotificationCommentViewHolder(inflate(inflater, R.layout.notice_item_comment, parent), pageName, upgradeGuidance, detailNavigator);
            case VIEW_LIKE:
                return new NotificationLikeViewHolder(inflate(inflater, R.layout.notice_item_like, parent), pageName, 0, upgradeGuidance, detailNavigator);
            case VIEW_MERGE_LIKE:
                return new NotificationMergeLikeViewHolder(inflate(inflater, R.layout.notice_item_merge_like, parent), upgradeGuidance, detailNavigator);
            case VIEW_RELATION:
                return new NotificationRelationViewHolder(inflate(inflater, R.layout.notice_item_relation, parent), userCenter, upgradeGuidance, pageName, pageName, module, enterFrom);
            case VIEW_VISIT:
                return new NotificationVisitViewHolder(inflate(inflater, R.layout.notice_item_visit, parent), pageName, detailNavigator);
            case VIEW_MERGE_VISIT:
                return new NotificationMergeVisitViewHolder(inflate(inflater, R.layout.notice_item_merge_visit, parent), pageName, detailNavigator);
            case VIEW_LABEL:
                return new NotificationNewOrReadViewHolder(inflate(inflater, R.layout.notice_item_label, parent));
            case VIEW_FOLDED:
                // The folded row opens its notices in the list's own view model.
                return new NotificationFoldedViewHolder(inflate(inflater, R.layout.notice_item_folded, parent), new NotificationViewModelFactory(null) {
                    @NonNull
                    @Override
                    @SuppressWarnings("unchecked")
                    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                        return (T) notificationViewModel;
                    }
                });
            case VIEW_BANNER:
                return new NotificationBannerActivityViewHolder(inflate(inflater, R.layout.notice_item_banner, parent));
            default:
                return new NotificationSystemViewHolder(inflate(inflater, R.layout.notice_item_system, parent), pageName, upgradeGuidance);
        }
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }
}
