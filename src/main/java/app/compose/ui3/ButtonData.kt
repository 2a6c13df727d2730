/*
 * Holds the resolved colours and optional border that a scaling button draws with.
 */
package app.compose.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color

data class ButtonData(
    val contentColor: Color,
    val containerColor: Color,
    val borderStroke: BorderStroke?
)
