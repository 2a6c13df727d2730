/*
 * Holds one tab's title as a SeasonTabsBase.
 */
package tabs

data class TabItem(
    val title: String
): SeasonTabsBase() {
    override fun toString(): String = "Tab(title=$title)"
}
