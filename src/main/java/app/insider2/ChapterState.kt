package app.insider2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import app.theme.Dimens

/**
 * Line on the right edge, from the top down to [lengthPx], with a stroke as wide as the canvas.
 */
internal fun rightEdgeLine(color: Color, lengthPx: Float): DrawScope.() -> Unit = {
    drawLine(
        color,
        Offset(size.width, 0f),
        Offset(size.width, lengthPx),
        size.width,
    )
}

/**
 * Line on the bottom edge, from the left across to [lengthPx], with a stroke as tall as the canvas.
 */
internal fun bottomEdgeLine(color: Color, lengthPx: Float): DrawScope.() -> Unit = {
    drawLine(
        color,
        Offset(0f, size.height),
        Offset(lengthPx, size.height),
        size.height,
    )
}

/**
 * Full-height lines on the left and right edges.
 */
internal fun sideBorders(color: Color, thickness: Dp): DrawScope.() -> Unit = {
    val strokeWidth = thickness.toPx()
    drawLine(color, Offset(0f, 0f), Offset(0f, size.height), strokeWidth)
    drawLine(color, Offset(size.width, 0f), Offset(size.width, size.height), strokeWidth)
}

/**
 * Full-height line on the left, inset by half its width so the whole stroke is visible.
 */
internal fun leftBorder(color: Color, thickness: Dp): DrawScope.() -> Unit = {
    val strokeWidth = thickness.toPx()
    drawLine(
        color,
        Offset(thickness.toPx() / 2, 0f),
        Offset(thickness.toPx() / 2, size.height),
        strokeWidth,
    )
}

/**
 * Full-width line at the top, inset by half its width so the whole stroke is visible.
 */
internal fun topBorder(color: Color, thickness: Dp): DrawScope.() -> Unit = {
    val strokeWidth = thickness.toPx()
    drawLine(
        color,
        Offset(0f, thickness.toPx() / 2),
        Offset(size.width, thickness.toPx() / 2),
        strokeWidth,
    )
}

/**
 * Rounded rectangle outline around the whole area.
 */
internal fun roundedBorder(color: Color, thickness: Dp): DrawScope.() -> Unit = {
    val radius = Dimens.cornerRadius.toPx()
    drawRoundRect(
        color = color,
        cornerRadius = CornerRadius(radius, radius),
        style = Stroke(width = thickness.toPx()),
    )
}
