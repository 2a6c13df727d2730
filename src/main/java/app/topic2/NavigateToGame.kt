/*
 * A TopicEvent naming a game, its collection and positions; only collectionTypeAnalytics defaults,
 * to null.
 */
package app.topic2

data class NavigateToGame(
    val gameId: String,
    val collectionType: String,
    val collectionTypeAnalytics: String? = null,
    val collectionTitle: String?,
    val positionChild: Int,
    val positionParent: Int,
    val navigationTopicTitle: String?,
    val navigationTopicPosition: Int?
) : TopicEvent()
