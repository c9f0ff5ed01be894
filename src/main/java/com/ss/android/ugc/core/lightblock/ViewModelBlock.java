/*
 * Adds member injection, ViewModel lookup and resume/destroy flags to a BlockContext. Each method
 * first asks PatchProxy whether to redirect the call and, if so, returns the redirected result
 * instead of running its own body. onCreate injects members before the base create runs. The
 * getViewModel methods scope ViewModels to the block's fragment when there is one, otherwise to
 * its activity, and return null instead of throwing.
 */
package com.ss.android.ugc.core.lightblock;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.viewmodel.factory.ViewModelFactory;

/**
 * 添加 viewmodel 功能的 block.
 */
public class ViewModelBlock extends BlockContext {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * True from onResume until the next onPause, and false before the first onResume.
   */
  protected boolean mResumed;
  /**
   * Set in onDestroy and never cleared in this class.
   */
  protected boolean isDestroyed;

  /**
   * Key that onCreate uses to look up this block's injector. It defaults to the runtime class, so
   * a subclass can override it to reuse an injector registered under another class.
   */
  public Class<?> getInjectorKey() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2723, new Class[0], Class.class)) {
      return (Class) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2723, new Class[0], Class.class);
    } else {
      return this.getClass();
    }
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2726, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2726, new Class[0], Void.TYPE);
    } else {
      super.onDestroy();
      this.isDestroyed = true;
    }
  }

  @Override
  public void onPause() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2725, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2725, new Class[0], Void.TYPE);
    } else {
      super.onPause();
      this.mResumed = false;
    }
  }

  @Override
  public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2724, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2724, new Class[0], Void.TYPE);
    } else {
      super.onResume();
      this.mResumed = true;
    }
  }

  @Override
  @CallSuper
  public boolean onCreate() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2722, new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2722, new Class[0], Boolean.TYPE);
    } else {
      // Only an InjectableBlockManager triggers injection; with any other manager the block goes
      // straight to super.onCreate().
      if (this.mBlockManager instanceof InjectableBlockManager) {
        InjectableBlockManager manager = (InjectableBlockManager) this.mBlockManager;
        // Any exception from the lookup or from injectMembers is swallowed, so a block with no
        // usable injector is still created, just without injected members.
        try {
          manager.blockInjectors.get(this.getInjectorKey()).get().injectMembers(this);
        } catch (Exception ignored) {

        }
      }
      // Injection happens before this call, so injected members are already set while the base
      // create runs.
      return super.onCreate();
    }
  }

  public <T extends ViewModel> T getViewModelActivity(Class<T> clazz) {
    if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, 2719, new Class[]{Class.class}, ViewModel.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, 2719, new Class[]{Class.class}, ViewModel.class);
    } else {
      T vm = null;
      try {
        // Always uses the activity scope with the default factory, even inside a fragment, so
        // blocks in different fragments of one activity share the same instance.
        vm = ViewModelProviders.of(getActivity()).get(clazz);
      } catch (Exception ignore) {

      }
      return vm;
    }
  }

  public <T extends ViewModel> T getViewModel(Class<T> clazz) {
    if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, 2720, new Class[]{Class.class}, ViewModel.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, 2720, new Class[]{Class.class}, ViewModel.class);
    } else {
      T vm = null;
      try {
        // A non-null getFragment() selects fragment scope, and the factory comes from the block's
        // data under ViewModelFactory. If the store already holds the class, that instance is
        // returned without using the factory; for example, two blocks in one fragment asking for
        // the same class get one shared instance.
        vm = getFragment() == null ? ViewModelProviders.of(getActivity(), getData(ViewModelFactory.class)).get(clazz) : ViewModelProviders.of(getFragment(), getData(ViewModelFactory.class)).get(clazz);
      } catch (Exception ignore) {

      }
      return vm;
    }
  }

  public <T extends ViewModel> T getViewModel(Class<T> clazz, ViewModelProvider.Factory factory) {
    if (PatchProxy.isSupport(new Object[]{clazz, factory}, this, changeQuickRedirect, false, 2721, new Class[]{Class.class, ViewModelProvider.Factory.class}, ViewModel.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{clazz, factory}, this, changeQuickRedirect, false, 2721, new Class[]{Class.class, ViewModelProvider.Factory.class}, ViewModel.class);
    } else {
      T vm = null;
      try {
        // Same scope choice as the one-argument overload, but it uses the caller's factory.
        vm = getFragment() != null ? ViewModelProviders.of(getFragment(), factory).get(clazz) : ViewModelProviders.of(getActivity(), factory).get(clazz);
      } catch (Exception ignore) {

      }
      return vm;
    }
  }

  /**
   * Keeps the outer views (the page's pager or swipe) from taking the touch gesture now under way
   * in this block's view; the next down gesture lets them intercept again.
   */
  public void disableGesutre() {
    // Without a view, or with a view that has no parent, the call does nothing.
    if (mView != null && mView.getParent() != null) {
      mView.getParent().requestDisallowInterceptTouchEvent(true);
    }
  }

}
