/*
 * Describes one video chapter by start second and title, with millisecond conversion.
 */
package app.event

data class Chapter(
    val startSeconds: Int,
    val title: String,
    val aiGenerated: Boolean = false,
    val isCurrentChapterSelected: Boolean = false,
) {
    /**
     * Multiplying by a Long keeps large second counts from overflowing Int, so 90 gives 90000.
     */
    fun getStartMillis(): Long = startSeconds * 1000L
}
