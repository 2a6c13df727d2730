/*
 * The chapter markers and their fraction mappings (ChapterMarkers.kt) for the large player's
 * chapters, app.event.Chapter (start in seconds, title), which the player's state and its progress
 * panel carry: each chapter is handed over as the markers' Chapter with the same title and start.
 */
package app.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.broadcast.Chapter
import app.event.Chapter as PlayerChapter

private fun List<PlayerChapter>.asMarkerChapters(): List<Chapter> =
    map { Chapter(it.title, it.startSeconds, it.aiGenerated, it.isCurrentChapterSelected) }

@JvmName("playerChapterMarkers")
@Composable
fun ChapterMarkers(
    chapters: List<PlayerChapter>,
    duration: Long,
    modifier: Modifier = Modifier
) {
    ChapterMarkers(chapters.asMarkerChapters(), duration, modifier)
}

@JvmName("playerChapterFractionForPosition")
fun fractionForPosition(
    positionMs: Long,
    durationMs: Long,
    chapters: List<PlayerChapter>,
    totalWidth: Float,
    gapWidth: Float
): Float = fractionForPosition(positionMs, durationMs, chapters.asMarkerChapters(), totalWidth, gapWidth)

@JvmName("playerChapterPositionForFraction")
fun positionForFraction(
    fraction: Float,
    durationMs: Long,
    chapters: List<PlayerChapter>,
    totalWidth: Float,
    gapWidth: Float
): Long = positionForFraction(fraction, durationMs, chapters.asMarkerChapters(), totalWidth, gapWidth)
