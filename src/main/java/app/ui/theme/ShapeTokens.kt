/*
 * Corner radii and shapes.
 * Written from the member chains that the app's composables read (AppTheme.shapes...); every
 * member here is one that a caller names.
 */
package app.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ShapeTokens {
    fun extraLargeRadius(): Shape = RoundedCornerShape(16.dp)


}
