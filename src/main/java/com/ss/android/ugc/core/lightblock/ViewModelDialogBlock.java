/*
 * Gives a DialogBlock the same member injection and ViewModel lookup as ViewModelBlock, without
 * the resume and destroy flags. Each method first checks PatchProxy for a redirect. onCreate
 * injects members and then calls the base create. Each lookup returns null if anything throws.
 */
package com.ss.android.ugc.core.lightblock;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.viewmodel.factory.ViewModelFactory;

/**
 * 添加 viewmodel 功能的 block.
 */
public class ViewModelDialogBlock extends DialogBlock {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public boolean onCreate() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2730, new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2730, new Class[0], Boolean.TYPE);
    } else {
      // The injector is keyed by getClass() directly, so unlike ViewModelBlock a subclass cannot
      // change the key. A manager that is not an InjectableBlockManager skips injection entirely.
      if (this.mBlockManager instanceof InjectableBlockManager) {
        InjectableBlockManager manager = (InjectableBlockManager) this.mBlockManager;
        // Any failure to find or run the injector is swallowed, and the dialog is still created,
        // just without injected members.
        try {
          manager.blockInjectors.get(this.getClass()).get().injectMembers(this);
        } catch (Exception ignored) {

        }
      }
      // Injection runs first, so injected members are set before the base create logic runs.
      return super.onCreate();
    }
  }

  public <T extends ViewModel> T getViewModelActivity(Class<T> clazz) {
    if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, 2727, new Class[]{Class.class}, ViewModel.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, 2727, new Class[]{Class.class}, ViewModel.class);
    } else {
      T vm = null;
      try {
        // Activity scope with the default factory, so every fragment of the activity shares one
        // instance per class.
        vm = ViewModelProviders.of(getActivity()).get(clazz);
      } catch (Exception ignore) {

      }
      return vm;
    }
  }

  public <T extends ViewModel> T getViewModel(Class<T> clazz) {
    if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, 2728, new Class[]{Class.class}, ViewModel.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, 2728, new Class[]{Class.class}, ViewModel.class);
    } else {
      T vm = null;
      try {
        // Fragment scope when getFragment() is non-null, otherwise activity scope, with the
        // factory read from the block's data under ViewModelFactory.
        vm = getFragment() == null ? ViewModelProviders.of(getActivity(), getData(ViewModelFactory.class)).get(clazz) : ViewModelProviders.of(getFragment(), getData(ViewModelFactory.class)).get(clazz);
      } catch (Exception ignore) {

      }
      return vm;
    }
  }

  public <T extends ViewModel> T getViewModel(Class<T> clazz, ViewModelProvider.Factory factory) {
    if (PatchProxy.isSupport(new Object[]{clazz, factory}, this, changeQuickRedirect, false, 2729, new Class[]{Class.class, ViewModelProvider.Factory.class}, ViewModel.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{clazz, factory}, this, changeQuickRedirect, false, 2729, new Class[]{Class.class, ViewModelProvider.Factory.class}, ViewModel.class);
    } else {
      T vm = null;
      try {
        // Same scope rule with the caller's factory, which is used only when the store does not
        // already hold the class.
        vm = getFragment() != null ? ViewModelProviders.of(getFragment(), factory).get(clazz) : ViewModelProviders.of(getActivity(), factory).get(clazz);
      } catch (Exception ignore) {

      }
      return vm;
    }
  }

}
