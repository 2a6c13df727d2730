/*
 * Holds one audio record; toString labels it Audio rather than Audio7.
 */
package app.content2

data class Audio7(
    val duration: String,
    val durationInSeconds: Int,
    val url: String,
) {
    override fun toString(): String =
        "Audio(duration=$duration, durationInSeconds=$durationInSeconds, url=$url)"
}
