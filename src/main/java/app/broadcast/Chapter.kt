/*
 * A chapter of an episode or a video: its title, where it starts (in seconds from the start),
 * whether it was written by AI, and whether it is the chapter playing now.
 */
package app.broadcast

data class Chapter(
    val title: String,
    val startTime: Int,
    val aiGenerated: Boolean = false,
    val isPlaying: Boolean = false,
) {
    /** The start in milliseconds: 90 seconds gives 90000. */
    val startMs: Long
        get() = startTime * 1000L

    /** The player position to seek to for this chapter, in milliseconds. */
    fun startPosition(): Long = startMs
}
