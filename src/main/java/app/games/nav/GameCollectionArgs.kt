/*
 * Carries the game id, collection details and list positions needed to navigate to a game inside a
 * collection, plus an optional navigation topic name and position.
 */
package app.games.nav

/**
 * Navigation arguments for a game shown in a collection.
 */
data class GameCollectionArgs(
    val gameId: String,
    val collectionType: String,
    val collectionTypeAnalytics: String,
    val collectionTitle: String,
    val childPosition: Int,
    val parentPosition: Int,
    val navigationTopicName: String?,
    val navigationTopicPosition: Int?,
) {
    /**
     * Prints the label Args in place of the class name, and absent topic fields print as null.
     */
    override fun toString(): String {
        return "Args(gameId=$gameId, collectionType=$collectionType, " +
            "collectionTypeAnalytics=$collectionTypeAnalytics, collectionTitle=$collectionTitle, " +
            "childPosition=$childPosition, parentPosition=$parentPosition, " +
            "navigationTopicName=$navigationTopicName, navigationTopicPosition=$navigationTopicPosition)"
    }
}
