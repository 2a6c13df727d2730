/*
 * Holds an optional title and an optional list of nullable items.
 */
package app.graphql

data class Section(
    val title: String?,
    val items: List<Item?>?
)
