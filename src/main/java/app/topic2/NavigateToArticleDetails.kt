/*
 * Carries, as a TopicEvent, what opening an article needs: its SymeZaData, child and parent
 * positions, and collection, topic and pager session details.
 */
package app.topic2

import app.model.content.CollectionType
import com.priraro.liskov.core.model.article.SymeZaData

data class NavigateToArticleDetails(
    val tagId: String?,
    val positionChild: Int,
    val positionParent: Int,
    val symeZaData: SymeZaData,
    val collectionTitle: String?,
    val collectionType: CollectionType,
    val navigationTopicTitle: String?,
    val navigationTopicPosition: Int?,
    val pagerSessionId: String?
) : TopicEvent()
