/*
 * Acts on text layout results. Each call stores a height in a shared float state. When the shown
 * string has changed, it also saves the new string and whether its layout overflowed.
 */
package app.podcasts.ui2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class SliderValueUpdater(
    val currentValue: String,
    val progress: MutableFloatState,
    val textState: MutableState<String>,
    val isLiveState: MutableState<Boolean?>,
    val kind: Int,
) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        when (kind) {
            0 -> {
                // Example: a five-line layout stores the bottom of line index 2, which is the
                // third line, while a two-line layout stores its full pixel height.
                val multiParagraph = it.multiParagraph
                // Height of the first three lines, or of the whole text when it is shorter
                progress.floatValue =
                    if (multiParagraph.lineCount >= 3) multiParagraph.getLineBottom(2) else it.size.height.toFloat()
                // Because of this check, the overflow flag is written once per new string, and
                // later layouts of the same string only refresh the height.
                if (textState.value != currentValue) {
                    textState.value = currentValue
                    isLiveState.value = it.hasVisualOverflow
                }
            }
            else -> {
                // Takes the same steps as kind 0.
                val multiParagraph = it.multiParagraph
                progress.floatValue =
                    if (multiParagraph.lineCount >= 3) multiParagraph.getLineBottom(2) else it.size.height.toFloat()
                if (textState.value != currentValue) {
                    textState.value = currentValue
                    isLiveState.value = it.hasVisualOverflow
                }
            }
        }
    }
}
