/*
 * EditIconContent carrying a game ID, collection details and child and parent positions;
 * analytics, titles and topic position may be null.
 */
package app.feed.list

data class NavigateToGame(
  val gameId: String,
  val collectionType: String,
  val collectionTypeAnalytics: String?,
  val collectionTitle: String?,
  val positionChild: Int,
  val positionParent: Int,
  val navigationTopicTitle: String?,
  val navigationTopicPosition: Int?
) : EditIconContent()
