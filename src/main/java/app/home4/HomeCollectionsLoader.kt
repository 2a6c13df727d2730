/*
 * Builds the ordered list of home-screen collections for one home variant. load reads its feature
 * flags once and maps the requested HomeType to a CollectionPlatform, falling back to MOBILE when
 * that variant's flag is off. It then runs FindHomepageQuery straight against the network and
 * turns each non-null component into a HomeCollection. Mock game items may be added, game and
 * podcast-episode items are stripped per flag, and a mock episode carousel built from
 * MockEpisodeData can be appended last. All services come through the injected
 * HomeCollectionRepository, and nothing is kept between calls.
 */
package app.home4

import app.article2.ArticleCoreData
import app.article2.ArticleTeaser
import app.billing3.Optional2
import app.core3.BitFlags
import app.model.content.CollectionType
import app.entitlement.ui.ItemType
import app.entitlement.ui.LeadFormat
import app.fixtures.MockEpisodeData
import app.graphql.FindHomepageQuery
import app.carousel.CollectionArticleItem
import app.carousel.CollectionGameItem
import app.carousel.CollectionPodcastEpisodeItem
import app.home.collection.HomeType
import app.math.UrlUtils
import app.navigation.ArticleTypeGroup
import app.schema.ArticleTypeEnum
import app.schema.CollectionPlatform
import app.schema.NarrationPreference
import app.session3.FetchPolicy
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import com.priraro.liskov.core.model.TeaserBackgroundColor
import com.priraro.liskov.core.model.home.CarouselCollectionType

/**
 * Holds no state beyond its two constructor values, so each load call repeats the full flag read
 * and fetch.
 */
class HomeCollectionsLoader internal constructor(
    private val deps: HomeCollectionRepository,
    private val platform: HomeType,
) {
    /**
     * Executes [FindHomepageQuery], processes the response, and returns the list of collections.
     */
    suspend fun load(): List<HomeCollection> {
        // Flags are sampled once here and later steps use these locals, so a remote config change
        // during the fetch does not alter this result.
        val b2bHomeEnabled = deps.calveRaService.isEnabled(RemoteConfigKey.HOME_B2B_ENABLED)
        val playHomeEnabled = deps.calveRaService.isEnabled(RemoteConfigKey.HOME_PLAY_ENABLED)
        val twibPodcastEnabled = deps.calveRaService.isEnabled(RemoteConfigKey.HOME_TWIB_PODCAST_ENABLED)
        // Example: play home on but podcast off gives false, so every podcast episode item is
        // dropped below.
        val playPodcastAndRaceCardEnabled = playHomeEnabled && twibPodcastEnabled
        val gameItemsEnabled =
            deps.calveRaService.isEnabled(RemoteConfigKey.GAME_ITEMS_ENABLED, false)
        val mockGameItemsEnabled =
            deps.configService.isEnabled(RemoteConfigKey.MOCK_GAME_ITEMS_ENABLED, false)
        val playAnnounceBannerEnabled =
            deps.calveRaService.isEnabledNoDefault(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED)
        val mockPodcastEpisodeEnabled =
            deps.configService.isEnabled(RemoteConfigKey.ENG_MOCK_PODCAST_EPISODE_COLLECTION_ENABLED, false)

        // Maps HomeType one-to-one; with no else branch, a new HomeType must be added here before
        // this compiles.
        var collectionPlatform = when (platform) {
            HomeType.MOBILE -> CollectionPlatform.MOBILE
            HomeType.B2B_MOBILE -> CollectionPlatform.B2B_MOBILE
            HomeType.PLAY_MOBILE -> CollectionPlatform.PLAY_MOBILE
        }

        // Override the requested platform based on enabled remote configs, and fallback to mobile.
        collectionPlatform = when (collectionPlatform) {
            // Example: a B2B_MOBILE request with the B2B flag off is sent as MOBILE, while
            // PLAY_MOBILE with the play flag on stays PLAY_MOBILE.
            CollectionPlatform.B2B_MOBILE -> if (b2bHomeEnabled) collectionPlatform else CollectionPlatform.MOBILE
            CollectionPlatform.PLAY_MOBILE -> if (playHomeEnabled) collectionPlatform else CollectionPlatform.MOBILE
            else -> collectionPlatform
        }

        // The query's journalism argument is fixed to true and passed as a present optional value.
        val hasJournalism = true

        val preference = NarrationPreference.PREFER_ACTOR_NARRATION

        val query = FindHomepageQuery(collectionPlatform, Optional2.Present(hasJournalism))

        // Always fetched from the network
        val result = deps.graphQlService.executeQuery(
            query,
            FetchPolicy.NetworkOnly
        )

        // Any error in the result is rethrown to the caller, so data that came back alongside an
        // error is discarded.
        result.error?.let { throw it }

        val homepageData = result.data

        val articleDataUtil = deps.articleDataUtil

        // A missing homepage or fragment leaves this null, which ends in an empty list below
        // rather than an error.
        val rawCollections = homepageData?.homepage?.homepageFragment

        val topicsForYouAudioTracks = if (deps.calveRaService.isEnabled(
                RemoteConfigKey.HOME_TOPICS_YOU_FOLLOW_ENABLED, false)) {
            // Topics are loaded only when the flag is on and at least one component has type
            // LATEST_TOPICS_FOR_YOU. A null components list counts as none, and in every other
            // case the tracks passed on are null.
            val hasTopicForYou = rawCollections?.components?.any {
                it?.type == ArticleTypeEnum.LATEST_TOPICS_FOR_YOU
            } ?: false
            if (hasTopicForYou) deps.loadForYouTopics() else null
        } else null

        val baseUrl = deps.environmentProvider.baseUrl()

        // Null components are skipped, and a component whose toHomeCollection returns null is
        // dropped, so the output can be shorter than the response while keeping its order.
        val normalizedCollections = rawCollections?.components?.filterNotNull()?.mapNotNull { component ->
            component.toHomeCollection(
                topicsForYouAudioTracks,
                articleDataUtil,
                baseUrl
            )
        } ?: emptyList()

        // Add mock game items when enabled
        if (mockGameItemsEnabled) {
            // Runs before the filter below, which replaces each collection's items in place.
            // Article items stay, game items need the game flag, and podcast episode items need
            // the combined play and podcast flag. That when has no else branch, so a new item kind
            // must be handled there to compile. Any game items added here are still removed when
            // game items are disabled.
            BitFlags.addFeaturedGames(normalizedCollections)
        }

        // Drop game and podcast episode items whose features are disabled
        normalizedCollections.forEach { collection ->
            collection.items = collection.items.filter { item ->
                when (item) {
                    is CollectionArticleItem -> true
                    is CollectionGameItem -> gameItemsEnabled
                    is CollectionPodcastEpisodeItem -> playPodcastAndRaceCardEnabled
                }
            }
        }

        // Append a mock mixed episode carousel when enabled.
        if (playAnnounceBannerEnabled && mockPodcastEpisodeEnabled) {
            // Both the announce banner flag and the mock episode flag must be on. The carousel is
            // added after the filter, so its items are not checked against the game or podcast
            // flags.
            val mockCollection = HomeCollection(
                id = "mock-mixed-episode-carousel",
                title = "[Mock] Mixed Episode Carousel",
                type = CollectionType.MIXED_EPISODE_CAROUSEL,
                showImages = true,
                carouselVariant = CarouselCollectionType.STANDARD
            )

            // Each mock episode becomes an article item whose collectionIndex is its zero-based
            // position in MockEpisodeData.mockEpisodes.
            mockCollection.items = MockEpisodeData.mockEpisodes.mapIndexed { index, mockEpisode ->
                val convertedImage = Image(
                    alt = "",
                    url = mockEpisode.imageUrl,
                    type = ImageType.Promo,
                    imageRendition = null,
                    imageAsset = null,
                    urls = null,
                    urlType = null
                )

                // The teaser image is built only when the mock episode has a teaser URL; otherwise
                // it stays null.
                val convertedTeaserImage = mockEpisode.teaserImageUrl?.let { url ->
                    Image(
                        alt = "",
                        url = url,
                        type = ImageType.Promo,
                        imageRendition = null,
                        imageAsset = null,
                        urls = null,
                        urlType = null
                    )
                }

                val articleImage = ArticleImage(
                    image = convertedImage,
                    teaserImage = convertedTeaserImage,
                    promoImages = emptyList()
                )

                // downloadUrl goes through UrlUtils.stripQuery, while streamUrl keeps the raw
                // mediaUrl.
                val audio = Audio(
                    downloadUrl = UrlUtils.stripQuery(mockEpisode.mediaUrl),
                    streamUrl = mockEpisode.mediaUrl,
                    duration = mockEpisode.durationMs,
                    assetId = mockEpisode.assetId
                )

                // An empty label becomes null, so an episode whose label is empty is treated as
                // having no label.
                val episodeLabel = mockEpisode.episodeLabel.ifEmpty { null }

                val teaserBackgroundColor = TeaserBackgroundColor(
                    mockEpisode.backgroundColorDark,
                    mockEpisode.backgroundColorLight,
                    mockEpisode.backgroundColorDarkSecondary,
                    mockEpisode.backgroundColorLightSecondary
                )

                val coreData = ArticleCoreData(
                    id = mockEpisode.articleId,
                    tegId = mockEpisode.articleTegId,
                    title = mockEpisode.title,
                    rubric = mockEpisode.rubric,
                    flyTitle = mockEpisode.flyTitle,
                    type = ArticleTypeGroup.HOME,
                    contentTypes = emptyList(),
                    leadFormat = LeadFormat.PODCAST,
                    isDiscoverEpisode = false,
                    image = articleImage,
                    audio = audio,
                    url = mockEpisode.url,
                    wordCount = 0,
                    dateModified = null,
                    teaserBackgroundColor = teaserBackgroundColor,
                    brand = mockEpisode.showBrand,
                    podcastId = mockEpisode.podcastId,
                    episodeLabel = episodeLabel,
                    isAiGenerated = mockEpisode.isPremiumPodcast,
                    seriesId = mockEpisode.seriesId,
                    seriesTitle = mockEpisode.seriesTitle,
                    articleSection = mockEpisode.chapters
                )

                val article = ArticleTeaser(coreData)

                CollectionArticleItem(
                    article = article,
                    type = ItemType.ARTICLE,
                    collectionIndex = index
                )
            }
            // Builds a new list with the mock carousel as the last collection;
            // normalizedCollections itself is not changed.
            return normalizedCollections + mockCollection
        }

        // Reached when either mock flag is off, so the result holds only the collections built
        // from the response.
        return normalizedCollections
    }
}
