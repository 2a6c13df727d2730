/*
 * Declares the app database as an abstract RoomDatabase subclass whose only members are abstract
 * accessors, one per DAO. Together they cover articles, sections, podcasts, audio, search, events,
 * downloads, feeds, topics and more. Callers hold one database instance and fetch the DAO they
 * need from it, and this class keeps no state or constructor parameters of its own. DaoHolder and
 * ListDaoHolder appear among the accessors next to the individual DAOs.
 */
package com.priraro.liskov.core.database

import androidx.room.RoomDatabase
import content.ContentDao
import dao.AppendixDao
import app.audio.track.ArticleCacheDao
import dao.ArticleDao
import app.audio.track.ArticleLinkDao
import app.audio.track.AudioTrackDao
import dao.CardItemDao
import app.audio.track.CollectionDao
import app.dispatch3.DownloadDao
import app.audio.track.DownloadRequestDao
import dao.EditionDao
import app.audio.track.EpisodeDao
import app.flow.EventCacheDao
import app.flow.ExistenceDao
import dao.FeatureFlagDao
import dao.FeedCacheDao
import dao.FeedCollectionDao
import dao.HistoryDao
import dao.ImageDao
import dao.LayoutItemDao
import dao.LinkDao
import app.audio.track.ListenedStatusDao
import dao.PlaylistVideoDao
import dao.PodcastCollectionDao
import app.audio.track.PodcastDao
import dao.PodcastTopicDao
import dao.RepeatVideoDao
import dao.ReportItemDao
import app.audio.track.SectionDao
import dao.SubscriptionDao
import dao.TopicDao
import app.audio.track.MiveViaDao
import events.EventDao
import flow.FlowEventDao
import flow.FlowEventKeyDao
import holder.DaoHolder
import holder.ListDaoHolder
import keys.ContentKeyDao
import app.audio.track.MenuGroupsDao
import menu.MenuGroupsSearchDao
import search.ArticleSearchDao
import search.ContentSearchDao
import search.TopicSearchDao
import sponsorship.SponsorshipDao

/**
 * The class is internal, so only code in this module can reach it. A concrete subclass must supply
 * every abstract accessor below, so adding or removing a DAO here changes what each implementation
 * has to provide.
 */
internal abstract class AppDatabase : RoomDatabase() {

    /**
     * The accessors take no arguments, so a caller cannot configure the DAO it gets back. Whether
     * each call returns a fresh or a shared instance is left to the subclass.
     */
    abstract fun daoHolder(): DaoHolder

    abstract fun articleDao(): ArticleDao

    abstract fun sectionDao(): SectionDao

    abstract fun articleCacheDao(): ArticleCacheDao

    abstract fun menuGroupsDao(): MenuGroupsDao

    abstract fun menuGroupsSearchDao(): MenuGroupsSearchDao

    abstract fun episodeDao(): EpisodeDao

    abstract fun podcastDao(): PodcastDao

    abstract fun downloadRequestDao(): DownloadRequestDao

    abstract fun flowEventDao(): FlowEventDao

    abstract fun articleLinkDao(): ArticleLinkDao

    abstract fun contentKeyDao(): ContentKeyDao

    abstract fun historyDao(): HistoryDao

    abstract fun eventDao(): EventDao

    abstract fun audioTrackDao(): AudioTrackDao

    abstract fun flowEventKeyDao(): FlowEventKeyDao

    /**
     * Search is split across three DAOs, one each for articles, content and topics, alongside
     * menuGroupsSearchDao for menu groups.
     */
    abstract fun articleSearchDao(): ArticleSearchDao

    abstract fun contentSearchDao(): ContentSearchDao

    abstract fun topicSearchDao(): TopicSearchDao

    abstract fun listenedStatusDao(): ListenedStatusDao

    abstract fun playlistVideoDao(): PlaylistVideoDao

    abstract fun editionDao(): EditionDao

    abstract fun collectionDao(): CollectionDao

    abstract fun subscriptionDao(): SubscriptionDao

    abstract fun eventCacheDao(): EventCacheDao

    abstract fun feedCacheDao(): FeedCacheDao

    abstract fun existenceDao(): ExistenceDao

    abstract fun downloadDao(): DownloadDao

    /**
     * listDaoHolder is the second holder accessor, next to daoHolder at the top.
     */
    abstract fun listDaoHolder(): ListDaoHolder

    abstract fun miveViaDao(): MiveViaDao

    abstract fun contentDao(): ContentDao

    abstract fun featureFlagDao(): FeatureFlagDao

    abstract fun sponsorshipDao(): SponsorshipDao

    abstract fun feedCollectionDao(): FeedCollectionDao

    abstract fun topicDao(): TopicDao

    abstract fun imageDao(): ImageDao

    abstract fun linkDao(): LinkDao

    abstract fun cardItemDao(): CardItemDao

    abstract fun layoutItemDao(): LayoutItemDao

    abstract fun reportItemDao(): ReportItemDao

    abstract fun repeatVideoDao(): RepeatVideoDao

    abstract fun podcastTopicDao(): PodcastTopicDao

    abstract fun podcastCollectionDao(): PodcastCollectionDao

    /**
     * Any new DAO accessor follows the same abstract, no-argument form. Their order in this class
     * carries no meaning for callers.
     */
    abstract fun appendixDao(): AppendixDao
}
