/*
 * Moshi-mapped article record with helpers that choose the label, image, description, summary and
 * publish date to show for it. Most helpers take a collection id, find the first parent article
 * entry with that id, use its value if it is non-empty, and otherwise fall back to the article's
 * own field and then to its print data. Every helper only reads the constructed fields, so results
 * depend only on the JSON payload and the given id.
 */
package com.priraro.liskov.core.model

import blocks.ArticleBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.ArticleType
import content.IdentityKind
import dates.DateFormats
import dates.DatePattern
import format.LeadFormat
import app.logging.Logger
import java.text.ParseException
import java.util.Date

/**
 * Moshi generates the adapter, so properties with defaults (brand, articleLinks, tags, source,
 * ads) may be absent from the JSON. A missing non-null property without a default makes parsing
 * fail.
 */
@JsonClass(generateAdapter = true)
data class Article(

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
    val contentIdentity: ContentIdentity?,

    @Json(name = "leadFormat")
    val leadFormat: LeadFormat,

    @Json(name = "isWebViewArticle")
    val isWebViewArticle: Boolean,

    @Json(name = "image")
    val image: ArticleImage?,

    @Json(name = "audio")
    val audio: Audio?,

    @Json(name = "articleSection")
    val articleSection: ArticleSection?,

    @Json(name = "relatedArticles")
    val relatedArticles: List<Article>,

    @Json(name = "articleLinks")
    val articleLinks: List<String> = emptyList(),

    @Json(name = "publications")
    val publications: List<Publication>,

    @Json(name = "articleSource")
    val articleSource: ArticleSource?,

    @Json(name = "readingTime")
    val readingTime: Int,

    @Json(name = "print")
    val print: Print?,

    @Json(name = "parentArticles")
    val parentArticles: List<ParentArticle>,

    @Json(name = "layout")
    val layout: Layout?,

    @Json(name = "byLine")
    val byline: String?,

    @Json(name = "dateline")
    val dateline: String?,

    @Json(name = "dateModified")
    val dateModified: String?,

    @Json(name = "datePublished")
    val datePublished: String?,

    @Json(name = "dateFirstPublished")
    val dateFirstPublished: String?,

    @Json(name = "dateRevised")
    val dateRevised: String?,

    @Json(name = "body")
    val body: List<ArticleBodyPart>,

    @Json(name = "footer")
    val footer: List<ArticleBodyPart>,

    @Json(name = "articleUrl")
    val articleUrl: String?,

    @Json(name = "tags")
    val tags: List<Tag> = emptyList(),

    @Json(name = "source")
    val source: ContentPlatform? = null,

    @Json(name = "ads")
    val ads: ArticleAds? = null
) {

    // Width-to-height ratio of the main image, or 0 when either size is missing.
    val aspectRatio: Float = run {
        // This is computed once at construction and, being declared in the body, is not part of
        // equals or copy. For example, a 1600 by 900 main image gives about 1.78.
        val width = image?.main?.width
        val height = image?.main?.height
        if (width != null && height != null) width.toFloat() / height else 0f
    }

    fun getDisplayLabel(collectionId: String): String? {
        // An empty parent flyTitle counts as absent, so the later rules are tried.
        val parentLabel = parentArticles.find { it.id  == collectionId }?.flyTitle
        // The checks run in order and the first match wins. A VIDEO lead with no parent label
        // returns "Video" even when a section name exists.
        return if  (!parentLabel.isNullOrEmpty()) {
            parentLabel
        } else if (leadFormat == LeadFormat.VIDEO) {
            "Video"
        } else if (leadFormat == LeadFormat.INTERACTIVE) {
            "Interactive"
        } else if (leadFormat == LeadFormat.PODCAST && publications.isNotEmpty()) {
            // Podcasts use the first publication's title. With no publications they fall through
            // to the section name.
            publications[0].title
        } else if (!articleSection?.name.isNullOrEmpty()) {
            articleSection?.name
        } else if (print?.flyTitle.isNullOrEmpty() && contentIdentity?.kind == IdentityKind.IN_BRIEF) {
            "In brief"
        } else if (type == ArticleType.ESPRESSO || type == ArticleType.ZINGER) {
            "The world in brief"
        } else {
            // The last resort may return an empty string when both the flyTitle and the print
            // flyTitle are empty or missing.
            flyTitle.ifEmpty { print?.flyTitle ?: "" }
        }
    }

    fun getImageUrl(collectionId: String): String? {
        val parentImage = parentArticles.find { parentImage ->
            parentImage.id == collectionId
        }?.image

        // The thumbnail wins over main only when it is non-null. An empty thumbnail URL is kept
        // and then causes the fallback to the article's own image.
        var imageUrl = parentImage?.thumbnail?.url ?: parentImage?.main?.url

        if (imageUrl.isNullOrEmpty()) {
            imageUrl = image?.thumbnail?.url ?: image?.main?.url
            if (imageUrl.isNullOrEmpty()) {
                // An empty result becomes null, so callers get either null or a non-empty URL.
                imageUrl = null
            }
        }
        return imageUrl
    }

    fun getDescription(collectionId: String): String {
        val parentDescription = parentArticles.find { parentArticle ->
            parentArticle.id == collectionId
        }?.rubric

        // Fallback order is parent rubric, then own rubric, then print rubric, then an empty
        // string.
        return if (!parentDescription.isNullOrEmpty()) {
            parentDescription
        } else {
            rubric.ifEmpty {
                print?.rubric ?: ""
            }
        }
    }

    fun getDisplayTitle(): String {
        return title.ifEmpty {
            print?.title ?: ""
        }
    }

    fun getSummary(collectionId: String): String {
        // Zingers ignore the collection and return the byline even if it is empty. Only a null
        // byline falls back to the display title.
        if (type == ArticleType.ZINGER) {
            return byline ?: getDisplayTitle()
        }
        val parentSummary = parentArticles.find { parentArticle ->
            parentArticle.id == collectionId
        }?.title

        return if (!parentSummary.isNullOrEmpty()) {
            parentSummary
        } else {
            getDisplayTitle()
        }
    }

    fun getPublishDate(): Date? {
        var date: Date? = null
        dateFirstPublished?.let {
            try {
                // Only dateFirstPublished is read. A ParseException is logged with tegId and the
                // method returns null, and a null string also gives null.
                date = DateFormats.formatterFor(DatePattern.ISO_8601).parse(it)
            } catch (e: ParseException) {
                Logger.report("Unable to parse publish date for $tegId: $it")
            }
        }
        return date
    }
}
