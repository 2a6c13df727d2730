/*
 * Holds the screen arguments read from saved state at construction. Missing collection strings
 * become empty and missing positions become zero, while both topic fields stay null. Positions are
 * zero-based here and are shifted by one for analytics.
 */
package app.games.ui

public data class GameArgs(
  public val gameId: String,
  public val collectionType: String,
  public val collectionTypeAnalytics: String,
  public val collectionTitle: String,
  public val childPosition: Int,
  public val parentPosition: Int,
  public val navigationTopicName: String?,
  public val navigationTopicPosition: Int?
) {
  public override fun toString(): String {
    return "Args(gameId=$gameId, collectionType=$collectionType, collectionTypeAnalytics=$collectionTypeAnalytics, collectionTitle=$collectionTitle, childPosition=$childPosition, parentPosition=$parentPosition, navigationTopicName=$navigationTopicName, navigationTopicPosition=$navigationTopicPosition)"
  }
}
