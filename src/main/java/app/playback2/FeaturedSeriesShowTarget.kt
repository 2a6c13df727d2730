/*
 * Holds a featured series slug and its optional default season number.
 */
package app.playback2

data class FeaturedSeriesShowTarget(
    val slug: String,
    val defaultSeason: Int?,
)
