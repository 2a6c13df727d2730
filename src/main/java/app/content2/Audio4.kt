/*
 * Immutable record of one audio rendition's duration, encoding and URL.
 */
package app.content2

data class Audio4(
    val duration: String,
    val durationInSeconds: Int,
    val encoding: String,
    val url: String
)
