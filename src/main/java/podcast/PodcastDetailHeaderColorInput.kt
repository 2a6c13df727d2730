package podcast

/** Builds the input with the fixed light and dark fallback colours. */
internal fun PodcastDetailHeaderColorInput(inputForColor: String?) = PodcastDetailHeaderColorInput(
    lightDefaultColor = "#F5F4EF",
    darkDefaultColor = "#1A1A1A",
    inputForColor = inputForColor,
)

/**
 * Build through the one-argument function above to get the standard light and dark fallbacks. Only
 * inputForColor may be null.
 */
internal data class PodcastDetailHeaderColorInput(
    val lightDefaultColor: String,
    val darkDefaultColor: String,
    val inputForColor: String?,
)
