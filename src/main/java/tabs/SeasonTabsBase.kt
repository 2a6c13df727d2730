package tabs

/**
 * One cell of the season tab row: a titled tab, or a placeholder shown while the seasons load.
 */
sealed class SeasonTabsBase

/** Stands in for a tab while the seasons load; drawn as a shimmer. */
object TabPlaceholder : SeasonTabsBase() {
    override fun toString(): String = "Placeholder"
}
