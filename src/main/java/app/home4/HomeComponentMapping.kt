package app.home4

import app.article2.ArticleCoreData
import app.article2.toAudio
import app.article2.ArticleTeaser
import app.articles2.ArticleDataUtil
import app.content.article.ArticleType
import app.content2.ArticleTeaserFragment
import app.content2.CollectionContentFragment
import app.content2.CollectionItemFragment
import app.content2.Component
import app.content2.CtaFragment
import app.content2.GameItemFragment
import app.content2.ImageTeaserFragment
import app.content2.OverridesFragment
import app.entitlement.ui.LeadFormat
import app.home.collection.CollectionArticleItem
import app.home.collection.CollectionGameItem
import app.home.collection.ContentFeedState
import app.model.content.CollectionType
import app.schema.ArticleTypeEnum
import app.schema.PresentationType
import article.ContentIdentityArticleType
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.model.ArticleSection
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.CollectionCta
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.ContentIdentity
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.priraro.liskov.core.model.home.Game
import media.MediaType
import kotlin.math.roundToInt

/**
 * The home collection that one component of the home page stands for, as HomeCollectionsLoader
 * lists them: the component's id and headline, its kind (from the collection type the server gave
 * it), its call to action and its items in the server's order, articles and games (an external
 * link has no feed item and is left out). The "latest from topics you follow" component holds the
 * items of the reader's topic collections, and is left out when there are none. A component of a
 * kind the home does not show gives null. Relative links are made absolute on [baseUrl].
 */
fun Component.toHomeCollection(
    topicsForYouCollections: List<HomeCollection>?,
    articleDataUtil: ArticleDataUtil,
    baseUrl: String,
): HomeCollection? {
    if (type == ArticleTypeEnum.LATEST_TOPICS_FOR_YOU) {
        val topics = topicsForYouCollections?.takeIf { it.isNotEmpty() } ?: return null
        return HomeCollection(id = id, title = headline.orEmpty(), type = CollectionType.TOPICS_YOU_FOLLOW)
            .also { collection -> collection.items = topics.flatMap { it.items } }
    }
    val parts = collectionParts() ?: return null
    val collection = HomeCollection(
        id = id,
        title = headline.orEmpty(),
        type = parts.type,
        collectionCta = parts.cta?.let { CollectionCta(text = it.text, url = it.link.onHost(baseUrl)) },
        headline = headline,
        carouselVariant = CarouselCollectionType.entries.find { it.name == parts.carouselVariant || it.type == parts.carouselVariant }
            ?: CarouselCollectionType.STANDARD,
        collectionAudio = parts.audio,
        playlistId = parts.playlistId,
    )
    collection.items = parts.items.mapIndexedNotNull { index, item -> item.toFeedItem(index, articleDataUtil, baseUrl) } +
        parts.contents.mapIndexedNotNull { index, content ->
            content.article?.let { articleItem(it.articleTeaserFragment, content.overrides?.overridesFragment, index, articleDataUtil, baseUrl) }
        }
    return collection
}

/** What the component's own collection kind holds: the home's kind, call to action, items and playlist. */
private class CollectionParts(
    val type: CollectionType,
    val cta: CtaFragment?,
    val items: List<CollectionItemFragment>,
    val playlistId: String? = null,
    val carouselVariant: String? = null,
    val audio: Audio? = null,
    val contents: List<CollectionContentFragment> = emptyList(),
)

/**
 * The kind of home collection each collection type of the server's home page is, with what it
 * holds; a newsletter or a tag's list has no home collection.
 */
private fun Component.collectionParts(): CollectionParts? {
    // The featured Insider event's collection is known by its type name alone; its event is fetched apart.
    if (__typename == "FeaturedInsiderEventCollection") return CollectionParts(CollectionType.FEATURED_INSIDER_EVENT, null, emptyList())
    onStandardCollection?.let { return CollectionParts(CollectionType.STANDARD, it.cta.ctaFragment, it.items.map { item -> item.collectionItemFragment }) }
    onTakeoverCollection?.let { return CollectionParts(CollectionType.TAKEOVER_COLLECTION, it.cta.ctaFragment, it.items.map { item -> item.collectionItemFragment }) }
    onDiscoverRailCollection?.let { return CollectionParts(CollectionType.CAROUSEL, it.cta.ctaFragment, it.items.map { item -> item.collectionItemFragment }) }
    onTopStoriesCollection?.let { return CollectionParts(CollectionType.TOP_STORIES, it.cta.ctaFragment, it.items.map { item -> item.collectionItemFragment }) }
    onEmbedsCollection?.let { return CollectionParts(CollectionType.HOME_EMBED_COLLECTION, it.cta.ctaFragment, it.items.map { item -> item.collectionItemFragment }) }
    onCarouselCollection?.let {
        return CollectionParts(CollectionType.CAROUSEL, it.cta.ctaFragment, it.items.map { item -> item.collectionItemFragment }, carouselVariant = it.variant.rawValue)
    }
    onVideoCarouselCollection?.let { return CollectionParts(CollectionType.VERTICAL_VIDEO_COLLECTION, it.cta.ctaFragment, emptyList(), playlistId = it.playlistId) }
    onFeaturedVideoCollection?.let { return CollectionParts(CollectionType.FEATURED_VIDEO_COLLECTION, it.cta.ctaFragment, emptyList(), playlistId = it.playlistId) }
    onCoverPackageCollection?.let { return CollectionParts(CollectionType.SPECIAL_COLLECTION, it.cta.ctaFragment, it.items.map { item -> item.collectionItemFragment }) }
    onLatestEditionCollection?.let { return CollectionParts(CollectionType.EDITION_COLLECTION, it.cta.ctaFragment, it.items.map { item -> item.collectionItemFragment }) }
    onPodcastCarouselCollection?.let {
        return CollectionParts(CollectionType.PODCAST_CAROUSEL, it.cta.ctaFragment, it.items.map { item -> item.collectionItemFragment }, carouselVariant = it.carouselVariant?.rawValue)
    }
    onTwibPodcastCollection?.let {
        val audio = it.podcast?.audio?.let { audio -> Audio(id = it.podcast.id ?: it.id, url = audio.url, duration = audio.durationInSeconds * 1000L) }
        return CollectionParts(CollectionType.TWIB_PODCAST_COLLECTION, null, emptyList(), audio = audio)
    }
    onMixedEpisodesCarouselCollection?.let {
        return CollectionParts(
            CollectionType.MIXED_EPISODE_CAROUSEL, it.cta.ctaFragment, emptyList(), carouselVariant = it.carouselVariant?.rawValue,
            contents = it.content.orEmpty().map { item -> item.collectionContentFragment },
        )
    }
    return null
}

/** A collection item as the home's feed item at [position]; an external link gives none. */
private fun CollectionItemFragment.toFeedItem(
    position: Int,
    articleDataUtil: ArticleDataUtil,
    baseUrl: String,
): ContentFeedState? {
    onCollectionArticleItem?.let { item ->
        return articleItem(item.article.articleTeaserFragment, item.overrides?.overridesFragment, position, articleDataUtil, baseUrl)
    }
    onCollectionRelatedArticleItem?.let { item ->
        return articleItem(item.article.articleTeaserFragment, item.overrides?.overridesFragment, position, articleDataUtil, baseUrl)
    }
    onCollectionGameItem?.let { item ->
        return CollectionGameItem(
            game = item.game.gameItemFragment.toGame(),
            overrides = item.overrides?.overridesFragment?.toOverrides(),
            position = position,
        )
    }
    return null
}

private fun articleItem(
    article: ArticleTeaserFragment,
    overrides: OverridesFragment?,
    position: Int,
    articleDataUtil: ArticleDataUtil,
    baseUrl: String,
) = CollectionArticleItem(
    article = article.toArticleTeaser(articleDataUtil, baseUrl),
    overrides = overrides?.toOverrides(),
    position = position,
    recommenderMetadata = null,
    unexpectedReadsMetadata = null,
    podcastRecommenderMetadata = null,
    piyTags = null,
)

/**
 * The article teaser of the home: its texts, brand, section, dates, reading time, lead and teaser
 * images, narration and podcast. It opens in the web view when the server forces that or when the
 * app's article rules send its address there (ArticleDataUtil.isEligibleUrl).
 */
internal fun ArticleTeaserFragment.toArticleTeaser(articleDataUtil: ArticleDataUtil, baseUrl: String): ArticleTeaser {
    val articleUrl = url?.onHost(baseUrl)
    val identity = contentIdentity?.contentIdentityFragment
    val contentIdentity = ContentIdentity(
        articleType = ContentIdentityArticleType.entries.find { it.value == identity?.articleType?.rawValue },
        estimatedReadTime = estimatedReadTime,
        forceAppWebView = identity?.forceAppWebView ?: false,
        mediaType = MediaType.entries.find { it.value == identity?.leadMediaType?.rawValue },
        wordCount = wordCount,
    )
    val narrationAudio = narration?.narrationFragment?.toAudio(id)
    val show = podcast?.show?.podcastShowFragment
    // As the first commit's article mapping: the narration plays where the lead is no podcast; else
    // a VIDEO episode plays its video, another episode its podcast audio.
    val episode = podcast?.podcastEpisodeTeaser
    val usesNarration = contentIdentity.mediaType != MediaType.PODCAST && narrationAudio != null
    val episodeAudio = if (episode?.presentationType == PresentationType.VIDEO) {
        episode.video?.videoFragment?.let { video -> video.url?.let { Audio(episode.id ?: id, it, (video.durationInSeconds ?: 0) * 1000L) } }
    } else {
        episode?.audio?.let { Audio(episode.id ?: id, it.url, it.durationInSeconds * 1000L) }
    }
    return ArticleTeaser(
        ArticleCoreData(
            id = id,
            tegId = tegId ?: id,
            title = headline.orEmpty(),
            flyTitle = flyTitle.orEmpty(),
            rubric = rubric.orEmpty(),
            type = ArticleType.HOME,
            brand = ContentBrand.entries.find { it.value == brand?.rawValue } ?: ContentBrand.UNKNOWN,
            contentTypes = emptyList(),
            contentIdentity = contentIdentity,
            leadFormat = if (podcast != null) LeadFormat.PODCAST else articleDataUtil.toContentKind(identity?.leadMediaType),
            isWebViewArticle = contentIdentity.forceAppWebView || articleDataUtil.isEligibleUrl(articleUrl, contentIdentity),
            image = ArticleImage(
                main = leadComponent?.imageTeaserFragment?.toImage(ImageType.Main),
                promo = teaserImage?.imageTeaserFragment?.toImage(ImageType.Promo),
                inline = emptyList(),
            ),
            audio = if (usesNarration || episode == null) narrationAudio else episodeAudio,
            articleSection = section.tegId?.let { ArticleSection(id = it, title = section.name.orEmpty()) },
            byline = byline,
            dateline = dateline,
            dateModified = dateModified?.toString(),
            datePublished = datePublished?.toString(),
            dateFirstPublished = dateFirstPublished?.toString(),
            dateRevised = dateRevised?.toString(),
            readingTime = estimatedReadTime?.roundToInt() ?: 0,
            articleUrl = articleUrl,
            isAiGenerated = narration?.narrationFragment?.isAiGenerated,
            podcastEpisodeId = podcast?.podcastEpisodeTeaser?.id,
            podcastShowTitle = show?.title,
            podcastShowTopic = show?.topic,
            podcastShowImageUrl = show?.imageUrl,
            // As the first commit's article mapping: an episode's presentation type (AUDIO when
            // none), none where the narration is played (a lead that is no podcast, with one).
            mediaType = podcast?.podcastEpisodeTeaser?.let { if (it.presentationType == PresentationType.VIDEO) "VIDEO" else "AUDIO" }
                ?.takeUnless { usesNarration },
        ),
    )
}

private fun ImageTeaserFragment.toImage(type: ImageType): Image? = url?.let {
    Image(id = it, headline = altText.orEmpty(), url = it, type = type, width = width, height = height, credit = credit, caption = null)
}

private fun OverridesFragment.toOverrides() = Overrides(
    flyTitle = flyTitle,
    headline = headline,
    rubric = rubric,
    teaserImage = teaserImage?.imageTeaserFragment?.toImage(ImageType.Promo),
)

private fun GameItemFragment.toGame() = Game(
    id = id,
    type = gameType,
    url = url,
    embedUrl = embedUrl,
    embedLevelUrl = embedLevelUrl,
    dateFirstPublished = dateFirstPublished?.toString(),
    headline = headline,
    teaserImage = teaserImage?.imageTeaserFragment?.toImage(ImageType.Promo),
    rubric = rubric,
    flyTitle = flyTitle,
)

/** [this] link as an address: one that starts with "/" stands on [baseUrl]. */
private fun String.onHost(baseUrl: String): String = if (startsWith("/")) baseUrl.trimEnd('/') + this else this
