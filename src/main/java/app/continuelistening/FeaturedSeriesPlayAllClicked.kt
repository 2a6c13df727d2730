/*
 * Click event for play-all, identified by section and collection position.
 */
package app.continuelistening

data class FeaturedSeriesPlayAllClicked(
    val sectionId: String,
    val collectionPosition: Int,
) : ViewEvent()
