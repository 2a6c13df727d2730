/*
 * Draws chapter dividers over a progress bar and converts between playback time and horizontal
 * fraction on a bar in which every chapter boundary takes up a fixed gap. Both conversions shrink
 * the time-proportional share by (chapters − 1) × gap / width, so that segments and gaps together
 * fill the whole width. fractionForPosition maps time to fraction, and positionForFraction inverts
 * it for seeking.
 */
package app.player.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import app.event.Chapter
import app.ui.theme.AppTheme

@Composable
fun ChapterMarkers(
    chapters: List<Chapter>,
    durationMs: Long,
    modifier: Modifier = Modifier
) {
    // The divider stroke is as wide as the gap that the fraction maths reserves for each boundary.
    val strokeWidth = AppTheme.dimen.progressBar.chapterGap
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(AppTheme.dimen.progressBar.height)
    ) {
        // Marks the start of every chapter after the first one
        if (durationMs > 0) {
            chapters.drop(1).forEach { chapter ->
                val centerX =
                    fractionForPosition(chapter.getStartMillis(), durationMs, chapters, size.width, strokeWidth.toPx()) * size.width -
                        strokeWidth.toPx() / 2f
                drawLine(
                    Color.White.copy(alpha = 0.66f),
                    Offset(centerX, 0f),
                    Offset(centerX, size.height),
                    strokeWidth.toPx()
                )
            }
        }
    }
}

fun fractionForPosition(
    positionMs: Long,
    durationMs: Long,
    chapters: List<Chapter>,
    totalWidth: Float,
    gapWidth: Float
): Float {
    if (durationMs <= 0) return 0f
    if (chapters.size < 2) return positionMs.toFloat() / durationMs

    // Example: chapters at 0, 40000 and 70000 ms, duration 100000, width 100 and gap 2 give a gap
    // fraction of 0.02 and a divisor of 0.96. Position 40000 then maps to 0.4 × 0.96 + 1 × 0.02 =
    // 0.404.
    val gapFraction = gapWidth / totalWidth
    val effectiveChapterDivisor = 1f - (chapters.size - 1) * gapFraction

    val positionFraction = positionMs.toFloat() / durationMs
    var passedChapters = 0
    // The first chapter is skipped, so only boundaries at or before the position add a gap.
    for (i in 1..<chapters.size) {
        if (chapters[i].getStartMillis() <= positionMs) {
            passedChapters++
        }
    }

    return positionFraction * effectiveChapterDivisor + passedChapters * gapFraction
}

fun positionForFraction(
    fraction: Float,
    durationMs: Long,
    chapters: List<Chapter>,
    totalWidth: Float,
    gapWidth: Float
): Long {
    if (durationMs <= 0) return 0L
    if (chapters.size < 2) return (fraction * durationMs).toLong()
    if (fraction <= 0f) return 0L
    if (fraction >= 1f) return durationMs

    // With zero width the gap fraction cannot be computed, so the mapping falls back to linear;
    // the same happens when the gaps would use up the whole bar.
    if (totalWidth <= 0f) return (fraction * durationMs).toLong()
    val chapterFraction = gapWidth / totalWidth

    val effectiveChapterDivisor = 1f - (chapters.size - 1) * chapterFraction
    if (effectiveChapterDivisor <= 0f) return (fraction * durationMs).toLong()

    // Segments are walked left to right, adding each gap and then each segment width. A fraction
    // that lands inside a gap snaps to the start of the next chapter. With the numbers above, 0.39
    // falls in the gap from 0.384 to 0.404 and returns 40000. Likewise, 0.5 lies (0.5 − 0.404) /
    // 0.288 = 1/3 of the way through the second segment and returns 50000.
    var cumulativeFraction = 0f
    for (i in chapters.indices) {
        val currentStart = chapters[i].getStartMillis()
        val currentEnd = if (i < chapters.size - 1) chapters[i + 1].getStartMillis() else durationMs
        if (i > 0) {
            cumulativeFraction += chapterFraction
            if (fraction < cumulativeFraction) return currentStart
        }
        val segmentDuration = currentEnd - currentStart
        val segmentWidthFraction = segmentDuration.toFloat() / durationMs * effectiveChapterDivisor
        val segmentEndFraction = cumulativeFraction + segmentWidthFraction
        if (fraction < segmentEndFraction) {
            // A zero-length segment, from two chapters with the same start, gives progress 0
            // instead of dividing by zero.
            val segmentProgress = if (segmentWidthFraction > 0f) {
                (fraction - cumulativeFraction) / segmentWidthFraction
            } else 0f
            return currentStart + (segmentProgress * segmentDuration).toLong()
        }
        cumulativeFraction = segmentEndFraction
    }
    // This is reached when float rounding leaves the fraction at or beyond the last segment end.
    return durationMs
}
