/*
 * Derives what a screen shows for one article from its core data: type, label, rubric, title,
 * audio and image. Rubric and title fall back to the print edition's value when the main one is
 * empty, and an absent print value yields an empty string.
 */
package app.article2

import article.ContentIdentityArticleType
import app.entitlement.ui.LeadFormat
import com.priraro.liskov.core.model.Audio

abstract class ArticleDisplay {

    abstract val coreData: ArticleCoreData

    /**
     * Ignores this object's own core data and wraps the given data in an ArticleTeaser unless a
     * subclass overrides it.
     */
    open fun createArticle(coreData: ArticleCoreData) : ArticleDisplay {
        return ArticleTeaser(coreData)
    }

    /**
     * Audio counts as present only when the audio object exists and its url is non-null.
     */
    fun getArticleType(): ArticleType = ArticleType.resolveArticleType(
        coreData.type,
        coreData.leadFormat,
        coreData.articleUrl,
        coreData.audio?.url != null
    )

    /**
     * The first matching branch wins, so a video lead shows "Video" even when flyTitle is set.
     */
    open fun getDisplayLabel(): String = when {
        coreData.leadFormat == LeadFormat.VIDEO -> "Video"
        coreData.leadFormat == LeadFormat.INTERACTIVE -> "Interactive"
        // With no publications, a podcast lead falls through to the later checks.
        coreData.leadFormat == LeadFormat.PODCAST && coreData.publications.isNotEmpty() ->
            coreData.publications[0].title
        coreData.contentIdentity?.articleType == ContentIdentityArticleType.IN_BRIEF &&
                coreData.print?.flyTitle.isNullOrEmpty() -> "In brief"
        coreData.type.isTwib -> "The world in brief"
        coreData.flyTitle.isNotEmpty() -> coreData.flyTitle
        else -> coreData.print?.flyTitle ?: ""
    }

    fun getRubric(): String = coreData.rubric.ifEmpty { coreData.print?.rubric ?: "" }

    fun getTitle(): String = coreData.title.ifEmpty { coreData.print?.title ?: "" }

    fun getAudio(): Audio? = coreData.audio

    // Prefers the promo image, falls back to the main image; an empty url counts as none
    fun getImageUrl(): String? =
        coreData.image?.promo?.url?.takeIf { it.isNotEmpty() }
            ?: coreData.image?.main?.url?.takeIf { it.isNotEmpty() }

    fun isPodcastArticle(): Boolean = getArticleType() == ArticleType.PODCAST_ARTICLE

    /** The topic a podcast is filed under; other articles have none unless a subclass knows it. */
    open fun getPodcastTopic(): String? = null
}
