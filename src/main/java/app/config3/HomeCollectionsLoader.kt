/*
 * Builds the list of home screen collections for one platform. It reads remote-config flags, runs
 * the homepage GraphQL query network-only, converts the response and removes items the flags
 * disallow. load reads every flag first, then resolves which platform name to request and executes
 * the query, throwing on any error. It fetches followed topics only when the response needs them
 * and converts the data with AppCommonUtils. Item filtering changes each returned HomeCollection
 * in place by reassigning its items. When two mock flags are both on, a fixed carousel built from
 * MockPodcastData is appended as the last collection.
 */
package app.config3

import app.article2.ArticleCoreData
import app.article2.ArticleCoreDataItem
import app.articletypes.ArticleType
import app.content2.ChipComposables
import app.content2.HomepageCollectionType
import app.context.ApolloInput
import app.graphql2.FindHomepageQuery
import app.graphqlerrors.ApolloErrorException
import app.home.collection.CollectionArticleItem
import app.home.collection.CollectionGameItem
import app.home.collection.CollectionPodcastEpisodeItem
import app.home.collection.HomeType
import app.homecache.CollectionsCache
import app.home.model.ArticleClickSource
import app.homemodel.CollectionType
import app.homemodel.LeadFormat
import app.http.cache.FetchPolicy
import app.mock.MockPodcastData
import app.media4.UrlUtils
import app.podcast2.AppCommonUtils
import app.remoteconfig3.FeatureFlagsImpl
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import com.priraro.liskov.core.model.TeaserBackgroundColor
import com.priraro.liskov.core.model.home.CarouselCollectionType

/**
 * Holds no state beyond its two constructor values, so each load call reads the flags and hits the
 * network afresh; platform selects the homepage variant to request.
 */
public class HomeCollectionsLoader(
    public val homeComponent: HomeCollectionRepository,
    public val platform: HomeType) {
    /**
     * Fetches home collections from the network.
     * Feature flag filtering is applied to all [HomeCollection]s returned by this function.
     */
    @Throws(ApolloErrorException::class)
    public suspend fun load(): List<HomeCollection> {
        // Both services are cast to FeatureFlagsImpl, so load throws ClassCastException if either
        // one is a different implementation.
        val calveRaService = homeComponent.calveRaService as FeatureFlagsImpl
        val gatingService = homeComponent.configService as FeatureFlagsImpl
        val b2bFlag = calveRaService.isEnabled(RemoteConfigKey.HOME_B2B_ENABLED)
        val playFlag = calveRaService.isEnabled(RemoteConfigKey.HOME_PLAY_ENABLED)
        val twibPodcastFlag = calveRaService.isEnabled(RemoteConfigKey.HOME_TWIB_PODCAST_ENABLED)

        // Podcast episode items are only shown when both the Play and TWIB podcast flags are enabled.
        val shouldAllowPlayMixedPodcast = playFlag && twibPodcastFlag

        // The game, mock and topic flags fall back to false through isEnabledOrDefault, while the
        // Play global launch flag is read with isEnabledCached instead.
        val gameItemsEnabled = calveRaService.isEnabledOrDefault(
            RemoteConfigKey.GAME_ITEMS_ENABLED, false
        )
        val mockGameItems = gatingService.isEnabledOrDefault(
            RemoteConfigKey.MOCK_GAME_ITEMS_ENABLED, false
        )
        val enablePlayGlobalLaunchMockCollection = calveRaService.isEnabledCached(
            RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED
        )
        val enableMockPodcastEpisodeCollectionCarousel = gatingService.isEnabledOrDefault(
            RemoteConfigKey.ENG_MOCK_PODCAST_EPISODE_COLLECTION_ENABLED, false
        )

        // add in additional properties and invoke the query
        val platformInput = when (platform) {
            HomeType.PLAY_MOBILE -> ChipComposables.PLAY_MOBILE
            HomeType.B2B_MOBILE -> ChipComposables.B2B_MOBILE
            HomeType.MOBILE -> ChipComposables.MOBILE
        }
        // A platform whose flag is off falls back to MOBILE: for example, platform B2B_MOBILE with
        // b2bFlag false requests MOBILE, while MOBILE always passes through unchanged.
        val platformName = when (platformInput) {
            ChipComposables.B2B_MOBILE -> {
                when (b2bFlag) {
                    true -> ChipComposables.B2B_MOBILE
                    false -> ChipComposables.MOBILE
                }
            }
            ChipComposables.PLAY_MOBILE -> {
                when (playFlag) {
                    true -> ChipComposables.PLAY_MOBILE
                    false -> ChipComposables.MOBILE
                }
            }
            else -> {
                platformInput
            }
        }
        val initialQuery = FindHomepageQuery(platform = platformName, enabledFlags = ApolloInput(true))
        // NetworkOnly sends every call to the network, and any error in the result is rethrown
        // before data is read, so no partial collections are returned.
        val initialResult = homeComponent.graphQlService.execute(initialQuery, FetchPolicy.NetworkOnly)
        val initialError = initialResult.error
        if (initialError != null) {
            throw initialError
        }

        // Parse homepage data and filter collections based on remote config flags
        val homepageData = initialResult.data
        val articleDataUtil = homeComponent.articleDataUtil
        val fragment = homepageData?.findHomepage?.homepageFragment
        val latestTopicsForYouIsEnabled = calveRaService.isEnabledOrDefault(
            RemoteConfigKey.HOME_TOPICS_YOU_FOLLOW_ENABLED, false
        )
        // A missing fragment or sections gives an empty list and so false, which means
        // fetchForYouTopics runs only when the flag is on and a LATEST_TOPICS_FOR_YOU section is
        // actually present.
        val fragmentContainsLatestTopicsForYou = fragment?.sections.orEmpty().any { section ->
            HomepageCollectionType.LATEST_TOPICS_FOR_YOU == section?.collectionType }
        val forYouTopics = if (latestTopicsForYouIsEnabled && fragmentContainsLatestTopicsForYou) {
            homeComponent.fetchForYouTopics()
        } else null
        // A null conversion result becomes an empty list, so the filter loop does nothing and only
        // the mock carousel, if enabled, can be returned.
        val initialLoadCollections = AppCommonUtils.toHomeCollections(
            homeData = homepageData,
            articleDataUtil = articleDataUtil,
            forYouTopics = forYouTopics,
            environment = homeComponent.environmentProvider.currentEnvironment()
        ).orEmpty()
        // This is called before the filter loop below, while game and podcast items are still
        // present in each collection's items.
        if (mockGameItems) {
            CollectionsCache.store(initialLoadCollections)
        }
        // Each collection's items is replaced by a filtered list: article items always stay, game
        // items need gameItemsEnabled, and podcast episode items need both the Play and TWIB
        // flags. Example: items [article, game, podcast] with games off, Play on and TWIB off
        // leaves [article].
        initialLoadCollections.forEach { loadedCollection ->
            loadedCollection.items = loadedCollection.items.filter { collectionItem ->
                when (collectionItem) {
                    is CollectionArticleItem -> true // always show article items
                    is CollectionGameItem -> gameItemsEnabled // hide game items if feature disabled
                    is CollectionPodcastEpisodeItem -> shouldAllowPlayMixedPodcast
                }
            }
        }

        // Both the Play global launch flag and the mock podcast carousel flag must be on;
        // otherwise the filtered network collections are returned as they are.
        return if (enablePlayGlobalLaunchMockCollection && enableMockPodcastEpisodeCollectionCarousel) {
            // Add in hardcoded episode carousel collection for testing purposes.
            val mockCollection = HomeCollection(
                id = "mock-mixed-episode-carousel",
                title = "[Mock] Mixed Episode Carousel",
                type = CollectionType.MIXED_EPISODE_CAROUSEL,
                showImages = true,
                carouselVariant = CarouselCollectionType.STANDARD,
            )

            // rank follows the zero-based position in MockPodcastData.mockEpisodes, so the first
            // episode gets rank 0.
            val mockItems = MockPodcastData.mockEpisodes.mapIndexed { index, episode ->
                val articleImage = ArticleImage(
                    main = Image(
                        id = "",
                        url = episode.mainImageUrl,
                        type = ImageType.Promo
                    ),
                    promo = episode.promoImageUrl?.let { url ->
                        Image(id = "", url = url, type = ImageType.Promo)
                    },
                    extraImages = emptyList()
                )

                // The audio id is the episode audio URL passed through UrlUtils.stripQuery, while
                // url keeps the full URL.
                val audio = Audio(
                    id = UrlUtils.stripQuery(episode.audioUrl),
                    url = episode.audioUrl,
                    duration = episode.duration,
                    assetId = episode.assetId
                )

                // Mock episodes are wrapped as article data with LeadFormat.PODCAST and
                // ArticleType.HOME, and an empty author becomes null through takeIf.
                val coreData = ArticleCoreData(
                    id = episode.id,
                    tegId = episode.tegId,
                    title = episode.title,
                    flyTitle = episode.flyTitle,
                    rubric = episode.rubric,
                    articleType = ArticleType.HOME,
                    contentTypes = emptyList(),
                    leadFormat = LeadFormat.PODCAST,
                    podcastEpisodesExist = false,
                    image = articleImage,
                    audio = audio,
                    url = episode.articleUrl,
                    readingTime = episode.readingTime,
                    contentWarning = episode.contentWarning,
                    teaserBackgroundColor = TeaserBackgroundColor(
                        dark = episode.dark,
                        light = episode.light,
                        darkSecondary = episode.darkSecondary,
                        lightSecondary = episode.lightSecondary
                    ),
                    isAIGenerated = episode.isAiGenerated,
                    sectionName = episode.sectionName,
                    publication = episode.publication,
                    author = episode.author.takeIf { it.isNotEmpty() },
                    dateline = episode.dateline,
                    source = episode.source,
                    tags = episode.tags
                )

                // Each episode becomes a CollectionArticleItem, and these items are created after
                // the podcast item filter above has already run.
                CollectionArticleItem(
                    articleCoreData = ArticleCoreDataItem(coreData),
                    type = ArticleClickSource.ARTICLE,
                    rank = index,
                )
            }

            mockCollection.items = mockItems
            // The mock collection is appended after all network collections in a new list.
            initialLoadCollections + mockCollection
        } else {
            initialLoadCollections
        }
    }
}
