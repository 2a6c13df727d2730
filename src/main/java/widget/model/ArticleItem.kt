/*
 * Holds an article's id, tegId and title, plus imageUrl and localImagePath, both null by default.
 */
package widget.model

import kotlinx.serialization.Serializable

@Serializable(with = ArticleItemSerializer::class)
data class ArticleItem(
    val id: String,
    val tegId: String,
    val title: String,
    val imageUrl: String? = null,

    val localImagePath: String? = null,
)
