package com.bytedance.polaris.feature;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.RedPacketLoggedIn;
import com.bytedance.polaris.task.SubmitUserAgreementResultTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RedPacketActivity$4 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  final RedPacketActivity activity;
  final RedPacketLoggedIn loggedIn;

  /**
   * The order matters: the agree flag is set first so the agreement result submitted below is
   * always true.
   */
  final void goToTaskTab(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 539, new Class[] { View.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 539, new Class[] { View.class }, Void.TYPE); return;
    }
    this.activity.mIsAgree = true;
    IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
    foundationDepend.onEventV3("go_to_tab_task", null);
    // The tab switch is the fallback; the button link is routed only when mIsK is set and the link
    // is non-empty.
    if ((!this.activity.mIsK) || (TextUtils.isEmpty(this.loggedIn.buttonUrl))) {
      foundationDepend.changeToTaskTab();
    } else {
      foundationDepend.router(this.loggedIn.buttonUrl);
    }
    // The agreement result goes out only when the agreement was shown and its confirmation did not
    // fail.
    if ((this.activity.mIsShowUserAgreement) && (!this.activity.mIsConfirmFailed)) {
      SubmitUserAgreementResultTask.submitResult("redpack", this.activity.mIsAgree);
    }
    this.activity.finish();
  }

  RedPacketActivity$4(RedPacketActivity activity, RedPacketLoggedIn loggedIn) {
    this.activity = activity;
    this.loggedIn = loggedIn;
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 538, new Class[] { View.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 538, new Class[] { View.class }, Void.TYPE); return;
    }
    RedPacketActivity$4$_lancet.dispatchClick(this, view);
  }
}
