/*
 * Immutable id and url pair with generated equals, hashCode and copy.
 */
package app.billing5

data class SamplingContent (val id: String, val url: String)
