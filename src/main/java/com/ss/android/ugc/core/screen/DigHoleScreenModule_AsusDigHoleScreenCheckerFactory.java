/*
 * Dagger Factory that yields a checker by calling the module's matching provider method on every
 * get(); create is a static shorthand for the constructor.
 */
package com.ss.android.ugc.core.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigHoleScreenModule_AsusDigHoleScreenCheckerFactory implements Factory<IDigHoleScreenChecker> {
  private final DigHoleScreenModule module;

  public DigHoleScreenModule_AsusDigHoleScreenCheckerFactory(DigHoleScreenModule module) {
    this.module = module;
  }

  @Override
  public IDigHoleScreenChecker get() {
    return proxyAsusDigHoleScreenChecker(module);
  }

  public static DigHoleScreenModule_AsusDigHoleScreenCheckerFactory create(DigHoleScreenModule module) {
    return new DigHoleScreenModule_AsusDigHoleScreenCheckerFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the given message if the module
   * returns null, so get() never hands out null.
   */
  public static IDigHoleScreenChecker proxyAsusDigHoleScreenChecker(DigHoleScreenModule instance) {
    return Preconditions.checkNotNull(instance.asusDigHoleScreenChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
