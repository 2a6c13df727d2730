/*
 * Holds everything a feed needs to render one article teaser as an immutable value. From its
 * article type and lead format it works out which kind of item opening the teaser or playing its
 * audio should produce. Both derived properties are computed on each read rather than stored, so
 * copies made with changed fields stay consistent.
 */
package app.content.feed

import app.collection.teaser.CollectionTeaserInfo
import app.content.article.ArticleType
import app.content.match.ArticleMatch
import app.content.teaser.TeaserType
import app.entitlement.ui.ContentType
import app.entitlement.ui.LeadFormat
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.TeaserBackgroundColor
import publication.PublicationPeriod

/**
 * Many optional fields default to null, false or zero, so callers building a plain article teaser
 * can omit the podcast and playback details; isPremiumPodcast is the one flag that defaults to
 * true instead.
 */
data class ArticleTeaser(
    val id: String,
    val tegId: String,
    val url: String? = null,
    val title: String,
    val flyTitle: String,
    val subFlyTitle: String,
    val sectionTitle: String,
    val rubric: String,
    val theme: ArticleTheme,
    val brand: ContentBrand,
    val tags: List<String>,
    val leadFormat: LeadFormat,
    val type: ArticleType,
    val contentType: ContentType,
    val imageUrl: String?,
    val imageRatio: Float?,
    val audio: Audio?,
    val dateFirstPublished: String,
    val dateRevised: String,
    val datePublished: String,
    val datePublishedFormatted: String,
    val dateModified: String? = null,
    val publicationPeriod: PublicationPeriod,
    val readingTime: Int,
    val playbackDuration: String,
    val collectionInfo: CollectionTeaserInfo?,
    val editionInfo: EditionTeaserInfo?,
    val position: Int,
    val hasBeenViewed: Boolean = false,
    val isAiGenerated: Boolean = false,
    val shouldShowRemainingDuration: Boolean = false,
    val playbackRemainingDurationFormatted: String = "",
    val playbackProgressPercentage: Float = 0f,
    val showName: String? = null,
    val showTopic: String? = null,
    val showImageUrl: String? = null,
    val episodeId: String? = null,
    val backgroundColor: TeaserBackgroundColor? = null,
    val isPremiumPodcast: Boolean = true,
    val mediaType: String? = null,
    val showBrand: String? = null,
    val showType: String? = null
) : ArticleMatch {
    // Zero when the teaser does not belong to a collection
    val collectionCount: Int get() = collectionInfo?.collectionPosition ?: 0

    // Kind of item this teaser opens when tapped
    val teaserType: TeaserType
        get() = when {
            // Checks run in order, so a TWIB type maps to TWIB_ARTICLE even when the lead format
            // is PODCAST, and a GAME type with a PODCAST lead format maps to PODCAST, not GAME.
            type.isTwib -> TeaserType.TWIB_ARTICLE
            leadFormat == LeadFormat.PODCAST -> TeaserType.PODCAST
            type == ArticleType.GAME -> TeaserType.GAME
            else -> TeaserType.ARTICLE
        }

    // Kind of item used when the teaser's audio is played
    val audioType: TeaserType
        get() = when {
            // Unlike teaserType there is no game case, so a GAME article with neither a TWIB type
            // nor a PODCAST lead falls through to ARTICLE_AUDIO.
            type.isTwib -> TeaserType.TWIB_AUDIO
            leadFormat == LeadFormat.PODCAST -> TeaserType.PODCAST
            else -> TeaserType.ARTICLE_AUDIO
        }
}
