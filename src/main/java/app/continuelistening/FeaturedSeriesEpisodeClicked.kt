/*
 * Event carrying the section and episode ids of a clicked episode.
 */
package app.continuelistening

data class FeaturedSeriesEpisodeClicked(val sectionId: String, val episodeId: String) : ViewEvent()
