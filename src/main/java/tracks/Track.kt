/*
 * One playable item of the player's queue: an article's narration or a podcast episode, with the
 * url it streams from, its media type, where it was queued from, where playback starts and its
 * chapters.
 */
package tracks

import app.event.Chapter

data class Track(
    val id: String,
    val contentId: String,
    val url: String,
    val type: String,
    val title: String = "",
    val imageUrl: String? = null,
    val sourceType: String = "",
    val playlistType: String = "",
    val index: Int = 0,
    val status: Int = 0,
    val startPositionMs: Long = 0L,
    val durationMs: Long = 0L,
    val showId: String? = null,
    val showTitle: String? = null,
    val isUnifiedShowPage: Boolean = false,
    /** An article whose own audio is missing, played as its AI narration instead. */
    val aiNarrationFallback: Boolean = false,
    val chapters: List<Chapter> = emptyList()
)
