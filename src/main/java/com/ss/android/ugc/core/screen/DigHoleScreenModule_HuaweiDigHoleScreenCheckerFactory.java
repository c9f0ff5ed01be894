/*
 * Dagger Factory: get() forwards to the static proxy, which asks the module for its matching
 * checker every time; create only calls the constructor.
 */
package com.ss.android.ugc.core.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigHoleScreenModule_HuaweiDigHoleScreenCheckerFactory implements Factory<IDigHoleScreenChecker> {
  private final DigHoleScreenModule module;

  public DigHoleScreenModule_HuaweiDigHoleScreenCheckerFactory(DigHoleScreenModule module) {
    this.module = module;
  }

  @Override
  public IDigHoleScreenChecker get() {
    return proxyHuaweiDigHoleScreenChecker(module);
  }

  public static DigHoleScreenModule_HuaweiDigHoleScreenCheckerFactory create(DigHoleScreenModule module) {
    return new DigHoleScreenModule_HuaweiDigHoleScreenCheckerFactory(module);
  }

  /**
   * A null result from the module makes checkNotNull throw a NullPointerException with the given
   * message rather than return it.
   */
  public static IDigHoleScreenChecker proxyHuaweiDigHoleScreenChecker(DigHoleScreenModule instance) {
    return Preconditions.checkNotNull(instance.huaweiDigHoleScreenChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
