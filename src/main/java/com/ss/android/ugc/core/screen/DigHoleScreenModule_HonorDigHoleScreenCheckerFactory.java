/*
 * Dagger Factory that builds a checker through the module's matching provider method on each
 * get(); create is a static alias for the constructor.
 */
package com.ss.android.ugc.core.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigHoleScreenModule_HonorDigHoleScreenCheckerFactory implements Factory<IDigHoleScreenChecker> {
  private final DigHoleScreenModule module;

  public DigHoleScreenModule_HonorDigHoleScreenCheckerFactory(DigHoleScreenModule module) {
    this.module = module;
  }

  @Override
  public IDigHoleScreenChecker get() {
    return proxyHonorDigHoleScreenChecker(module);
  }

  public static DigHoleScreenModule_HonorDigHoleScreenCheckerFactory create(DigHoleScreenModule module) {
    return new DigHoleScreenModule_HonorDigHoleScreenCheckerFactory(module);
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException carrying the message, so
   * callers never receive null.
   */
  public static IDigHoleScreenChecker proxyHonorDigHoleScreenChecker(DigHoleScreenModule instance) {
    return Preconditions.checkNotNull(instance.honorDigHoleScreenChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
