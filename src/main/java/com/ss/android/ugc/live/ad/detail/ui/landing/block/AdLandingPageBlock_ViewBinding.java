/*
 * Binds the landing page's progress bar and web view onto the target by id; unbind clears both
 * fields and the stored target.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.browser.live.view.BrowserWebView;
import com.ss.android.ugc.livelite.R;

public class AdLandingPageBlock_ViewBinding<T extends AdLandingPageBlock> implements Unbinder {
  protected T target;

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    // Subclasses reach this through super, as @CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mLoadingProgress = null;
    target.mWebView = null;
  }

  @UiThread
  public AdLandingPageBlock_ViewBinding(T target, View source) {
    this.target = target;
    target.mLoadingProgress =
        Utils.findRequiredViewAsType(source, R.id.a1_, "field 'mLoadingProgress'", ProgressBar.class);
    target.mWebView =
        Utils.findRequiredViewAsType(source, R.id.a1a, "field 'mWebView'", BrowserWebView.class);
  }
}
