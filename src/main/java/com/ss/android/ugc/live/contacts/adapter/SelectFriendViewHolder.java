/*
 * Contact row in the invite list that the user ticks to select a friend. bind fills the checkbox,
 * name and phone from the contact and loads the contact photo, falling back to a default drawable.
 * Tapping the row calls toggleSelection. That method keeps the contact's selected flag and the
 * view model's shared selected count in step with the checkbox, and blocks new selections once the
 * count reaches the cap.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.arch.lifecycle.MutableLiveData;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.contacts.model.ContactItem;
import com.ss.android.ugc.live.contacts.utils.ContactsUtils;
import com.ss.android.ugc.live.contacts.viewmodel.InviteFriendViewModel;
import com.ss.android.ugc.livelite.R;

import dagger.MembersInjector;

public class SelectFriendViewHolder extends BaseViewHolder<ContactItem> {
  public static ChangeQuickRedirect changeQuickRedirect;
  private InviteFriendViewModel viewModel;

  @BindView(2131493352)
  LiveHeadView avatarImg;

  @BindView(2131493073)
  CheckBox checkBox;

  @BindView(2131494015)
  TextView title;

  @BindView(2131494122)
  TextView desc;

  private View itemView;
  private ContactItem contact;

  public SelectFriendViewHolder(View itemView, MembersInjector<SelectFriendViewHolder> injector,
      InviteFriendViewModel viewModel) {
    super(itemView);
    injector.injectMembers(this);
    ButterKnife.bind(this, itemView);
    this.itemView = itemView;
    this.viewModel = viewModel;
  }

  final void toggleSelection(ContactItem contact, View view) {
    // This count is shared by every row through the view model, so it must hold a value before the
    // first tap.
    MutableLiveData<Integer> count = viewModel.selectedFriendCount();
    // At most 50 friends can be selected; further checks only show a toast.
    if (count.getValue() == 50 && !checkBox.isChecked()) {
      viewModel.sendToast(ResUtil.getString(R.string.m5, 50));
    } else {
      // The box is flipped first and its new state then drives both the contact flag and the
      // count. For example, at a count of 49, ticking an unchecked row makes it 50, and unticking
      // any row then brings it back to 49.
      checkBox.setChecked(!checkBox.isChecked());
      contact.setSelected(checkBox.isChecked());
      count.setValue(count.getValue() + (checkBox.isChecked() ? 1 : -1));
    }
  }

  @Override
  public void bind(ContactItem contact, int position) {
    if (PatchProxy.isSupport(new Object[]{contact, new Integer(position)}, this, changeQuickRedirect, false, 5912, new Class[]{ContactItem.class, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{contact, new Integer(position)}, this, changeQuickRedirect, false, 5912, new Class[]{ContactItem.class, Integer.TYPE}, Void.TYPE);
      return;
    }
    this.contact = contact;
    // The checkbox is restored from the model on each bind, so a recycled row shows this contact's
    // selection and not the previous one's.
    checkBox.setChecked(contact.isSelected());
    title.setText(contact.getName());
    desc.setText(contact.getPhoneNum());
    try {
      // Any failure, such as a non-numeric contact id or a failed photo lookup, falls through to
      // the default avatar.
      Uri uri = ContactsUtils.openDisplayPhoto(Integer.parseInt(contact.getContactId()));
      avatarImg.getHeadView().setImageURI(uri);
    } catch (Exception e) {
      avatarImg.getHeadView().setImageResource(R.drawable.pj);
    }
    // The listener is replaced on every bind, so it always captures the contact currently shown in
    // this row.
    itemView.setOnClickListener(view -> toggleSelection(contact, view));
  }
}
