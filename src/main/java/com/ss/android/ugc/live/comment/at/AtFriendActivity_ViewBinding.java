/*
 * Butter Knife binding for AtFriendActivity: it looks up the list, search field, bar layout, hint,
 * icon and clear button, and wires the bar, clear and cancel views to their click methods. unbind
 * nulls the fields, detaches the listeners and can run only once.
 */
package com.ss.android.ugc.live.comment.at;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class AtFriendActivity_ViewBinding<T extends AtFriendActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewClearInput;

  private View viewCancel;

  private View viewSearchLayout;

  public AtFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.atUserList = Utils.findRequiredViewAsType(source, R.id.at_user_list, "field 'atUserList'", RecyclerView.class);
    target.mSearchEditView = Utils.findRequiredViewAsType(source, R.id.at_search_edit, "field 'mSearchEditView'", EditText.class);
    // search_ly is both a field and a click target, so it is looked up once and then cast, which
    // checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.search_ly, "field 'mSearchLy' and method 'onSearchLayoutClick'");
    target.mSearchLy = Utils.castView(view, R.id.search_ly, "field 'mSearchLy'", RelativeLayout.class);
    viewSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchLayoutClick();
      }
    });
    target.mFakeHintLy = Utils.findRequiredViewAsType(source, R.id.fake_hint, "field 'mFakeHintLy'", LinearLayout.class);
    target.mLeftSearchIcon = Utils.findRequiredViewAsType(source, R.id.real_search_iv, "field 'mLeftSearchIcon'", ImageView.class);
    // The clear button is also looked up once and cast, then serves as both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.at_search_clear_btn, "field 'clearInputView' and method 'clearInputText'");
    target.clearInputView = Utils.castView(view, R.id.at_search_clear_btn, "field 'clearInputView'", ImageView.class);
    viewClearInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearInputText();
      }
    });
    // The cancel button has no field and is only a click target.
    view = Utils.findRequiredView(source, R.id.at_search_cancel_btn, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.atUserList = null;
    target.mSearchEditView = null;
    target.mSearchLy = null;
    target.mFakeHintLy = null;
    target.mLeftSearchIcon = null;
    target.clearInputView = null;

    // Listeners are removed before the references are dropped, so taps after unbind no longer
    // reach the activity.
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
    viewClearInput.setOnClickListener(null);
    viewClearInput = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    // A null target marks the bindings as cleared.
    this.target = null;
  }
}
