/*
 * Collection of article items identified by id, slug and topicIndex, usable wherever a TagOrTopic
 * is expected.
 */
package marker

import app.carousel.CollectionArticleItem
import kotlin.collections.ArrayList

data class ArticleTopicCollection(
    override val id: String,
    override val title: String,
    val slug: String,
    val topicIndex: Int,
    val articles: ArrayList<CollectionArticleItem>,
) : TagOrTopic
