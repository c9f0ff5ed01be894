/*
 * Butter Knife binding that finds the info text and the row of a UserProfileWeiboVBlock in the
 * given view, assigns them to its fields and sets them to null on unbind.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class UserProfileWeiboVBlock_ViewBinding<T extends UserProfileWeiboVBlock> implements Unbinder {
  protected T target;

  public UserProfileWeiboVBlock_ViewBinding(T target, View source) {
    this.target = target;

    target.mWeiboVInfo = Utils.findRequiredViewAsType(source, R.id.tv_weibo_info, "field 'mWeiboVInfo'", TextView.class);
    target.mWeiboVLyout = Utils.findRequiredView(source, R.id.rl_weibo_v, "field 'mWeiboVLyout'");
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWeiboVInfo = null;
    target.mWeiboVLyout = null;

    this.target = null;
  }
}
