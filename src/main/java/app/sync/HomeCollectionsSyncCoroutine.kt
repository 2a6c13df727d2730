/*
 * Writes a batch of home collections into the local database, replacing what was cached before.
 * runHomeCollections clears the cache once, then handles each collection in turn. It stores the
 * collection as JSON overrides, turns its items into position-ordered entries, gathers its games
 * and podcast episodes and, behind a remote-config flag for one collection id, appends mock
 * episodes. Incoming podcast records are merged with stored ones so that empty fields keep earlier
 * values, and each collection's rows are replaced in one transaction. After the loop, for a
 * non-empty batch, the sync time and home type name are saved.
 */
package app.sync

import app.config3.HomeCollectionRepository
import app.home.collection.CollectionArticleItem
import app.home.collection.CollectionGameItem
import app.home.collection.CollectionPodcastEpisodeItem
import app.home.collection.HomeType
import app.home.collection.entity.EpisodeWithPodcast
import app.podcast.PodcastEpisode
import app.content.cache.PodcastsEntity
import app.sync.model.ContentFeedState
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType

/**
 * Holds one fixed batch of collections and the home type they belong to, so every call to
 * runHomeCollections writes that same batch again.
 */
class HomeCollectionsSyncCoroutine(
    private val repository: HomeCollectionRepository,
    private val collections: List<HomeCollection>,
    private val homeType: HomeType
) {

    suspend fun runHomeCollections() {
        // For an empty batch nothing is cleared or written, so the previously cached collections,
        // sync time and home type stay as they were.
        if (collections.isNotEmpty()) {
            repository.clearCachedCollections()
        }
        collections
            .forEach { collection ->
                val overrides = repository.homeCollectionJsonAdapter.toJson(collection)!!
                // lastUpdated is taken separately for each collection, so collections in one batch
                // can differ by a few milliseconds.
                val feedState = ContentFeedState(
                    id = collection.id,
                    overrides = overrides,
                    lastUpdated = System.currentTimeMillis()
                )
                // Each item becomes an entry keyed by the feed id and the item's own content id,
                // with position set to its index in the list. For example, items [article, game,
                // episode] get positions 0, 1 and 2. Episode entries never carry overrides.
                val entries = collection.items
                    .mapIndexed { index, collectionItem ->
                        when (collectionItem) {
                            is CollectionArticleItem -> ContentFeedState.Entry(
                                feedId = feedState.id,
                                id = collectionItem.article.content().id,
                                position = index,
                                overrides = collectionItem.overrides,
                                type = collectionItem.type
                            )
                            is CollectionGameItem -> ContentFeedState.Entry(
                                feedId = feedState.id,
                                id = collectionItem.game.id,
                                position = index,
                                overrides = collectionItem.overrides,
                                type = collectionItem.type
                            )
                            is CollectionPodcastEpisodeItem -> ContentFeedState.Entry(
                                feedId = feedState.id,
                                id = collectionItem.episode.id,
                                position = index,
                                overrides = null,
                                type = collectionItem.type
                            )
                        }
                    }

                // Games and episode items are extracted separately so that their own tables are
                // filled alongside the entries that point at them.
                val games = collection.items
                    .filterIsInstance<CollectionGameItem>()
                    .map { it.game }
                val podcastEpisodes = collection.items
                    .filterIsInstance<CollectionPodcastEpisodeItem>()

                // The flag reads as false when remote config gives no value.
                val mockEnabled = repository.configService.isEnabledOrDefault(
                    RemoteConfigKey.ENG_MOCK_PODCAST_EPISODE_COLLECTION_ENABLED,
                    false
                )

                // Merge real podcast episodes with mock episodes
                val finalPodcasts: List<PodcastsEntity>
                // Both lists are assigned exactly once in each branch below.
                val finalEpisodes: List<PodcastEpisode>

                // Mock episodes are added only when the flag is on and this collection's id
                // matches. Every other collection uses its real episodes alone.
                if (mockEnabled && collection.id == "mock-mixed-episode-carousel") {
                    // Build mock episodes together with their podcasts
                    val mockData = MockPodcastData.mockEpisodes.map { mockEpisode ->
                        val podcastEntity = PodcastsEntity(
                            mockEpisode.podcastId,
                            mockEpisode.podcastId,
                            mockEpisode.podcastTitle,
                            "",
                            "",
                            mockEpisode.imageUrl.ifBlank { mockEpisode.fallbackImageUrl },
                            mockEpisode.category,
                            "",
                            null,
                            null,
                            0,
                            null,
                            mockEpisode.exclusiveLabel,
                            mockEpisode.sponsorLabel,
                            mockEpisode.format,
                            mockEpisode.section,
                            mockEpisode.artworkUrl
                        )

                        // Create mock PodcastEpisode
                        val decodedUrl = UrlUtils.decodeUrl(mockEpisode.audioUrl)
                        // The mock episode id fills both identifier slots, and the episode carries
                        // the mock's podcastId so it joins the podcast entity built above. Like
                        // the podcast cover, the image uses fallbackImageUrl when imageUrl is
                        // blank.
                        val episode = PodcastEpisode(
                            mockEpisode.episodeId,
                            mockEpisode.episodeId,
                            mockEpisode.episodeTitle,
                            "",
                            null,
                            mockEpisode.episodeDescription,
                            mockEpisode.episodeDescription,
                            "",
                            "",
                            Audio(decodedUrl, mockEpisode.audioUrl, mockEpisode.audioDuration, mockEpisode.audioFormat),
                            Image(
                                "",
                                null,
                                mockEpisode.imageUrl.ifBlank { mockEpisode.fallbackImageUrl },
                                null,
                                ImageType.Promo,
                                null,
                                null,
                                null,
                                null
                            ).copy(mockEpisode.episodeId),
                            mockEpisode.podcastId,
                            false,
                            false,
                            0,
                            0,
                            0L,
                            0L,
                            mockEpisode.isExplicit,
                            mockEpisode.datePublished,
                            mockEpisode.episodeType,
                            null,
                            null
                        )

                        EpisodeWithPodcast(episode, podcastEntity)
                    }

                    // Real podcasts and episodes come first and mock ones follow. mapNotNull drops
                    // any pair whose podcast is null, so the podcast list can be shorter than the
                    // episode list.
                    finalPodcasts = podcastEpisodes.map { it.podcast } + mockData.mapNotNull { it.podcast }
                    finalEpisodes = podcastEpisodes.map { it.episode } + mockData.map { it.episode }
                } else {
                    finalPodcasts = podcastEpisodes.map { it.podcast }
                    finalEpisodes = podcastEpisodes.map { it.episode }
                }

                // Each incoming podcast record is looked up by id. Where a stored one exists,
                // empty strings, nulls and an episodeCount of -1 in the new record take the stored
                // value. For example, a new record with title "" and episodeCount -1, over a
                // stored one with title "A" and 12 episodes, keeps "A" and 12. These lookups run
                // before and outside the transaction below.
                val fixedPodcasts = finalPodcasts
                    .toPodcastRecords()
                    .map { podcast ->
                        val existing = repository.podcastsDao.findById(podcast.id)
                        if (existing != null) {
                            podcast.copy(
                                title = podcast.title.ifEmpty { existing.title },
                                shortDescription = podcast.shortDescription.ifEmpty { existing.shortDescription },
                                description = podcast.description.ifEmpty { existing.description },
                                coverUrl = podcast.coverUrl.ifEmpty { existing.coverUrl },
                                category = podcast.category.ifEmpty { existing.category },
                                podcastType = podcast.podcastType.ifEmpty { existing.podcastType },
                                subtitle = podcast.subtitle ?: existing.subtitle,
                                link = podcast.link ?: existing.link,
                                date = podcast.date ?: existing.date,
                                episodeCount = if (podcast.episodeCount == -1) existing.episodeCount else podcast.episodeCount,
                                episodeIds = podcast.episodeIds ?: existing.episodeIds,
                                exclusiveLabel = podcast.exclusiveLabel ?: existing.exclusiveLabel,
                                sponsorLabel = podcast.sponsorLabel ?: existing.sponsorLabel,
                                format = podcast.format ?: existing.format,
                                section = podcast.section ?: existing.section,
                                artworkUrl = podcast.artworkUrl ?: existing.artworkUrl,
                            )
                        } else {
                            // A podcast not yet stored is written unchanged.
                            podcast
                        }
                    }

                // Episodes get no merge with stored rows; they are written exactly as converted.
                val fixedEpisodes = finalEpisodes.toEpisodeRecords()

                // The delete and the five inserts for one collection run in a single transaction,
                // so the collection is replaced as a whole. Items stored under this collection id
                // are deleted first, so entries from a longer earlier list do not remain next to
                // the new ones.
                repository.appDatabase.withTransaction {
                    repository.collectionDao.deleteCollectionItems(collection.id)
                    repository.collectionDao.insertCollection(feedState)
                    repository.collectionDao.insertCollectionItems(entries)
                    repository.collectionDao.insertGames(games)
                    repository.collectionDao.insertPodcasts(fixedPodcasts)
                    repository.collectionDao.insertPodcastEpisodes(fixedEpisodes)
                }
            }.apply {
                // apply runs once on the Unit returned by forEach, which means it runs only after
                // every collection has been written; an exception in any collection skips it. The
                // sync timestamp and the home type name are stored only for a non-empty batch,
                // matching the clear at the start.
                if (collections.isNotEmpty()) {
                    repository.dataStoreHelper.putLong(System.currentTimeMillis(), "last_updated_time_home_collections")
                    val dataStore = repository.dataStore
                    val collectionName = homeType.name
                    dataStore.putString(DataStoreHelper.HOME_TYPE, collectionName)
                }
            }
    }
}
