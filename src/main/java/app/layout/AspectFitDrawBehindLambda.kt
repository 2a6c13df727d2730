package app.layout

import graphics.DrawScope
import graphics.StrokeStyle
import app.theme.Dimens

/**
 * Draws a stroked rectangle around content fitted into the drawing area with a given aspect ratio.
 *
 * The content is fitted to the area's width or height, so the border follows the
 * content and not the letterboxed or pillarboxed area around it.
 *
 * @param contentAspectRatio Width to height ratio of the content
 * @param strokeWidth Width of the border
 * @param color Color of the border
 * @param alpha Opacity of the border
 */
class AspectFitDrawBehindLambda(
    val contentAspectRatio: Float?,
    val strokeWidth: Float,
    val color: Long,
    val alpha: Float
) : (Any) -> Any {

    /**
     * Draws the border around the content area.
     *
     * @param drawScope The scope providing drawing context
     * @return Unit after drawing operation
     */
    override operator fun invoke(drawScope: Any): Any {
        val borderWidth = Dimens.borderOffset
        val scope = drawScope as DrawScope
        val containerWidth = Float.fromBits((scope.size shr 32).toInt())
        val containerHeight = Float.fromBits((scope.size and 4294967295L).toInt())
        // A zero height with a positive width gives an infinite ratio, which takes the fill-height
        // branch with zero width.
        val containerAspectRatio = containerWidth / containerHeight
        // Throws when no content aspect ratio was given.
        val contentAspectRatio = this.contentAspectRatio!!

        // For example, a 400x200 container (ratio 2) with ratio 1 content gives a 200x200 content
        // box at x 100, y 0.
        val (width, height) = if (containerAspectRatio > contentAspectRatio) {
            // Fill height - content width is constrained
            contentAspectRatio * containerHeight to containerHeight
        } else {
            // Fill width - content height is constrained
            containerWidth to containerWidth / contentAspectRatio
        }

        // Center the content within the container
        val contentX = (containerWidth - width) / 2
        val contentY = (containerHeight - height) / 2

        // Calculate border offset from actual content edges
        val offsetX = scope.toPx(borderWidth)
        val strokeOffset = scope.toPx(strokeWidth)
        // Each side grows by half the stroke plus the offset. For example, a 4px offset and a 2px
        // stroke move each edge out 5px and widen the rectangle by 10.
        val totalOffset = strokeOffset / 2 + offsetX

        // Top-left and size are each two floats packed into one Long, with x or width in the high
        // 32 bits.
        scope.drawRect(
            color,
            (contentX - totalOffset).toRawBits().toLong() shl 32 or
                    ((contentY - totalOffset).toRawBits().toLong() and 4294967295L),
            (width + totalOffset * 2).toRawBits().toLong() shl 32 or
                    ((height + totalOffset * 2).toRawBits().toLong() and 4294967295L),
            this.alpha,
            StrokeStyle(strokeOffset)
        )
        return Unit
    }
}
