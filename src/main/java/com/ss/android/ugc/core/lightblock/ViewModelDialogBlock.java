package com.ss.android.ugc.core.lightblock;

import android.arch.lifecycle.s;
import android.arch.lifecycle.t;
import android.arch.lifecycle.u;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.viewmodel.factory.ViewModelFactory;

/**
 * 添加 viewmodel 功能的 block.
 */
public class ViewModelDialogBlock extends DialogBlock {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Injector lookup is keyed by getClass() only; unlike ViewModelBlock, there is no overridable
   * key here.
   */
  @Override
  public boolean onCreate() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2730, new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2730, new Class[0], Boolean.TYPE);
    } else {
      if (this.mBlockManager instanceof InjectableBlockManager) {
        InjectableBlockManager manager = (InjectableBlockManager) this.mBlockManager;
        try {
          // Any exception, including a missing injector for this class, is ignored and creation
          // continues.
          manager.blockInjectors.get(this.getClass()).get().injectMembers(this);
        } catch (Exception ignored) {

        }
      }
      return super.onCreate();
    }
  }

  /**
   * Activity-scoped with the default factory; returns null if the lookup throws.
   */
  public <T extends s> T getViewModelActivity(Class<T> clazz) {
    if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, 2727, new Class[]{Class.class}, s.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, 2727, new Class[]{Class.class}, s.class);
    } else {
      T vm = null;
      try {
        vm = u.of(getActivity()).get(clazz);
      } catch (Exception ignore) {

      }
      return vm;
    }
  }

  /**
   * Fragment scope wins over activity scope; the factory comes from block data, and null is
   * returned on failure.
   */
  public <T extends s> T getViewModel(Class<T> clazz) {
    if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, 2728, new Class[]{Class.class}, s.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, 2728, new Class[]{Class.class}, s.class);
    } else {
      T vm = null;
      try {
        vm = getFragment() == null ? u.of(getActivity(), getData(ViewModelFactory.class)).get(clazz) : u.of(getFragment(), getData(ViewModelFactory.class)).get(clazz);
      } catch (Exception ignore) {

      }
      return vm;
    }
  }

  /**
   * Caller-supplied factory, same fragment-then-activity scoping; null on failure.
   */
  public <T extends s> T getViewModel(Class<T> clazz, t.b factory) {
    if (PatchProxy.isSupport(new Object[]{clazz, factory}, this, changeQuickRedirect, false, 2729, new Class[]{Class.class, t.b.class}, s.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{clazz, factory}, this, changeQuickRedirect, false, 2729, new Class[]{Class.class, t.b.class}, s.class);
    } else {
      T vm = null;
      try {
        vm = getFragment() != null ? u.of(getFragment(), factory).get(clazz) : u.of(getActivity(), factory).get(clazz);
      } catch (Exception ignore) {

      }
      return vm;
    }
  }

}
