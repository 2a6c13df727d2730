/*
 * Holds a tab's title, two integer icon ids for the normal and selected states, and an optional
 * test tag.
 */
package tabs

data class Tab(
    val title: String,
    val iconId: Int,
    val selectedIconId: Int,
    val testTag: String?
)
