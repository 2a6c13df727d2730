/*
 * Reports an anchor's layout to the caller through MutableState, so code holding that state gets
 * the latest offset and size.
 */
package app.lambdas2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.toSize

// Wraps the tooltip anchor and records where it was laid out.
@Composable
internal fun TooltipPositionContent(positionState: MutableState<Pair<Offset, Size>>, content: @Composable () -> Unit) {
    // The offset is relative to the parent, not the window. The value is replaced on each
    // positioning pass, so readers see the newest pair.
    Box(modifier = Modifier.onGloballyPositioned { coordinate ->
        positionState.value = Pair(coordinate.positionInParent(), coordinate.size.toSize())
    }) { content() }
}
