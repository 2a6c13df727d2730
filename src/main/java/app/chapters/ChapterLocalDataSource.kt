/*
 * The chapters of podcast episodes' audio, kept by the audio asset's id for the process: what the
 * episodes' syncs save, and what an episode's article shows in its body.
 */
package app.chapters

import app.event.Chapter
import java.util.concurrent.ConcurrentHashMap

class ChapterLocalDataSource {
    private val chapters = ConcurrentHashMap<String, List<Chapter>>()

    fun saveChapters(audioId: String?, chapters: List<Chapter>) {
        if (audioId != null) this.chapters[audioId] = chapters
    }

    /** The chapters kept for [audioId]; null when none are. */
    fun getChapters(audioId: String?): List<Chapter>? = audioId?.let(chapters::get)
}
