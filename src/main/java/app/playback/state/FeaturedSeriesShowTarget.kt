/*
 * Pairs a series slug with an optional season number as a target.
 */
package app.playback.state

data class FeaturedSeriesShowTarget(
    val slug: String,
    val defaultSeason: Int?,
)
