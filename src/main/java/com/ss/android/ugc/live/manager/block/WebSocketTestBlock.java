/*
 * Row that shows a fixed "WebSocket测试" label and opens WebSocketTestActivity when tapped.
 * onViewCreated calls the superclass hook, binds the label and sets its text. The binding class
 * sends taps on a separate view id to onClickDesc. PatchProxy is checked at the top of each
 * method.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.live.manager.WebSocketTestActivity;
import com.ss.android.ugc.livelite.R;

public class WebSocketTestBlock extends ViewModelBlock {
  /**
   * Shared by every PatchProxy check in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(R.id.n4)
  TextView textView;

  @OnClick(R.id.n3)
  public void onClickDesc() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10374, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10374, new Class[0], void.class);
      return;
    }
    // The Intent targets WebSocketTestActivity explicitly and carries no extras.
    Intent intent = new Intent(getContext(), WebSocketTestActivity.class);
    startActivity(intent);
  }

  @Override
  public void onViewCreated() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10373, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10373, new Class[0], void.class);
      return;
    }
    // Unlike the sibling blocks, this one runs the ViewModelBlock implementation before binding.
    super.onViewCreated();
    ButterKnife.bind(this, mView);
    // Safe only after bind, since textView is null until then.
    textView.setText("WebSocket测试");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10372, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10372, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
    }
    return inflater.inflate(R.layout.lq, container, false);
  }
}
