/*
 * Shows a full-screen dialog that lists the replies under one origin comment and lets the user
 * reply to it, like replies, report them or mention friends. showDialog packs the media, comment
 * and logging values into the argument Bundle, and onCreate copies them back into fields.
 * onViewCreated binds the views, builds the CommentViewModel and adapter, and adds LiveData
 * observers that route each view-model event to a package-private handler method. A global layout
 * listener feeds keyboard visibility into keyboardVisible, and its observer uses the emojiShowing,
 * coverPending and replyToOrigin flags to decide whether a reply goes to the origin comment or to
 * a chosen reply. emojiPanelHelper is created during onViewCreated, and the lifecycle methods and
 * click handlers that call it assume that has already run.
 */
package com.ss.android.ugc.live.detail.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxUtil;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ActivityUtil;
import com.ss.android.ugc.core.utils.AndroidBug5497Workaround;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.TimeUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.IESStatusBarUtil;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.comment.at.AtFriendActivity;
import com.ss.android.ugc.live.detail.comment.adapter.CommentMoreAdapter;
import com.ss.android.ugc.live.detail.comment.vm.CommentPermission;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.GuestMocHelper;
import com.ss.android.ugc.live.detail.util.SoftKeyboardUtil;
import com.ss.android.ugc.live.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.emoji.view.EmojiPanel;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.tools.utils.InputUploadMonitor;
import com.ss.android.ugc.live.widget.CommentLengthFilter;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;
import com.ss.android.ugc.live.widget.SendEnableWatcher;
import com.ss.android.ugc.livelite.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Most lifecycle methods and click handlers first ask PatchProxy whether a replacement is
 * registered for their numeric id. If one is, they forward their arguments to it and skip their
 * own body. The package-private handlers called from observers run their bodies directly.
 */
public class CommentMoreFragment extends BaseDialogFragment implements Injectable {
  /**
   * Not assigned in this class; it is passed to every PatchProxy check.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Request code for the mention picker started in atFriend. onActivityResult acts only on results
   * that carry this code.
   */
  private static final int REQUEST_AT_FRIEND = 199;
  @BindView(2131493648)
  View mParentLayout;
  @BindView(2131493263)
  DraggableRelativeLayout dragContainer;
  @BindView(2131493651)
  RecyclerView commentsList;
  @BindView(2131493129)
  EmojiPanel mEmojiPanel;
  @BindView(2131493126)
  MentionEditText commentEdit;
  @BindView(2131493128)
  ImageView emojiIv;
  @BindView(2131493131)
  ImageView imeIv;
  @BindView(2131493137)
  TextView commentSend;
  @BindView(2131493122)
  ImageView atIv;
  @BindView(2131493123)
  View mBottomParent;
  @BindView(2131493270)
  View mBottomEdit;
  @BindView(2131493891)
  View mReportView;
  @BindView(2131494381)
  TextView mForbidComment;
  /**
   * Made visible while the keyboard is up. A tap on it goes to onCoverClick, which sends the reply
   * target back to the origin comment.
   */
  @BindView(2131493190)
  View coverView;
  /**
   * Filled by injection. onViewCreated reads viewModelFactory and passes userCenter to the
   * adapter, so both must be set before it runs.
   */
  @Inject
  ViewModelProvider.Factory viewModelFactory;
  @Inject
  IUserCenter userCenter;
  @Inject
  GuestMocHelper guestMocService;
  /**
   * Filled from the arguments in onCreate. The field defaults below apply only to keys the Bundle
   * lacks.
   */
  private long mediaId;
  private long mediaAuthorId;
  private boolean allowComment;
  private String commentPrompts;
  private String commentText = "";
  /**
   * Rebuilt by setReplyHint as the reply prefix followed by the nickname of the target.
   */
  private String commentHint = "";
  private long originCommentId;
  /**
   * Last known soft-keyboard state. It stays null until checkKeyboardVisible first detects a shown
   * keyboard, or until the message-page path sets it. checkKeyboardVisible writes it only on a
   * change, so its observer sees transitions rather than every layout pass.
   */
  private MutableLiveData<Boolean> keyboardVisible = new MutableLiveData<>();
  /**
   * Mirrors SendEnableWatcher's enable flag through onSendEnableChanged. While it is true, hiding
   * the keyboard keeps the current reply target instead of reverting to the origin comment.
   */
  private boolean coverPending = false;
  /**
   * Set when the emoji panel or the mention picker takes over from the keyboard.
   * onKeyboardVisibleChanged then swallows the keyboard-hidden event this causes, once, without
   * resetting the reply target.
   */
  private boolean emojiShowing = false;
  /**
   * True while replies target the origin comment. setReplyHint reads it to decide whether to force
   * the keyboard open and then clears it.
   */
  private boolean replyToOrigin = true;
  private String source;
  private String v1Source;
  private String enterFrom;
  private String logPb;
  private String requestId;
  private String superiorPageFrom;
  private boolean fromMoment;
  /**
   * Optional and set through setReplyRefreshListener. It hears about deleted replies and like
   * changes; while it is null those notifications are dropped.
   */
  private OnReplyRefreshListener replyRefreshListener;
  /**
   * Disposed in onDestroyView when present and not already disposed. Nothing in this class assigns
   * it.
   */
  Disposable disposable;
  private boolean fromLocal;
  private InputUploadMonitor uploadMonitor;
  private CommentMoreAdapter adapter;
  private boolean fromMessage = false;
  /**
   * Read from the arguments in onCreate. getBelong and getScene are called on it without a null
   * check, so the caller must supply a recorder.
   */
  private CommentMocRecorder mocRecorder;
  private CommentViewModel viewModel;
  /**
   * Kept in a field so that onDestroyView removes the same instance that onViewCreated added.
   */
  private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
  /**
   * Set directly by showDialog rather than through the Bundle, so a fragment that the system
   * recreates has it null. dissmissDialog hands it the current origin comment.
   */
  private Consumer<ItemComment> commentConsumer;

  /**
   * Creates the fragment, stores its inputs in the argument Bundle and shows it under the tag
   * COMMENT_MORE_DIALOG. The author id falls back to 0 when the media has no author. Any exception
   * during setup or show is swallowed, and the fragment is returned either way, even when it was
   * never shown.
   */
  public static CommentMoreFragment showDialog(FragmentManager fm, long originCommentId,
      long currentCommentId, ICommentable media, String commentHint,
      Consumer<ItemComment> commentConsumer, String requestId, String source,
      String v1Source, String enterFrom, String logPb, String superiorPageFrom,
      CommentMocRecorder mocRecorder, long adId, String downloadAppLogExtra, boolean replyCurrent,
      boolean mCurrentIsAutoPlay) {
    // If PatchProxy reports a replacement for id 7101, that result is returned instead of running
    // the body. Each boolean is boxed as a Byte of 1 or 0 for the call.
    if (PatchProxy.isSupport(new Object[]{fm, new Long(originCommentId), new Long(currentCommentId), media, commentHint, commentConsumer, requestId, source, v1Source, enterFrom, logPb, superiorPageFrom, mocRecorder, new Long(adId), downloadAppLogExtra, new Byte(replyCurrent ? (byte) 1 : (byte) 0), new Byte(mCurrentIsAutoPlay ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7101, new Class[]{FragmentManager.class, Long.TYPE, Long.TYPE, ICommentable.class, String.class, Consumer.class, String.class, String.class, String.class, String.class, String.class, String.class, CommentMocRecorder.class, Long.TYPE, String.class, Boolean.TYPE, Boolean.TYPE}, CommentMoreFragment.class)) {
      return (CommentMoreFragment) PatchProxy.accessDispatch(new Object[]{fm, new Long(originCommentId), new Long(currentCommentId), media, commentHint, commentConsumer, requestId, source, v1Source, enterFrom, logPb, superiorPageFrom, mocRecorder, new Long(adId), downloadAppLogExtra, new Byte(replyCurrent ? (byte) 1 : (byte) 0), new Byte(mCurrentIsAutoPlay ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7101, new Class[]{FragmentManager.class, Long.TYPE, Long.TYPE, ICommentable.class, String.class, Consumer.class, String.class, String.class, String.class, String.class, String.class, String.class, CommentMocRecorder.class, Long.TYPE, String.class, Boolean.TYPE, Boolean.TYPE}, CommentMoreFragment.class);
    }
    CommentMoreFragment detailCommentFragment = new CommentMoreFragment();
    try {
      Bundle arg = new Bundle();
      arg.putLong("extra_origin_comment_id", originCommentId);
      arg.putLong("extra_current_comment_id", currentCommentId);
      arg.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", media.getId());
      arg.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", media.author() != null ? media.author().getId() : 0);
      arg.putBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ALLOW_COMMENT", media.isAllowComment());
      arg.putString("extra_comment_prompts", commentHint);
      arg.putString("request_id", requestId);
      arg.putString("source", source);
      arg.putString("v1_source", v1Source);
      arg.putString("enter_from", enterFrom);
      arg.putString("log_pb", logPb);
      arg.putBoolean("from_local", media.isLocal());
      arg.putSerializable("comment_record", mocRecorder);
      arg.putString("superior_page_from", superiorPageFrom);
      arg.putLong("ad_id", adId);
      arg.putString("bundle_download_app_log_extra", downloadAppLogExtra);
      arg.putBoolean("key_detail_reply_current", replyCurrent);
      arg.putBoolean("is_auto_play", mCurrentIsAutoPlay);
      detailCommentFragment.commentConsumer = commentConsumer;
      // The arguments must be attached before show, because onCreate reads the Bundle once the
      // fragment transaction runs.
      detailCommentFragment.setArguments(arg);
      detailCommentFragment.show(fm, "COMMENT_MORE_DIALOG");
    } catch (Exception e) {
    }

    return detailCommentFragment;
  }

  /**
   * Click handler for the mention button; it defers to atFriend, which handles login.
   */
  @OnClick({2131493122})
  public void clickAt() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7110, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7110, new Class[0], Void.TYPE);
    } else {
      atFriend();
    }
  }

  /**
   * Built by initEmojiPanel during onViewCreated. onPause, onResume, onDestroy and the click
   * handlers call it without null checks.
   */
  public EmojiPanelHelper emojiPanelHelper;

  /**
   * Disposes any pending subscription, then unregisters the keyboard layout listener while the
   * view still exists, and only then lets the superclass tear the view down.
   */
  @Override
  public void onDestroyView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7122, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7122, new Class[0], Void.TYPE);
    } else {
      if (disposable != null && !disposable.isDisposed()) disposable.dispose();
      // Below API 16 only the older, deprecated removal method is available.
      if (getView() != null && getView().getViewTreeObserver() != null) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          getView().getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        } else {
          getView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
      }
      super.onDestroyView();
    }
  }

  /**
   * Clears emojiShowing before switching back to the keyboard, so a later keyboard-hidden event is
   * no longer swallowed and can reset the reply target.
   */
  @OnClick({2131493131})
  public void onImeBtnClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7112, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7112, new Class[0], Void.TYPE);
    } else {
      emojiShowing = false;
      emojiPanelHelper.showIme();
    }
  }

  /**
   * Runs when the view model posts a published reply through getReplayItem. It shows a toast,
   * passes the reply to viewModel.add, hides the emoji panel and keyboard, and empties the input.
   * The scroll to the top is posted 100 ms later rather than run at once, after the list has had a
   * chance to take the added item.
   */
  void onCommentPublished(final ItemComment comment) {
    ToastUtils2.displayToast(getActivity(), R.string.l6);
    viewModel.add(2, new DetailCommentItem(5, comment));
    emojiPanelHelper.hideEmojiAndIme();
    commentEdit.setText("");
    commentsList.postDelayed(new Runnable() {
      @Override
      public void run() {
        scrollToTop();
      }
    }, 100L);
  }

  /**
   * Jumps to adapter position 0 without animating.
   */
  void scrollToTop() {
    commentsList.scrollToPosition(0);
  }

  /**
   * Time of the latest Back key-down, compared against the matching key-up in the dialog's key
   * listener.
   */
  public long lastKeyDownTime = 0;

  /**
   * Forwards the pause to emojiPanelHelper after the fragment's own pause.
   */
  @Override
  public void onPause() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7118, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7118, new Class[0], Void.TYPE);
    } else {
      super.onPause();
      emojiPanelHelper.onPause();
    }
  }

  /**
   * Forwards the resume to emojiPanelHelper after the fragment's own resume.
   */
  @Override
  public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7117, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7117, new Class[0], Void.TYPE);
    } else {
      super.onResume();
      emojiPanelHelper.onResume();
    }
  }

  /**
   * Builds the helper that switches commentEdit between the emoji panel and the keyboard, passing
   * CommentLengthFilter.MAX_COMMENT_LENGTH as the limit. Its overflow callback shows the same
   * too-long toast that sendComment uses.
   */
  private void initEmojiPanel() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7104, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7104, new Class[0], Void.TYPE);
    } else {
      emojiPanelHelper = EmojiPanelHelper.create(getActivity(), mEmojiPanel)
          .bindEmojiEditText(commentEdit, CommentLengthFilter.MAX_COMMENT_LENGTH)
          .bindEmojiBtn(emojiIv)
          .bindImeBtn(imeIv);

      emojiPanelHelper.setEmojiOverFlowListener(() -> showTooLongToast());
    }
  }

  /**
   * Over-length message shared by the emoji overflow callback.
   */
  private void showTooLongToast() {
    ToastUtils2.displayToast(getActivity(), R.string.cf);
  }

  //根据可见区域高度判断软键盘是否显示
  void checkKeyboardVisible() {
    Rect r = new Rect();
    //r will be populated with the coordinates of your view that area still visible.
    getView().getWindowVisibleDisplayFrame(r);

    // heightDiff is the root view height minus the height of the visible frame. For example, a
    // root of 2000 with a visible frame from 0 to 1150 gives 850, which is above 300, so the
    // keyboard counts as shown. A diff of 0 counts as hidden.
    int heightDiff = getView().getRootView().getHeight() - (r.bottom - r.top);
    if (heightDiff > 300) {
      //软键盘弹起
      if (keyboardVisible.getValue() == null || !keyboardVisible.getValue()) {
        // The first shown state is also written while the value is still null.
        keyboardVisible.setValue(true);
      }
    } else {
      //软键盘收起
      if (keyboardVisible.getValue() != null && keyboardVisible.getValue()) {
        // A null value is left null here, so a first layout with the keyboard hidden sends no
        // event to the observer.
        keyboardVisible.setValue(false);
      }
    }
  }

  /**
   * Close handler, also reached from Back and from drag-dismiss. It hands the current origin
   * comment to commentConsumer, hides the input panels, and slides mParentLayout down to the
   * screen height over 300 ms. The dialog is dismissed only when that animation ends.
   */
  @OnClick({2131493114})
  public void dissmissDialog() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7109, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7109, new Class[0], Void.TYPE);
      return;
    }
    if (commentConsumer != null) {
      RxUtil.accept(commentConsumer, viewModel.getOriginComment().getValue());
    }

    emojiPanelHelper.hideEmojiAndIme();

    mParentLayout.animate()
        .y(ResUtil.getScreenHeight())
        .setDuration(300)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7148, new Class[]{Animator.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7148, new Class[]{Animator.class}, Void.TYPE);
            } else {
              try {
                // dismissAllowingStateLoss lets the dismiss go through even if the state was saved
                // during the animation. Clearing the listener stops later animations on the same
                // view from calling dismiss again, and the translation is put back to 0. Any
                // Throwable here is ignored.
                dismissAllowingStateLoss();
                mParentLayout.animate().setListener(null);
                mParentLayout.setTranslationY(0);
              } catch (Throwable t) {

              }
            }
          }
        })
        .start();
  }

  /**
   * Sets replyToOrigin first, so that setReplyHint, which runs at once when the target value
   * changes, does not force the keyboard open. The reply target then returns to the origin comment
   * and the panels are hidden.
   */
  @OnClick({2131493190})
  public void onCoverClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7106, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7106, new Class[0], Void.TYPE);
    } else {
      replyToOrigin = true;
      coverView.setVisibility(View.GONE);
      viewModel.getReadyToReplayComment().setValue(viewModel.getOriginComment().getValue());
      emojiPanelHelper.hideEmojiAndIme();
    }
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7120, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7120, new Class[0], Void.TYPE);
    } else {
      // Helper cleanup comes first. The layout listener is already gone with the view, in
      // onDestroyView.
      emojiPanelHelper.onDestroy();
      super.onDestroy();
    }
  }

  /**
   * Sets emojiShowing before opening the panel, because swapping the keyboard for the panel causes
   * a keyboard-hidden event that must not reset the reply target. It also logs an emoji click
   * under the recorder's belong value.
   */
  @OnClick({2131493128})
  public void onEmojiBtnClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7111, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7111, new Class[0], Void.TYPE);
    } else {
      emojiShowing = true;
      emojiPanelHelper.showEmojiPanel();
      V3Utils.newEvent(V3Utils.TYPE.CLICK, this.mocRecorder.getBelong(), "comment").putModule("comment").submit("comment_emoji_click");
    }
  }

  /**
   * Set in onStart and sent with the stay-duration event in onStop. It is -1 until the first
   * start.
   */
  private long startTimeMillis = -1;

  /**
   * Stretches the dialog window to full width and height, but only when the dialog, window and
   * params all exist. It then records the start time, starts duration tracking in the adapter,
   * applies a light status bar, and attaches AndroidBug5497Workaround to the window's content
   * view.
   */
  @Override
  public void onStart() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7116, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7116, new Class[0], Void.TYPE);
    } else {
      super.onStart();
      Window window = getDialog() != null ? getDialog().getWindow() : null;
      if (window != null) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
          params.width = WindowManager.LayoutParams.MATCH_PARENT;
          params.height = WindowManager.LayoutParams.MATCH_PARENT;
          window.setAttributes(params);
        }
      }

      startTimeMillis = TimeUtils.currentTimeMillis();
      adapter.markStartTime(commentsList);
      IESStatusBarUtil.setLightStatusBar(getDialog(), getView().findViewById(R.id.n9));
      AndroidBug5497Workaround.assist(getDialog().getWindow().findViewById(android.R.id.content));
    }
  }

  /**
   * Reports viewing time before stopping: the adapter uploads per-item durations, and
   * guestMocService gets startTimeMillis together with the media, comment and source values.
   */
  @Override
  public void onStop() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7119, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7119, new Class[0], Void.TYPE);
    } else {
      adapter.uploadDuration(commentsList);
      guestMocService.mocDurationMoreComment(mocRecorder.getBelong(), mediaId, mediaAuthorId, originCommentId, startTimeMillis, source, enterFrom, superiorPageFrom, requestId, logPb, mCurrentIsAutoPlay);
      super.onStop();
    }
  }

  /**
   * A logged-out user is sent to login with a comment/at Bundle; on success this method calls
   * itself, so the picker opens once the user is logged in, and cancel does nothing. A logged-in
   * user has the keyboard state recorded and emojiShowing set, so the keyboard closing does not
   * reset the reply target, and then AtFriendActivity is started for a result.
   */
  public void atFriend() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7114, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7114, new Class[0], Void.TYPE);
    } else if (!userCenter.isLogin()) {
      Bundle bundle = new Bundle();
      bundle.putString("enter_from", "comment");
      bundle.putString("source", "comment");
      bundle.putString("action_type", "at");
      bundle.putString("v1_source", "comment");
      Graph.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
        public void onCancel() {
        }

        public void onSuccess(IUser user) {
          if(PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 7151, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 7151, new Class[]{IUser.class}, Void.TYPE);
          } else {
            atFriend();
          }
        }
      }, R.string.ho, -1, bundle);
    } else {
      emojiShowing = true;
      // onActivityResult reopens the keyboard when this is true.
      this.softKeyboardShown = SoftKeyboardUtil.isSoftKeyboardShow(ActivityUtil.getActivity(dragContainer));
      Intent intent = new Intent(getContext(), AtFriendActivity.class);
      intent.putExtra("enter_from", "comment");
      intent.putExtra("source", "comment");
      intent.putExtra("v1_source", "comment");
      // The fragment's own startActivityForResult sends the result back to this fragment's
      // onActivityResult.
      startActivityForResult(intent, REQUEST_AT_FRIEND);
    }
  }

  /**
   * Reports the origin comment. A logged-out user gets login with no callback, so the tap must be
   * repeated afterwards. Nothing happens when the origin comment or its user is missing. Status 5
   * is reported as hot and any other status as normal.
   */
  @OnClick({2131493891})
  public void onReport() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7108, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7108, new Class[0], Void.TYPE);
    } else {
      if (!userCenter.isLogin()) {
        Bundle bundle = new Bundle();
        bundle.putString("enter_from", "comment");
        bundle.putString("source", "comment");
        bundle.putString("action_type", "comments_report");
        bundle.putString("v1_source", "comment");
        Graph.combinationGraph().provideILogin().login(getActivity(), null, R.string.ho, -1, bundle);
      } else {
        ItemComment comment = viewModel.getOriginComment().getValue();

        if (comment == null || comment.getUser() == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("enter_from", "video_detail");
        bundle.putString("source", "comment");
        bundle.putString("log_pb", logPb);
        bundle.putString("request_id", requestId);
        ReportActivity.reportComment(getContext(), mediaId, mediaAuthorId, comment.getId(),
            comment.getUser().getId(), comment.getStatus() == 5 ? "hot" : "normal", bundle);
      }
    }
  }

  /**
   * Calls ClickUtils.isDoubleClick with a 2000 ms window; when it returns true the call is
   * ignored. A logged-out user sees login with the comment prompt and image, and the send retries
   * on success. With no network a toast is shown, and text longer than MAX_COMMENT_LENGTH is
   * refused unless AppConstants.IS_I18N is set. Otherwise the reply is published and logged, and
   * the input monitor reports the raw input.
   */
  @OnClick({2131493137})
  public void sendComment() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7113, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7113, new Class[0], Void.TYPE);
    } else if (!ClickUtils.isDoubleClick(R.id.ln, 2000)) {
      if (!userCenter.isLogin()) {
        emojiPanelHelper.hideEmojiAndIme();
        Bundle bundle = new Bundle();
        bundle.putString("enter_from", "comment");
        bundle.putString("source", "comment");
        bundle.putString("action_type", "comment_reply");
        bundle.putString("v1_source", "comment");
        Graph.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
          public void onCancel() {
          }

          public void onSuccess(IUser user) {
            if(PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 7149, new Class[]{IUser.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 7149, new Class[]{IUser.class}, Void.TYPE);
            } else {
              sendComment();
            }
          }
        }, CoreSettingKeys.getLoginPromptForComment(), CoreSettingKeys.getLoginImageForComment(), -1, bundle);
      } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
        ToastUtils2.displayToast(getContext(), R.string.in);
      } else {
        // A null Editable is treated as an empty string, which still goes on to publish.
        final String content =
            commentEdit.getText() == null ? "" : commentEdit.getText().toString();
        // With IS_I18N set, over-length text is not refused here and goes on to publish.
        if (content.length() > CommentLengthFilter.MAX_COMMENT_LENGTH && !AppConstants.IS_I18N) {
          ToastUtils2.displayToast(getContext(), R.string.cf);
        } else {
          // The reply target and the origin comment are read before publishComment and then passed
          // to the reply log event.
          ItemComment readyComment = viewModel.getReadyToReplayComment().getValue();
          ItemComment origComment = viewModel.getOriginComment().getValue();
          viewModel.publishComment(content, commentEdit.getTextExtraStructList(), fromLocal, this.mocRecorder.getScene());
          guestMocService.mocReplyForComment(readyComment, origComment, mediaId, mediaAuthorId, mocRecorder.getBelong(), source, enterFrom, superiorPageFrom, requestId, logPb, v1Source, mCurrentIsAutoPlay);
          // The callback logs both the raw input string from the monitor and the final text that
          // was published.
          uploadMonitor.onPerformUploadMoniter(new InputUploadMonitor.Callback() {
            @Override
            public void spliteWordsMoniterString(String inputEvent) {
              if(PatchProxy.isSupport(new Object[]{inputEvent}, this, changeQuickRedirect, false, 7150, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{inputEvent}, this, changeQuickRedirect, false, 7150, new Class[]{String.class}, Void.TYPE);
              } else {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "").put("raw_content", inputEvent).put("content", content).put("position", "comment").submit("content_input_segment");
              }
            }
          });
        }
      }
    }
  }

  /**
   * Replaces any earlier listener; passing null stops the notifications.
   */
  public void setReplyRefreshListener(OnReplyRefreshListener replyRefreshListener) {
    this.replyRefreshListener = replyRefreshListener;
  }

  /**
   * Error handlers used by the publish, delete and like observers. They differ only in whether the
   * Activity or the Context is passed to ExceptionUtils.
   */
  void handleError(Throwable error) {
    ExceptionUtils.handleException(getActivity(), error);
  }

  void handleErrorWithActivity(Throwable t) {
    ExceptionUtils.handleException(getActivity(), t);
  }

  void handleErrorWithContext(Throwable t) {
    ExceptionUtils.handleException(getContext(), t);
  }

  /**
   * Runs only for ad media, that is when adId > 0. It logs like when isUserDigg is true and
   * like_cancel otherwise, under the comment_ad label, with is_ad_event 1 and the download log
   * extra. If building the JSON fails, the event is still sent with whatever fields were already
   * put.
   */
  private void sendAdLikeEvent(boolean isUserDigg) {
    if (PatchProxy.isSupport(new Object[]{new Byte(isUserDigg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7121, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Byte(isUserDigg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7121, new Class[]{Boolean.TYPE}, Void.TYPE);
    } else if (this.adId > 0) {
      JSONObject extra = new JSONObject();
      try {
        extra.put("is_ad_event", 1);
        extra.put("log_extra", downloadAppLogExtra);
      } catch (Exception e) {
      }
      String eventName = "like";
      if (!isUserDigg) {
        eventName = "like_cancel";
      }
      AdEventLogger.onEvent(getContext(), "comment_ad", eventName, this.adId, 0L, extra);
    }
  }

  /**
   * Read from the arguments; an adId of 0, the default, turns the ad like events off.
   */
  private long adId;
  private String downloadAppLogExtra;

  /**
   * Shows a toast, then tells the listener which reply was removed under originCommentId. The
   * notification is skipped when either the listener or the reply is null.
   */
  void onReplyDeleted(ItemComment reply) {
    ToastUtils2.displayToast(getActivity(), R.string.d9);
    if (replyRefreshListener != null && reply != null)
      replyRefreshListener.onInsideReplyDeleted(originCommentId, reply.getId());
  }

  /**
   * Passes like or unlike success to the listener, if one is set.
   */
  void onDigSuccess(ItemComment item) {
    if (replyRefreshListener != null) replyRefreshListener.onActDigOrUndigSuccess(item);
  }

  /**
   * Click handler for the time-limited ban text set up in onViewCreated.
   */
  void showDisallowToast(View view) {
    CommentPermission.showDisallowCommentToast(getActivity());
  }

  /**
   * Guest-mode like path, fed by getPerDigItemGuestMode. isUserDigg is true when the item is not
   * yet liked: getUserDigg of 0 gives true, a like, while 1 gives false, a cancel, and a null item
   * also counts as a cancel. The event is logged with GUEST status and the origin comment before
   * the ad event is sent.
   */
  void onLikeComment(ItemComment item) {
    ItemComment reply = null;
    reply = viewModel.getOriginComment().getValue();
    boolean isUserDigg = item != null && item.getUserDigg() != 1;
    this.guestMocService.mocLikeCommentForComment(isUserDigg, BaseGuestMocService.UserStatus.GUEST, this.getArguments(), item, reply, mocRecorder.getBelong(), mCurrentIsAutoPlay);

    sendAdLikeEvent(isUserDigg);
  }

  /**
   * Observer of the reply target. The hint becomes the reply prefix, the nickname and a colon, and
   * the old hint stays when the nickname is empty. The keyboard is forced open only if
   * replyToOrigin was already false on entry. For example, the first origin target, set while the
   * flag is true, opens nothing; picking a reply afterwards opens the keyboard.
   */
  void setReplyHint(ItemComment replyMode) {
    if (replyMode == null) return;
    User user = replyMode.getUser();
    if (user != null) {
      if (!TextUtils.isEmpty(user.getNickName())) {
        commentHint = ResUtil.getString(R.string.cq) + " " + (user.getNickName()) + ": ";
        commentEdit.setHint(commentHint);
      }
    }
    if (!replyToOrigin) emojiPanelHelper.showImeForce();

    replyToOrigin = false;
  }

  /**
   * Observer of the origin comment. It becomes the reply target when it has a user and either
   * currentCommentId is 0 or less, or replyCurrent is false. For example, id 0 always sets it,
   * while a positive id with replyCurrent true leaves the target to the view model. The reply_list
   * show event is always logged, with reply_uid only when the user is present.
   */
  void recordReplyListShow(ItemComment replyToMode) {
    if (replyToMode == null) return;

    if (replyToMode.getUser() != null && (currentCommentId <= 0 || !replyCurrent)) {
      viewModel.readyReplyComment(replyToMode);
    }
    V3Utils.newEvent(V3Utils.TYPE.SHOW, this.mocRecorder.getBelong(), "comment").
        putif(replyToMode.getUser() != null, submitter -> putReplyUid(replyToMode, submitter)).
        put("reply_id", replyToMode.getId())
        .putVideoId(mediaId)
        .put("author_id", mediaAuthorId)
        .putRequestId(requestId)
        .putLogPB(logPb)
        .submit("reply_list");
  }

  /**
   * Logs each comment the view model reports as shown, tagged with originCommentId and the source
   * fields.
   */
  void recordCommentShow(DetailCommentItem item) {
    guestMocService.mocShowCommentForComment(item, originCommentId, mediaId, mediaAuthorId, mocRecorder.getBelong(), source, enterFrom, superiorPageFrom, requestId, logPb, mCurrentIsAutoPlay);
  }

  /**
   * Logged-in like path. pair.second being true gives GUEST_LOGIN status, and false or null gives
   * LOGIN. The like/cancel rule is the same as in onLikeComment. pair itself must not be null.
   */
  void onDigPairChanged(Pair<ItemComment, Boolean> pair) {
    ItemComment rootComment = viewModel.getOriginComment().getValue();
    boolean isGuest = pair.second != null && pair.second;
    BaseGuestMocService.UserStatus status = null;
    if (isGuest) status = BaseGuestMocService.UserStatus.GUEST_LOGIN;
    else status = BaseGuestMocService.UserStatus.LOGIN;
    boolean isUserDigg = pair.first != null && pair.first.getUserDigg() != 1;

    this.guestMocService
        .mocLikeCommentForComment(isUserDigg, status, this.getArguments(), pair.first,
            rootComment, mocRecorder.getBelong(), mCurrentIsAutoPlay);

    this.sendAdLikeEvent(isUserDigg);
  }

  /**
   * Same flow as onReport, but for any comment the adapter asks to report, and the report screen
   * is started with Graph.depends().context() instead of the fragment's context. A comment without
   * a user is ignored.
   */
  void reportComment(ItemComment reportComment) {
    if (reportComment == null || reportComment.getUser() == null) return;

    if (!userCenter.isLogin()) {
      Bundle bundle = new Bundle();
      bundle.putString("enter_from", "comment");
      bundle.putString("source", "comment");
      bundle.putString("action_type", "comments_report");
      bundle.putString("v1_source", "comment");
      Graph.combinationGraph().provideILogin().login(getActivity(), null, R.string.ho, -1, bundle);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("enter_from", "video_detail");
      bundle.putString("source", "comment");
      bundle.putString("log_pb", logPb);
      bundle.putString("request_id", requestId);

      ReportActivity.reportComment(Graph.depends().context(),
          mediaId,
          mediaAuthorId,
          reportComment.getId(),
          reportComment.getUser().getId(),
          reportComment.getStatus() == 5
              ? "hot"
              : "normal",
          bundle);
    }
  }

  /**
   * currentCommentId -1 and replyCurrent true apply only when there are no arguments. With
   * arguments present, a missing reply-current key reads as false.
   */
  private long currentCommentId = -1;
  private boolean replyCurrent = true;
  private boolean mCurrentIsAutoPlay = false;

  /**
   * Applies the dialog style, then copies the arguments into fields, each keeping its field
   * default when its key is missing. fromLocal, fromMoment and replyCurrent are read without a
   * default, so a missing key gives false. fromMessage is true only when superiorPageFrom is
   * exactly "message".
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7102, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7102, new Class[]{Bundle.class}, Void.TYPE);
    } else {
      super.onCreate(savedInstanceState);
      setStyle(STYLE_NORMAL, R.style.l7);
      Bundle args = getArguments();
      if (args != null) {
        originCommentId = args.getLong("extra_origin_comment_id", originCommentId);
        currentCommentId =
            args.getLong("extra_current_comment_id", currentCommentId);
        mediaId = args.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", mediaId);
        mediaAuthorId = args.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", mediaAuthorId);
        allowComment = args.getBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ALLOW_COMMENT", allowComment);
        commentPrompts = args.getString("extra_comment_prompts", commentPrompts);
        requestId = args.getString("request_id", requestId);
        source = args.getString("source", source);
        v1Source = args.getString("v1_source", v1Source);
        enterFrom = args.getString("enter_from", enterFrom);
        superiorPageFrom = args.getString("superior_page_from", superiorPageFrom);
        logPb = args.getString("log_pb", logPb);
        fromLocal = args.getBoolean("from_local");
        // showDialog never puts this key, so it is false for dialogs opened through that path.
        fromMoment = args.getBoolean("IS_FROM_MOMENT");
        mocRecorder = (CommentMocRecorder) args.getSerializable("comment_record");
        adId = args.getLong("ad_id", 0);
        downloadAppLogExtra = args.getString("bundle_download_app_log_extra", "");
        replyCurrent = args.getBoolean("key_detail_reply_current");
        mCurrentIsAutoPlay = args.getBoolean("is_auto_play", mCurrentIsAutoPlay);
      }
      this.fromMessage = "message".equals(this.superiorPageFrom);
    }
  }

  /**
   * The first branch swallows one keyboard-hidden event after the emoji panel or mention picker
   * has taken over, and clears the flag. Otherwise the cover follows the keyboard, and a hidden
   * keyboard also hides the panels. For example, emoji button then keyboard hides: the flag is
   * cleared and the target is kept; a later hide with empty text reverts the target to the origin
   * comment.
   */
  void onKeyboardVisibleChanged(Boolean visible) {
    if (visible != null && !visible && emojiShowing) {
      emojiShowing = false;
    } else {
      if (visible) {
        coverView.setVisibility(View.VISIBLE);
      } else {
        coverView.setVisibility(View.GONE);
        emojiPanelHelper.hideEmojiAndIme();
      }
      // 键盘收起且未输入内容时，恢复为回复原评论
      if (visible != null && !visible && !coverPending && !emojiShowing) {
        replyToOrigin = true;
        viewModel.getReadyToReplayComment().setValue(viewModel.getOriginComment().getValue());
      }
    }
  }

  /**
   * Called with SendEnableWatcher's flag. Null values are ignored, so coverPending keeps its last
   * value.
   */
  void onSendEnableChanged(Boolean isEnable) {
    if (isEnable != null) {
      coverPending = isEnable;
    }
  }

  /**
   * Views are bound first, initEmojiPanel runs before the keyboard observer is added, and
   * viewModel exists before any LiveData observer is added. setCancelable(false) turns off the
   * dialog's own Back and outside-touch dismissal, which leaves Back to the key listener below.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 7105, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 7105, new Class[]{View.class, Bundle.class}, Void.TYPE);
    } else {
      ButterKnife.bind(this, view);
      setCancelable(false);
      globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          checkKeyboardVisible();
        }
      };
      // This listener drives checkKeyboardVisible on every layout. It is removed in onDestroyView.
      if (getView().getViewTreeObserver() != null) {
        getView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
      }
      getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          if (PatchProxy.isSupport(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 7144, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 7144, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
          } else {
            // Back acts on key-up only when the recorded key-down came less than 1000 ms earlier:
            // it hides the emoji panel if visible and dismisses otherwise. Returning false leaves
            // the event unconsumed, but the dialog is not cancelable, so it does not close on its
            // own.
            boolean b = KeyEvent.KEYCODE_BACK == keyCode;
            if (b) {
              if (event.getAction() == KeyEvent.ACTION_DOWN) {
                lastKeyDownTime = System.currentTimeMillis();
              } else if (KeyEvent.ACTION_UP == event.getAction()) {
                if (System.currentTimeMillis() - lastKeyDownTime < 1000) {
                  if (mEmojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanelHelper.hideEmojiAndIme();
                  } else {
                    dissmissDialog();
                  }
                }
              }
            }
            return false;
          }
        }
      });

      initEmojiPanel();
      keyboardVisible.observeForever(new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean visible) {
          onKeyboardVisibleChanged(visible);
        }
      });
      commentSend.setVisibility(AppConstants.IS_I18N ? View.GONE : View.VISIBLE);

      dragContainer.setOnDragEndListener(new DraggableRelativeLayout.SimpleDragListener() {

        @Override
        public void onDragging() {
          if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7146, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7146, new Class[0], Void.TYPE);
          } else {
            // The background fades as the sheet moves down. For example, a top of 250 with a
            // height of 1000 gives (1 - 0.25) × 255 = 191.
            int val1 = (int) ((1 - (float) (mParentLayout.getTop() * 1.0 / mParentLayout.getHeight()))
                * 255);
            dragContainer.setBackgroundColor(Color.argb(val1, 0, 0, 0));
          }
        }

        @Override
        public void onDragDismiss() {
          if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7145, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7145, new Class[0], Void.TYPE);
          } else {
            // dissmissDialog starts the slide-out. This ValueAnimator runs for the platform
            // default of 300 ms and recomputes the background alpha from mParentLayout's top on
            // each frame; its own 0 to 1 value is not read.
            dissmissDialog();

            final ValueAnimator bgAlphaAnimator = ValueAnimator.ofFloat(0, 1);
            bgAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                if(PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7147, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                  PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7147, new Class[]{ValueAnimator.class}, Void.TYPE);
                } else {
                  int val1 = (int) ((1 - mParentLayout.getTop() * 1f / mParentLayout.getHeight())
                      * 255);
                  dragContainer.setBackgroundColor(Color.argb(val1, 0, 0, 0));
                }
              }
            });
            bgAlphaAnimator.start();
          }
        }
      });
      // Watches commentEdit's input for the segment event that sendComment sends after publishing.
      uploadMonitor = new InputUploadMonitor(commentEdit);
      // ViewModelProviders.of(this) scopes the view model to this fragment, and the adapter shares
      // the same instance.
      viewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
      adapter = new CommentMoreAdapter(getActivity(), userCenter, viewModel, mocRecorder);
      adapter.setViewModel(viewModel);
      commentsList.setAdapter(adapter);

      // Observers added after start still receive the latest values, because LiveData delivers the
      // current value when an observer becomes active.
      viewModel.start(originCommentId, currentCommentId, mediaId, mediaAuthorId, allowComment, fromLocal);
      // When commenting is not allowed, the ban text replaces the input row. A time-limited ban
      // shows its own text, and a tap on it shows the ban toast. An open-ended ban shows
      // commentPrompts when it is non-empty and otherwise keeps the view's existing text.
      if (CommentPermission.canComment(mediaAuthorId, allowComment)) {
        mBottomEdit.setVisibility(View.VISIBLE);
        mForbidComment.setVisibility(View.GONE);
      } else {
        mBottomEdit.setVisibility(View.GONE);
        mForbidComment.setVisibility(View.VISIBLE);
        // 基于时间的禁言
        if (CommentPermission.isDisallowWithTime()) {
          mBottomEdit.setVisibility(View.GONE);
          mForbidComment.setVisibility(View.VISIBLE);
          mForbidComment.setOnClickListener(v -> showDisallowToast(v));

          mForbidComment.setText(CommentPermission.getDisallowTextWithTime());
        } else {// 纯粹的禁言（没有时间限制）
          if (!TextUtils.isEmpty(commentPrompts)) {
            mForbidComment.setText(commentPrompts);
          }
        }
      }
      commentEdit.setMentionTextColor(ResUtil.getColor(R.color.ck));
      // Toggles the send button from commentEdit's text; its enable LiveData, observed with
      // observeForever, feeds coverPending.
      SendEnableWatcher sendWatcher = new SendEnableWatcher(commentEdit, commentSend);
      sendWatcher.getSendEnable().observeForever(new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isEnable) {
          onSendEnableChanged(isEnable);
        }
      });
      commentEdit.addTextChangedListener(sendWatcher);
      // setFilters replaces any filters already on commentEdit with the single length filter.
      commentEdit.setFilters(new InputFilter[]{new CommentLengthFilter(getActivity())});
      // These observers are tied to the fragment's lifecycle and receive updates only while it is
      // started.
      viewModel.getPublishFail().observe(this, new Observer<Throwable>() {
        @Override
        public void onChanged(@Nullable Throwable arg) {
          handleError(arg);
        }
      });
      viewModel.getReplayItem().observe(this, new Observer<ItemComment>() {
        @Override
        public void onChanged(@Nullable final ItemComment item) {
          onCommentPublished(item);
        }
      });

      viewModel.getDigFail().observe(this, new Observer<Throwable>() {
        @Override
        public void onChanged(@Nullable Throwable throwable) {
          handleErrorWithContext(throwable);
        }
      });

      viewModel.getPerDigItemGuestMode().observe(this, new Observer<ItemComment>() {
        @Override
        public void onChanged(@Nullable ItemComment commentItem) {
          onLikeComment(commentItem);
        }
      });

      viewModel.getPerDigItem().observe(this, new Observer<Pair<ItemComment, Boolean>>() {
        @Override
        public void onChanged(@Nullable Pair<ItemComment, Boolean> commentItem) {
          onDigPairChanged(commentItem);
        }
      });

      viewModel.getReport().observe(this, new Observer<ItemComment>() {
        @Override
        public void onChanged(@Nullable ItemComment commentItem) {
          reportComment(commentItem);
        }
      });

      viewModel.getDeleteSuccess().observe(this, new Observer<ItemComment>() {
        @Override
        public void onChanged(@Nullable ItemComment reply) {
          onReplyDeleted(reply);
        }
      });

      viewModel.getDeleteException().observe(this, new Observer<Throwable>() {
        @Override
        public void onChanged(@Nullable Throwable throwable) {
          handleErrorWithActivity(throwable);
        }
      });

      viewModel.getReadyToReplayComment().observe(this, new Observer<ItemComment>() {
        @Override
        public void onChanged(@Nullable ItemComment comment) {
          setReplyHint(comment);
        }
      });

      viewModel.getOriginComment().observe(this, new Observer<ItemComment>() {
        @Override
        public void onChanged(@Nullable ItemComment comment) {
          recordReplyListShow(comment);
        }
      });

      viewModel.getCommentShowItem().observe(this, new Observer<DetailCommentItem>() {
        @Override
        public void onChanged(@Nullable DetailCommentItem itemReply) {
          recordCommentShow(itemReply);
        }
      });

      viewModel.getActDigOrUnDigSuccess().observe(this, new Observer<ItemComment>() {
        @Override
        public void onChanged(@Nullable ItemComment itemComment) {
          onDigSuccess(itemComment);
        }
      });

      // Arriving from the message page opens the keyboard and marks it visible at once, so the
      // cover shows without waiting for a layout check.
      if (fromMessage) {
        emojiPanelHelper.showIme();
        keyboardVisible.setValue(true);
      }
    }
  }

  /**
   * Applies the style resource as the window animation, then inflates the layout without attaching
   * it to the container.
   */
  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 7103, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 7103, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
    }
    getDialog().getWindow().setWindowAnimations(R.style.l7);
    return inflater.inflate(R.layout.de, container, false);
  }

  /**
   * Called only through putif when the comment's user is non-null, so getUser is not checked here.
   */
  private static void putReplyUid(ItemComment comment, V3Utils.Submitter submitter) {
    submitter.put("reply_uid", comment.getUser().getId());
  }

  /**
   * Handles only the mention-picker result. The keyboard is reopened if it was up when the picker
   * started, even when the pick was cancelled. On RESULT_OK, helper status 3 forces the keyboard
   * and any other status restores the helper's saved state.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 7115, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 7115, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
    } else if (requestCode == REQUEST_AT_FRIEND) {
      if (this.softKeyboardShown) {
        emojiPanelHelper.showImeForce();
      }
      if (resultCode == Activity.RESULT_OK) {
        Editable editable;
        if (emojiPanelHelper.getStatus() == 3) {
          emojiPanelHelper.showImeForce();
        } else {
          emojiPanelHelper.restoreStatus();
        }
        if (data != null) {
          // A result without a user id reads as 0.
          long uid = data.getLongExtra("extra_at_user_id", 0);
          String name = data.getStringExtra("extra_at_user_nickname");
          editable = commentEdit.getText();
          if (!TextUtils.isEmpty(name) && editable != null) {
            // The mention is added only if the text length plus the name plus one space stays
            // below MAX_COMMENT_LENGTH. With a limit of 100, for example, 90 characters and a
            // 9-character name give 100 and are refused. The toast appears only when the text was
            // still under the limit and IS_I18N is not set.
            if (editable.length() + name.length() + " ".length() >= CommentLengthFilter.MAX_COMMENT_LENGTH) {
              if (editable.length() < CommentLengthFilter.MAX_COMMENT_LENGTH && !AppConstants.IS_I18N) {
                ToastUtils2.displayToast(getContext(), R.string.cf);
              }
            } else {
              this.commentEdit.addMentionText(name, uid);
            }
          }
        }
      }
    }
  }

  /**
   * Set by atFriend just before the picker opens and read back in onActivityResult.
   */
  private boolean softKeyboardShown;
}
