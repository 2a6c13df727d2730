package app.ui.section

/**
 * UI test tags for the show list section; every tag defaults to an empty string.
 */
data class ShowListSectionTestTags(
    val section: String = "",
    val header: String = "",
    val filterRow: String = "",
    val filterChipPrefix: String = "",
    val cardPrefix: String = "",
    val rail: String = "",
    val emptyFilter: String = "",
)
