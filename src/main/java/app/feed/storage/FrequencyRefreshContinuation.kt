/*
 * Writes feed and frequency-constraint data to local storage. processFeedResponse saves
 * collections and contents, then builds one cell row per playable video slot and one video row per
 * playable video, and passes them with the headline metadata to refreshCollectionItems inside a
 * k4_2.F block on the feed DAO's database. refreshCollectionItems and refreshFeedContent only
 * forward to their DAO or loader. refreshConstraints compares incoming constraints with stored
 * rows, deletes stale rows and their entries in the download worker's cacheEntries map, and
 * inserts new rows with their occurrences cached under the worker's lock.
 */
package app.feed.storage

import android.os.CancellationSignal
import app.apm.cache.CacheEntry
import app.apm.cache.ConstraintConfig
import app.apm.cache.ConstraintsLog
import app.apm.cache.DownloadWorker
import app.callables.IdsCallable
import app.coroutines.EntityCallable
import app.db.DatabaseCalls
import app.db.SqlQuery
import app.feed2.FeedItemUtils
import app.foryou.feed.ForYouFeedRepository
import app.frequency.FrequencyLimitEntity
import app.frequency.FrequencyLimitQueryCallable
import app.video.VideoEntity
import com.priraro.liskov.core.model.foryou.ForYouFeedType
import com.priraro.liskov.core.network.model.feed.FeedApiDataItem
import com.priraro.liskov.core.network.model.feed.FeedApiResponse
import com.priraro.liskov.core.network.model.feed.ForYouApiVideo
import com.google.android.gms.internal.measurement.k4_2
import com.urbanairship.UALog
import feed.collection.FeedCollectionVideoEntity
import feed.collection.FeedMetadataEntity
import foryou.db.FeedContentLoader
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun refreshCollectionItems(
    dao: FeedCollectionDao_Impl,
    items: List<*>,
    unusedItems: List<*>,
    metadata: FeedMetadataEntity?,
    collectionsList: ArrayList<FeedCollectionVideoEntity>,
    videoList: ArrayList<VideoEntity>
) {
    dao.replaceCollectionItems(items, unusedItems, metadata, collectionsList, videoList)
}

suspend fun refreshFeedContent(
    loader: FeedContentLoader,
    type: ForYouFeedType,
    items: List<*>,
    extra: List<*>,
    more: List<*>,
    remaining: List<*>
) {
    loader.replaceVideos(type, items, extra, more, remaining)
}

// Syncs the stored frequency constraints and their cached occurrences with the given constraints.
suspend fun refreshConstraints(downloadWorker: DownloadWorker, constraints: List<ConstraintConfig>): Result<Unit> {
    val database = downloadWorker.database
    // This runs before the try block, so a failure here is thrown to the caller instead of being
    // returned as Result.failure.
    downloadWorker.ensureInitialized()
    return try {
        // The query binds no arguments, and a null result is treated as no stored rows.
        val constraintsQuery = SqlQuery.acquire(0, "SELECT * FROM constraints")
        val stored = DatabaseCalls.queryRunner.executeQuery(
            database.db,
            false,
            CancellationSignal(),
            FrequencyLimitQueryCallable(database, constraintsQuery, 0)
        ) ?: emptyList()
        val constraintIds = constraints.map { it.id }
        val entities = constraints.map { constraint ->
            FrequencyLimitEntity().apply {
                constraintId = constraint.id
                // The range is kept in whole seconds so it can be compared with the stored range
                // in the stale check below.
                range = constraint.range.toLong(DurationUnit.SECONDS)
                count = constraint.count
            }
        }
        // An incoming entity is added only when stored has no element equal to it by the entity's
        // equals.
        val added = entities.filter { !stored.contains(it) }
        // Stored constraints that were removed or whose range changed
        val stale = stored.filter { entity ->
            entity.constraintId !in constraintIds || constraints.any { constraint ->
                entity.constraintId == constraint.id &&
                    entity.range.toDuration(DurationUnit.SECONDS) != constraint.range
            }
        }
        // Entities with a null constraintId are dropped here, so they are never deleted.
        val staleIds = stale.mapNotNull { it.constraintId }
        if (staleIds.isNotEmpty()) {
            // Both writes get the same id list, and the rows are removed before the cache entries.
            DatabaseCalls.performWrite(database.db, IdsCallable(22, database, staleIds))
            DatabaseCalls.performWrite(database.db, IdsCallable(21, database, staleIds))
            val lock = downloadWorker.lock
            // The same lock guards cacheEntries when entries are added below.
            lock.lock()
            try {
                staleIds.forEach { downloadWorker.cacheEntries.remove(it) }
            } finally {
                lock.unlock()
            }
        }
        added.forEach { entity ->
            DatabaseCalls.queryRunner.executeUpdate(database.db, true, EntityCallable(22, database, entity))
            val constraintId = entity.constraintId
            // An entity without a constraintId is stored but never cached.
            if (constraintId != null) {
                val occurrencesQuery = SqlQuery.acquire(
                    1,
                    "SELECT * FROM occurrences WHERE parentConstraintId = ? ORDER BY timeStamp ASC"
                )
                occurrencesQuery.bindString(1, constraintId)
                // Occurrences come back oldest first by timeStamp and are copied into a mutable
                // list for the CacheEntry.
                val occurrences = (DatabaseCalls.queryRunner.executeQuery(
                    database.db,
                    false,
                    CancellationSignal(),
                    FrequencyLimitQueryCallable(database, occurrencesQuery, 1)
                ) ?: emptyList()).toMutableList()
                val lock = downloadWorker.lock
                lock.lock()
                try {
                    downloadWorker.cacheEntries[constraintId] = CacheEntry(entity, occurrences)
                } finally {
                    lock.unlock()
                }
            }
        }
        Result.success(Unit)
    } catch (e: Exception) {
        UALog.e(e, ConstraintsLog.failureMessage)
        Result.failure(e)
    }
}

suspend fun processFeedResponse(
    repository: ForYouFeedRepository,
    collections: ArrayList<*>,
    dataItems: ArrayList<FeedApiDataItem>,
    bookmarks: List<*>,
    pending: List<*>,
    metadata: FeedApiResponse
) {
    repository.localStore.save(collections)
    // Items whose contents is null add nothing.
    repository.storeContents(dataItems.flatMap { it.contents ?: emptyList() })
    val feedDao = repository.feedDao
    val headline = metadata.data.headline
    // With no headline, null metadata is passed on.
    val metadataEntity = if (headline != null) FeedMetadataEntity(headline) else null
    val cells = ArrayList<FeedCollectionVideoEntity>()
    dataItems.forEachIndexed { index, item ->
        val cacheKey = FeedItemUtils.feedCacheKey(item, index)
        val videos = FeedItemUtils.getPlayableVideos(item)
        // Each video's position within its item is stored under the item's cache key. For example,
        // an item with three videos gives positions 0, 1 and 2 under one key, and a missing id
        // becomes an empty string.
        videos.forEachIndexed { videoIndex, video ->
            cells.add(FeedCollectionVideoEntity(videoIndex, cacheKey, video.id ?: "", 0L))
        }
    }
    val all = ArrayList<ForYouApiVideo>()
    // Videos from all items are flattened in item order, so a video appearing in two items yields
    // two entities.
    dataItems.forEach { all.addAll(FeedItemUtils.getPlayableVideos(it)) }
    val entities = ArrayList<VideoEntity>()
    all.forEach { video ->
        entities.add(
            VideoEntity(
                video.id ?: "",
                video.name ?: "",
                video.description ?: "",
                video.duration ?: 0L,
                video.thumbnail ?: video.poster ?: "",
                video.poster ?: video.thumbnail ?: "",
                null,
                video.tags,
                video.manifestUrlTtl ?: -1L,
                false,
                video.contentType ?: "VOD",
                video.publishedAt,
                video.longDescription ?: "",
                video.url ?: "",
                -1L,
                System.currentTimeMillis()
            )
        )
    }
    // bookmarks and pending are passed on as the items and unusedItems lists.
    k4_2.F(feedDao.database) {
        refreshCollectionItems(feedDao, bookmarks, pending, metadataEntity, cells, entities)
    }
}
