/*
 * Declares the app database as an abstract RoomDatabase subclass whose only members are abstract
 * accessors, one per DAO. Together they cover articles, sections, podcasts, audio, search, events,
 * downloads, feeds, topics and more. Callers hold one database instance and fetch the DAO they
 * need from it, and this class keeps no state or constructor parameters of its own. DaoHolder and
 * ListDaoHolder appear among the accessors next to the individual DAOs.
 */
package com.priraro.liskov.core.database

import androidx.room.RoomDatabase
import app.audio.track.Arrangement
import app.audio.track.ArticleCacheDao
import app.audio.track.ArticleDao
import app.audio.track.ArticleDao2
import app.audio.track.ArticleLinkDao
import app.audio.track.ArticleStore
import app.audio.track.AudioCacheTable
import app.audio.track.AudioTrackDao
import app.audio.track.AudioTrackDao2
import app.audio.track.CaptionIconButtonPreviews
import app.audio.track.CollectionDao
import app.audio.track.ComposableWrapperV2
import app.audio.track.DatabaseContext
import app.audio.track.DatabaseHolder
import app.audio.track.DownloadRequestDao
import app.audio.track.EditionsDependencies
import app.content3.EpisodeDao
import app.audio.track.EpisodeStore
import app.audio.track.EventDetailUiState
import app.audio.track.FeedCacheTable
import app.audio.track.HistoryRepository
import app.audio.track.ListenedStatusDao
import app.audio.track.PlaylistVideoReplacer
import app.audio.track.PlaylistVideosDao
import app.audio.track.PodcastDao
import app.audio.track.PodcastDao2
import app.audio.track.PodcastTransactions
import app.audio.track.RestoreState
import app.audio.track.SectionDao
import app.audio.track.SubscriptionStore
import app.audio.track.MiveViaDao
import app.download.db.DownloadDao
import app.dispatch3.FeatureFlags
import app.feed.storage.FeedCollectionDao_Impl
import app.feeds.FeedDao
import app.flow.BulkDao
import app.flow.EventCacheDao
import app.flow.ExistenceDao
import app.holders.DaoHolder
import app.holders.ListDaoHolder
import app.sponsorship.SponsorshipDao
import app.sync.SyncDao
import foryou.db.FeedContentLoader

/**
 * The class is internal, so only code in this module can reach it. A concrete subclass must supply
 * every abstract accessor below, so adding or removing a DAO here changes what each implementation
 * has to provide.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * The accessors take no arguments, so a caller cannot configure the DAO it gets back. Whether
     * each call returns a fresh or a shared instance is left to the subclass.
     */
    abstract fun daoHolder(): DaoHolder

    abstract fun articleDao(): ArticleDao

    abstract fun sectionDao(): SectionDao

    abstract fun articleCacheDao(): ArticleCacheDao

    abstract fun composableWrapperV2(): ComposableWrapperV2

    abstract fun restoreState(): RestoreState

    abstract fun episodeDao(): EpisodeDao

    abstract fun podcastDao(): PodcastDao

    abstract fun downloadRequestDao(): DownloadRequestDao

    abstract fun episodeStore(): EpisodeStore

    abstract fun articleLinkDao(): ArticleLinkDao

    abstract fun syncArticleDao(): app.sync.ArticleDao

    abstract fun historyRepository(): HistoryRepository

    abstract fun eventDetailUiState(): EventDetailUiState

    abstract fun audioTrackDao(): AudioTrackDao

    abstract fun databaseContext(): DatabaseContext

    /**
     * Search is split across three DAOs, one each for articles, content and topics, alongside
     * menuGroupsSearchDao for menu groups.
     */
    abstract fun databaseHolder(): DatabaseHolder

    abstract fun audioTrackDao2(): AudioTrackDao2

    abstract fun captionIconButtonPreviews(): CaptionIconButtonPreviews

    abstract fun listenedStatusDao(): ListenedStatusDao

    abstract fun playlistVideosDao(): PlaylistVideosDao

    abstract fun editionsDependencies(): EditionsDependencies

    abstract fun collectionDao(): CollectionDao

    abstract fun subscriptionStore(): SubscriptionStore

    abstract fun eventCacheDao(): EventCacheDao

    abstract fun feedCacheTable(): FeedCacheTable

    abstract fun existenceDao(): ExistenceDao

    abstract fun downloadDao(): DownloadDao

    /**
     * listDaoHolder is the second holder accessor, next to daoHolder at the top.
     */
    abstract fun listDaoHolder(): ListDaoHolder

    abstract fun miveViaDao(): MiveViaDao

    abstract fun articleDao2(): ArticleDao2

    abstract fun featureFlags(): FeatureFlags

    abstract fun sponsorshipDao(): SponsorshipDao

    abstract fun feedCollectionDao(): FeedCollectionDao_Impl

    abstract fun podcastDao2(): PodcastDao2

    abstract fun audioCacheTable(): AudioCacheTable

    abstract fun arrangement(): Arrangement

    abstract fun bulkDao(): BulkDao

    abstract fun syncDao(): SyncDao

    abstract fun podcastTransactions(): PodcastTransactions

    abstract fun playlistVideoReplacer(): PlaylistVideoReplacer

    abstract fun getFeedContentLoader(): FeedContentLoader

    abstract fun feedDao(): FeedDao

    /**
     * Any new DAO accessor follows the same abstract, no-argument form. Their order in this class
     * carries no meaning for callers.
     */
    abstract fun articleStore(): ArticleStore
}
