/*
 * Looks up the header's title text and layout in the source view and stores them in the holder. It
 * clears both again on unbind.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class FindFriendTitleViewHolder_ViewBinding<T extends FindFriendTitleViewHolder> implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  protected T target;

  public FindFriendTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.ao, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.wu, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5909, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5909, new Class[0], Void.TYPE);
      return;
    }
    T target = this.target;
    // The binding can be cleared only once; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleLayout = null;

    // Dropping the target lets the holder be released even if this binding object is still
    // referenced.
    this.target = null;
  }
}
