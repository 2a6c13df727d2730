package app.weekly

/**
 * Cover state that holds just the single Component it refers to.
 */
data class SingleDownloaded(val component: Component) : CoverState
