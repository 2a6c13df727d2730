package homedata

import app.article2.ArticleDisplay
import app.collection.teaser.AdsCollectionTeaser
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.CollectionTeaserInfo
import app.collection.teaser.DefaultCarouselCollectionTeaser
import app.collection.teaser.DefaultCollectionTeaser
import app.collection.teaser.EditionCollectionTeaser
import app.collection.teaser.FeaturedInsiderEventCollectionTeaser
import app.collection.teaser.HeroCarouselCollectionTeaser
import app.collection.teaser.MixedEpisodeCarouselCollectionTeaser
import app.collection.teaser.PodcastCarouselCollectionTeaser
import app.collection.teaser.StandardCollectionTeaser
import app.collection.teaser.TakeoverCollectionTeaser
import app.collection.teaser.TopStoriesCollectionTeaser
import app.collection.teaser.TwibCollectionTeaser
import app.content.feed.ArticleTeaser
import app.content.feed.ArticleTheme
import app.entitlement.ui.ContentType
import app.entitlement.ui.ItemType
import app.model.content.CollectionType
import app.content.article.ArticleType
import app.entitlement.ui.LeadFormat
import app.home.collection.CollectionArticleItem
import app.home.collection.CollectionGameItem
import com.priraro.liskov.core.model.CollectionCta
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.home.CarouselCollectionType
import publication.PublicationPeriod

/**
 * The home collection as the first commit's home screen draws it (app.feed.list.HomeCollectionContent
 * takes one CollectionTeaser a collection). The first commit's mapper, AppUtils.kt's
 * toCollectionTeaserModel (out), maps another version's HomeCollection; this one keeps its rules
 * for the kinds that the home page's collections come as: a carousel is a carousel teaser (a
 * HEROIC one the hero pager, turning every [heroCarouselTimer] seconds), and each article and each
 * game is one sub-group, in the collection's order (a game as a GAME teaser, which opens the game).
 */
fun HomeCollection.toCollectionTeaserModel(heroCarouselTimer: Int): CollectionTeaser {
    val groups = items.mapIndexedNotNull { position, item ->
        when (item) {
            is CollectionArticleItem -> CollectionArticle(item.article.toCollectionArticleTeaser(this, position), ItemType.ARTICLE)
            is CollectionGameItem -> CollectionArticle(item.toCollectionGameTeaser(this, position), ItemType.GAME)
            else -> null
        }?.let { CollectionSubGroup(it, null) }
    }
    // As the first commit's mapper titles it, the brief is "The world in brief".
    val teaser = DefaultCollectionTeaser(
        id, if (type == CollectionType.TWIB_COLLECTION) "The world in brief" else title, type, groups,
        cta = collectionCta, playlistId = playlistId, childSectionSize = childSectionSize, childArticleIds = childArticleIds,
    )
    return when (type) {
        CollectionType.CAROUSEL ->
            if (carouselVariant == CarouselCollectionType.HEROIC) {
                HeroCarouselCollectionTeaser(teaser, showImages, carouselVariant, heroCarouselTimer)
            } else {
                DefaultCarouselCollectionTeaser(teaser, showImages, carouselVariant)
            }
        CollectionType.PODCAST_CAROUSEL -> PodcastCarouselCollectionTeaser(teaser, true, carouselVariant)
        CollectionType.MIXED_EPISODE_CAROUSEL -> MixedEpisodeCarouselCollectionTeaser(teaser, true, carouselVariant)
        CollectionType.TOP_STORIES -> TopStoriesCollectionTeaser(teaser)
        CollectionType.TAKEOVER_COLLECTION -> TakeoverCollectionTeaser(teaser)
        CollectionType.EDITION_COLLECTION -> EditionCollectionTeaser(teaser)
        CollectionType.TWIB_COLLECTION -> TwibCollectionTeaser(teaser)
        // As the first commit's mapper: the Insider hub is its call to action; the home fills its event.
        CollectionType.FEATURED_INSIDER_EVENT ->
            FeaturedInsiderEventCollectionTeaser(teaser.copy(cta = CollectionCta("More Insider shows", "com.example.app://insider-hub")), null)
        // An ad slot of the home (app.belmetor.internal.HomeAdSlots places them).
        CollectionType.AD -> AdsCollectionTeaser(teaser)
        else -> StandardCollectionTeaser(teaser)
    }
}

/**
 * The collection's game at [position] as the collection's rows show it (the overrides' texts and
 * image first, as the first commit's mapper takes them): a GAME teaser by the game's id.
 */
private fun CollectionGameItem.toCollectionGameTeaser(collection: HomeCollection, position: Int) = ArticleTeaser(
    id = game.id,
    tegId = game.id,
    url = game.url,
    title = overrides?.headline?.takeUnless { it.isBlank() } ?: game.headline.orEmpty(),
    flyTitle = overrides?.flyTitle?.takeUnless { it.isBlank() } ?: game.flyTitle.orEmpty(),
    subFlyTitle = "",
    sectionTitle = "",
    rubric = overrides?.rubric?.takeUnless { it.isBlank() } ?: game.rubric.orEmpty(),
    theme = ArticleTheme.STANDARD,
    brand = ContentBrand.UNKNOWN,
    tags = emptyList(),
    leadFormat = LeadFormat.DEFAULT,
    type = ArticleType.GAME,
    contentType = ContentType.WEB_PAGE,
    imageUrl = overrides?.teaserImage?.url ?: game.teaserImage?.url,
    imageRatio = null,
    audio = null,
    dateFirstPublished = game.dateFirstPublished.orEmpty(),
    dateRevised = "",
    datePublished = game.dateFirstPublished.orEmpty(),
    datePublishedFormatted = "",
    publicationPeriod = PublicationPeriod(),
    readingTime = 0,
    playbackDuration = "",
    collectionInfo = CollectionTeaserInfo(collection.id, collection.type.name, collection.title, collection.index),
    editionInfo = null,
    position = position,
)

/** The collection's article at [position] as the collection's rows show it. */
private fun ArticleDisplay.toCollectionArticleTeaser(collection: HomeCollection, position: Int) = ArticleTeaser(
    id = coreData.id,
    tegId = coreData.tegId,
    url = coreData.articleUrl,
    title = getTitle(),
    flyTitle = coreData.flyTitle,
    subFlyTitle = "",
    sectionTitle = coreData.articleSection?.title.orEmpty(),
    rubric = getRubric(),
    theme = ArticleTheme.STANDARD,
    brand = coreData.brand,
    tags = emptyList(),
    leadFormat = coreData.leadFormat,
    type = coreData.type,
    contentType = ContentType.ARTICLE,
    imageUrl = getImageUrl(),
    imageRatio = null,
    audio = getAudio(),
    dateFirstPublished = coreData.dateFirstPublished.orEmpty(),
    dateRevised = coreData.dateRevised.orEmpty(),
    datePublished = coreData.datePublished.orEmpty(),
    datePublishedFormatted = "",
    dateModified = coreData.dateModified,
    publicationPeriod = PublicationPeriod(),
    readingTime = coreData.readingTime,
    playbackDuration = "",
    collectionInfo = CollectionTeaserInfo(collection.id, collection.type.name, collection.title, collection.index),
    editionInfo = null,
    position = position,
    isAiGenerated = coreData.isAiGenerated ?: false,
    showName = coreData.podcastShowTitle,
    showTopic = coreData.podcastShowTopic,
    showImageUrl = coreData.podcastShowImageUrl,
    episodeId = coreData.podcastEpisodeId,
    mediaType = coreData.mediaType,
)
