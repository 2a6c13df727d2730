package app.weekly

/**
 * Cover state that holds just the single part it refers to.
 */
data class SingleDownloaded(val part: EditionPart) : CoverState
