/*
 * Shows the feedback conversation for one app key as a list of text bubbles. onViewCreated starts
 * two FeedbackFetchThread loads, one from the device store and one from the server, and both
 * answer through the shared handler into handleMsg. handleMsg replaces the items list and
 * refreshes the adapter built in onCreateView. The networkLoaded flag decides which answer wins:
 * whichever load arrives first is shown, but once a server answer with items has been shown, a
 * later device answer is dropped. The adapter reads items directly, so the list changes only
 * through handleMsg.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.ugc.feedback.m.FeedbackItem;
import com.ss.android.ugc.feedback.m.FeedbackRequest2;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's conversation with support: what the device keeps shows at once, then the latest
 * from the server. The user's messages (type 0) sit on the right, support's replies on the left.
 */
public class ConversationFragment extends Fragment implements WeakHandler.IHandler {
    /**
     * Default key for the conversation; inst with an empty or missing key leaves it in use.
     */
    static final String APP_KEY = "live-stream-android-lite";
    private final List<FeedbackItem> items = new ArrayList<>();
    private final WeakHandler handler = new WeakHandler(this);
    /**
     * Built in onCreateView, so it is null until the view exists, which is why handleMsg checks it
     * before notifying.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private String appKey = APP_KEY;
    /**
     * Set once a server answer with items has been shown; from then on device answers are ignored
     * so a slower device read cannot replace the server list.
     */
    private boolean networkLoaded;

    /**
     * The key reaches the fragment only through the arguments bundle under "key", which
     * onViewCreated reads back.
     */
    public static ConversationFragment inst(String key) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // 12dp in pixels: at density 2.0 pad is 24, giving the row 24px sides and 12px top
                // and bottom, and the bubble 24px on every side.
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                TextView text = new TextView(context);
                text.setBackgroundResource(R.drawable.login_bg_input);
                text.setPadding(pad, pad, pad, pad);
                text.setTextColor(context.getResources().getColor(R.color.login_text));
                row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Items without a pub_date show only their content; otherwise the seconds are
                // multiplied by 1000 for DateUtils, so "1500000000" becomes 1500000000000 ms, and
                // the date and time go on a second line.
                FeedbackItem item = items.get(position);
                // The row's only child is the TextView added in onCreateViewHolder, so index 0 is
                // fixed by that layout. The gravity is set on every bind because a recycled row
                // may have held a message from the other side.
                TextView text = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
                // pub_date is in seconds.
                text.setText(TextUtils.isEmpty(item.getPubdate()) ? item.getContent() : item.getContent() + "\n"
                        + DateUtils.formatDateTime(context, Long.parseLong(item.getPubdate()) * 1000, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
                ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = item.getType() == 0 ? Gravity.END : Gravity.START;
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty key, as the submit screen passes, keeps the default app key.
        Bundle args = getArguments();
        if (args != null && !TextUtils.isEmpty(args.getString("key"))) {
            appKey = args.getString("key");
        }
        // The two loads run on separate threads, so their answers can reach handleMsg in either
        // order.
        new FeedbackFetchThread(handler, getContext(), new FeedbackRequest2(appKey, 0, 0, 50, 0, FeedbackRequest2.TYPE_LOCAL)).start();
        new FeedbackFetchThread(handler, getContext(), new FeedbackRequest2(appKey, 0, 0, 50, 0, FeedbackRequest2.TYPE_NETWORK)).start();
    }

    @Override
    public void handleMsg(Message msg) {
        // Drops answers that arrive after the fragment is detached, failures (what 11) and
        // anything that is not a feedback request.
        if (!isAdded() || !(msg.obj instanceof FeedbackRequest2) || msg.what != FeedbackFetchThread.MSG_OK) {
            return;
        }
        FeedbackRequest2 request = (FeedbackRequest2) msg.obj;
        // An empty server answer is ignored so it doesn't blank out items already shown from the
        // device; an empty device answer still clears the list.
        if (request.data == null || (request.data.isEmpty() && request.mType == FeedbackRequest2.TYPE_NETWORK)) {
            return;
        }
        // A device answer that arrives after the server's would bring back the stored list, so it
        // is skipped.
        if (request.mType == FeedbackRequest2.TYPE_LOCAL && networkLoaded) {
            return;
        }
        if (request.mType == FeedbackRequest2.TYPE_NETWORK) {
            networkLoaded = true;
        }
        // Replaces rather than appends: the list always shows exactly one answer's items.
        items.clear();
        items.addAll(request.data);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
