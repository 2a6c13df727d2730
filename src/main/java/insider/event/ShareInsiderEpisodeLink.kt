/*
 * Pairs a title with a link string in an EventUiBase data class.
 */
package insider.event

internal data class ShareInsiderEpisodeLink(
    val title: String,
    val link: String,
) : EventUiBase()
