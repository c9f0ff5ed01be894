/*
 * Connects UserProfileLocationBlock's three label fields to their views in the inflated layout,
 * and clears them again in unbind.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class UserProfileLocationBlock_ViewBinding<T extends UserProfileLocationBlock> implements Unbinder {
  protected T target;
  
  @UiThread
  public UserProfileLocationBlock_ViewBinding(T target, View source) {
    this.target = target;
    // Each lookup is required and type-checked, so a missing id or a non-TextView fails at bind
    // time.
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.agm, "field 'mLocation'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.agn, "field 'mSex'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.ago, "field 'mAge'", TextView.class);
  }
  
  @CallSuper
  public void unbind() {
    T t = this.target;
    if (t != null) {
      t.mLocation = null;
      t.mSex = null;
      t.mAge = null;
      this.target = null;
      return;
    } 
    // Calling unbind a second time throws, because target was cleared by the first call.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
