/*
 * An article as a feed teaser: what a card shows (titles, image, card style, date, reading progress
 * and time, whether it is for subscribers) and its audio, if any.
 */
package app.model.article

import app.content.article.ArticleType
import com.priraro.liskov.core.model.Audio

data class Article(
    val id: String,
    val title: String = "",
    val flyTitle: String = "",
    val subtitle: String = "",
    val type: ArticleType = ArticleType.STANDARD,
    val cardType: ArticleCardType = ArticleCardType.STANDARD,
    val image: String? = null,
    val imageUrl: String? = image,
    val audio: Audio? = null,
    val flyTitleLabel: String? = null,
    val readingTime: Int = 0,
    val publishedDate: String = "",
    val readProgress: Float = 0f,
    val isPremium: Boolean = false,
    val readTimeLabel: String = "",
) {
    /** The article's id, under the name the collection lists read it by. */
    val articleId: String get() = id

    /** The title, the reading time and whether it has audio, under the names the search cards read. */
    val headline: String get() = title
    val readTimeMinutes: Int get() = readingTime
    val hasAudio: Boolean get() = audio != null
}
