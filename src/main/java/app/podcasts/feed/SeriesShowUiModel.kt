/*
 * Display data for a series show: title and image URL are required, while eyebrow, description,
 * slug and both background colours may be null.
 */
package app.podcasts.feed

data class SeriesShowUiModel(
    val title: String,
    val eyebrow: String?,
    val description: String?,
    val imageUrl: String,
    val slug: String?,
    val lightBackgroundColor: String?,
    val darkBackgroundColor: String?,
)
