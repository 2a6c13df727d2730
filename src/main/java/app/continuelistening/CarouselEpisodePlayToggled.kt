/*
 * A view event carrying the section, episode and position for a carousel play toggle.
 */
package app.continuelistening

data class CarouselEpisodePlayToggled(
    val sectionId: String,
    val episodeId: String,
    val collectionPosition: Int
) : ViewEvent()
