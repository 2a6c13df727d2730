package app.dispatch19

/**
 * One tab entry. isSelected defaults to false and tooltip to null unless given.
 */
data class NavigationBarItem(
    val label: String,
    val navBarPageId: String,
    val iconResId: Int,
    val iconSelectedResId: Int,
    val destinationId: Int,
    val isSelected: Boolean = false,
    val tooltip: NavigationBarTooltip? = null,
    /** Whether the bar starts on this tab (MainFragment then makes it the graph's start). */
    val isStartTab: Boolean = false,
)
