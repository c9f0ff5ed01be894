/*
 * Hosts the comment panel of the video detail screen as a bottom dialog block. onViewCreated sizes
 * the list, adds child blocks for the list, the input box and an ad bar, and subscribes to keyed
 * events from sibling blocks. Those events open the dialog either as a full comment list
 * (onCommentShowEvent, handleCommentAutoShow) or as an input-only panel with the keyboard raised
 * (onCommentClicked), and close it through dissmissDialog. State is shared with other blocks
 * through putData and notifyData keys, chiefly commentShown under LAST_PANEL, VIEW_MODEL_START
 * list requests and action_comment_show. When the dialog stops after showing the list,
 * onDialogStop reports how long it was open, measured from startTime.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelDialogBlock;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.utils.AndroidBug5497Workaround;
import com.ss.android.ugc.core.utils.EventUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.IESStatusBarUtil;
import com.ss.android.ugc.live.ad.detail.comment.CommentAdConvertBottomBlock;
import com.ss.android.ugc.live.detail.comment.CommentAdManager;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.comment.CommentListBlock;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.vm.CommentPrefetchMonitorVM;
import com.ss.android.ugc.live.detail.moc.guest.GuestMocHelper;
import com.ss.android.ugc.live.detail.vm.AutoPlayEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;
import com.ss.android.ugc.livelite.R;

/**
 * Also serves ad dislike requests by delegating the CommentAdManager calls to the detail
 * fragment's view model; this block is passed to CommentListBlock as that manager.
 */
public class DetailCommentViewBlock extends ViewModelDialogBlock implements CommentAdManager {

    @BindView(R.id.q3) View commentList;

    @BindView(R.id.q5)
    TextView commentTitle;

    @BindView(R.id.q4)
    View mTitleLy;
    IUserCenter userCenter;

    @BindView(R.id.pz) DraggableRelativeLayout dragContainer;

    /**
     * Starts false, is set true when the list is opened and is set false only when
     * onCommentClicked opens the input-only panel; dismissal leaves it unchanged. Several methods
     * unbox getValue(), so they must not run before onViewCreated sets the first value.
     */
    private MutableLiveData<Boolean> commentShown = new MutableLiveData<>();

    GuestMocHelper guestMocHelper;

    /**
     * Start of the current showing in milliseconds, set by onDialogStart and onCommentShowEvent;
     * onDialogStop subtracts it to get the reported time.
     */
    private long startTime = -1L;

    /**
     * When true, dismissal does not write false to action_comment_show, and onDialogStop sends no
     * duration event.
     */
    private boolean skipShowEvent = false;

    private DetailFragmentViewModel detailViewModel;

    private AutoPlayEventViewModel autoPlayViewModel;

    @BindView(R.id.n9)
    View fakeStatusBar;

    private CommentPrefetchMonitorVM prefetchMonitor;

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        return inflater.inflate(R.layout.d_, container, false);
    }

    @Override
    public void onViewCreated() {
        ButterKnife.bind(this, mView);
        setFullScreen(false);
        // The fake status bar view is sized only on API 19 and above; below that it keeps its
        // layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            IESStatusBarUtil.setFakeStatusBarHeight(fakeStatusBar);
        }
        // Integer division runs before the multiply, so a 1920 px screen gives 640 * 2 = 1280, and
        // a 1000 px screen gives 333 * 2 = 666 rather than 667.
        int height = ResUtil.getScreenHeight() / 3 * 2;
        commentList.getLayoutParams().height = height;
        // The outside-touch area q1 gets the same height as the list.
        mView.findViewById(R.id.q1).getLayoutParams().height = height;
        commentShown.setValue(false);
        // Publishes the LiveData object itself, so other blocks see later setValue calls without
        // another putData.
        putData("LAST_PANEL", commentShown);

        // One recorder is shared by the list and input blocks, so both log with the same
        // enter_from, source, request id and log_pb.
        CommentMocRecorder recorder =
                new CommentMocRecorder(V3Utils.BELONG.VIDEO_INTERACT, "video_detail",
                        getString("enter_from"), "comment", getString("v1_source"),
                        getString("request_id"), getString("log_pb"), "feed");
        findBlockGroupById(R.id.q7).addBlock(
                new CommentListBlock(recorder, this));
        findBlockGroupById(R.id.q2).addBlock(
                new CommentInputBlock(recorder));
        findBlockGroupById(R.id.q9)
                .addBlock(new CommentAdConvertBottomBlock());
        // Forwards the auto-play flag to child blocks and exposes this block under
        // COMMENT_DETAIL_DIALOG_BLOCK so they can reach it.
        putData("is_auto_play", getBoolean("is_auto_play"));
        putData("COMMENT_DETAIL_DIALOG_BLOCK", this);

        prefetchMonitor = getViewModel(CommentPrefetchMonitorVM.class);
        detailViewModel = getViewModel(DetailFragmentViewModel.class);
        // Taken from the activity scope rather than this block's, so the comment-expanding flag
        // set in showDialog and dissmissDialog is shared with the rest of the activity.
        autoPlayViewModel = ViewModelProviders.of(getActivity()).get(AutoPlayEventViewModel.class);
        dragContainer.setOnDragEndListener(new DraggableRelativeLayout.SimpleDragListener() {
            @Override
            public void onDragDismiss() {
                dissmissDialog();
            }
        });

        // Each event key maps to one handler below; the second argument, where given, is the error
        // handler.
        getObservable("DETAIL_COMMENT_LIST_SHOW")
                .subscribe(this::onCommentShowEvent, DetailCommentViewBlock::consumeStartEvent);

        register(getObservable("DETAIL_PUBLISH_COMMENT")
                .subscribe(this::onCommentClicked, DetailCommentViewBlock::consumeStopEvent));

        getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class)
                .subscribe(this::onPrimaryFragmentChanged, DetailCommentViewBlock::consumeStopEvent);

        dragContainer.setOnDragEndListener(new DraggableRelativeLayout.SimpleDragListener() {
            @Override
            public void onDragDismiss() {
                dissmissDialog();
            }
        });

        getObservableNotNull("UPDATE_COMMENT_TITLE", String.class)
                .subscribe(this::setCommentTitle);
        getObservable("START_REQUEST").subscribe(this::onAutoShowEvent);
        // Opening the comment-more page runs onDialogStop directly, so the comment duration is
        // reported at that moment.
        getObservableNotNull("START_COMMENT_MORE_FRAGMENT").subscribe(this::onDialogStopEvent);
        getObservable("DEFAULT_HANDLE_PUBLISH_SUCCESS").subscribe(this::onDismissEvent);
    }

    /**
     * Each true emission reruns handleCommentAutoShow; its handled flags keep the one-shot
     * branches from repeating.
     */
    final void onPrimaryFragmentChanged(Boolean isPrimaryFragment) throws Exception {
        //非主页面 不进行操作
        if (!isPrimaryFragment) {
            return;
        }
        handleCommentAutoShow();
    }

    final void onDismissRequested() {
        dissmissDialog();
    }

    /**
     * Requests a normal list load, marks the list as shown and opens with the slide animations;
     * onDialogStart later sets adjust-resize on the dialog window.
     */
    private void showCommentDialog(){
        putData("VIEW_MODEL_START", new CommentListBlock.RequestArgs(false, "normal"));

        commentShown.setValue(true);
        setInAnimation(R.anim.az);
        setOutAnimation(R.anim.b5);
        setInputResize(false);
        showDialog();
    }

    @OnClick({R.id.q6, R.id.q0, R.id.q1})
    @Override
    public void dissmissDialog() {
        // One debounce keyed on the close button id covers all three views, so a quick second tap
        // on any of them returns without sending any events.
        if (ClickUtils.isDoubleClick(R.id.q6)) {
            return;
        }
        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
        notifyData("DISMISS_DIALOG");
        // CLEAR_CURRENT_ITEM is sent only if the list had been opened; after an input-only session
        // commentShown is false and it is skipped.
        if (commentShown.getValue()) {
            notifyData("CLEAR_CURRENT_ITEM");
        }
        if (!skipShowEvent) {
            putData("action_comment_show", false);
        }
        putData("COMMENT_DIALOG_STATUS", false);
        autoPlayViewModel.setCommentDialogExpanding(false);
        super.dissmissDialog();
    }

    @Override
    public void onDialogStart() {
        startTime = System.currentTimeMillis();
        notifyData("ON_COMMENT_SHOW");
        // Window setup is skipped when there is no dialog fragment; when there is one, its dialog
        // and content view are dereferenced directly.
        if (getDialogFragment() != null) {
            IESStatusBarUtil.translucentStatusBar(getDialogFragment().getDialog().getWindow(), false);
            getDialogFragment().getDialog().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            AndroidBug5497Workaround.assist(getDialogFragment().getDialog().getWindow().findViewById(android.R.id.content));
        }
    }

    /**
     * Chooses how to open comments when the page starts or becomes primary. With a current comment
     * id and an origin comment id, it opens the comment-more page once after 300 ms, provided the
     * item has an author; with only the current id it opens the list with RequestArgs(true, ...).
     * Without a comment id, a show_comment value of 1 opens the list once, a prefetch flag
     * preloads silently, and a delay of 0 or more schedules a comment_delay load (500 starts it
     * about half a second later; -1 does nothing).
     */
    private void handleCommentAutoShow() {
        ICommentable commentable = getData(ICommentable.class);
        if (commentable == null) {
            return;
        }

        long commentId = getLong("extra_current_comment_id");
        if (commentId > 0) {
            if (getLong("key_detail_origin_comment_id") > 0L) {
                if (originCommentHandled || commentable.author() == null) {
                    return;
                }
                originCommentHandled = true;
                putData("action_comment_show", true);
                getHandler().postDelayed(this::openCommentMoreFragment, 300L);
            } else {
                putData("VIEW_MODEL_START", new CommentListBlock.RequestArgs(true, "normal"));
                commentList.setVisibility(View.VISIBLE);
                commentShown.setValue(true);
                setInAnimation(R.anim.az);
                setOutAnimation(R.anim.b5);
                setInputResize(false);
                showDialog();
            }
        } else {
            int showCommentState = getInt("show_comment");
            if (showCommentState == 1) {
                if (!showCommentHandled) {
                    showCommentHandled = true;
                    showCommentDialog();
                }
            } else if (commentable.prefetchComment()) {
                // preload only, the dialog is not shown
                putData("VIEW_MODEL_START", new CommentListBlock.RequestArgs(false, "comment_preload"));
                prefetchMonitor.mocPrefetchComment();
            } else if (commentable.getCommentDelay() >= 0) {
                getHandler().postDelayed(this::startCommentListDelayed,
                        commentable.getCommentDelay());
            }
        }
        // Sent on every path that reaches the end, including those that open nothing; only a null
        // item or the guarded return above skip it.
        notifyData("UPDATE_MEDIA_INFO");
    }

    @Override
    public void onDialogStop() {
        ICommentable commentable = getData(ICommentable.class);

        // Reports only when the list was opened; an input-only session sends neither
        // ON_COMMENT_HIDE nor the event.
        if (commentShown.getValue() && commentable != null && !skipShowEvent) {
            // The event name depends on whether the item is an ad.
            String eventName = EventUtil.formatEvent(FeedAdConverter.isAd(commentable), "comment_duration");
            notifyData("ON_COMMENT_HIDE");
            // The author id is added only when author() is non-null, because putAuthorId
            // dereferences it; is_auto is sent as the string 1 or 0.
            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                    .putModule("comment").putVideoId(commentable.getId())
                    .putif(commentable.author() != null, submitter -> putAuthorId(commentable, submitter))
                    .put("time", System.currentTimeMillis() - startTime)
                    .putRequestId(getString("request_id"))
                    .putLogPB(getString("log_pb"))
                    .put("enter_from", getString("enter_from"))
                    .put("source", getString("source"))
                    .put("is_auto", getBoolean("is_auto_play") ? "1" : "0")
                    .submit(eventName);
        }
    }

    /**
     * One-shot guards for handleCommentAutoShow, which can run many times from START_REQUEST and
     * FRAGMENT_PRIMARY; they last as long as this block.
     */
    private boolean originCommentHandled = false;
    private boolean showCommentHandled = false;

    static final void consumeStartEvent(Object event) throws Exception {

    }

    static final void consumeStopEvent(Object event) throws Exception {

    }

    final void onDismissEvent(Object event) throws Exception {
        dissmissDialog();
    }

    final void onDialogStopEvent(Object event) throws Exception {
        onDialogStop();
    }

    final void setCommentTitle(String s) throws Exception {
        commentTitle.setText(s);
    }

    final void onAutoShowEvent(Object event) throws Exception {
        handleCommentAutoShow();
    }

    final void onCommentShowEvent(Object event) throws Exception {
        startTime = System.currentTimeMillis();
        putData("VIEW_MODEL_START", new CommentListBlock.RequestArgs(false, "normal"));

        commentList.setVisibility(View.VISIBLE);
        // Opening the list after an input-only session posts a reset of the draft and the reply
        // target to the next loop, so the list starts without leftover input.
        if (!commentShown.getValue()) {
            getHandler().post(this::resetReplyAndInput);
        }
        commentShown.setValue(true);
        setInAnimation(R.anim.az);
        setOutAnimation(R.anim.b5);
        setInputResize(false);
        showDialog();
        notifyData("REFRESH_COMMENT_UI");
    }

    final void onCommentClicked(Object event) throws Exception {
        ICommentable commentable = getData(ICommentable.class);
        if (null != commentable) {
            ICommentable data = getData(ICommentable.class);
            // Items that disallow comments get a toast with their own prompt, or with R.string.dg
            // when that prompt is empty.
            if (!data.isAllowComment()) {
                String msg = TextUtils.isEmpty(data.getCommentPrompts()) ? ResUtil
                        .getString(R.string.dg) : data.getCommentPrompts();
                ToastUtils2.displayToast(getActivity(), msg);
            } else {
                putData("VIEW_MODEL_START", new CommentListBlock.RequestArgs(false, "normal"));

                // Input-only mode: the list is hidden, there are no animations, commentShown is
                // false, and the keyboard is requested with IME_SHOW after showDialog.
                commentList.setVisibility(View.GONE);
                // Coming from an open list, the draft and the reply target are cleared on the next
                // loop.
                if (commentShown.getValue()) {
                    getHandler().post(this::clearCommentInput);
                }
                commentShown.setValue(false);
                setInAnimation(0);
                setOutAnimation(0);
                setInputResize(false);
                showDialog();
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW);
                notifyData("REFRESH_COMMENT_UI");
            }
        }
    }

    final void openCommentMoreFragment() {
        notifyData("GO_COMMENT_MORE_FRAGMENT");
    }

    final void clearCommentInput() {
        notifyData("CLEAR_COMMENT_INPUT");
        notifyData("CLEAR_READY_REPLY_COMMENT");
    }

    final void resetReplyAndInput() {
        notifyData("CLEAR_COMMENT_INPUT");
        notifyData("CLEAR_READY_REPLY_COMMENT");
    }

    final void startCommentListDelayed() {
        putData("VIEW_MODEL_START", new CommentListBlock.RequestArgs(false, "comment_delay"));
    }

    /**
     * Panel status defaults to 3 when absent. Status 2 with the list open hides all panels and
     * sends CHECK_EDIT; otherwise, with the list open, only a real back sends CHECK_EDIT. Both
     * cases consume the press, and false leaves it to the host.
     */
    @Override
    public boolean onBackPressed(boolean realBack) {
        Integer panelStatus = getData("CURRENT_INPUT_PANEL_STATUS", 3);
        if (panelStatus == 2
                && commentShown.getValue()) {
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
            notifyData("CHECK_EDIT");
            return true;
        } else if (commentShown.getValue() && realBack) {
            notifyData("CHECK_EDIT");
            return true;
        }
        return false;
    }

    /**
     * Returning true for every event consumes the touch, so the view's own click handling does not
     * run for these gestures; dismissal is posted on UP or CANCEL instead and runs after the
     * current dispatch.
     */
    @OnTouch(R.id.q1)
    public boolean onTouchOutside(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.post(this::onDismissRequested);
        }
        return true;
    }

    /**
     * Called only through putif when author() is non-null.
     */
    static final void putAuthorId(ICommentable data, V3Utils.Submitter submitter) {
        submitter.putUserId(data.author().getId());
    }

    /**
     * Delegates to the view model obtained in onViewCreated, so neither this nor
     * getAdDislikeResult may be called earlier.
     */
    @Override public void dislikeAd(Context context, long itemId, int position, String reason, String filterWords) {
        detailViewModel.dislikeAd(context,itemId,position,reason,filterWords);
    }

    @Override public MutableLiveData<DislikeEvent> getAdDislikeResult() {
        return detailViewModel.getAdDislikeResult();
    }

    /**
     * DETAIL_COMMENT_LIST_HIDE is sent after the parent has torn down the view.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        notifyData("DETAIL_COMMENT_LIST_HIDE");
    }

    /**
     * A plain true is stored under action_comment_show here, while dissmissDialog stores a
     * plain false under that key.
     */
    @Override public void showDialog() {
        // The prefetch monitor is told of the show, and the expanding flag on the shared auto-play
        // view model is set true here and false in dissmissDialog.
        super.showDialog();
        prefetchMonitor.mocOnDialogShow();
        putData("action_comment_show", true);
        putData("COMMENT_DIALOG_STATUS", true);
        autoPlayViewModel.setCommentDialogExpanding(true);
    }
}
