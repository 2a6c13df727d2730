/*
 * Holds the shared, immutable fields of one article, from identity and headline text through
 * media, dates and podcast details. Values change only through data-class copy, so equality
 * compares every field.
 */
package app.article2

import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.model.ArticleSection
import com.priraro.liskov.core.model.ArticleSource
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.ContentIdentity
import com.priraro.liskov.core.model.Narration
import com.priraro.liskov.core.model.Print
import com.priraro.liskov.core.model.TeaserBackgroundColor
import app.event.Chapter
import app.content.article.ArticleType
import app.entitlement.ui.LeadFormat
import com.priraro.liskov.core.model.Publication

/**
 * Callers must pass id, tegId, title, flyTitle, rubric, type, contentTypes, leadFormat,
 * isWebViewArticle, datePublished, readingTime and articleUrl. datePublished and articleUrl accept
 * null but have no default, so leaving them out fails to compile. isPremiumPodcast defaults to
 * true, so an article built without it counts as premium, and brand falls back to
 * ContentBrand.UNKNOWN.
 */
data class ArticleCoreData(
	val id : String,
	val tegId : String,
	val title : String,
	val flyTitle : String,
	val rubric : String,
	val type : ArticleType,
	val brand : ContentBrand = ContentBrand.UNKNOWN,
	val contentTypes : List<String>,
	val contentIdentity : ContentIdentity? = null,
	val leadFormat : LeadFormat,
	val isWebViewArticle : Boolean,
	val image : ArticleImage? = null,
	val audio : Audio? = null,
	val articleSection : ArticleSection? = null,
	val articleLinks : List<String> = emptyList(),
	val publications : List<Publication> = emptyList(),
	val articleSource : ArticleSource? = null,
	val print : Print? = null,
	val byline : String? = null,
	val dateline : String? = null,
	val dateModified : String? = null,
	val datePublished : String?,
	val dateFirstPublished : String? = null,
	val dateRevised : String? = null,
	val readingTime : Int,
	val articleUrl : String?,
	val isAiGenerated : Boolean? = null,
	val narration : Narration? = null,
	val sourceId : String? = null,
	val teaserBackgroundColor : TeaserBackgroundColor? = null,
	val podcastShowTopic : String? = null,
	val podcastShowTitle : String? = null,
	val podcastEpisodeId : String? = null,
	val podcastShowImageUrl : String? = null,
	val isPremiumPodcast : Boolean = true,
	val mediaType : String? = null,
	val showBrand : String? = null,
	val showType : String? = null,
	val podcastEpisodeChapters : List<Chapter>? = null
)
