/*
 * Runs one of several fixed database writes for a connection that the caller supplies later. An
 * instance is built with a numeric kind, an owner and a payload, and is then invoked with the
 * connection. The kind picks which owner type and which of its adapter fields receive the payload.
 * Most branches write a single entity or a whole collection. Kind 23 instead fills a map.
 */
package app.audio.track

import cache.CachedContentEntity
import cache.HistoryEntity
import app.content.cache.LastVisitedContentEntity
import app.content.cache.ListenedStatusEntity
import app.content.cache.MenuGroupEntity
import app.content.cache.ReadPosition
import cache.StoredRecord
import cache.SubscriptionEntity
import collection.IdMap
import audio.track.AudioPlaylistInfo
import podcast.PodcastEntity
import section.SectionEntity
import sql.SqlConnection
import track.AudioTrackEntity
import track.RemovedTrackEntity
import track.TrackEntity
import video.VideoCollectionEntity
import video.VideoCollectionExpiry

/**
 * Holds owner and payload from construction; only the argument to invoke varies, so the same
 * instance can be run on any connection.
 */
class ConnectionTask(val kind: Int, val owner: Any?, val payload: Any?) :
    Function1<Any, Unit> {
    /**
     * Every branch casts blindly, so if the kind does not match the owner, payload or argument
     * types, the call throws ClassCastException instead of writing.
     */
    override fun invoke(p1: Any) {
        // Kinds 0 to 28 have their own branches; any other value, including negative ones, falls
        // through to the PlaylistVideosDao branch.
        when (kind) {
            // Single-entity branches pass the payload as one entity. For example, kind 0 inserts
            // one ReadPosition through the owner's readPositionAdapter.
            0 -> (owner as DatabaseContext).readPositionAdapter.insert(p1 as SqlConnection, payload as ReadPosition)
            1 -> (owner as ArticleLinkDao).insertAdapter.insert(
                p1 as SqlConnection,
                payload as AudioPlaylistInfo
            )

            // Kinds 2, 3 and 5 cast the payload to List, and the other collection kinds cast it to
            // ArrayList. An ArrayList fits every collection branch, but another List type fits
            // only these three.
            2 -> (owner as ArticleLinkDao).linkAdapter.insertAll(p1 as SqlConnection, payload as List<Any>)
            3 -> (owner as PlaylistVideoReplacer).tableCache.insertAll(
                p1 as SqlConnection,
                payload as List<Any>
            )

            4 -> (owner as SubscriptionStore).tableCache.insert(p1 as SqlConnection, payload as SubscriptionEntity)
            5 -> (owner as PodcastTransactions).tableCache.insertAll(
                p1 as SqlConnection,
                payload as List<Any>
            )

            6 -> (owner as PodcastTransactions).tableCache.insert(p1 as SqlConnection, payload as PodcastEntity)
            7 -> (owner as EpisodeStore).tableCache.insertAll(p1 as SqlConnection, payload as ArrayList<Any>)
            8 -> (owner as ComposableWrapperV2).tableCache.insert(p1 as SqlConnection, payload as CachedContentEntity)
            9 -> (owner as RestoreState).tableCache.insertAll(p1 as SqlConnection, payload as ArrayList<Any>)
            10 -> (owner as LastVisitedContentDao).tableCache.insert(
                p1 as SqlConnection,
                payload as LastVisitedContentEntity
            )

            11 -> (owner as ListenedStatusDao).tableCache.insert(
                p1 as SqlConnection,
                payload as ListenedStatusEntity
            )

            12 -> (owner as MenuGroupsDao).tableCache.insert(p1 as SqlConnection, payload as MenuGroupEntity)
            13 -> (owner as MenuGroupsDao).tableCache.insertAll(p1 as SqlConnection, payload as ArrayList<Any>)
            14 -> (owner as SectionDao).cache.insert(p1 as SqlConnection, payload as SectionEntity)
            15 -> (owner as ArticleStore).cache.saveAll(p1 as SqlConnection, payload as ArrayList<Any>)
            16 -> (owner as FeedCacheTable).helper.insertAll(p1 as SqlConnection, payload as ArrayList<Any>)
            17 -> (owner as AudioTrackDao2).cache.insertAll(p1 as SqlConnection, payload as ArrayList<Any>)
            18 -> (owner as PodcastDao2).cache.insertAll(p1 as SqlConnection, payload as ArrayList<Any>)
            // Kinds 19 and 20 use the same owner field; the kind alone decides whether a
            // collection or one HistoryEntity is expected.
            19 -> (owner as HistoryRepository).lock.insertAll(p1 as SqlConnection, payload as ArrayList<Any>)
            20 -> (owner as HistoryRepository).lock.insert(p1 as SqlConnection, payload as HistoryEntity)
            21 -> (owner as DatabaseHolder).cache.insert(p1 as SqlConnection, payload as StoredRecord)
            22 -> (owner as AudioTrackDao).trackAdapter.insert(p1 as SqlConnection, payload as TrackEntity)
            // Here the payload is the connection and the argument is the map being filled.
            23 -> (owner as AudioTrackDao).fetchTopicCollectionsByTags(
                payload as SqlConnection,
                p1 as IdMap
            )

            // Kinds 22 and 24 to 26 share an AudioTrackDao owner but write through different
            // adapter fields, so the kind must match the intended table.
            24 -> (owner as AudioTrackDao).trackRemover.insert(
                p1 as SqlConnection,
                payload as RemovedTrackEntity
            )

            25 -> (owner as AudioTrackDao).insertAdapter.insert(p1 as SqlConnection, payload as AudioTrackEntity)
            26 -> (owner as AudioTrackDao).queueAdapter.insertAll(p1 as SqlConnection, payload as ArrayList<Any>)
            27 -> (owner as AudioCacheTable).helper.insert(p1 as SqlConnection, payload as VideoCollectionExpiry)
            28 -> (owner as PodcastDao).flow.insert(p1 as SqlConnection, payload as VideoCollectionEntity)
            else -> (owner as PlaylistVideosDao).tableCache.insertAll(p1 as SqlConnection, payload as ArrayList<Any>)
        }
    }
}
