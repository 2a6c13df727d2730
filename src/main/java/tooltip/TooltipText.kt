package tooltip

/**
 * The title and body text a tooltip shows.
 */
data class TooltipText(
    val title: String,
    val body: String,
)
