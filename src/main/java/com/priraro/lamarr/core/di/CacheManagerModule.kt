/*
 * Creates two MMKV-backed caches and combines them into the PersistableListWrapper that holds
 * persisted download requests. Each cache opens its own MMKV store, selected by a CacheKey id, in
 * multi-process mode so that the app's processes share the data, and both caches report through
 * the analytics service. The two caches have the same type, so only the order of arguments tells
 * them apart.
 */
package com.priraro.lamarr.core.di

import com.priraro.lamarr.FirebaseAnalyticsService
import com.priraro.lamarr.filedownloader.CacheKey
import com.priraro.lamarr.filedownloader.CacheManager
import com.priraro.lamarr.filedownloader.MMKVCacheManager
import com.priraro.lamarr.filedownloader.PersistableListWrapper
import com.tencent.mmkv.MMKV

class CacheManagerModule() {

    fun provideDownloadRequestsByIdCache(firebaseAnalyticsService: FirebaseAnalyticsService): CacheManager {
        return MMKVCacheManager(
            MMKV.mmkvWithID(CacheKey.DownloadRequests.cacheId, MMKV.MULTI_PROCESS_MODE),
            firebaseAnalyticsService
        )
    }

    fun provideDownloadManagerIdsToRequestIdCache(firebaseAnalyticsService: FirebaseAnalyticsService): CacheManager {
        return MMKVCacheManager(
            MMKV.mmkvWithID(CacheKey.DownloadManagerIds.cacheId, MMKV.MULTI_PROCESS_MODE),
            firebaseAnalyticsService
        )
    }

    /**
     * Both parameters are CacheManager, so swapping them still compiles but mixes up the stores;
     * the requests-by-id cache must come first.
     */
    fun providePersistableListWrapper(
        downloadRequestsByIdCache: CacheManager,
        downloadManagerIdsToRequestIdCache: CacheManager
    ) =
        PersistableListWrapper(downloadRequestsByIdCache, downloadManagerIdsToRequestIdCache)
}
