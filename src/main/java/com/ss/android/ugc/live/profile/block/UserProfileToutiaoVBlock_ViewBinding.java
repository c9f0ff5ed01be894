/*
 * Butter Knife binding that finds the info text and the row of a UserProfileToutiaoVBlock in the
 * given view, assigns them to its fields and sets them to null on unbind.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class UserProfileToutiaoVBlock_ViewBinding<T extends UserProfileToutiaoVBlock> implements Unbinder {
  protected T target;

  public UserProfileToutiaoVBlock_ViewBinding(T target, View source) {
    this.target = target;

    target.mToutiaoVInfo = Utils.findRequiredViewAsType(source, R.id.tv_toutiao_info, "field 'mToutiaoVInfo'", TextView.class);
    target.mToutiaoVLayout = Utils.findRequiredView(source, R.id.rl_toutiao_v, "field 'mToutiaoVLayout'");
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToutiaoVInfo = null;
    target.mToutiaoVLayout = null;

    this.target = null;
  }
}
