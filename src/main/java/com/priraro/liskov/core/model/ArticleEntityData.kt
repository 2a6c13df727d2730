package com.priraro.liskov.core.model

import app.article2.ArticleCoreData
import app.article2.ArticleDetail
import app.article2.ArticleDetailData
import bodyparts.ArticleBodyPart
import app.content.article.ArticleType
import com.priraro.liskov.core.model.podcast.ShowHost
import com.priraro.liskov.core.model.podcast.ShowQnA
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.entitlement.ui.LeadFormat

/**
 * Moshi generates this adapter at build time, so parsing needs no reflection. Parameters with
 * defaults may be left out of the payload: brand then becomes ContentBrand.UNKNOWN, the lists
 * become empty, isPremiumPodcast becomes true and the other optional fields become null. Non-null
 * parameters without a default, such as id, title, type, leadFormat, isWebViewArticle and
 * readingTime, must be present. If one is missing, the generated adapter throws JsonDataException.
 * The key "byLine" feeds the property byline, so the JSON key and the Kotlin name differ in case.
 */
@JsonClass(generateAdapter = true)
data class ArticleEntityData(
    @Json(name = "id")
    val id: String,
    @Json(name = "tegId")
    val tegId: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "flyTitle")
    val flyTitle: String,
    @Json(name = "rubric")
    val rubric: String,
    @Json(name = "type")
    val type: ArticleType,
    @Json(name = "brand")
    val brand: ContentBrand = ContentBrand.UNKNOWN,
    @Json(name = "contentTypes")
    val contentTypes: List<String>,
    @Json(name = "contentIdentity")
    val contentIdentity: ContentIdentity? = null,
    @Json(name = "leadFormat")
    val leadFormat: LeadFormat,
    @Json(name = "isWebViewArticle")
    val isWebViewArticle: Boolean,
    @Json(name = "image")
    val image: ArticleImage? = null,
    @Json(name = "audio")
    val audio: Audio? = null,
    @Json(name = "articleSection")
    val articleSection: ArticleSection? = null,
    @Json(name = "articleLinks")
    val articleLinks: List<String> = emptyList(),
    @Json(name = "publications")
    val publications: List<Publication> = emptyList(),
    @Json(name = "tags")
    val tags: List<Tag> = emptyList(),
    @Json(name = "articleSource")
    val articleSource: ArticleSource? = null,
    @Json(name = "readingTime")
    val readingTime: Int,
    @Json(name = "print")
    val print: Print? = null,
    @Json(name = "byLine")
    val byline: String? = null,
    @Json(name = "dateline")
    val dateline: String? = null,
    @Json(name = "dateModified")
    val dateModified: String? = null,
    @Json(name = "datePublished")
    val datePublished: String? = null,
    @Json(name = "dateFirstPublished")
    val dateFirstPublished: String? = null,
    @Json(name = "dateRevised")
    val dateRevised: String? = null,
    @Json(name = "articleUrl")
    val articleUrl: String?,
    @Json(name = "isAiGenerated")
    val isAiGenerated: Boolean? = null,
    @Json(name = "narration")
    val narration: Narration? = null,
    @Json(name = "body")
    val body: List<ArticleBodyPart> = emptyList(),
    @Json(name = "footer")
    val footer: List<ArticleBodyPart> = emptyList(),
    @Json(name = "aiSummary")
    val aiSummary: List<ArticleBodyPart> = emptyList(),
    @Json(name = "layout")
    val layout: Layout? = null,
    @Json(name = "ads")
    val ads: ArticleAds? = null,
    @Json(name = "sourceId")
    val sourceId: String? = null,
    // Podcast show information
    @Json(name = "podcastShowTopic")
    val podcastShowTopic: String? = null,
    @Json(name = "podcastShowTitle")
    val podcastShowTitle: String? = null,
    @Json(name = "podcastShowImageUrl")
    val podcastShowImageUrl: String? = null,
    @Json(name = "podcastEpisodeId")
    val podcastEpisodeId: String? = null,
    @Json(name = "teaserBackgroundColor")
    val teaserBackgroundColor: TeaserBackgroundColor? = null,
    @Json(name = "isPremiumPodcast")
    val isPremiumPodcast: Boolean = true,
    @Json(name = "mediaType")
    val mediaType: String? = null,
    @Json(name = "showBrand")
    val showBrand: String? = null,
    @Json(name = "showType")
    val showType: String? = null,
    @Json(name = "eventStatus")
    val eventStatus: String? = null,
    // Optional show fields
    @Json(name = "qna")
    val qna: ShowQnA? = null,
    @Json(name = "speakers")
    val speakers: List<ShowHost>? = null
) {
    // Maps this entity to the domain model
    fun toDomainModel(): ArticleDetail {
        // This is a field-by-field copy with no checks or defaults of its own. id becomes
        // articleId and type becomes articleType. Header and metadata values, podcast show fields
        // included, go into ArticleCoreData. The content lists, tags, layout, ads, eventStatus,
        // qna and speakers go into ArticleDetailData, even though tags and eventStatus sit among
        // the metadata in the constructor. A new constructor property must also be passed here.
        // Otherwise it is parsed and then dropped from the domain model.
        return ArticleDetail(
            articleCoreData = ArticleCoreData(
                id = id,
                tegId = tegId,
                title = title,
                flyTitle = flyTitle,
                rubric = rubric,
                type = type,
                brand = brand,
                contentTypes = contentTypes,
                contentIdentity = contentIdentity,
                leadFormat = leadFormat,
                isWebViewArticle = isWebViewArticle,
                image = image,
                audio = audio,
                articleSection = articleSection,
                articleLinks = articleLinks,
                publications = publications,
                articleSource = articleSource,
                print = print,
                byline = byline,
                dateline = dateline,
                datePublished = datePublished,
                dateModified = dateModified,
                dateFirstPublished = dateFirstPublished,
                dateRevised = dateRevised,
                readingTime = readingTime,
                articleUrl = articleUrl,
                isAiGenerated = isAiGenerated,
                narration = narration,
                sourceId = sourceId,
                teaserBackgroundColor = teaserBackgroundColor,
                podcastShowTopic = podcastShowTopic,
                podcastShowTitle = podcastShowTitle,
                podcastEpisodeId = podcastEpisodeId,
                podcastShowImageUrl = podcastShowImageUrl,
                isPremiumPodcast = isPremiumPodcast,
                mediaType = mediaType,
                showBrand = showBrand,
                showType = showType,
            ),
            articleDetailData = ArticleDetailData(
                body = body,
                footer = footer,
                aiSummary = aiSummary,
                tags = tags,
                layout = layout,
                ads = ads,
                eventStatus = eventStatus,
                qna = qna,
                speakers = speakers
            )
        )
    }
}
