/*
 * Wraps a value list as an identifier with data-class equality.
 */
package project.serialization

data class PropertyIdentifier(val value: List<Any?>)
