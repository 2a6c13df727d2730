/*
 * Builds one data-access object of the app database for providerId on each call (AppDatabase_Impl
 * wraps each in a lazy holder, so each DAO is made once per database). The result is the DAO type
 * that the caller's holder names for that id.
 */
package app.database.migrations

import app.audio.track.Arrangement
import app.audio.track.ArticleDao2
import app.audio.track.ArticleStore
import app.audio.track.AudioCacheTable
import app.audio.track.AudioTrackDao
import app.audio.track.CaptionIconButtonPreviews
import app.audio.track.ComposableWrapperV2
import app.content3.EpisodeDao
import app.audio.track.EpisodeStore
import app.audio.track.EventDetailUiState
import app.audio.track.FeedCacheTable
import app.audio.track.HistoryRepository
import app.audio.track.ListenedStatusDao
import app.audio.track.PlaylistVideoReplacer
import app.audio.track.PlaylistVideosDao
import app.audio.track.PodcastDao
import app.audio.track.PodcastTransactions
import app.audio.track.RestoreState
import app.audio.track.SectionDao
import app.audio.track.SubscriptionStore
import app.download.db.DownloadDao
import app.dispatch3.FeatureFlags
import app.feed.storage.FeedCollectionDao_Impl
import app.feeds.FeedDao
import app.flow.BulkDao
import app.flow.EventCacheDao
import app.flow.ExistenceDao
import app.holders.ListDaoHolder
import app.sync.SyncDao
import com.priraro.liskov.core.database.AppDatabase_Impl
import foryou.db.FeedContentLoader

class DaoProvider<T>(val database: AppDatabase_Impl, val providerId: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (providerId) {
        0 -> SubscriptionStore(database)
        1 -> EpisodeDao(database)
        2 -> RestoreState(database)
        3 -> FeedCacheTable(database)
        4 -> PodcastDao(database)
        5 -> PlaylistVideoReplacer(database)
        6 -> PlaylistVideosDao(database)
        7 -> AudioCacheTable(database)
        8 -> DownloadDao(database)
        9 -> CaptionIconButtonPreviews(database)
        10 -> ComposableWrapperV2(database)
        11 -> FeatureFlags(database)
        12 -> ListenedStatusDao(database)
        13 -> AudioTrackDao(database)
        14 -> EpisodeStore(database)
        15 -> Arrangement(database)
        16 -> SectionDao(database)
        17 -> HistoryRepository(database)
        18 -> EventCacheDao(database)
        19 -> BulkDao(database)
        20 -> SyncDao(database)
        21 -> EventDetailUiState(database)
        22 -> ExistenceDao(database)
        23 -> PodcastTransactions(database)
        24 -> FeedContentLoader(database)
        25 -> FeedDao(database)
        26 -> ArticleDao2(database)
        27 -> ArticleStore(database)
        28 -> FeedCollectionDao_Impl(database)
        else -> ListDaoHolder(database)
    } as T
}
