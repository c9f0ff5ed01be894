/*
 * Extends the follow row binding by also looking up the contact icon. Unbinding clears the
 * parent's views first and then this icon field.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder_ViewBinding;
import com.ss.android.ugc.livelite.R;

public class ContactFollowViewHolder_ViewBinding<T extends ContactFollowViewHolder>
    extends FollowViewHolder_ViewBinding<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ContactFollowViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.iconContact = Utils.findRequiredViewAsType(source, R.id.ll, "field 'iconContact'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5906, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5906, new Class[0], Void.TYPE);
      return;
    }
    // The target is copied before super.unbind() so the icon can still be cleared if the parent
    // binding nulls its shared target field.
    T target = this.target;

    super.unbind();

    target.iconContact = null;
  }
}
