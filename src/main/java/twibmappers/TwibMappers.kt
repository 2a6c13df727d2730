package twibmappers

import app.article2.ArticleCoreData
import app.article2.ArticleDetail
import app.article2.ArticleDetailData
import app.article2.ArticleDisplay
import app.article2.textBlock
import app.articles2.ArticleDataUtil
import app.articles2.ArticleEligibility
import app.content.article.ArticleType
import app.content2.ChunkFragment
import app.content2.GobbetFragment
import app.content2.LinkedArticle
import app.content2.Narration4
import app.content2.ZingerFragment
import app.entitlement.ui.LeadFormat
import app.home4.toArticleTeaser
import com.priraro.liskov.core.model.ArticleAds
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import com.priraro.liskov.core.model.articlebody.part.DividerBodyPart
import timber.log.Timber

/**
 * The brief's components (TWIB 2.0, FindTwibChannelQuery) as the brief's articles: a gobbet
 * collection (a brief), a chunk (a story), a zinger (a feature) and a linked article (a podcast
 * episode). Each shares the brief's address ([baseUrl]/the-world-in-brief) and dates; a brief and a
 * story count their words for the reading time, and with [hidePromoImage] (the overrides on, whose
 * image the item carries) they have no promo image.
 */
object TwibMappers {
    fun mapBrief(
        brief: GobbetFragment,
        baseUrl: String,
        updatedAt: String?,
        editionDate: String?,
        articleDataUtil: ArticleDataUtil,
        hidePromoImage: Boolean,
        ads: ArticleAds?,
    ): ArticleDisplay {
        val paragraphs = brief.gobbets.mapNotNull { it.paragraphComponentFragment }
        val image = ArticleImage(
            imageOf(brief.leadImage?.imageComponentFragment?.source),
            if (hidePromoImage) null else imageOf(brief.teaserImage?.imageComponentFragment?.source),
            emptyList(),
        )
        val meta = meta(
            brief.id, brief.headline, ArticleType.TWIB_GOBBET, image, audioOf(brief.audio?.narrationFragment), baseUrl,
            brief.dateModified, updatedAt, editionDate,
            (articleDataUtil as ArticleEligibility).readingTime(paragraphs.sumOf { wordCount(it.text) }), brief.sourceId,
        )
        // Paragraphs are separated by dividers, none before the first or after the last; a parse
        // failure leaves the brief with no body.
        val body = try {
            paragraphs.flatMapIndexed { index, paragraph ->
                listOfNotNull(if (index > 0) DividerBodyPart("DIVIDER") else null, textBlock("PARAGRAPH", paragraph.text, paragraph.textJson))
            }
        } catch (e: Exception) {
            Timber.d("BodyParser error $e")
            emptyList()
        }
        return ArticleDetail(meta, ArticleDetailData(body, ads = ads))
    }

    fun mapStory(
        story: ChunkFragment,
        baseUrl: String,
        updatedAt: String?,
        editionDate: String?,
        articleDataUtil: ArticleDataUtil,
        hidePromoImage: Boolean,
        ads: ArticleAds?,
    ): ArticleDisplay {
        val paragraphs = story.components.mapNotNull { it.paragraphComponentFragment }
        val image = ArticleImage(
            imageOf(story.leadImage?.imageComponentFragment?.source),
            if (hidePromoImage) null else imageOf(story.teaserImage?.imageComponentFragment?.source),
            emptyList(),
        )
        val meta = meta(
            story.id, story.headline, ArticleType.TWIB_CHUNK, image, audioOf(story.audio?.narrationFragment), baseUrl,
            story.dateModified, updatedAt, editionDate,
            (articleDataUtil as ArticleEligibility).readingTime(paragraphs.sumOf { wordCount(it.text) }), story.sourceId,
        )
        // Only the story's paragraphs make its body; a parse failure leaves it with none.
        val body = try {
            paragraphs.map { textBlock("PARAGRAPH", it.text, it.textJson) }
        } catch (e: Exception) {
            Timber.d("BodyParser error $e")
            emptyList()
        }
        return ArticleDetail(meta, ArticleDetailData(body, ads = ads))
    }

    /** A zinger: its quote as the headline, no image, a reading time of 0 and no body. */
    fun mapFeature(
        feature: ZingerFragment,
        baseUrl: String,
        updatedAt: String?,
        publishedAt: String?,
        editionDate: String?,
        ads: ArticleAds?,
    ): ArticleDisplay {
        val meta = meta(
            feature.id, feature.quote.annotatedTextFragment.text, ArticleType.TWIB_ZINGER, null,
            audioOf(feature.audio?.narrationFragment), baseUrl, publishedAt, updatedAt, editionDate, 0, feature.sourceId,
        ).copy(rubric = feature.author)
        return ArticleDetail(meta, ArticleDetailData(ads = ads))
    }

    /** A linked article (a podcast episode's) as the home maps the article; none without one. */
    fun mapPodcast(podcast: LinkedArticle, baseUrl: String, articleDataUtil: ArticleDataUtil): ArticleDisplay? =
        podcast.article?.articleTeaserFragment?.toArticleTeaser(articleDataUtil, baseUrl)

    private fun meta(
        id: String,
        headline: String,
        type: ArticleType,
        image: ArticleImage?,
        audio: Audio?,
        baseUrl: String,
        dateModified: Any?,
        updatedAt: String?,
        editionDate: String?,
        readingTime: Int,
        sourceId: String?,
    ) = ArticleCoreData(
        id, id, headline, "", "", type, ContentBrand.ECONOMIST, emptyList(),
        leadFormat = LeadFormat.DEFAULT,
        isWebViewArticle = false,
        image = image,
        audio = audio,
        dateModified = dateModified?.toString(),
        datePublished = updatedAt ?: "",
        dateFirstPublished = editionDate ?: "",
        readingTime = readingTime,
        articleUrl = "$baseUrl/the-world-in-brief",
        sourceId = sourceId,
    )

    // Words are counted by splitting on single spaces and skipping blank pieces, so "a  b" counts 2.
    private fun wordCount(text: String) = text.split(" ").count { !it.isBlank() }

    private fun audioOf(narration: Narration4?): Audio? =
        narration?.url?.let { Audio(narration.id ?: it, it, 1000L * (narration.duration ?: 0)) }

    /** The brief's image from its source address, or none without one. */
    fun imageOf(source: String?): Image? =
        source?.let { Image(id = it, url = it, type = ImageType.Main, width = null, height = null, credit = null, caption = null) }
}
