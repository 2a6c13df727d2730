/*
 * Provides a CacheManager from CacheManagerModule.providesDownloadManagerIdsToRequestIdCache with
 * no injected dependencies. Get and the static method both go through the module and a
 * Preconditions null check.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.filedownloader.CacheManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Its result type matches that of the requests-by-id factory, so the compiler cannot tell these
 * two CacheManager sources apart if they are wired in each other's place.
 */
public final class CacheManagerModule_ProvidesDownloadManagerIdsToRequestIdCacheFactory implements Provider<CacheManager> {
  private final CacheManagerModule module;

  public CacheManagerModule_ProvidesDownloadManagerIdsToRequestIdCacheFactory(
      CacheManagerModule module) {
    this.module = module;
  }

  @Override
  public CacheManager get() {
    return providesDownloadManagerIdsToRequestIdCache(module);
  }

  public static CacheManagerModule_ProvidesDownloadManagerIdsToRequestIdCacheFactory create(
      CacheManagerModule module) {
    return new CacheManagerModule_ProvidesDownloadManagerIdsToRequestIdCacheFactory(module);
  }

  public static CacheManager providesDownloadManagerIdsToRequestIdCache(CacheManagerModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesDownloadManagerIdsToRequestIdCache());
  }
}
