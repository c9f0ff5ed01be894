/*
 * Dagger Factory for the combined checker. Each get() pulls a Context and the name-keyed map of
 * checker providers from its providers and passes them to the module's digHoleScreenChecker,
 * yielding a new DigHoleScreenCheckerManager.
 */
package com.ss.android.ugc.core.screen;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DigHoleScreenModule_DigHoleScreenCheckerFactory implements Factory<IDigHoleScreenChecker> {
  private final DigHoleScreenModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Map<String, Provider<IDigHoleScreenChecker>>> mapProvider;

  public DigHoleScreenModule_DigHoleScreenCheckerFactory(DigHoleScreenModule module, Provider<Context> contextProvider, Provider<Map<String, Provider<IDigHoleScreenChecker>>> mapProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mapProvider = mapProvider;
  }

  @Override
  public IDigHoleScreenChecker get() {
    return proxyDigHoleScreenChecker(module, contextProvider.get(), mapProvider.get());
  }

  public static DigHoleScreenModule_DigHoleScreenCheckerFactory create(DigHoleScreenModule module, Provider<Context> contextProvider, Provider<Map<String, Provider<IDigHoleScreenChecker>>> mapProvider) {
    return new DigHoleScreenModule_DigHoleScreenCheckerFactory(module, contextProvider, mapProvider);
  }

  /**
   * A null from the module makes checkNotNull throw a NullPointerException carrying the message.
   */
  public static IDigHoleScreenChecker proxyDigHoleScreenChecker(DigHoleScreenModule instance, Context context, Map<String, Provider<IDigHoleScreenChecker>> checkerMap) {
    return Preconditions.checkNotNull(instance.digHoleScreenChecker(context, checkerMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
