/*
 * The minus-in-a-circle icon (the followed topics' unfollow button), drawn: a circle's outline
 * with a bar across it, in the content colour.
 */
package app.designsystem.icon

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.theme.AppTheme

@Composable
fun MinusCircleIcon(modifier: Modifier = Modifier) {
    val color = AppTheme.colors.base.text
    Canvas(modifier = modifier) {
        val stroke = size.minDimension / 12
        drawCircle(color, radius = size.minDimension / 2 - stroke, style = Stroke(stroke))
        drawLine(color, Offset(size.width * 0.3f, center.y), Offset(size.width * 0.7f, center.y), stroke)
    }
}
