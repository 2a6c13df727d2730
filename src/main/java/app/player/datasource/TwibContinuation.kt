/*
 * Builds the home-feed TWIB collection from one of two network queries, chosen by a remote-config
 * flag, and maps the response into articles and feed items. TwibContinuation reads its client,
 * config flags, API base URL and reading-time helper from the shared HomeCollectionRepository (the
 * build's home source, homedata.HomepageCollectionsSource).
 * buildTwibCollection formats a date window, runs the query and hands the response to
 * legacyCollection or twib2Collection, which rethrow a response error and return null when nothing
 * usable came back.
 */
package app.player.datasource

import app.article2.ArticleCoreData
import app.article2.ArticleDetail
import app.article2.ArticleDetailData
import app.article2.ArticleDisplay
import app.article2.textBlock
import app.articles2.ArticleEligibility
import homedata.HomepageCollectionsSource as HomeCollectionRepository
import app.content.article.ArticleType
import app.content2.NodeHolder
import app.entitlement.ui.LeadFormat
import app.graphql.FindPodcastShowData2
import app.graphql.FindTwibChannelQuery
import app.graphql.FindTwibQuery
import app.graphql.TwibData
import app.home.collection.CollectionArticleItem
import app.schema.DateRange
import app.schema.Language
import app.schema.Platform
import app.schema.TwibDateRange
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.ArticleAds
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.DoubleVerifyData
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.TwibCollection
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.withContext
import timber.log.Timber
import twibmappers.TwibMappers
import twibmappers.TwibMappers.imageOf

/**
 * Holds only the repository and re-reads the client, flags and base URL from it on every call, so
 * a config change takes effect on the next build.
 */
class TwibContinuation(
    private val homeCollectionRepository: HomeCollectionRepository
) {
    /**
     * A null HomeCollection from either mapper becomes a null result rather than an empty
     * TwibCollection. An error carried in the response is thrown from the mapper, so this suspend
     * call can end with an exception as well as null. When TWIB_2_0_ENABLED is off, the legacy
     * query runs.
     */
    suspend fun buildTwibCollection(): TwibCollection? {
        val twibClient = homeCollectionRepository.graphQlService
        val remoteConfigService = homeCollectionRepository.configService
        val twib20Enabled = remoteConfigService
            .isEnabledOrDefault(RemoteConfigKey.TWIB_2_0_ENABLED, false)
        val collection = if (!twib20Enabled) {
            val language = Optional.present(Language.EN)
            val calendar = Calendar.getInstance()
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            // today is formatted before the calendar is moved back, so the range ends today and
            // starts three days earlier. For example, day 10 of a month gives 7 to 10; swapping
            // these two format calls would collapse the range.
            val today = dateFormat.format(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, -3)
            val threeDaysAgo = dateFormat.format(calendar.time)
            val dateRange = TwibDateRange(Optional.present(threeDaysAgo), Optional.present(today))
            val query = FindTwibQuery(Optional.present(dateRange), language, Optional.present("the-world-in-brief"))
            val response = twibClient.executeQuery(query, FetchPolicy.NetworkOnly)
            legacyCollection(response)
        } else {
            val locale = Locale.US
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
            // Unlike the legacy branch, the start and end use separate calendars and the end is
            // one day ahead. Day 10 therefore gives 7 to 11.
            val calendarStart = Calendar.getInstance()
            calendarStart.add(Calendar.DAY_OF_MONTH, -3)
            val calendarEnd = Calendar.getInstance()
            calendarEnd.add(Calendar.DAY_OF_MONTH, 1)
            val sDate = dateFormat.format(calendarStart.time)
            val eDate = dateFormat.format(calendarEnd.time)
            val query = FindTwibChannelQuery(
                DateRange(sDate, eDate),
                Optional.present("the-world-in-brief"),
                Optional.present(Platform.MOBILE)
            )
            val response = twibClient.executeQuery(query, FetchPolicy.NetworkOnly)
            twib2Collection(response)
        }
        return if (collection != null) TwibCollection(collection, null) else null
    }

    // Builds the collection from the gobbet, chunk and zinger feed used before TWIB 2.0.
    private fun legacyCollection(response: ApolloResponse<TwibData>): HomeCollection? {
        // The error is checked before any data is read, so a failed request reaches the caller as
        // an exception and not as an empty feed.
        val error = response.exception
        if (error != null) {
            throw error
        }
        val data = response.data
        val baseApiUrl = homeCollectionRepository.environmentProvider.webBaseUrl
        val articleDataUtil = homeCollectionRepository.articleDataUtil
        // A response without a twibContent block yields null, which buildTwibCollection passes on
        // unchanged.
        val worldInBrief = data?.twibContent ?: return null

        // The brief has no first-published date of its own: its published date stands for it.
        val page = worldInBrief.espressoContentFragment
        val pageId = page.id
        val dateFirstPublished = page.datePublished
        val datePublished = page.datePublished
        val dateModified = page.dateModified
        val content = page.body
        val paragraphs = content.gobbet
        val podcast = data.twibAudio?.espressoAudioFragment

        val gobbetSource = content.teaser
        val gobbetId = "gobbet/" + pageId
        val briefUrl = "$baseApiUrl/the-world-in-brief"
        val gobbetImage = ArticleImage(imageOf(gobbetSource.image.imageComponentFragment.source), null, emptyList())
        // Counts words per gobbet by splitting the plain text on single spaces and ignoring blank
        // pieces, then sums the counts. For example, "Oil  rose" splits into "Oil", "" and "rose",
        // which counts as 2. A null paragraph list counts as 0 and gives the reading time for 0
        // words.
        val gobbetWordCount = paragraphs
            ?.map { paragraph -> paragraph.annotatedTextFragment.text.split(" ").count { !it.isBlank() } }
            ?.fold(0) { total, count -> total + count }
            ?: 0

        // Only the first episode's audio is used, under the episode's id (its url when it has
        // none), and durationInSeconds is scaled to milliseconds, so 90 becomes 90000.
        val podcastEpisode = podcast?.episodes?.let { (it.edges.firstOrNull() as NodeHolder?)?.node }
        val podcastAudio = podcastEpisode?.audio
        val gobbetAudio = if (podcastAudio != null) {
            Audio(
                podcastEpisode.id ?: podcastAudio.url,
                podcastAudio.url,
                1000L * podcastAudio.durationInSeconds
            )
        } else {
            null
        }

        val gobbetHeadline = gobbetSource.headline
        val modified = dateModified.toString()
        val published = datePublished?.toString() ?: ""
        val firstPublished = dateFirstPublished?.toString() ?: ""
        val readingTimeUtil = articleDataUtil as ArticleEligibility
        val gobbetReadTime = readingTimeUtil.readingTime(gobbetWordCount)
        val gobbetMeta = ArticleCoreData(
            gobbetId, gobbetId, gobbetHeadline, "", "", ArticleType.TWIB_GOBBET, ContentBrand.ECONOMIST, emptyList(),
            leadFormat = LeadFormat.DEFAULT,
            isWebViewArticle = false,
            image = gobbetImage,
            audio = gobbetAudio,
            dateModified = modified,
            datePublished = published,
            dateFirstPublished = firstPublished,
            readingTime = gobbetReadTime,
            articleUrl = briefUrl,
        )
        // Each paragraph's JSON is parsed as one PARAGRAPH block, and a null JSON value is treated
        // as an empty list. Any exception discards all blocks for the gobbet, not only the failing
        // paragraph, and is logged at debug level only.
        val gobbetBlocks = try {
            paragraphs?.map { paragraph ->
                val json = paragraph.annotatedTextFragment.textJson ?: emptyList<Any?>()
                textBlock("PARAGRAPH", paragraph.annotatedTextFragment.text, json)
            } ?: emptyList()
        } catch (e: Exception) {
            Timber.d("BodyParser error $e")
            emptyList()
        }
        val gobbetArticles = listOf(ArticleDetail(gobbetMeta, ArticleDetailData(gobbetBlocks)))

        // Each chunk becomes a TWIB_CHUNK article that shares the page's dates and brief URL. When
        // a thumbnail exists, it becomes the image's only alternate. Chunks whose id or headline
        // is empty are then filtered out, and a null chunk list gives no chunk articles.
        val chunkArticles = content.chunk?.map { chunk ->
            val chunkPublished = datePublished?.toString()
            val chunkModified = dateModified.toString()
            val chunkFirstPublished = dateFirstPublished?.toString()
            val chunkUrl = "$baseApiUrl/the-world-in-brief"
            val thumbnail = chunk.inlineImage?.imageComponentFragment
            val chunkId = chunk.id
            val chunkParagraphs = chunk.components
            val thumbnailImage = imageOf(thumbnail?.source)
            val mainImage = chunk.leadImage?.imageComponentFragment
            val chunkImage = ArticleImage(
                imageOf(mainImage?.source),
                null,
                if (thumbnailImage != null) listOf(thumbnailImage) else emptyList()
            )
            // Same word count as the gobbet, except that a null paragraph or null text counts as 0
            // instead of being dereferenced.
            val chunkWordCount = chunkParagraphs
                ?.map { paragraph -> paragraph?.annotatedTextFragment?.text?.split(" ")?.count { !it.isBlank() } ?: 0 }
                ?.fold(0) { total, count -> total + count }
                ?: 0
            val chunkHeadline = chunk.title
            val chunkReadTime = readingTimeUtil.readingTime(chunkWordCount)
            val chunkMeta = ArticleCoreData(
                chunkId, chunkId, chunkHeadline, "", "", ArticleType.TWIB_CHUNK, ContentBrand.ECONOMIST, emptyList(),
                leadFormat = LeadFormat.DEFAULT,
                isWebViewArticle = false,
                image = chunkImage,
                dateModified = chunkModified,
                datePublished = chunkPublished ?: "",
                dateFirstPublished = chunkFirstPublished ?: "",
                readingTime = chunkReadTime,
                articleUrl = chunkUrl,
            )
            // A parse failure leaves this chunk with no blocks but keeps its article, so one bad
            // chunk does not remove the others.
            val chunkBlocks = try {
                chunkParagraphs?.map { paragraph ->
                    val json = paragraph?.annotatedTextFragment?.textJson ?: emptyList<Any?>()
                    textBlock("PARAGRAPH", paragraph?.annotatedTextFragment?.text.orEmpty(), json)
                } ?: emptyList()
            } catch (e: Exception) {
                Timber.d("BodyParser error $e")
                emptyList()
            }
            ArticleDetail(chunkMeta, ArticleDetailData(chunkBlocks))
        }?.filter { it.coreData.id.length > 0 && it.coreData.title.length > 0 } ?: emptyList()

        // The zinger's headline comes from its quote's text and its author becomes the
        // description. Read time is fixed at 0.
        val zinger = content.zinger
        val zingerUrl = "$baseApiUrl/the-world-in-brief"
        val zingerId = zinger.id
        val zingerMeta = ArticleCoreData(
            zingerId, zingerId, zinger.quote.annotatedTextFragment.text, "", zinger.author, ArticleType.TWIB_ZINGER, ContentBrand.ECONOMIST, emptyList(),
            leadFormat = LeadFormat.DEFAULT,
            isWebViewArticle = false,
            dateModified = dateModified.toString(),
            datePublished = datePublished?.toString() ?: "",
            dateFirstPublished = dateFirstPublished?.toString() ?: "",
            readingTime = 0,
            articleUrl = zingerUrl,
        )
        val zingerArticles = listOf(ArticleDetail(zingerMeta))

        // Feed order is fixed: the gobbet first, then the surviving chunks in response order, then
        // the zinger.
        val components = (gobbetArticles + chunkArticles + zingerArticles).mapIndexed { index, it ->
            feedItem(it, null, index)
        }
        // The collection id is the gobbet page id, and collection audio comes from the page-level
        // podcast when one exists.
        return HomeCollection(
            pageId, "",
            collectionAudio = if (podcast != null) gobbetAudio else null
        ).also { it.items = components }
    }

    // Builds the collection from the TWIB 2.0 edition feed.
    private fun twib2Collection(response: ApolloResponse<FindPodcastShowData2>): HomeCollection? {
        // As in the legacy mapper, a response error is thrown before the data is cast or read.
        val error = response.exception
        if (error != null) {
            throw error
        }
        val data = response.data
        val baseApiUrl = homeCollectionRepository.environmentProvider.webBaseUrl
        val articleDataUtil = homeCollectionRepository.articleDataUtil
        val remoteConfigService = homeCollectionRepository.configService
        // All three flags fall back to false when unset.
        val interactiveEnabled = remoteConfigService.isEnabledOrDefault(RemoteConfigKey.TWIB_2_0_INTERACTIVE_ENABLED, false)
        val overridesEnabled = remoteConfigService.isEnabledOrDefault(RemoteConfigKey.TWIB_2_0_OVERRIDES_ENABLED, false)
        val podcastEnabled = remoteConfigService.isEnabledOrDefault(RemoteConfigKey.TWIB_2_0_PODCAST_ENABLED, false)
        // No edition means null, and the whole TWIB collection is then absent.
        val edition = data?.twibContent?.twibContentFragment ?: return null

        // Games (the interactives) are removed here unless the interactive flag is on, before any
        // mapping happens.
        val items = edition.components.filterNotNull().filter { interactiveEnabled || it.interactiveFragment == null }
        val datePublished = edition.datePublished?.toString()
        val dateModified = edition.dateModified.toString()
        // The channel has no first-published date of its own: its published date stands for it.
        val dateFirstPublished = edition.datePublished?.toString()

        val components = items.mapIndexedNotNull { index, item ->
            val ads = item.adsFragment?.let { ArticleAds(it.adData as? DoubleVerifyData) }
            // The branch is picked by the fragment that the component's type carries: a gobbet
            // collection (a brief), a chunk (a story), a zinger (a feature), a game (an
            // interactive) or a linked article (a podcast episode). A component with none yields
            // null and is dropped by mapNotNull.
            val brief = item.gobbetFragment
            val story = item.chunkFragment
            val feature = item.zingerFragment
            val interactive = item.interactiveFragment
            val podcast = item.linkedArticleFragment
            when {
                // Brief and story mapping receive the reading-time helper and the overrides flag.
                brief != null -> {
                    val article = TwibMappers.mapBrief(
                        brief, baseApiUrl, datePublished, dateFirstPublished, articleDataUtil, overridesEnabled, ads
                    )
                    // With overrides on, the feed item carries the headline and image source taken
                    // from the item itself; with overrides off, it has none.
                    val overrides = if (overridesEnabled) {
                        Overrides(null, brief.teaserHeadline, null, imageOf(brief.teaserImage?.imageComponentFragment?.source))
                    } else {
                        null
                    }
                    feedItem(article, overrides, index)
                }
                story != null -> {
                    val article = TwibMappers.mapStory(
                        story, baseApiUrl, datePublished, dateFirstPublished, articleDataUtil, overridesEnabled, ads
                    )
                    val overrides = if (overridesEnabled) {
                        Overrides(null, story.teaserHeadline, null, imageOf(story.teaserImage?.imageComponentFragment?.source))
                    } else {
                        null
                    }
                    feedItem(article, overrides, index)
                }
                // Features are mapped with dateModified but without the reading-time helper or the
                // overrides flag, unlike briefs and stories.
                feature != null -> {
                    val article = TwibMappers.mapFeature(
                        feature, baseApiUrl, datePublished, dateModified, dateFirstPublished, ads
                    )
                    val overrides = if (overridesEnabled) {
                        Overrides(null, feature.teaserHeadline, null, imageOf(feature.teaserImage?.imageComponentFragment?.source))
                    } else {
                        null
                    }
                    feedItem(article, overrides, index)
                }
                // Interactives are built inline as game articles. The same image source fills
                // both image slots, the URL comes from the interactive, read time is 0 and no
                // overrides are attached. The item's ads travel in the body.
                interactive != null -> {
                    val image = interactive.teaserImage?.imageComponentFragment
                    val articleImage = ArticleImage(imageOf(image?.source), imageOf(image?.source), emptyList())
                    val interactiveId = interactive.id
                    val meta = ArticleCoreData(
                        interactiveId, interactiveId, interactive.headline, "", "", ArticleType.GAME,
                        ContentBrand.ECONOMIST, emptyList(),
                        leadFormat = LeadFormat.INTERACTIVE,
                        isWebViewArticle = false,
                        image = articleImage,
                        audio = null,
                        dateModified = dateModified,
                        datePublished = datePublished ?: "",
                        dateFirstPublished = dateFirstPublished ?: "",
                        readingTime = 0,
                        articleUrl = interactive.url,
                        sourceId = interactive.sourceId
                    )
                    feedItem(ArticleDetail(meta, ArticleDetailData(ads = ads)), null, index)
                }
                // A podcast item survives only when the podcast flag is on and its linked article
                // maps to an episode.
                podcast != null && podcastEnabled -> {
                    val podcastEpisode = TwibMappers.mapPodcast(podcast, baseApiUrl, articleDataUtil)
                    if (podcastEpisode != null) {
                        val overrides = if (overridesEnabled) {
                            Overrides(null, podcast.teaserHeadline, null, imageOf(podcast.teaserImage?.imageComponentFragment?.source))
                        } else {
                            null
                        }
                        feedItem(podcastEpisode, overrides, index)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
        val podcast = data.twibAudio?.espressoAudioFragment
        // When filtering and mapping leave nothing, the result is null rather than an empty
        // collection. For example, an edition of only games with the interactive flag off
        // produces no TWIB collection.
        if (components.isEmpty()) {
            return null
        }
        val podcastEpisode = podcast?.episodes?.let { (it.edges.firstOrNull() as NodeHolder?)?.node }
        val podcastAudio = podcastEpisode?.audio
        return HomeCollection(
            edition.id, "",
            collectionAudio = if (podcastAudio != null) Audio(podcastEpisode.id ?: podcastAudio.url, podcastAudio.url, 1000L * podcastAudio.durationInSeconds) else null
        ).also { it.items = components }
    }

    /**
     * Builds the collection on the repository's IO dispatcher and appends each feed item's slug to
     * slugs, in feed order.
     */
    suspend fun collectTwibSlugs(slugs: MutableList<String>): Boolean {
        val collection = withContext(homeCollectionRepository.ioDispatcher) { buildTwibCollection() }
        val ids = collection?.homeCollection?.items
            ?.filterIsInstance<CollectionArticleItem>()
            ?.map { it.article.coreData.tegId }
        // Returns the result of addAll, which is true only if at least one slug was added. A null
        // collection or no components gives false and leaves slugs unchanged.
        return slugs.addAll(ids ?: emptyList())
    }
}

/** The brief's article as the home's feed item at [position], with the item's own overrides. */
private fun feedItem(article: ArticleDisplay, overrides: Overrides?, position: Int) =
    CollectionArticleItem(article, overrides, position = position, recommenderMetadata = null, unexpectedReadsMetadata = null, podcastRecommenderMetadata = null, piyTags = null)
