package ui.compose.card

/**
 * How EpisodeCardSplitTop shares its row when a caller sets it: the header's weight against the
 * image's 1f.
 */
data class SplitRatio(val headerWeight: Float)
