/*
 * Looks up the avatar, name, phone and checkbox views of a selectable contact row and stores them
 * in the holder's fields. unbind() clears them all and can run only once.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.livelite.R;

public class SelectFriendViewHolder_ViewBinding<T extends SelectFriendViewHolder> implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  protected T target;

  public SelectFriendViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails immediately if the layout lacks the id or has a different view type. The
    // avatar must be a LiveHeadView because the holder calls getHeadView() on it.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.gf, "field 'avatarImg'", LiveHeadView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ao, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.lm, "field 'desc'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.es, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5914, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5914, new Class[0], Void.TYPE);
      return;
    }
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarImg = null;
    target.title = null;
    target.desc = null;
    target.checkBox = null;

    // Clearing the target is what makes a repeated unbind() throw, through the null check above.
    this.target = null;
  }
}
