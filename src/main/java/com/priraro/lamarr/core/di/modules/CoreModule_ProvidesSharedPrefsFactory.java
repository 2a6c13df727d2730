/*
 * Exposes Android SharedPreferences, obtained from CoreModule.providesSharedPrefs with a Context,
 * as a Dagger Provider. The context is fetched on each get() and the module method runs again
 * every time. Which SharedPreferences file is returned is decided by the module.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CoreModule_ProvidesSharedPrefsFactory implements Provider<SharedPreferences> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvidesSharedPrefsFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPrefs(module, contextProvider.get());
  }

  public static CoreModule_ProvidesSharedPrefsFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidesSharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences providesSharedPrefs(CoreModule instance, Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPrefs(context));
  }
}
