/*
 * Creates the download caches. Two MMKV stores, opened by IDs from CacheKey, back the CacheManager
 * instances that PersistableListWrapper pairs. DownloadRequestCacheManagerImpl combines the Room
 * database and its DAOs with that wrapper, SharedPreferences and the MMKV status provider. Podcast
 * downloads get a separate PodcastDownloadCacheManagerImpl that uses the episode and file DAOs
 * instead.
 */
package com.priraro.lamarr.core.di.modules

import android.content.SharedPreferences
import com.priraro.lamarr.core.commons.DownloadUrlUtil
import com.priraro.lamarr.core.converters.DownloadRequestConverter
import com.priraro.lamarr.core.database.AppDatabase
import com.priraro.lamarr.core.database.dao.ArticleDownloadDao
import com.priraro.lamarr.core.database.dao.EditionDownloadDao
import com.priraro.lamarr.core.database.dao.EpisodeDownloadDao
import com.priraro.lamarr.core.database.dao.FileDownloadDao
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManagerImpl
import com.priraro.lamarr.core.downloads.PodcastDownloadCacheManager
import com.priraro.lamarr.core.downloads.PodcastDownloadCacheManagerImpl
import com.priraro.lamarr.core.preferences.mmkv.MMKVDownloadStatusProvider
import com.priraro.lamarr.filedownloader.CacheKey
import com.priraro.lamarr.filedownloader.CacheManager
import com.priraro.lamarr.filedownloader.MMKVCacheManager
import com.priraro.lamarr.filedownloader.PersistableListWrapper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineDispatcher

class CacheManagerModule {

    /**
     * MULTI_PROCESS_MODE lets every process of the app open this store by the same ID and see the
     * same data; calling this twice yields two CacheManager objects over one store.
     */
    fun providesDownloadManagerIdsToRequestIdCache(
    ): CacheManager {
        return MMKVCacheManager(
            MMKV.mmkvWithID(
                CacheKey.DownloadManagerIds.getCacheId(),
                MMKV.MULTI_PROCESS_MODE
            )
        )
    }

    /**
     * An object of this type is what the downloaders, the reconciler, the download limit and
     * DownloadV3Migration in DownloadModule take; all ten dependencies pass straight through in
     * parameter order.
     */
    fun providesDownloadRequestCacheManager(
        downloadDatabase: AppDatabase,
        downloadFileDao: FileDownloadDao,
        articleDownloadDao: ArticleDownloadDao,
        editionDownloadDao: EditionDownloadDao,
        ioDispatcher: CoroutineDispatcher,
        downloadUrlUtil: DownloadUrlUtil,
        downloadRequestConverter: DownloadRequestConverter,
        wrapper: PersistableListWrapper,
        sharedPreferences: SharedPreferences,
        downloadStatusProvider: MMKVDownloadStatusProvider
    ): DownloadRequestCacheManager {
        return DownloadRequestCacheManagerImpl(
            downloadDatabase,
            downloadFileDao,
            articleDownloadDao,
            editionDownloadDao,
            ioDispatcher,
            downloadUrlUtil,
            downloadRequestConverter,
            wrapper,
            sharedPreferences,
            downloadStatusProvider,
        )
    }

    /**
     * Built the same way as the DownloadManager-ID cache and differs only in the CacheKey ID,
     * which is what keeps the two key spaces apart.
     */
    fun providesDownloadRequestsByIdCache(
    ): CacheManager {
        return MMKVCacheManager(
            MMKV.mmkvWithID(
                CacheKey.DownloadRequests.getCacheId(),
                MMKV.MULTI_PROCESS_MODE
            )
        )
    }

    /**
     * Both parameters are CacheManager, so order alone binds them: the requests-by-ID cache must
     * come first and the DownloadManager-ID cache second, matching the two providers above.
     */
    fun providesPersistableListWrapper(
        downloadRequestsByIdCache: CacheManager,
        downloadManagerIdsToRequestIdCache: CacheManager
    ): PersistableListWrapper = PersistableListWrapper(
        downloadRequestsByIdCache,
        downloadManagerIdsToRequestIdCache
    )

    // Podcast Cache Manager - Not same as above
    fun providesPodcastDownloadCacheManager(
        episodeDownloadDao: EpisodeDownloadDao,
        fileDownloadDao: FileDownloadDao,
        downloadDatabase: AppDatabase,
        downloadUrlUtil: DownloadUrlUtil,
    ) = PodcastDownloadCacheManagerImpl(
        episodeDownloadDao,
        fileDownloadDao,
        downloadDatabase,
        downloadUrlUtil
    ) as PodcastDownloadCacheManager
}
