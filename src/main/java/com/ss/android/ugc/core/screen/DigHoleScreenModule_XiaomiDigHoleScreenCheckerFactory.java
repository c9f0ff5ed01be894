/*
 * Supplies an IDigHoleScreenChecker to Dagger by calling the module's xiaomiDigHoleScreenChecker
 * method. Both get and the static proxy use that one path, and create only wraps a module, so each
 * get asks the module again.
 */
package com.ss.android.ugc.core.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigHoleScreenModule_XiaomiDigHoleScreenCheckerFactory implements Factory<IDigHoleScreenChecker> {

  private final DigHoleScreenModule module;

  public DigHoleScreenModule_XiaomiDigHoleScreenCheckerFactory(DigHoleScreenModule module) {
    this.module = module;
  }

  @Override
  public IDigHoleScreenChecker get() {
    return proxyXiaomiDigHoleScreenChecker(module);
  }

  public static DigHoleScreenModule_XiaomiDigHoleScreenCheckerFactory create(
      DigHoleScreenModule module) {
    return new DigHoleScreenModule_XiaomiDigHoleScreenCheckerFactory(module);
  }

  public static IDigHoleScreenChecker proxyXiaomiDigHoleScreenChecker(DigHoleScreenModule instance) {
    // A null from the module raises a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.xiaomiDigHoleScreenChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
