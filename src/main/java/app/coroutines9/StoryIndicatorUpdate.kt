/*
 * Immutable snapshot of a story indicator: page count, current page, progress, durations and
 * announce flag.
 */
package app.coroutines9

internal data class StoryIndicatorUpdate(
    val size: Int,
    val pageIndex: Int,
    val progress: Int,
    val durations: List<*>,
    val announcePage: Boolean,
)
