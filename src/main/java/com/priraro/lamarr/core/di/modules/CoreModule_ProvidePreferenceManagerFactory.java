/*
 * Supplies the PreferenceManager by handing one CoroutineDispatcher, named for I/O work, to
 * CoreModule.providePreferenceManager. The dispatcher is resolved lazily inside get(), and each
 * call goes back to the module. A null result is turned into a NullPointerException.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.preferences.PreferenceManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CoreModule_ProvidePreferenceManagerFactory implements Provider<PreferenceManager> {
  private final CoreModule module;

  // The type is plain CoroutineDispatcher, so nothing here ensures that the bound dispatcher is
  // actually an I/O one.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CoreModule_ProvidePreferenceManagerFactory(CoreModule module,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PreferenceManager get() {
    return providePreferenceManager(module, ioDispatcherProvider.get());
  }

  public static CoreModule_ProvidePreferenceManagerFactory create(CoreModule module,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoreModule_ProvidePreferenceManagerFactory(module, ioDispatcherProvider);
  }

  public static PreferenceManager providePreferenceManager(CoreModule instance,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceManager(ioDispatcher));
  }
}
