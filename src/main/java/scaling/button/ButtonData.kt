/*
 * Resolved colors and optional border stroke that one button draws with.
 */
package scaling.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color

data class ButtonData(
    val contentColor: Color,
    val containerColor: Color,
    val borderStroke: BorderStroke?,
)
