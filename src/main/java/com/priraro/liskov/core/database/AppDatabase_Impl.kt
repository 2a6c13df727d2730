/*
 * Supplies the concrete AppDatabase: it hands out about forty-five data-access objects and
 * describes migration steps, type converters, table clearing and change tracking. Each accessor is
 * backed by a Lazy field, built during construction from a DaoProvider or DaoFactory that takes
 * this instance and an integer. The accessors only read that Lazy's value. The other overrides
 * return a new object or collection on each call, built from this instance and fixed lists.
 * clearAllTables and createInvalidationTracker name the same sixty-eight tables in the same order,
 * and requiredTypeConverters has a key for every type the fields hold.
 */
package com.priraro.liskov.core.database

import app.audio.track.Arrangement
import app.audio.track.ArticleCacheDao
import app.audio.track.ArticleDao
import app.audio.track.ArticleDao2
import app.audio.track.ArticleLinkDao
import app.audio.track.ArticleStore
import app.audio.track.AudioCacheTable
import app.audio.track.AudioTrackDao
import app.audio.track.AudioTrackDao2
import app.audio.track.AuxiliaryDao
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
import app.database.migrations.DaoFactory
import app.database.migrations.DaoProvider
import app.database.migrations.DatabaseMigration
import app.database.migrations.PodcastDatabaseMigration
import app.database.migrations.SchemaMigration
import app.database.migrations.SingleStepMigration
import app.database.schema.SchemaOpenDelegate
import app.json.adapters.AudioImageAdapters
import app.json.adapters.StringListAdapter
import app.json.adapters.VideoSourceListAdapter
import app.date.DateConverter
import app.json.adapters.ImageListAdapter
import app.json.adapters.OverridesAdapter
import app.json.adapters.SpeakerListAdapter
import app.json.adapters.IntegerListAdapter
import app.json.adapters.QnaAdapter
import app.json.adapters.SymeZaDataAdapter
import androidx.room.RoomOpenDelegateMarker as DatabaseCallback
import app.download.db.DownloadDao
import app.dispatch3.FeatureFlags
import app.feed.storage.FeedCollectionDao_Impl
import app.feeds.FeedDao
import app.flow.BulkDao
import app.flow.EventCacheDao
import app.flow.ExistenceDao
import app.holders.DaoHolder
import app.holders.ListDaoHolder
import kotlin.Lazy
import app.result.LazyFactory
import app.recommender.RecommenderMetadataConverter
import app.sponsorship.SponsorshipDao
import app.sync.SyncDao
import androidx.room.InvalidationTracker as BookInfoComponents
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import foryou.db.FeedContentLoader
import kotlin.reflect.KClass

/**
 * Constructing the class only builds the Lazy wrappers, in the order they are written. The
 * accessors at the bottom are the only code here that reads them. This instance is passed to every
 * provider while its own constructor is still running.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * DaoProvider and DaoFactory both take this database and an integer. The same integer can appear
   * under both: 10 here and 10 for databaseHolderLazy. The class and the integer together
   * therefore tell the entries apart. Across the file, DaoProvider uses each of 0 to 29 once, and
   * DaoFactory uses each of 0 to 14 once.
   */
  private val composableWrapperV2Lazy: Lazy<ComposableWrapperV2> = LazyFactory.create(DaoProvider(this, 10))

  private val restoreStateLazy: Lazy<RestoreState> = LazyFactory.create(DaoProvider(this, 2))

  /**
   * DaoProvider 14 belongs to episodeStore, while DaoFactory 14 belongs to audioTrackDao2. Reusing
   * a number under the other class does not clash.
   */
  private val episodeStoreLazy: Lazy<EpisodeStore> = LazyFactory.create(DaoProvider(this, 14))

  private val articleDao2Lazy: Lazy<ArticleDao2> = LazyFactory.create(DaoProvider(this, 26))

  /**
   * The type is written as app.sync.ArticleDao because the short name ArticleDao already means the
   * one imported from app.audio.track. The two types have separate fields, accessors and converter
   * entries.
   */
  private val syncArticleDaoLazy: Lazy<app.sync.ArticleDao> = LazyFactory.create(DaoFactory(this, 3))

  private val editionsDependenciesLazy: Lazy<EditionsDependencies> = LazyFactory.create(DaoFactory(this, 4))

  /**
   * Kotlin runs init blocks and property initializers in the order written. This block therefore
   * runs after editionsDependenciesLazy is set and before miveViaDaoLazy. DaoFactory with 5
   * is used only here, the one DaoFactory integer without a field or accessor.
   */
  init {
    // Created once during construction; the instance is not kept.
    LazyFactory.create(DaoFactory<AuxiliaryDao>(this, 5))
  }

  private val miveViaDaoLazy: Lazy<MiveViaDao> = LazyFactory.create(DaoFactory(this, 6))

  private val downloadRequestDaoLazy: Lazy<DownloadRequestDao> = LazyFactory.create(DaoFactory(this, 7))

  private val articleCacheDaoLazy: Lazy<ArticleCacheDao> = LazyFactory.create(DaoFactory(this, 8))

  private val eventDetailUiStateLazy: Lazy<EventDetailUiState> = LazyFactory.create(DaoProvider(this, 21))

  /**
   * DaoFactory 2 is paired with collectionDao, while DaoProvider 2 went to restoreStateLazy. Field
   * order does not follow either numbering.
   */
  private val collectionDaoLazy: Lazy<CollectionDao> = LazyFactory.create(DaoFactory(this, 2))

  private val databaseContextLazy: Lazy<DatabaseContext> = LazyFactory.create(DaoFactory(this, 9))

  private val databaseHolderLazy: Lazy<DatabaseHolder> = LazyFactory.create(DaoFactory(this, 10))

  private val articleLinkDaoLazy: Lazy<ArticleLinkDao> = LazyFactory.create(DaoFactory(this, 11))

  private val articleDaoLazy: Lazy<ArticleDao> = LazyFactory.create(DaoFactory(this, 12))

  private val podcastDao2Lazy: Lazy<PodcastDao2> = LazyFactory.create(DaoFactory(this, 13))

  private val audioTrackDao2Lazy: Lazy<AudioTrackDao2> = LazyFactory.create(DaoFactory(this, 14))

  /**
   * DaoProvider numbers 0, 1, 3 and onward start here, after the first DaoProvider fields took 10,
   * 2, 14, 26 and 21. Declaration order is free as long as each number stays unique within its
   * class.
   */
  private val subscriptionStoreLazy: Lazy<SubscriptionStore> = LazyFactory.create(DaoProvider(this, 0))

  private val episodeDaoLazy: Lazy<EpisodeDao> = LazyFactory.create(DaoProvider(this, 1))

  private val feedCacheTableLazy: Lazy<FeedCacheTable> = LazyFactory.create(DaoProvider(this, 3))

  private val podcastDaoLazy: Lazy<PodcastDao> = LazyFactory.create(DaoProvider(this, 4))

  private val playlistVideoReplacerLazy: Lazy<PlaylistVideoReplacer> = LazyFactory.create(DaoProvider(this, 5))

  private val playlistVideosDaoLazy: Lazy<PlaylistVideosDao> = LazyFactory.create(DaoProvider(this, 6))

  private val audioCacheTableLazy: Lazy<AudioCacheTable> = LazyFactory.create(DaoProvider(this, 7))

  private val downloadDaoLazy: Lazy<DownloadDao> = LazyFactory.create(DaoProvider(this, 8))

  private val captionIconButtonPreviewsLazy: Lazy<CaptionIconButtonPreviews> = LazyFactory.create(DaoProvider(this, 9))

  private val featureFlagsLazy: Lazy<FeatureFlags> = LazyFactory.create(DaoProvider(this, 11))

  private val listenedStatusDaoLazy: Lazy<ListenedStatusDao> = LazyFactory.create(DaoProvider(this, 12))

  private val audioTrackDaoLazy: Lazy<AudioTrackDao> = LazyFactory.create(DaoProvider(this, 13))

  private val arrangementLazy: Lazy<Arrangement> = LazyFactory.create(DaoProvider(this, 15))

  private val sectionDaoLazy: Lazy<SectionDao> = LazyFactory.create(DaoProvider(this, 16))

  private val historyRepositoryLazy: Lazy<HistoryRepository> = LazyFactory.create(DaoProvider(this, 17))

  private val eventCacheDaoLazy: Lazy<EventCacheDao> = LazyFactory.create(DaoProvider(this, 18))

  private val bulkDaoLazy: Lazy<BulkDao> = LazyFactory.create(DaoProvider(this, 19))

  private val syncDaoLazy: Lazy<SyncDao> = LazyFactory.create(DaoProvider(this, 20))

  private val existenceDaoLazy: Lazy<ExistenceDao> = LazyFactory.create(DaoProvider(this, 22))

  private val podcastTransactionsLazy: Lazy<PodcastTransactions> = LazyFactory.create(DaoProvider(this, 23))

  private val feedContentLoaderLazy: Lazy<FeedContentLoader> =
      LazyFactory.create(DaoProvider(this, 24))

  private val feedDaoLazy: Lazy<FeedDao> = LazyFactory.create(DaoProvider(this, 25))

  private val articleStoreLazy: Lazy<ArticleStore> = LazyFactory.create(DaoProvider(this, 27))

  /**
   * The field holds the concrete FeedCollectionDao_Impl type. The accessor and the
   * requiredTypeConverters key use that same class.
   */
  private val feedCollectionDaoLazy: Lazy<FeedCollectionDao_Impl> = LazyFactory.create(DaoProvider(this, 28))

  private val listDaoHolderLazy: Lazy<ListDaoHolder> = LazyFactory.create(DaoProvider(this, 29))

  /**
   * DaoFactory 0 and 1 are declared last even though they start the DaoFactory numbering.
   */
  private val sponsorshipDaoLazy: Lazy<SponsorshipDao> = LazyFactory.create(DaoFactory(this, 0))

  private val daoHolderLazy: Lazy<DaoHolder> = LazyFactory.create(DaoFactory(this, 1))

  /**
   * Builds a new mutable list on every call, ordered by ascending first integer. Each two-number
   * entry steps from n to n+1, for example ArticleMetadata(1, 2, 29) followed by
   * DatabaseMigration(2, 3, 8). Starting values skip some numbers, such as 10 and 31. Within each
   * class the last argument is never repeated: DatabaseMigration and SchemaMigration each use 0 to
   * 29, PodcastDatabaseMigration 0 to 8, ArticleMetadata 18 to 29 and SingleStepMigration 0 to 4.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val list = mutableListOf<Migration>()
    // ArticleMetadata is built like the migration classes, with two consecutive integers and a
    // distinct third. That lets it share this list with them.
    list.add(PodcastDatabaseMigration(1, 2, 29))
    list.add(DatabaseMigration(2, 3, 8))
    list.add(DatabaseMigration(3, 4, 16))
    list.add(DatabaseMigration(4, 5, 27))
    list.add(SchemaMigration(5, 6, 6))
    list.add(SchemaMigration(6, 7, 13))
    list.add(SchemaMigration(7, 8, 20))
    // PodcastDatabaseMigration restarts its third integer at 0 here, independent of the
    // DatabaseMigration entries just before it.
    list.add(PodcastDatabaseMigration(8, 9, 0))
    list.add(PodcastDatabaseMigration(9, 10, 8))
    list.add(PodcastDatabaseMigration(11, 12, 23))
    list.add(PodcastDatabaseMigration(12, 13, 24))
    list.add(PodcastDatabaseMigration(14, 15, 25))
    list.add(PodcastDatabaseMigration(15, 16, 26))
    list.add(PodcastDatabaseMigration(18, 19, 27))
    list.add(PodcastDatabaseMigration(19, 20, 28))
    // DatabaseMigration picks up again at 21 to 22 with third value 0. Its earlier entries already
    // used 8, 16 and 27, so those numbers are skipped in the run that follows.
    list.add(DatabaseMigration(21, 22, 0))
    list.add(DatabaseMigration(22, 23, 1))
    list.add(DatabaseMigration(24, 25, 2))
    list.add(DatabaseMigration(25, 26, 3))
    list.add(DatabaseMigration(26, 27, 4))
    list.add(DatabaseMigration(27, 28, 5))
    list.add(DatabaseMigration(28, 29, 6))
    list.add(DatabaseMigration(29, 30, 7))
    list.add(DatabaseMigration(30, 31, 9))
    list.add(DatabaseMigration(33, 34, 10))
    list.add(DatabaseMigration(34, 35, 11))
    list.add(DatabaseMigration(35, 36, 12))
    list.add(DatabaseMigration(36, 37, 13))
    list.add(DatabaseMigration(37, 38, 14))
    list.add(DatabaseMigration(38, 39, 15))
    list.add(DatabaseMigration(40, 41, 17))
    list.add(DatabaseMigration(41, 42, 18))
    list.add(DatabaseMigration(42, 43, 19))
    list.add(DatabaseMigration(43, 44, 20))
    list.add(DatabaseMigration(44, 45, 21))
    list.add(DatabaseMigration(45, 46, 22))
    list.add(DatabaseMigration(46, 47, 23))
    list.add(DatabaseMigration(47, 48, 24))
    list.add(DatabaseMigration(48, 49, 25))
    list.add(DatabaseMigration(49, 50, 26))
    list.add(DatabaseMigration(50, 51, 28))
    list.add(DatabaseMigration(51, 52, 29))
    // SchemaMigration resumes with third value 0 after using 6, 13 and 20 for the steps from 5 to
    // 8.
    list.add(SchemaMigration(52, 53, 0))
    list.add(SchemaMigration(54, 55, 1))
    list.add(SchemaMigration(55, 56, 2))
    list.add(SchemaMigration(56, 57, 3))
    list.add(SchemaMigration(57, 58, 4))
    list.add(SchemaMigration(59, 60, 5))
    list.add(SchemaMigration(60, 61, 7))
    list.add(SchemaMigration(61, 62, 8))
    list.add(SchemaMigration(64, 65, 9))
    list.add(SchemaMigration(65, 66, 10))
    list.add(SchemaMigration(67, 68, 11))
    list.add(SchemaMigration(68, 69, 12))
    // SingleStepMigration takes a single integer, used in order from 0 to 4. Each one sits in the
    // ascending sequence where the consecutive pairs jump, here between 68 to 69 and 71 to 72.
    list.add(SingleStepMigration(0))
    list.add(SingleStepMigration(1))
    list.add(SchemaMigration(71, 72, 14))
    list.add(SchemaMigration(72, 73, 15))
    list.add(SchemaMigration(74, 75, 16))
    list.add(SchemaMigration(75, 76, 17))
    list.add(SingleStepMigration(2))
    list.add(SchemaMigration(78, 79, 18))
    list.add(SchemaMigration(79, 80, 19))
    list.add(SchemaMigration(80, 81, 21))
    list.add(SchemaMigration(81, 82, 22))
    list.add(SchemaMigration(82, 83, 23))
    list.add(SchemaMigration(83, 84, 24))
    list.add(SchemaMigration(84, 85, 25))
    list.add(SchemaMigration(85, 86, 26))
    list.add(SchemaMigration(86, 87, 27))
    list.add(SingleStepMigration(3))
    list.add(SchemaMigration(88, 89, 28))
    list.add(SchemaMigration(89, 90, 29))
    list.add(PodcastDatabaseMigration(90, 91, 1))
    list.add(PodcastDatabaseMigration(91, 92, 2))
    list.add(PodcastDatabaseMigration(92, 93, 3))
    list.add(PodcastDatabaseMigration(93, 94, 4))
    list.add(SingleStepMigration(4))
    list.add(PodcastDatabaseMigration(96, 97, 5))
    list.add(PodcastDatabaseMigration(97, 98, 6))
    list.add(PodcastDatabaseMigration(98, 99, 7))
    // ArticleMetadata continues here with 18 to 22, below the 23 to 29 it used earlier. The list
    // ends at 104 to 105. A new entry belongs after this one with an integer not yet used within
    // its own class.
    list.add(PodcastDatabaseMigration(100, 101, 18))
    list.add(PodcastDatabaseMigration(101, 102, 19))
    list.add(PodcastDatabaseMigration(102, 103, 20))
    list.add(PodcastDatabaseMigration(103, 104, 21))
    list.add(PodcastDatabaseMigration(104, 105, 22))
    return list
  }

  /**
   * No spec classes are listed, so every call returns a new, empty set.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * Each call returns a new SchemaOpenDelegate tied to this database; nothing is cached here.
   */
  protected override fun createOpenDelegate(): DatabaseCallback = SchemaOpenDelegate(this)

  public override fun clearAllTables() {
    // These sixty-eight names match the list in createInvalidationTracker entry for entry and in
    // the same order. A table added to or dropped from one list belongs in the other as well.
    val tableNames = arrayOf("bookmarks", "weekly_editions", "weekly_edition_articles", "weekly_edition_sections", 
            "weekly_edition_section_articles", "weekly_editions_remote_keys", "articles", "home_collections", 
            "home_collection_items", "games", "read_positions", "read_status", "migrated_completed_content", 
            "weekly_read_positions", "audio_playlist_info", "audio_track_item", "podcasts", "podcast_remote_keys", 
            "featured_podcast", "episodes", "episode_remote_keys", "videos", "video_home_collections", 
            "video_collection_expiry", "playlist_videos", "chapters", "download_request", 
            "edition_article_files", "file_download", "file_download_task", "menu_groups", "home_tabs", 
            "listened_status", "tags", "topic_collections", "tag_topic_collections", "topic_collection_items", 
            "tag_articles", "last_visited_contents", "offline_network_requests", "brirarix_histories", "shows", 
            "events", "event_trailers", "insider_sections", "insider_section_events", "insider_faq", 
            "bookmark_remote_keys", "insider_special_events", "interests", "follow", "sponsorships", 
            "for_you_collections", "for_you_collection_tags", "for_you_collection_articles", 
            "my_topic_collection_remote_keys", "notification_groups", "notification_preferences", 
            "notification_preferences_override", "podcast_article", "feed_collections", 
            "feed_collection_articles", "feed_collection_videos", "feed_metadata", 
            "weekly_pdf_read_positions", "podcasts_feed_sections", "quick_links", "all_shows")
    // Both checks run before the task is built, so whatever they enforce holds before the table
    // names are passed on.
    assertNotMainThread()
    assertNotSuspendingTransaction()
    // ResumableTask receives this database, the name array, null and 1, and
    // TextInputLayoutStyler.runTask is given that task.
    performClear(true, *tableNames)  }

  /**
   * Both maps start empty and are passed as they are, one named as internal. The table names
   * follow as separate arguments, in the same order used by clearAllTables.
   */
  protected override fun createInvalidationTracker(): BookInfoComponents {
    val map = mutableMapOf<String, String>()
    val map_internal = mutableMapOf<String, MutableSet<String>>()
    return BookInfoComponents(this, map, map_internal, "bookmarks", "weekly_editions",
        "weekly_edition_articles", "weekly_edition_sections", "weekly_edition_section_articles",
        "weekly_editions_remote_keys", "articles", "home_collections", "home_collection_items",
        "games", "read_positions", "read_status", "migrated_completed_content",
        "weekly_read_positions", "audio_playlist_info", "audio_track_item", "podcasts",
        "podcast_remote_keys", "featured_podcast", "episodes", "episode_remote_keys", "videos",
        "video_home_collections", "video_collection_expiry", "playlist_videos", "chapters",
        "download_request", "edition_article_files", "file_download", "file_download_task",
        "menu_groups", "home_tabs", "listened_status", "tags", "topic_collections",
        "tag_topic_collections", "topic_collection_items", "tag_articles", "last_visited_contents",
        "offline_network_requests", "brirarix_histories", "shows", "events", "event_trailers",
        "insider_sections", "insider_section_events", "insider_faq", "bookmark_remote_keys",
        "insider_special_events", "interests", "follow", "sponsorships", "for_you_collections",
        "for_you_collection_tags", "for_you_collection_articles", "my_topic_collection_remote_keys",
        "notification_groups", "notification_preferences", "notification_preferences_override",
        "podcast_article", "feed_collections", "feed_collection_articles", "feed_collection_videos",
        "feed_metadata", "weekly_pdf_read_positions", "podcasts_feed_sections", "quick_links",
        "all_shows")
  }

  /**
   * A LinkedHashMap keeps insertion order, so callers see the entries in the order written, which
   * follows the field order. There are 45 keys: the 44 accessor types plus AuxiliaryDao.
   * AuxiliaryDao has no field or accessor and sits where the init block sits among the fields.
   * emptyList marks a type that lists no converter classes.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    map.put(ComposableWrapperV2::class, emptyList())
    map.put(RestoreState::class, listOf(OverridesAdapter::class))
    map.put(EpisodeStore::class, emptyList())
    map.put(ArticleDao2::class, listOf(DateConverter::class))
    map.put(app.sync.ArticleDao::class, listOf(SymeZaDataAdapter::class))
    // EditionsDependencies lists two converters. listOf keeps them in the written order,
    // EditionConverter first and then DateConverter.
    map.put(EditionsDependencies::class, listOf(ImageListAdapter::class, DateConverter::class))
    map.put(AuxiliaryDao::class, emptyList())
    map.put(MiveViaDao::class, emptyList())
    map.put(DownloadRequestDao::class, emptyList())
    map.put(ArticleCacheDao::class, emptyList())
    map.put(EventDetailUiState::class, emptyList())
    map.put(CollectionDao::class, emptyList())
    map.put(DatabaseContext::class, emptyList())
    map.put(DatabaseHolder::class, emptyList())
    map.put(ArticleLinkDao::class, listOf(StringListAdapter::class))
    map.put(ArticleDao::class, emptyList())
    map.put(PodcastDao2::class, listOf(DateConverter::class, IntegerListAdapter::class))
    map.put(AudioTrackDao2::class, emptyList())
    map.put(SubscriptionStore::class, emptyList())
    map.put(EpisodeDao::class, listOf(AudioImageAdapters::class))
    map.put(FeedCacheTable::class, emptyList())
    map.put(PodcastDao::class, listOf(VideoSourceListAdapter::class, StringListAdapter::class))
    map.put(PlaylistVideoReplacer::class, emptyList())
    map.put(PlaylistVideosDao::class, listOf(VideoSourceListAdapter::class, StringListAdapter::class))
    map.put(AudioCacheTable::class, emptyList())
    map.put(DownloadDao::class, emptyList())
    map.put(CaptionIconButtonPreviews::class, emptyList())
    map.put(FeatureFlags::class, emptyList())
    map.put(ListenedStatusDao::class, emptyList())
    map.put(AudioTrackDao::class, listOf(OverridesAdapter::class))
    map.put(Arrangement::class, emptyList())
    map.put(SectionDao::class, emptyList())
    map.put(HistoryRepository::class, emptyList())
    // EventCacheDao lists the most converters, four in all. ExistenceDao lists the first two of
    // them, EventConverter and QnaConverter, and nothing else.
    map.put(EventCacheDao::class, listOf(SpeakerListAdapter::class, QnaAdapter::class,
        VideoSourceListAdapter::class, StringListAdapter::class))
    map.put(BulkDao::class, emptyList())
    map.put(SyncDao::class, emptyList())
    map.put(ExistenceDao::class, listOf(SpeakerListAdapter::class, QnaAdapter::class))
    map.put(PodcastTransactions::class, emptyList())
    map.put(FeedContentLoader::class, listOf(DateConverter::class))
    map.put(FeedDao::class, emptyList())
    map.put(ArticleStore::class, emptyList())
    // The key is the concrete FeedCollectionDao_Impl class, matching its field. DateConverter also
    // appears for ArticleDao2, EditionsDependencies, PodcastDao2 and FeedContentLoader.
    map.put(FeedCollectionDao_Impl::class, listOf(RecommenderMetadataConverter::class,
        StringListAdapter::class, VideoSourceListAdapter::class, DateConverter::class))
    map.put(ListDaoHolder::class, emptyList())
    map.put(SponsorshipDao::class, emptyList())
    map.put(DaoHolder::class, emptyList())
    return map
  }

  /**
   * Each accessor returns its field's Lazy value and does nothing else. Any building or reuse of
   * the object is up to the Lazy made by LazyFactory.create.
   */
  public override fun composableWrapperV2(): ComposableWrapperV2 = composableWrapperV2Lazy.value

  public override fun restoreState(): RestoreState = restoreStateLazy.value

  public override fun episodeStore(): EpisodeStore = episodeStoreLazy.value

  public override fun articleDao2(): ArticleDao2 = articleDao2Lazy.value

  /**
   * Returns the app.sync type, not the app.audio.track ArticleDao that articleDao() returns.
   */
  public override fun syncArticleDao(): app.sync.ArticleDao = syncArticleDaoLazy.value

  public override fun editionsDependencies(): EditionsDependencies = editionsDependenciesLazy.value

  public override fun miveViaDao(): MiveViaDao = miveViaDaoLazy.value

  public override fun downloadRequestDao(): DownloadRequestDao = downloadRequestDaoLazy.value

  public override fun articleCacheDao(): ArticleCacheDao = articleCacheDaoLazy.value

  public override fun eventDetailUiState(): EventDetailUiState = eventDetailUiStateLazy.value

  public override fun collectionDao(): CollectionDao = collectionDaoLazy.value

  public override fun databaseContext(): DatabaseContext = databaseContextLazy.value

  public override fun databaseHolder(): DatabaseHolder = databaseHolderLazy.value

  public override fun articleLinkDao(): ArticleLinkDao = articleLinkDaoLazy.value

  public override fun articleDao(): ArticleDao = articleDaoLazy.value

  public override fun podcastDao2(): PodcastDao2 = podcastDao2Lazy.value

  public override fun audioTrackDao2(): AudioTrackDao2 = audioTrackDao2Lazy.value

  public override fun subscriptionStore(): SubscriptionStore = subscriptionStoreLazy.value

  public override fun episodeDao(): EpisodeDao = episodeDaoLazy.value

  public override fun feedCacheTable(): FeedCacheTable = feedCacheTableLazy.value

  public override fun podcastDao(): PodcastDao = podcastDaoLazy.value

  public override fun playlistVideoReplacer(): PlaylistVideoReplacer = playlistVideoReplacerLazy.value

  public override fun playlistVideosDao(): PlaylistVideosDao = playlistVideosDaoLazy.value

  public override fun audioCacheTable(): AudioCacheTable = audioCacheTableLazy.value

  public override fun downloadDao(): DownloadDao = downloadDaoLazy.value

  public override fun captionIconButtonPreviews(): CaptionIconButtonPreviews = captionIconButtonPreviewsLazy.value

  public override fun featureFlags(): FeatureFlags = featureFlagsLazy.value

  public override fun listenedStatusDao(): ListenedStatusDao = listenedStatusDaoLazy.value

  public override fun audioTrackDao(): AudioTrackDao = audioTrackDaoLazy.value

  public override fun arrangement(): Arrangement = arrangementLazy.value

  public override fun sectionDao(): SectionDao = sectionDaoLazy.value

  public override fun historyRepository(): HistoryRepository = historyRepositoryLazy.value

  public override fun eventCacheDao(): EventCacheDao = eventCacheDaoLazy.value

  public override fun bulkDao(): BulkDao = bulkDaoLazy.value

  public override fun syncDao(): SyncDao = syncDaoLazy.value

  public override fun existenceDao(): ExistenceDao = existenceDaoLazy.value

  public override fun podcastTransactions(): PodcastTransactions = podcastTransactionsLazy.value

  /**
   * Unlike the other accessors this one has a get prefix, but it still only reads
   * feedContentLoaderLazy.
   */
  public override fun getFeedContentLoader(): FeedContentLoader = feedContentLoaderLazy.value

  public override fun feedDao(): FeedDao = feedDaoLazy.value

  public override fun articleStore(): ArticleStore = articleStoreLazy.value

  /**
   * Returns the concrete FeedCollectionDao_Impl, so callers see that class rather than a separate
   * interface.
   */
  public override fun feedCollectionDao(): FeedCollectionDao_Impl = feedCollectionDaoLazy.value

  public override fun listDaoHolder(): ListDaoHolder = listDaoHolderLazy.value

  public override fun sponsorshipDao(): SponsorshipDao = sponsorshipDaoLazy.value

  /**
   * A new DAO needs a field, an accessor and a requiredTypeConverters key, plus a provider integer
   * not already used within its provider class.
   */
  public override fun daoHolder(): DaoHolder = daoHolderLazy.value

  /**
   * The open delegate (a class of its own) hands each opened connection to the invalidation
   * tracker through this.
   */
  fun w(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
