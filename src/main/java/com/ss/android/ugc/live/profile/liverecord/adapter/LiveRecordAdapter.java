/*
 * Shows past live records as a paged list and, once showRemind has run, a header that asks to
 * remind the viewer. showRemind stores the header's state in the adapter's fields, and the header
 * holder reads them each time it binds. A tap on the header button runs the stored request and
 * disables the button while it runs. On success it marks the adapter reminded and rebinds the
 * header; on error it enables the button again. Because the reminded flag lives on the adapter, a
 * header bound later still shows it until showRemind resets it.
 */
package com.ss.android.ugc.live.profile.liverecord.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.TimeUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.record.model.LiveRecordModel;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * A user's past live rooms, with an optional header that offers to remind the viewer when the
 * anchor next goes live. The header's button runs the request the fragment hands in; a null
 * request (the viewer had to log in first) leaves the button as it was.
 */
public class LiveRecordAdapter extends PagingAdapter<LiveRecordModel> {
    /** Sends the remind request; null when it could not be sent. */
    public interface RemindRequest {
        Observable request();
    }

    /**
     * Every row that is not the header uses this one view type.
     */
    static final int TYPE_RECORD = 1;

    /**
     * Stays -1 until showRemind sets it. The header shows the last-live text only for values above
     * 0, so 0 and negatives both give the plain prompt.
     */
    long remindLastLiveTime = -1;
    long remindUserId;
    int remindType = -1;
    RemindRequest remindRequest;
    /**
     * Set only by a successful request and cleared by each showRemind; it decides the button's
     * text and enabled state.
     */
    boolean reminded;

    @Inject
    public LiveRecordAdapter() {
        // Rows are the same record when their ids match. Contents count as equal only for the same
        // object, so a new instance of an unchanged record is still redrawn.
        super(new DiffUtil.ItemCallback<LiveRecordModel>() {
            @Override
            public boolean areItemsTheSame(LiveRecordModel oldItem, LiveRecordModel newItem) {
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(LiveRecordModel oldItem, LiveRecordModel newItem) {
                return oldItem == newItem;
            }
        });
    }

    /**
     * Uses -1 as the remind type.
     */
    public void showRemind(long lastLiveTime, long userId, RemindRequest request) {
        showRemind(lastLiveTime, userId, request, -1);
    }

    /** lastLiveTime is in seconds; a negative one shows the prompt without it. */
    public void showRemind(long lastLiveTime, long userId, RemindRequest request, int remindType) {
        this.remindLastLiveTime = lastLiveTime;
        this.remindUserId = userId;
        this.remindRequest = request;
        this.remindType = remindType;
        // Each call clears reminded, so the button is enabled again even after an earlier success.
        this.reminded = false;
        setHasHeader(true);
    }

    @Override
    public int getNormalViewType(int position, LiveRecordModel data) {
        return TYPE_RECORD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_live_record_item, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new RemindViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_live_record_remind, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The own bind runs after super, reading the fields as they are now.
        super.onBindHeaderViewHolder(holder, position);
        ((RemindViewHolder) holder).bind();
    }

    final void onRemindClick(final RemindViewHolder holder) {
        // A missing RemindRequest and one that returns null both stop here before the button is
        // disabled, so it stays clickable.
        Observable request = remindRequest == null ? null : remindRequest.request();
        if (request == null) {
            return;
        }
        // Disabled before subscribing, so further taps start no second request while this one
        // runs.
        holder.button.setEnabled(false);
        // On success the adapter is marked reminded and the holder rebinds, which swaps the text
        // and keeps the button off. On error only the button is enabled again, so the user can
        // retry.
        holder.register(request.subscribe(response -> {
            reminded = true;
            holder.bind();
        }, throwable -> holder.button.setEnabled(true)));
    }

    static class RecordViewHolder extends BaseViewHolder<LiveRecordModel> {
        final ImageView cover;
        final TextView title;
        final View audioTag;

        RecordViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.profile_live_record_cover);
            title = itemView.findViewById(R.id.profile_live_record_title);
            audioTag = itemView.findViewById(R.id.profile_live_record_audio);
        }

        @Override
        public void bind(LiveRecordModel record, int position) {
            // A null record leaves the holder showing whatever it last showed.
            if (record == null) {
                return;
            }
            title.setText(record.title);
            // Set both ways, so a recycled row does not keep an earlier audio tag.
            audioTag.setVisibility(record.liveTypeAudio ? View.VISIBLE : View.GONE);
            ImageLoader.loadImage(cover, record.cover());
        }
    }

    /**
     * An inner class, so it reads the adapter's remind fields and calls onRemindClick.
     */
    class RemindViewHolder extends BaseViewHolder<Object> {
        final TextView text;
        final TextView button;

        RemindViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.profile_live_record_remind_text);
            button = itemView.findViewById(R.id.profile_live_record_remind_button);
            // The listener is set once per holder and passes the holder, so the result updates
            // this holder's button.
            button.setOnClickListener(v -> onRemindClick(this));
        }

        void bind() {
            // lastLiveTime is in seconds; times 1000 gives milliseconds, so 1500000000 becomes
            // 1500000000000 before it is formatted as yyyy-MM-dd HH:mm.
            text.setText(remindLastLiveTime > 0
                    ? ResUtil.getString(R.string.profile_live_record_last_live, TimeUtils.getDateToString(remindLastLiveTime * 1000, "yyyy-MM-dd HH:mm"))
                    : ResUtil.getString(R.string.profile_live_record_remind));
            button.setText(reminded ? R.string.profile_live_record_reminded : R.string.profile_live_record_remind_button);
            // The button is enabled exactly while not reminded.
            button.setEnabled(!reminded);
        }

        @Override
        public void bind(Object data, int position) {
            // The header has no item of its own, so the data is ignored and the adapter's fields
            // are used.
            bind();
        }
    }
}
