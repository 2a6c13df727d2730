/*
 * Serves the EnvironmentManager from CoreModule.provideEnvironmentManager, a method with no
 * inputs, so the module is the only state held. This class implements
 * Provider<EnvironmentManager>, the type the GraphQlService factory takes.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.EnvironmentManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CoreModule_ProvideEnvironmentManagerFactory implements Provider<EnvironmentManager> {
  private final CoreModule module;

  public CoreModule_ProvideEnvironmentManagerFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public EnvironmentManager get() {
    return provideEnvironmentManager(module);
  }

  public static CoreModule_ProvideEnvironmentManagerFactory create(CoreModule module) {
    return new CoreModule_ProvideEnvironmentManagerFactory(module);
  }

  public static EnvironmentManager provideEnvironmentManager(CoreModule instance) {
    // A null result from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironmentManager());
  }
}
