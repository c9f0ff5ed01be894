/*
 * Dagger Factory whose get() delegates to the static proxy, which calls the module's matching
 * provider method each time; create simply wraps the constructor.
 */
package com.ss.android.ugc.core.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigHoleScreenModule_HisenseDigHoleScreenCheckerFactory implements Factory<IDigHoleScreenChecker> {
  private final DigHoleScreenModule module;

  public DigHoleScreenModule_HisenseDigHoleScreenCheckerFactory(DigHoleScreenModule module) {
    this.module = module;
  }

  @Override
  public IDigHoleScreenChecker get() {
    return proxyHisenseDigHoleScreenChecker(module);
  }

  public static DigHoleScreenModule_HisenseDigHoleScreenCheckerFactory create(DigHoleScreenModule module) {
    return new DigHoleScreenModule_HisenseDigHoleScreenCheckerFactory(module);
  }

  /**
   * If the module method returns null, checkNotNull throws a NullPointerException with this
   * message instead of passing null on.
   */
  public static IDigHoleScreenChecker proxyHisenseDigHoleScreenChecker(DigHoleScreenModule instance) {
    return Preconditions.checkNotNull(instance.hisenseDigHoleScreenChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
