/*
 * Plain value pairing a chapter title with an Int timestamp.
 */
package app.adapters

data class Chapter(
    val timestamp: Int,
    val title: String
)
