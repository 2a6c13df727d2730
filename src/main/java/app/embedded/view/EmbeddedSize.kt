/*
 * Pairs a width and a height dimension into one immutable size value.
 */
package app.embedded.view

data class EmbeddedSize(val width: EmbeddedDimension, val height: EmbeddedDimension)
