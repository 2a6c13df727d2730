/*
 * Provides a CacheManager from CacheManagerModule.providesDownloadRequestsByIdCache and needs only
 * the module. Each get calls the module again, and a null return raises NullPointerException
 * through Dagger's Preconditions.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.filedownloader.CacheManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory shares the CacheManager result type with the download-manager-ids factory, so only
 * the chosen factory, not the type, decides which cache a consumer receives.
 */
public final class CacheManagerModule_ProvidesDownloadRequestsByIdCacheFactory implements Provider<CacheManager> {
  private final CacheManagerModule module;

  public CacheManagerModule_ProvidesDownloadRequestsByIdCacheFactory(CacheManagerModule module) {
    this.module = module;
  }

  @Override
  public CacheManager get() {
    return providesDownloadRequestsByIdCache(module);
  }

  public static CacheManagerModule_ProvidesDownloadRequestsByIdCacheFactory create(
      CacheManagerModule module) {
    return new CacheManagerModule_ProvidesDownloadRequestsByIdCacheFactory(module);
  }

  public static CacheManager providesDownloadRequestsByIdCache(CacheManagerModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesDownloadRequestsByIdCache());
  }
}
