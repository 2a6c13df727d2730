/*
 * Creates the NetworkConnectivityMonitor from an Android Context and a CoroutineDispatcher through
 * CoreModule.provideNetworkConnectivityMonitor. get() resolves the context first and the
 * dispatcher second, then delegates to the static method. That method fails with a
 * NullPointerException if the module yields null.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import com.priraro.lamarr.core.commons.NetworkConnectivityMonitor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CoreModule_ProvideNetworkConnectivityMonitorFactory implements Provider<NetworkConnectivityMonitor> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  // Typed as the abstract CoroutineDispatcher, so any dispatcher binding fits here and this
  // factory does not check which one it gets.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoreModule_ProvideNetworkConnectivityMonitorFactory(CoreModule module,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NetworkConnectivityMonitor get() {
    // Both providers are resolved on every call and nothing is cached, so repeated get() calls may
    // yield separate monitors unless the caller keeps one.
    return provideNetworkConnectivityMonitor(module, contextProvider.get(), dispatcherProvider.get());
  }

  public static CoreModule_ProvideNetworkConnectivityMonitorFactory create(CoreModule module,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoreModule_ProvideNetworkConnectivityMonitorFactory(module, contextProvider, dispatcherProvider);
  }

  public static NetworkConnectivityMonitor provideNetworkConnectivityMonitor(CoreModule instance,
      Context context, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnectivityMonitor(context, dispatcher));
  }
}
