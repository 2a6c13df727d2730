/*
 * Holds optional podcast fields; toString prints the value under the name Podcast.
 */
package app.adapters

data class Podcast2(
    val id: String?,
    val audio: PlayPauseState?,
    val title: String?,
    val publishedDate: Any?
) {
    override fun toString(): String =
        "Podcast(id=$id, audio=$audio, title=$title, publishedDate=$publishedDate)"
}
