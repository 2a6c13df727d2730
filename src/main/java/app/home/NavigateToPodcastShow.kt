/*
 * Identifies a podcast show by its slug alone, and equality compares that slug.
 */
package app.home

data class NavigateToPodcastShow(
    val slug: String,
) : HomeEffect()
