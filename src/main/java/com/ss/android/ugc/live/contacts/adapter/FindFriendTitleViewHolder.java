/*
 * Section header row in the find-friends list. It reads an ItemTitle wrapped in the list item,
 * applies that title's top margin in dp to the header layout, and shows its text.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.contacts.model.ContactsFriendItem;
import com.ss.android.ugc.live.contacts.model.ItemTitle;

public class FindFriendTitleViewHolder extends BaseViewHolder<ContactsFriendItem> {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(2131494023)
  LinearLayout titleLayout;
  @BindView(2131494015)
  TextView title;

  public FindFriendTitleViewHolder(final View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(ContactsFriendItem contactsFriendItem, int position) {
    if (PatchProxy.isSupport(new Object[]{contactsFriendItem, new Integer(position)}, this, changeQuickRedirect, false, 5908, new Class[]{ContactsFriendItem.class, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{contactsFriendItem, new Integer(position)}, this, changeQuickRedirect, false, 5908, new Class[]{ContactsFriendItem.class, Integer.TYPE}, Void.TYPE);
      return;
    }
    // This requires the item to wrap an ItemTitle; any other object throws ClassCastException
    // here.
    ItemTitle titleItem = (ItemTitle) contactsFriendItem.getObject();
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) titleLayout.getLayoutParams();
    // The margin is stored in dp and converted to pixels. For example, a top margin of 8 becomes
    // 16 px on a 2x screen.
    layoutParams.topMargin = ResUtil.dp2Px(titleItem.getTopMargin());
    titleLayout.setLayoutParams(layoutParams);
    if (!TextUtils.isEmpty(titleItem.getTitle())) {
      title.setText(titleItem.getTitle());
    } else {
      // The text is cleared explicitly so that a recycled header does not keep the previous row's
      // title.
      title.setText("");
    }
  }
}
