/*
 * Holds an untyped list; data class equality compares identifiers by their contents.
 */
package app.query

data class PropertyIdentifier(
    val value: List<*>,
)
