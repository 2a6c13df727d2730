/*
 * Bundles a game id with where its teaser sat: collection type and title, child and parent
 * positions, and an optional topic. Equality covers every field.
 */
package app.home

data class NavigateToGame(
    val gameId: String,
    val collectionType: String,
    val collectionTypeAnalytics: String?,
    val collectionTitle: String?,
    val positionChild: Int,
    val positionParent: Int,
    val navigationTopicTitle: String?,
    val navigationTopicPosition: Int?,
) : HomeEffect()
