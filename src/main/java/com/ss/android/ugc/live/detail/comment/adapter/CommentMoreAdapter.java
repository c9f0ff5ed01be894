/*
 * Supplies rows for the paged reply list of one comment and reuses CommentAdapter's identity-based
 * diff. Types from 1001 become title holders and all others comment item holders; this list has no
 * ad rows. markStartTime and uploadDuration time a viewing session and log it under the fixed page
 * "reply_list" as "reply_list_duration".
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;

/**
 * The reply list of one comment: the comment itself, a title row with the reply count, the
 * replies.
 */
public class CommentMoreAdapter extends PagingAdapter<DetailCommentItem> {
    private static final int TYPE_TITLE_MIN = 1001;

    private final FragmentActivity activity;
    private final IUserCenter userCenter;
    private final CommentViewModel viewModel;
    private final CommentMocRecorder mocRecorder;
    private long startTime = -1;

    public CommentMoreAdapter(FragmentActivity activity, IUserCenter userCenter, CommentViewModel viewModel,
                              CommentMocRecorder mocRecorder) {
        // Shares the identity diff, so reply items match only when they are the same object.
        super(CommentAdapter.DIFF);
        this.activity = activity;
        this.userCenter = userCenter;
        this.viewModel = viewModel;
        this.mocRecorder = mocRecorder;
    }

    @Override
    public int getNormalViewType(int position, DetailCommentItem data) {
        // The type comes straight from the item; null data takes the base adapter's fallback type.
        return data == null ? invalidateType() : data.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // For example, the reply count title row that opens a refreshed reply list.
        if (viewType >= TYPE_TITLE_MIN) {
            return new CommentTitleViewHolder(parent);
        }
        return new CommentItemViewHolder(activity, parent, viewModel, userCenter, mocRecorder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<DetailCommentItem>) holder).bind(getData(position), position);
        }
    }

    public void markStartTime(RecyclerView recyclerView) {
        startTime = System.currentTimeMillis();
    }

    /**
     * Logs how long the reply list was looked at and how far it was read, then stops timing.
     */
    public void uploadDuration(RecyclerView recyclerView) {
        // Nothing is logged unless a recorder exists and markStartTime ran after the last upload.
        if (startTime < 0 || mocRecorder == null) {
            return;
        }
        int lastVisible = -1;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
        // The page is fixed to "reply_list" here, while the main list takes its page from the
        // recorder.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, mocRecorder.getBelong(), "reply_list")
                .putEnterFrom(mocRecorder.getEnterFrom())
                .putSource(mocRecorder.getSource())
                .putRequestId(mocRecorder.getRequestId())
                .putLogPB(mocRecorder.getLogPb())
                .put("duration", System.currentTimeMillis() - startTime)
                .put("max_position", lastVisible)
                .submit("reply_list_duration");
        // Reset so the same session is never logged twice.
        startTime = -1;
    }
}
