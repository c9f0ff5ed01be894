/*
 * Binds a comment dialog fragment to its layout. The constructor finds each required view in
 * source, stores it in the fragment's fields, and attaches debounced click listeners that forward
 * to the fragment's handlers (send, report, emoji, keyboard, cover tap, mention, dismiss). Every
 * view given a listener is also kept in a private field of this binding, because unbind needs it
 * to remove that listener after the fragment's own references are nulled. The constructor is
 * marked for the UI thread, and unbind may run only once; a second call throws.
 */
package com.ss.android.ugc.live.detail.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.emoji.view.EmojiPanel;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;
import com.ss.android.ugc.livelite.R;

public class CommentMoreFragment_ViewBinding<T extends CommentMoreFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these private fields holds a view that received a click listener, kept only so unbind
   * can detach it.
   */
  private View sendButton2131821159;

  private View reportButton2131821104;

  private View emojiButton2131821164;

  private View imeButton2131821165;

  private View coverOverlay2131821105;

  private View atButton2131821162;

  private View dismissButton2131821103;

  @UiThread
  public CommentMoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Lookups run in order and throw on the first missing id, so a broken layout can leave earlier
    // fields already assigned.
    target.mParentLayout = Utils.findRequiredView(source, R.id.r8, "field 'mParentLayout'");
    target.commentsList = Utils.findRequiredViewAsType(source, R.id.rc, "field 'commentsList'", RecyclerView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.lk, "field 'commentEdit'", MentionEditText.class);
    View view;
    // The same view reference is reused for both the typed field and the listener, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.ln, "field 'commentSend' and method 'sendComment'");
    target.commentSend = Utils.castView(view, R.id.ln, "field 'commentSend'", TextView.class);
    sendButton2131821159 = view;
    // The debouncing listener drops extra taps in a quick burst, so a double tap does not send the
    // comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          // When PatchProxy reports a replacement for this handler, the call is dispatched there
          // and sendComment is skipped; otherwise the fragment's own method runs. Each listener
          // below repeats this check with its own constant.
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7152, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7152, new Class[]{View.class}, Void.TYPE);
          } else {

            target.sendComment();
          }
      }
    });
    target.mForbidComment = Utils.findRequiredViewAsType(source, R.id.lo, "field 'mForbidComment'", TextView.class);
    target.mBottomEdit = Utils.findRequiredView(source, R.id.lf, "field 'mBottomEdit'");
    target.mBottomParent = Utils.findRequiredView(source, R.id.re, "field 'mBottomParent'");
    // The report view is stored as a plain View, with no cast, because the fragment field is
    // untyped.
    view = Utils.findRequiredView(source, R.id.rb, "field 'mReportView' and method 'onReport'");
    target.mReportView = view;
    reportButton2131821104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7153, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7153, new Class[]{View.class}, Void.TYPE);
          } else {

            target.onReport();
          }
      }
    });
    // Fields without a click handler are only looked up; they need no entry in this binding and no
    // cleanup beyond nulling.
    target.dragContainer = Utils.findRequiredViewAsType(source, R.id.pz, "field 'dragContainer'", DraggableRelativeLayout.class);
    target.mEmojiPanel = Utils.findRequiredViewAsType(source, R.id.lp, "field 'mEmojiPanel'", EmojiPanel.class);
    view = Utils.findRequiredView(source, R.id.ll, "field 'emojiIv' and method 'onEmojiBtnClick'");
    target.emojiIv = Utils.castView(view, R.id.ll, "field 'emojiIv'", ImageView.class);
    emojiButton2131821164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7154, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7154, new Class[]{View.class}, Void.TYPE);
          } else {

            target.onEmojiBtnClick();
          }
      }
    });
    view = Utils.findRequiredView(source, R.id.lm, "field 'imeIv' and method 'onImeBtnClick'");
    target.imeIv = Utils.castView(view, R.id.lm, "field 'imeIv'", ImageView.class);
    imeButton2131821165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7155, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7155, new Class[]{View.class}, Void.TYPE);
          } else {

            target.onImeBtnClick();
          }
      }
    });
    // The cover view is also kept untyped and only forwards taps to onCoverClick.
    view = Utils.findRequiredView(source, R.id.rd, "field 'coverView' and method 'onCoverClick'");
    target.coverView = view;
    coverOverlay2131821105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7156, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7156, new Class[]{View.class}, Void.TYPE);
          } else {

            target.onCoverClick();
          }
      }
    });
    view = Utils.findRequiredView(source, R.id.li, "field 'atIv' and method 'clickAt'");
    target.atIv = Utils.castView(view, R.id.li, "field 'atIv'", ImageView.class);
    atButton2131821162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7157, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7157, new Class[]{View.class}, Void.TYPE);
          } else {

            target.clickAt();
          }
      }
    });
    // This view has a handler but no fragment field, so dismissButton2131821103 is its only
    // reference and the only way to detach its listener.
    view = Utils.findRequiredView(source, R.id.ra, "method 'dissmissDialog'");
    dismissButton2131821103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7158, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7158, new Class[]{View.class}, Void.TYPE);
          } else {

            target.dissmissDialog();
          }
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so calling unbind twice throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParentLayout = null;
    target.commentsList = null;
    target.commentEdit = null;
    target.commentSend = null;
    target.mForbidComment = null;
    target.mBottomEdit = null;
    target.mBottomParent = null;
    target.mReportView = null;
    target.dragContainer = null;
    target.mEmojiPanel = null;
    target.emojiIv = null;
    target.imeIv = null;
    target.coverView = null;
    target.atIv = null;

    // The listeners captured the final target, so detaching them stops later clicks from reaching
    // a fragment whose view fields are already null.
    sendButton2131821159.setOnClickListener(null);
    sendButton2131821159 = null;
    reportButton2131821104.setOnClickListener(null);
    reportButton2131821104 = null;
    emojiButton2131821164.setOnClickListener(null);
    emojiButton2131821164 = null;
    imeButton2131821165.setOnClickListener(null);
    imeButton2131821165 = null;
    coverOverlay2131821105.setOnClickListener(null);
    coverOverlay2131821105 = null;
    atButton2131821162.setOnClickListener(null);
    atButton2131821162 = null;
    dismissButton2131821103.setOnClickListener(null);
    dismissButton2131821103 = null;

    // Clearing target last lets the guard above detect a repeated unbind.
    this.target = null;
  }
}
