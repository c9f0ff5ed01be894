/*
 * Binds LanguageSettingActivity's save button, list and title by id and routes taps on the back
 * view to finishActivity. unbind nulls those fields, detaches the back listener and clears target,
 * so a second unbind throws.
 */
package com.ss.android.ugc.live.setting.language;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class LanguageSettingActivity_ViewBinding<T extends LanguageSettingActivity>
    implements Unbinder {
  protected T target;

  private View backView;

  public LanguageSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRightBtn =
        Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightBtn'", TextView.class);
    target.mLanuageListView = Utils.findRequiredViewAsType(source, R.id.language_list,
        "field 'mLanuageListView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    // The activity has no field for back, so only the view is kept here, for removing its listener
    // in unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRightBtn = null;
    target.mLanuageListView = null;
    target.mTitle = null;

    // This drops the handler's reference to the activity once bindings are cleared.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
