/*
 * Dagger Factory that returns the module's matching checker on every get() by way of the static
 * proxy; create is a static wrapper around the constructor.
 */
package com.ss.android.ugc.core.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigHoleScreenModule_OnePlusDigHoleScreenCheckerFactory implements Factory<IDigHoleScreenChecker> {
  private final DigHoleScreenModule module;

  public DigHoleScreenModule_OnePlusDigHoleScreenCheckerFactory(DigHoleScreenModule module) {
    this.module = module;
  }

  @Override
  public IDigHoleScreenChecker get() {
    return proxyOnePlusDigHoleScreenChecker(module);
  }

  public static DigHoleScreenModule_OnePlusDigHoleScreenCheckerFactory create(DigHoleScreenModule module) {
    return new DigHoleScreenModule_OnePlusDigHoleScreenCheckerFactory(module);
  }

  /**
   * checkNotNull rejects a null from the module by throwing a NullPointerException with this
   * message, so get() always returns an object.
   */
  public static IDigHoleScreenChecker proxyOnePlusDigHoleScreenChecker(DigHoleScreenModule instance) {
    return Preconditions.checkNotNull(instance.onePlusDigHoleScreenChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
