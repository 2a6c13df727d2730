/*
 * Display data for a series show; its slug and background colours may be absent.
 */
package app.continuelistening

data class SeriesShowUiModel(
    val title: String,
    val eyebrow: String?,
    val description: String?,
    val imageUrl: String,
    val slug: String?,
    val lightBackgroundColor: String?,
    val darkBackgroundColor: String?,
)
