/*
 * An article as a feed teaser: what a card shows (titles, image, card style) and its audio, if any.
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
) {
    /** The article's id, under the name the collection lists read it by. */
    val articleId: String get() = id
}
