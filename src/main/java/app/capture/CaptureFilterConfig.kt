/*
 * Turns public view-type numbers into the ViewFilter list used during capture; before any update
 * only flagEightFilter is active.
 */
package app.capture

object CaptureFilterConfig {

    /**
     * The set drops duplicates and unknown numbers map to nothing, so updateFilters(1, 4, 9) gives
     * flagTwoFilter and flagEightFilter, while no arguments or only zeros give an empty list.
     */
    fun updateFilters(vararg types: Int) {
        // Public view types are mapped to internal codes first, then to their filters
        activeFilters = types.toSet().takeIf { set -> set.any { it != 0 } }?.let { set ->
            set.mapNotNull {
                when (it) {
                    1 -> 3
                    2 -> 4
                    3 -> 5
                    4 -> 6
                    else -> null
                }
            }.mapNotNull {
                when (it) {
                    2 -> ViewFilter.originViewFilter
                    3 -> ViewFilter.flagTwoFilter
                    4 -> ViewFilter.flagOneFilter
                    5 -> ViewFilter.flagFourFilter
                    6 -> ViewFilter.flagEightFilter
                    else -> null
                }
            }
        } ?: listOf()
    }

    var activeFilters: List<ViewFilter> = listOf(ViewFilter.flagEightFilter)
}
