/*
 * Connects FormAdBrowserFragment's annotated fields to its inflated layout. The constructor looks
 * up six required views and reads four dimension resources as pixel sizes, and unbind sets the
 * view fields back to null so the fragment no longer references its views.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class FormAdBrowserFragment_ViewBinding<T extends FormAdBrowserFragment> implements Unbinder{
  protected T target;

  @UiThread
  public FormAdBrowserFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.wb, "field 'mContainerView'", ViewGroup.class);
    target.mWebViewContainerView = Utils.findRequiredView(source, R.id.wc, "field 'mWebViewContainerView'");
    target.mRetryView = Utils.findRequiredView(source, R.id.wd, "field 'mRetryView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.wg, "field 'mLoadingView'");
    target.mNetworkErrorIcon = Utils.findRequiredViewAsType(source, R.id.we, "field 'mNetworkErrorIcon'", ImageView.class);
    target.mNetworkErrorReloadView = Utils.findRequiredView(source, R.id.wf, "field 'mNetworkErrorReloadView'");
    Resources res = source.getResources();
    target.networkErrorMarginCard = res.getDimensionPixelSize(R.dimen.f5);
    target.networkErrorMarginFullscreen = res.getDimensionPixelSize(R.dimen.f6);
    target.networkErrorTipMarginCard = res.getDimensionPixelSize(R.dimen.f7);
    target.networkErrorTipMarginFullscreen = res.getDimensionPixelSize(R.dimen.f8);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null. The dimension ints
    // are left as they are, since only view references are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainerView = null;
    target.mWebViewContainerView = null;
    target.mRetryView = null;
    target.mLoadingView = null;
    target.mNetworkErrorIcon = null;
    target.mNetworkErrorReloadView = null;

    this.target = null;
  }
}
