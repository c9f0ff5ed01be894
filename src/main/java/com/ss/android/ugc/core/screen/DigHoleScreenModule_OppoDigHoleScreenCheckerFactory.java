/*
 * Dagger Factory: each get() calls the module's matching provider method through the static proxy;
 * create just invokes the constructor.
 */
package com.ss.android.ugc.core.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigHoleScreenModule_OppoDigHoleScreenCheckerFactory implements Factory<IDigHoleScreenChecker> {
  private final DigHoleScreenModule module;

  public DigHoleScreenModule_OppoDigHoleScreenCheckerFactory(DigHoleScreenModule module) {
    this.module = module;
  }

  @Override
  public IDigHoleScreenChecker get() {
    return proxyOppoDigHoleScreenChecker(module);
  }

  public static DigHoleScreenModule_OppoDigHoleScreenCheckerFactory create(DigHoleScreenModule module) {
    return new DigHoleScreenModule_OppoDigHoleScreenCheckerFactory(module);
  }

  /**
   * When the module returns null, checkNotNull throws a NullPointerException carrying this message
   * instead of returning null.
   */
  public static IDigHoleScreenChecker proxyOppoDigHoleScreenChecker(DigHoleScreenModule instance) {
    return Preconditions.checkNotNull(instance.oppoDigHoleScreenChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
