/*
 * Shows a list of report reasons for a video, comment, user or ad. The user picks a reason and can
 * add a description, and the report is sent through ReportViewModel. After a success toast the
 * screen closes itself two seconds later. Static launchers pack the target ids and an event bundle
 * into Intent extras, readIntentExtras unpacks them into fields in onCreate, and submit later
 * chooses the view model call by reportType. LiveData observers registered in onCreate route the
 * view model's results into the loading, error, selection and description handlers, while
 * getReportEventName names the show and reason-click analytics events.
 */
package com.ss.android.ugc.live.report;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.input.KeyboardController;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.JsonUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.report.adapter.ReportAdapter;
import com.ss.android.ugc.live.report.model.ReportInfo;
import com.ss.android.ugc.live.report.viewholders.InputViewHolder;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;
import com.ss.android.ugc.livelite.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ReportActivity extends DiAppCompatActivity {
    /**
     * Checked at the start of many methods: when PatchProxy.isSupport reports a handler for the
     * method, accessDispatch runs that instead and the body below is skipped or its value
     * returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One of "video", "comment", "user" or "ad" as written by the launchers; onCreate finishes
     * when it is missing or empty, and it selects both the request in submit and the event names
     * and parameters.
     */
    private String reportType;
    /**
     * Target ids read from the Intent; an id extra that the launcher did not write reads as -1,
     * and adId reads as 0 and is only read for "ad" reports.
     */
    private long mediaId;
    private long authorId;
    private long userId;
    private long adId;
    private long commentId;
    private long commenterId;
    /**
     * Read only for "ad" reports, together with reportFrom, and passed on to reportAd.
     */
    private String logExtra;
    private String reportFrom;
    private String commentStatus;
    /**
     * These come from the optional event bundle and stay null without it; they feed the analytics
     * events, not the report request.
     */
    private String enterFrom;
    private String source;
    private String requestId;
    private String logPb;
    /**
     * Sent as "1" or "0" in the video show and click events.
     */
    private boolean isAutoPlay;
    /**
     * Created fresh in readIntentExtras; it receives the extra description through updateMoreDesc
     * and is serialized to JSON as the report body in submit.
     */
    private ReportInfo reportInfo;

    /**
     * Lets the first large layout height change pass without scrolling; each later one scrolls to
     * the last item.
     */
    private boolean firstLayout = true;
    /**
     * A third of the screen height, set in onCreate; smaller layout height changes are ignored by
     * the layout listener.
     */
    private int scrollThreshold;

    @BindView(R.id.jo) RecyclerView recyclerView;
    @BindView(R.id.jp) TextView submitBtn;
    @Inject ReportAdapter reportAdapter;
    @Inject ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds the reasons, the selected reason and the report requests; the same instance is given
     * to reportAdapter.
     */
    public ReportViewModel viewModel;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13676, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13676, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without an Intent there are no report extras, so the screen closes before any view is
        // set up.
        if (getIntent() == null) {
            finish();
            return;
        }
        setContentView(R.layout.aq);
        ButterKnife.bind(this);
        // Example: a 1920 px tall screen gives a threshold of 640 px.
        scrollThreshold = ResUtil.getScreenHeight() / 3;
        // Must run before the reportType check, since it fills reportType and every other field
        // from the extras.
        readIntentExtras(getIntent());
        if (TextUtils.isEmpty(reportType)) {
            finish();
            return;
        }
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ReportViewModel.class);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setViewModel(viewModel);
        reportAdapter.setHasHeader(true);
        reportAdapter.setSupportFooter(true);

        reportAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (PatchProxy.isSupport(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, 13697, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, 13697, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Scrolls to the top only when a single insert brings in all items but one.
                // Example: inserting 6 rows into an adapter that then counts 7 matches, while
                // inserting 1 row into an adapter of 8 does not. The scroll runs 300 ms after the
                // insert.
                if (itemCount > 0 && itemCount == reportAdapter.getItemCount() - 1) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override public void run() {
                            scrollToTop();
                        }
                    } ,300);
                }
            }

            private void scrollToTop() {
                recyclerView.scrollToPosition(0);
            }
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.il, false, false));
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                int oldTop, int oldRight, int oldBottom) {
                // A large height change means the keyboard was shown or hidden; the first one is skipped
                if (oldBottom != 0 && bottom != 0) {
                    // Example: with a 640 px threshold, bottom moving from 1800 to 1000 (800 px)
                    // counts, but a 200 px change does not; both bottoms must be non-zero, so a
                    // layout starting from 0 is ignored.
                    if (Math.abs(oldBottom - bottom) > scrollThreshold) {
                        if (firstLayout) {
                            firstLayout = false;
                        } else {
                            postScrollToBottom();
                        }
                    }
                }
            }
        });

        // Report results: true or null end in a success toast and a delayed finish, while false
        // only hides the loading dialog.
        viewModel.reported().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                onLoadingStateChanged(success);
            }
        });
        // A failed request re-enables the submit button so another attempt can be made.
        viewModel.getReportException().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable){
                onSubmitError(throwable);
            }
        });

        // Extra description text from the view model is copied into reportInfo, so it is part of
        // the JSON that submit sends.
        viewModel.getExtraDesc().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String moreDesc) {
                updateMoreDesc(moreDesc);
            }
        });
        // Each new pair names up to two adapter positions to redraw.
        viewModel.selectedChanged().observe(this, new Observer<Pair<Integer, Integer>>() {
            @Override
            public void onChanged(@Nullable Pair<Integer, Integer> integerIntegerPair) {
                onSelectionChanged(integerIntegerPair);
            }
        });
        viewModel.query(reportType);

        // Drives the loading dialog while the reasons load; after the first success the observer
        // removes itself, so later refresh states no longer touch the dialog that submit also
        // uses.
        viewModel.refreshStat().observe(this, new Observer<NetworkStat>() {
            @Override
            public void onChanged(@Nullable NetworkStat stat) {
                if (PatchProxy.isSupport(new Object[]{stat}, this, changeQuickRedirect, false, 13699, new Class[]{NetworkStat.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{stat}, this, changeQuickRedirect, false, 13699, new Class[]{NetworkStat.class}, Void.TYPE);
                    return;
                }
                showLoading(stat != null && stat.isLoading());
                if (stat != null && stat.isSuccess()) {
                    viewModel.refreshStat().removeObserver(this);
                }
            }
        });
        // user_id is the author for video and comment reports and userId for the others; video and
        // comment reports also add their own fields.
        String eventName = getReportEventName();
        long reportedId = getReportTargetId();
        // startReportActivity copies this from the launcher's event bundle into its own extra; the
        // ad launcher does not write it, so it is null there.
        String fromWhere = getIntent().getStringExtra("superior_page_from");
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT,eventName)
                .putEnterFrom(enterFrom)
                .putSource(source)
                .put("user_id", reportedId)
                .put("superior_page_from", fromWhere)
                .put("_staging_flag", "1")
                .putif(TextUtils.equals(reportType, "video"), this::putVideoEventParams)
                .putif(TextUtils.equals(reportType, "comment"), this::putCommentEventParams)
                .putLogPB(logPb)
                .putRequestId(requestId)
        .submit(eventName);

        // This second show event is keyed by mediaId, which is -1 for user reports.
        V1Utils.newEvent(getReportEventName(), "show", mediaId)
                .put("request_id", requestId)
                .put("log_pb", logPb)
                .put("source", fromWhere)
                .put("is_auto", isAutoPlay ? "1" : "0")
                .submit();
    }

    /**
     * Does nothing until readIntentExtras has created reportInfo.
     */
    private void updateMoreDesc(String moreDesc) {
        if (reportInfo != null) {
            reportInfo.setMoreDesc(moreDesc);
        }
    }

    /**
     * Closes the screen without sending anything.
     */
    @OnClick(R.id.jm)
    public void back(View backBtn) {
        if (PatchProxy.isSupport(new Object[]{backBtn}, this, changeQuickRedirect, false, 13682, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{backBtn}, this, changeQuickRedirect, false, 13682, new Class[]{View.class}, Void.TYPE);
        } else {
            finish();
        }
    }

    /**
     * Bound to the submit button through ReportActivity_ViewBinding; both checks run before the
     * button is disabled, so a rejected tap leaves it enabled.
     */
    @OnClick(R.id.jp)
    public void submit(View submitBtn) {
        if (PatchProxy.isSupport(new Object[]{submitBtn}, this, changeQuickRedirect, false, 13681, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{submitBtn}, this, changeQuickRedirect, false, 13681, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Shows a toast and stops when the view model rejects the current selection.
        if (!viewModel.canSubmit()) {
            ToastUtils2.displayToast(this, R.string.la);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.displayToast(this, R.string.in);
            return;
        }

        // The button stays disabled until onSubmitError re-enables it; on success the screen
        // finishes instead.
        this.submitBtn.setEnabled(false);
        showLoading(true);
        // reportInfo, including any extra description, becomes the JSON body shared by all four
        // request kinds.
        String info = JsonUtil.toJSONString(reportInfo);
        // Each type sends its own ids: video sends media and author, comment sends comment and
        // commenter, user sends userId, and ad sends the ad and media ids with logExtra and
        // reportFrom.
        switch (reportType) {
            case "video":
                viewModel.report(reportType, mediaId, authorId, info);
                break;
            case "comment":
                viewModel.reportComment(reportType, commentId, commenterId, info);
                break;
            case "user":
                viewModel.reportUser(reportType, userId, info);
                break;
            case "ad":
                viewModel.reportAd(reportType,adId, mediaId, logExtra, reportFrom, info);
                break;
        }
        // The click events are sent only when a reason is selected, and they go out right after
        // the request starts, not after it succeeds.
        if (viewModel.getSelectedReason() != null) {
            String eventName = getReportEventName();
            long reportedId = getReportTargetId();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, eventName)
                    .putModule("reason")
                    .putEnterFrom(enterFrom)
                    .putSource(source)
                    .put("_staging_flag", "1")
                    .put("user_id", reportedId)
                    .putif(TextUtils.equals(reportType, "video"), this::putAutoPlayParams)
                    .putif(TextUtils.equals(reportType, "comment"), this::putReplyParams)
                    .put("reason", viewModel.getSelectedReason().getText())
                    .put("reason_type", viewModel.getSelectedReason().getReasonType())
                    .putLogPB(logPb)
                    .putRequestId(requestId)
            .submit(eventName);
            // The MobClickCombinerHs event carries the video id for video reports and userId for
            // every other type, together with the selected reason text.
            long eventReportedId = TextUtils.equals(reportType, "video") ? mediaId : userId;
            MobClickCombinerHs.onEvent(this, getReportEventName(), viewModel.getSelectedReason().getText(), eventReportedId, -1L);
        }
    }

    /**
     * Brings the last adapter item into view; dispatchTouchEvent looks for the description input
     * in that same position.
     */
    final void scrollToLastItem() {
        int lastIndex = recyclerView.getAdapter().getItemCount() - 1;
        recyclerView.scrollToPosition(lastIndex);
    }

    /**
     * Returns authorId for video and comment reports and userId otherwise; for an ad report no
     * user id extra is written, so this gives -1.
     */
    private long getReportTargetId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13677, new Class[0], Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13677, new Class[0], Long.TYPE)).longValue();
        }
        return TextUtils.equals(reportType, "video") || TextUtils.equals(reportType, "comment") ? authorId : userId;
    }

    /**
     * Fields added to the reason click event for video reports.
     */
    private void putAutoPlayParams(V3Utils.Submitter s) {
        s.put("video_id", mediaId)
                .put("is_auto", isAutoPlay ? "1" : "0");
    }

    /**
     * Posting the scroll makes it run after the layout change that triggered it has finished; it
     * returns early when the views are not bound or no adapter is set.
     */
    private void postScrollToBottom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13684, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13684, new Class[0], Void.TYPE);
        } else {
            if (recyclerView == null || recyclerView.getAdapter() ==  null) {
                return;
            }
            recyclerView.post(new Runnable() {
                @Override public void run() {
                    scrollToLastItem();
                }
            });
        }

    }

    /**
     * Fields added to the show event for video reports; they are the same fields as in
     * putAutoPlayParams.
     */
    private void putVideoEventParams(V3Utils.Submitter s) {
        s.put("video_id", mediaId)
                .put("is_auto", isAutoPlay ? "1" : "0");

    }

    /**
     * Comment fields for the show event; putReplyParams adds the same fields to the click event.
     */
    private void putCommentEventParams(V3Utils.Submitter s) {
        s.put("reply_id", commentId);
        s.put("reply_uid", commenterId);
        s.put("comment_level", commentStatus);
    }

    private void putReplyParams(V3Utils.Submitter s) {
        s.put("reply_id", commentId);
        s.put("reply_uid", commenterId);
        s.put("comment_level", commentStatus);
    }

    /**
     * Event name shared by all the analytics calls; "ad" and any other type give an empty string.
     */
    private String getReportEventName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13678, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13678, new Class[0], String.class);
        }
        switch (reportType) {
            case "user":
                return "user_report";
            case "video":
                return "video_report";
            case "comment":
                return "comments_report";
                default:
                    return "";
        }
    }

    /**
     * Receives the delayed value from onLoadingStateChanged and ignores it.
     */
    final void onSuccessFinish(Integer o) throws Exception {
        finish();
    }

    /**
     * Finishes the screen even when the delayed timer reports an error.
     */
    final void finishOnError(Throwable throwable) throws Exception {
        finish();
    }

    /**
     * Null is treated like true. Example: null or true hides the dialog, shows the success toast
     * and finishes after 2 seconds, while false only hides the dialog and leaves the submit button
     * disabled.
     */
    final void onLoadingStateChanged(Boolean success) {
        showLoading(false);
        if (success == null || success) {
            ToastUtils2.displayToast(this, R.string.lb);
            // finish runs 2 seconds after the toast is shown; the subscription is passed to
            // register.
            register(Observable.just(2).delay(2, TimeUnit.SECONDS)
                    .subscribe(this::onSuccessFinish, this::finishOnError));
        }
    }

    /**
     * Hides the dialog and re-enables submit before ExceptionUtils handles the error, leaving the
     * screen open for another attempt.
     */
    final void onSubmitError(Throwable throwable) {
        showLoading(false);
        submitBtn.setEnabled(true);
        ExceptionUtils.handleException(this, throwable);
    }

    /**
     * Example: (2, 5) redraws items 2 and 5, (-1, 5) redraws only item 5, and a null pair does
     * nothing.
     */
    final void onSelectionChanged(Pair<Integer, Integer> pair) {
        if(pair != null && pair.first >= 0) {
            reportAdapter.notifyItemChanged(pair.first);
        }
        if (pair != null && pair.second >= 0) {
            reportAdapter.notifyItemChanged(pair.second);
        }
    }

    /**
     * Used both while the reasons load and while a report request runs.
     */
    public void showLoading(boolean waiting) {
        if (PatchProxy.isSupport(new Object[]{new Byte(waiting ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 13680, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(waiting ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 13680, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            if (waiting) {
                LoadingDialogUtil.show(this);
            } else {
                LoadingDialogUtil.dismiss(this);
            }
        }
    }

    private void readIntentExtras(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 13679, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 13679, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        reportInfo = new ReportInfo();
        reportType = intent.getStringExtra("reportVideo.activity.type");
        mediaId = intent.getLongExtra("reportVideo.media.id", -1);
        authorId = intent.getLongExtra("reportVideo.author.id", -1);
        userId = intent.getLongExtra("reportVideo.user.id", -1);
        commentId = intent.getLongExtra("reportVideo.comment.comment.id", -1);
        commenterId = intent.getLongExtra("reportVideo.comment.commenter.id", -1);
        commentStatus = intent.getStringExtra("comment_status");
        // A missing event bundle leaves enterFrom, source, requestId and logPb null.
        Bundle bundle = intent.getBundleExtra("event_bundle");
        isAutoPlay = intent.getBooleanExtra("is_auto_play", false);
        if (bundle != null) {
            this.enterFrom = bundle.getString("enter_from");
            source = bundle.getString("source");
            requestId = bundle.getString("request_id");
            logPb = bundle.getString("log_pb");
        }
        // Ad extras are read only for "ad" reports, and a missing ad_id falls back to 0 rather
        // than -1.
        if (TextUtils.equals(reportType, "ad")) {
            adId = intent.getLongExtra("ad_id", 0);
            reportFrom = intent.getStringExtra("report_from");
            logExtra = intent.getStringExtra("log_extra");
        }
    }

    /**
     * Starts a user report with -1 for the media, author, comment and commenter ids and an empty
     * comment status; eventBundle must not be null because startReportActivity reads from it.
     */
    public static void reportUser(Context context, long userId, Bundle eventBundle) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(userId), eventBundle}, null, changeQuickRedirect, true, 13673, new Class[]{Context.class, Long.TYPE, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(userId), eventBundle}, null, changeQuickRedirect, true, 13673, new Class[]{Context.class, Long.TYPE, Bundle.class}, Void.TYPE);
        } else {
            startReportActivity(context, "user", -1, -1, userId, -1, -1, "", eventBundle, false);
        }
    }

    /**
     * Starts a video report; this is the only launcher that passes isAutoPlay through.
     */
    public static void reportVideo(Context context, long mediaId, long authorId,
                                   Bundle eventBundle, boolean isAutoPlay) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(mediaId), new Long(authorId), eventBundle, new Byte(isAutoPlay ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 13672, new Class[]{Context.class, Long.TYPE, Long.TYPE, Bundle.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(mediaId), new Long(authorId), eventBundle, new Byte(isAutoPlay ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 13672, new Class[]{Context.class, Long.TYPE, Long.TYPE, Bundle.class, Boolean.TYPE}, Void.TYPE);
        } else {
            startReportActivity(context, "video", mediaId, authorId, -1L, -1, -1, "", eventBundle, isAutoPlay);
        }
    }

    /**
     * Builds its own Intent with no event bundle, author, user or comment extras, so the screen
     * reads -1 for those ids and no superior_page_from.
     */
    public static void startAdReportActivity(Context context, long adId, long mediaId, String reportFrom, String logExtra) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(adId), new Long(mediaId), reportFrom, logExtra}, null, changeQuickRedirect, true, 13675, new Class[]{Context.class, Long.TYPE, Long.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(adId), new Long(mediaId), reportFrom, logExtra}, null, changeQuickRedirect, true, 13675, new Class[]{Context.class, Long.TYPE, Long.TYPE, String.class, String.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(context,ReportActivity.class);
            intent.putExtra("reportVideo.activity.type", "ad");
            intent.putExtra("ad_id", adId);
            intent.putExtra("reportVideo.media.id", mediaId);
            intent.putExtra("report_from", reportFrom);
            intent.putExtra("log_extra", logExtra);
            context.startActivity(intent);
        }
    }

    /**
     * Starts a comment report; authorId is kept, so the author becomes user_id in the events.
     */
    public static void reportComment(Context context, long mediaId, long authorId, long commentId,
                                     long commenterId, String commentStatus, Bundle eventBundle) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(mediaId), new Long(authorId), new Long(commentId), new Long(commenterId), commentStatus, eventBundle}, null, changeQuickRedirect, true, 13674, new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(mediaId), new Long(authorId), new Long(commentId), new Long(commenterId), commentStatus, eventBundle}, null, changeQuickRedirect, true, 13674, new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, String.class, Bundle.class}, Void.TYPE);
        } else {
            startReportActivity(context, "comment", mediaId, authorId, -1L, commentId, commenterId, commentStatus, eventBundle, false);
        }
    }

    /**
     * Every touch still reaches super; only ACTION_DOWN is checked against the input.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 13683, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 13683, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Hide the keyboard when a touch starts outside the description input
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The description input is expected in the last adapter position; when that row is not
            // an InputViewHolder, or is not currently laid out, the touch passes through
            // unchanged.
            RecyclerView.ViewHolder viewHolder = recyclerView
                    .findViewHolderForAdapterPosition(reportAdapter.getItemCount() - 1);
            if (!(viewHolder instanceof InputViewHolder)) {
                return super.dispatchTouchEvent(ev);
            }
            EditText inputView = ((InputViewHolder) viewHolder).getInputView();
            if (inputView == null) {
                return super.dispatchTouchEvent(ev);
            }

            // Compares raw screen coordinates with the input's on-screen rectangle. Example: an
            // input at (40, 1200) sized 1000x200 spans x 40..1040 and y 1200..1400, so a touch at
            // y 1100 hides the keyboard and a touch at (500, 1300) does not.
            int[] position = new int[2];
            inputView.getLocationOnScreen(position);
            float currentX = ev.getRawX();
            float currentY = ev.getRawY();
            if (currentX < position[0] || currentX > position[0] + inputView.getWidth()
                    || currentY < position[1]
                    || currentY > position[1] + inputView.getHeight()) {
                KeyboardController.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Writes every extra that readIntentExtras reads except the ad ones; eventBundle must be
     * non-null, since its superior_page_from is read here.
     */
    private static void startReportActivity(Context context, String reportType, long mediaId, long authorId, long reportedId,
                                            long commentId, long commenterId, String commentStatus, Bundle eventBundle,
                                            boolean isAutoPlay) {
        if (PatchProxy.isSupport(new Object[]{context, reportType, new Long(mediaId), new Long(authorId), new Long(reportedId), new Long(commentId), new Long(commenterId), commentStatus, eventBundle, new Byte(isAutoPlay ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 13671, new Class[]{Context.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, String.class, Bundle.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, reportType, new Long(mediaId), new Long(authorId), new Long(reportedId), new Long(commentId), new Long(commenterId), commentStatus, eventBundle, new Byte(isAutoPlay ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 13671, new Class[]{Context.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, String.class, Bundle.class, Boolean.TYPE}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra("reportVideo.activity.type", reportType);
            intent.putExtra("reportVideo.media.id", mediaId);
            intent.putExtra("reportVideo.author.id", authorId);
            intent.putExtra("reportVideo.user.id", reportedId);
            intent.putExtra("reportVideo.comment.comment.id", commentId);
            intent.putExtra("comment_status", commentStatus);
            intent.putExtra("reportVideo.comment.commenter.id", commenterId);
            intent.putExtra("superior_page_from", eventBundle.getString("superior_page_from"));
            intent.putExtra("event_bundle", eventBundle);
            intent.putExtra("is_auto_play", isAutoPlay);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
