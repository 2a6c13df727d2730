/*
 * Click event on a featured series show, carrying only the sectionId.
 */
package app.continuelistening

data class FeaturedSeriesShowClicked(
    val sectionId: String,
) : ViewEvent()
