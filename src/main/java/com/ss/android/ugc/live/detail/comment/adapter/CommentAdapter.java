/*
 * Supplies rows for a paged comment list. An item's view type is its own type, except when its
 * comment carries ad info, which makes it TYPE_AD. Creation maps TYPE_AD to the ad holder, types
 * from 1001 to title holders, and all other types to the comment item holder. Binding passes each
 * item and its position to any BaseViewHolder. markStartTime and uploadDuration bracket a viewing
 * session and log its length and the deepest visible row; uploadDuration logs nothing unless
 * markStartTime ran before it.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.ad.comment.CommentAdViewHolder;
import com.ss.android.ugc.live.detail.comment.CommentAdManager;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.OnReplyRefreshListener;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The comment list of a video: comments (and their inline replies), ads among them, and title
 * rows (types from 1001). The view type of a row is its item type; ad comments get their own.
 */
public class CommentAdapter extends PagingAdapter<DetailCommentItem> {
    static final int TYPE_AD = 6;
    /**
     * Any view type at or above this gets a title holder, for example 1001 for the reply count
     * title.
     */
    private static final int TYPE_TITLE_MIN = 1001;

    private final FragmentActivity activity;
    private final IUserCenter userCenter;
    private final CommentViewModel viewModel;
    private final CommentAdManager adManager;
    private final BehaviorSubject<LifecycleEvent> lifecycleSubject;
    private final CommentMocRecorder mocRecorder;
    private final OnReplyRefreshListener actionListener;
    private final BlockContext blockContext;
    private long startTime = -1;

    /**
     * Items match only when they are the same object, so a refreshed page of newly parsed items
     * rebinds every row even when nothing changed.
     */
    static final DiffUtil.ItemCallback<DetailCommentItem> DIFF = new DiffUtil.ItemCallback<DetailCommentItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull DetailCommentItem oldItem, @NonNull DetailCommentItem newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull DetailCommentItem oldItem, @NonNull DetailCommentItem newItem) {
            return oldItem == newItem;
        }
    };

    public CommentAdapter(FragmentActivity activity, IUserCenter userCenter, CommentViewModel viewModel,
                          CommentAdManager adManager, BehaviorSubject<LifecycleEvent> lifecycleSubject,
                          CommentMocRecorder mocRecorder, OnReplyRefreshListener actionListener) {
        super(DIFF);
        this.activity = activity;
        this.userCenter = userCenter;
        this.viewModel = viewModel;
        this.adManager = adManager;
        this.lifecycleSubject = lifecycleSubject;
        this.mocRecorder = mocRecorder;
        this.actionListener = actionListener;
        // Ad holders get the listener only when it is also a BlockContext; otherwise they get
        // null.
        this.blockContext = actionListener instanceof BlockContext ? (BlockContext) actionListener : null;
    }

    @Override
    public int getNormalViewType(int position, DetailCommentItem data) {
        if (data == null) {
            return invalidateType();
        }
        // Ad info is checked before the item type, so an ad comment of any type gets the ad
        // holder.
        if (data.getItemComment() != null && data.getItemComment().getAdInfo() != null) {
            return TYPE_AD;
        }
        return data.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new CommentAdViewHolder(activity, parent, viewModel, adManager, lifecycleSubject, blockContext);
        }
        if (viewType >= TYPE_TITLE_MIN) {
            return new CommentTitleViewHolder(parent);
        }
        return new CommentItemViewHolder(activity, parent, viewModel, userCenter, mocRecorder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not a BaseViewHolder are left unbound.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<DetailCommentItem>) holder).bind(getData(position), position);
        }
    }

    /**
     * Starts timing how long the list is looked at.
     */
    public void markStartTime(RecyclerView recyclerView) {
        startTime = System.currentTimeMillis();
    }

    /**
     * Logs how long the list was looked at and how far it was read, then stops timing.
     */
    public void uploadDuration(RecyclerView recyclerView) {
        // A startTime of -1 means no session is running, so a second upload after one has been
        // sent does nothing.
        if (startTime < 0 || mocRecorder == null) {
            return;
        }
        // Stays -1 when the view is missing or its layout manager is not linear; for example, with
        // rows 0 to 7 visible, 7 is logged.
        int lastVisible = -1;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
        V3Utils.newEvent(V3Utils.TYPE.OTHER, mocRecorder.getBelong(), mocRecorder.getPage())
                .putEnterFrom(mocRecorder.getEnterFrom())
                .putSource(mocRecorder.getSource())
                .putRequestId(mocRecorder.getRequestId())
                .putLogPB(mocRecorder.getLogPb())
                .put("duration", System.currentTimeMillis() - startTime)
                .put("max_position", lastVisible)
                .submit("comment_list_duration");
        // Reset so the same session is never logged twice.
        startTime = -1;
    }
}
