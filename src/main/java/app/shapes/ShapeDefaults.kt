package app.shapes

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** The shapes that components draw their backgrounds in. */
object ShapeDefaults {
    /** A screen-filling background: square corners. */
    val backgroundShape: Shape = RectangleShape
}
