/*
 * Draws a vertical scrollbar over column content that a ScrollState drives. ColumnScrollbar
 * measures its box and passes the state, style, callback and a size to InternalColumnScrollbar.
 * That function wraps the state in a controller for the library's element scrollbar.
 */
package app.ui.scrollbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import my.nanihadesuka.compose.ScrollbarSettings
import my.nanihadesuka.compose.controller.rememberScrollStateController
import my.nanihadesuka.compose.element.ElementScrollbar
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier.Companion as ModifierCompanion

@Composable
fun ColumnScrollbar(
    state: ScrollState,
    modifier: Modifier2 = ModifierCompanion,
    style: ScrollbarSettings = ScrollbarSettings.Default,
    callback: (@Composable (Float, Boolean) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // A disabled style emits the content alone, with no box and no scrollbar.
    if (!style.enabled) {
        content()
    } else {
        BoxWithConstraints(modifier = modifier) {
            // The content comes first, so the scrollbar, composed later in the same box, draws
            // over it.
            content()
            // The box's maximum height in pixels becomes dp and is passed as thickness. For
            // example, 1200 px at density 3 gives 400 dp.
            val thickness = with(LocalDensity.current) { constraints.maxHeight.toDp() }
            InternalColumnScrollbar(
                state = state,
                style = style,
                callback = callback,
                thickness = thickness,
            )
        }
    }
}

@Composable
fun InternalColumnScrollbar(
    state: ScrollState,
    modifier: Modifier2 = ModifierCompanion,
    style: ScrollbarSettings = ScrollbarSettings.Default,
    callback: (@Composable (Float, Boolean) -> Unit)? = null,
    thickness: Dp,
) {
    // The style's minimum and maximum thumb lengths bound the thumb's length.
    ElementScrollbar(
        orientation = Orientation.Vertical,
        adapter = rememberScrollStateController(
            state = state,
            thickness = thickness,
            minHeight = style.thumbMinLength,
            maxHeight = style.thumbMaxLength
        ),
        modifier = modifier,
        style = style,
        callback = callback,
    )
}
