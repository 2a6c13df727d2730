/*
 * Text-layout callback that stores the text's height when collapsed to three lines and, once for
 * each distinct text, whether the layout overflowed. Both variant branches run identical steps, so
 * the caller's states get the same updates whatever variant holds.
 */
package app.podcast.detail

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class StateSyncLambda(
    val text: String,
    val collapsedHeight: MutableFloatState,
    val measuredText: MutableState<String>,
    val hasOverflow: MutableState<Boolean>,
    val variant: Int,
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        when (variant) {
            0 -> {
                // Height of the first three lines, or the whole text when it is shorter.
                val multiParagraph = result.multiParagraph
                collapsedHeight.floatValue =
                    if (multiParagraph.lineCount >= 3) multiParagraph.getLineBottom(2) else result.size.height.toFloat()
                // Overflow is recorded only when the text changes, so later layout passes for the
                // same string leave the stored flag unchanged.
                if (measuredText.value != text) {
                    measuredText.value = text
                    hasOverflow.value = result.hasVisualOverflow
                }
            }
            else -> {
                val multiParagraph = result.multiParagraph
                // Line indices start at zero, so getLineBottom(2) is the bottom of the third line:
                // a five-line layout collapses to its first three lines.
                collapsedHeight.floatValue =
                    if (multiParagraph.lineCount >= 3) multiParagraph.getLineBottom(2) else result.size.height.toFloat()
                if (measuredText.value != text) {
                    measuredText.value = text
                    hasOverflow.value = result.hasVisualOverflow
                }
            }
        }
    }
}
