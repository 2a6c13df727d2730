package collection

import app.content.article.ArticleType
import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.ContentPlatform
import com.priraro.liskov.core.model.Tag

/**
 * One article as the article page shows it: its headline (and its print edition's), lead image,
 * audio, dates and body parts, and its tags and web address (its ads' targeting and content URL).
 */
data class CollectionItem(
    val id: String,
    val section: ArticleType,
    val isRead: Boolean,
    val headline: Headline,
    val printHeadline: Headline,
    val image: ImageInfo,
    val media: MediaInfo,
    val publishInfo: PublishInfo,
    val bodyParts: List<ArticleBodyPart>,
    val contentPlatform: ContentPlatform = ContentPlatform.CP1,
    val tags: List<Tag> = emptyList(),
    val articleUrl: String = "",
)
