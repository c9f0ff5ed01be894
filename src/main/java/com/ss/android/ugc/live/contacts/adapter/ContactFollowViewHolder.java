/*
 * List row for a user to follow that can also show a contact marker icon. It reuses the follow
 * row's binding and behaviour and adds one icon whose visibility comes from a flag. parsePayloads
 * sets that flag from the adapter payloads, and bind applies it after the parent has filled the
 * row.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;
import com.ss.android.ugc.live.search.model.SearchUserItem;

import dagger.MembersInjector;

import java.util.HashMap;
import java.util.Map;

public class ContactFollowViewHolder extends FollowViewHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(2131493394)
  ImageView iconContact;

  /**
   * Set only in parsePayloads. Until that runs it is false, so bind hides the icon.
   */
  private boolean showContactIcon;

  public ContactFollowViewHolder(View view, Fragment fragment, MembersInjector provider,
                                 Object... adapterParams) {
    // Only the fragment's host activity goes to the parent, so this constructor needs a fragment
    // that is attached when the row is created.
    super(view, fragment.getActivity(), provider, adapterParams);
    ButterKnife.bind(this, view);
  }

  /** A row of a list that an activity shows itself (the contacts friends screen). */
  public ContactFollowViewHolder(View view, FragmentActivity activity, MembersInjector provider,
                                 Object... adapterParams) {
    super(view, activity, provider, adapterParams);
    ButterKnife.bind(this, view);
  }

  @Override
  public void bind(SearchUserItem item, int position) {
    if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 5903, new Class[]{SearchUserItem.class, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 5903, new Class[]{SearchUserItem.class, Integer.TYPE}, Void.TYPE);
      return;
    }
    super.bind(item, position);
    // GONE rather than INVISIBLE, so a hidden icon takes up no room in the row.
    iconContact.setVisibility(showContactIcon ? View.VISIBLE : View.GONE);
  }

  @Override
  public String getMetricsPosition() {
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5904, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5904, new Class[0], String.class) : this.item.getMetricsPosition();
  }

  @Override
  public void parsePayloads(Object... payloads) {
    if (PatchProxy.isSupport(new Object[]{payloads}, this, changeQuickRedirect, false, 5905, new Class[]{Object[].class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{payloads}, this, changeQuickRedirect, false, 5905, new Class[]{Object[].class}, Void.TYPE);
      return;
    }
    super.parsePayloads(payloads);
    // The key's presence alone turns the icon on, and its value is ignored. For example, a map
    // holding show_contact_icon mapped to false still shows the icon. An empty payload array, or a
    // first payload that is not a Map, throws IllegalArgumentException.
    if (payloads.length > 0 && payloads[0] instanceof Map) {
      showContactIcon = ((HashMap) payloads[0]).containsKey("show_contact_icon");
    } else {
      throw new IllegalArgumentException();
    }
  }
}
