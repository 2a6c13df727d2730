package app.podcasts.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

/**
 * Lets a row that sits inside a page's horizontal padding reach the page's edges: it is measured
 * [padding] wider on each side and placed that far to the left, so a scrolling rail runs from
 * edge to edge while its first item still lines up with the page.
 */
fun Modifier.edgePadding(padding: Dp): Modifier = layout { measurable, constraints ->
    val extra = padding.roundToPx() * 2
    val placeable = measurable.measure(constraints.offset(horizontal = extra))
    layout(constraints.constrainWidth(placeable.width - extra), placeable.height) {
        placeable.place(-extra / 2, 0)
    }
}
