/*
 * Wraps a list of items as a data class, giving value equality and copy.
 */
package app.layout

data class RectList(
    val items: List<Any>
)
