/*
 * Supplies a PersistableListWrapper to the Dagger graph by calling
 * CacheManagerModule.providesPersistableListWrapper with two CacheManager instances. The instance
 * get() resolves both stored providers and builds the wrapper from them. The static
 * providesPersistableListWrapper does the same for callers that already hold the caches. No result
 * is kept, so every get() runs the module method again.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.filedownloader.CacheManager;
import com.priraro.lamarr.filedownloader.PersistableListWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CacheManagerModule_ProvidesPersistableListWrapperFactory implements Provider<PersistableListWrapper> {
  private final CacheManagerModule module;

  // Both cache providers have the same type, CacheManager, so only their position tells them
  // apart. Swapping them in the constructor or in create still compiles but hands each cache to
  // the wrong module parameter.
  private final Provider<CacheManager> downloadRequestsByIdCacheProvider;

  private final Provider<CacheManager> downloadManagerIdsToRequestIdCacheProvider;

  public CacheManagerModule_ProvidesPersistableListWrapperFactory(CacheManagerModule module,
      Provider<CacheManager> downloadRequestsByIdCacheProvider,
      Provider<CacheManager> downloadManagerIdsToRequestIdCacheProvider) {
    this.module = module;
    this.downloadRequestsByIdCacheProvider = downloadRequestsByIdCacheProvider;
    this.downloadManagerIdsToRequestIdCacheProvider = downloadManagerIdsToRequestIdCacheProvider;
  }

  @Override
  public PersistableListWrapper get() {
    return providesPersistableListWrapper(module, downloadRequestsByIdCacheProvider.get(), downloadManagerIdsToRequestIdCacheProvider.get());
  }

  public static CacheManagerModule_ProvidesPersistableListWrapperFactory create(
      CacheManagerModule module, Provider<CacheManager> downloadRequestsByIdCacheProvider,
      Provider<CacheManager> downloadManagerIdsToRequestIdCacheProvider) {
    return new CacheManagerModule_ProvidesPersistableListWrapperFactory(module, downloadRequestsByIdCacheProvider, downloadManagerIdsToRequestIdCacheProvider);
  }

  public static PersistableListWrapper providesPersistableListWrapper(CacheManagerModule instance,
      CacheManager downloadRequestsByIdCache, CacheManager downloadManagerIdsToRequestIdCache) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null wrapper never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesPersistableListWrapper(downloadRequestsByIdCache, downloadManagerIdsToRequestIdCache));
  }
}
