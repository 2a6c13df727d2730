/*
 * Screen event carrying a show slug and an optional default season, which may be null.
 */
package app.podcasts.feed

data class NavigateToPodcastShow(val slug: String, val defaultSeason: Int?) : ScreenEvent()
