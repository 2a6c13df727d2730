/*
 * Draws shapes, lines, paths and images onto the canvas held in drawParams, turning packed offsets
 * and sizes into edge coordinates. Only two paints exist: one for fills and one for strokes, each
 * created on first use and reused afterwards. selectPaint picks the paint for a style. Then
 * configurePaint applies a solid color, or obtainPaint applies a brush or the default color;
 * drawLine configures the stroke paint itself. Each step writes a property only when it differs.
 * Because of that, every call must reset each property it depends on, or values left by the
 * previous call remain.
 */
package app.draw

import app.draw.context.ScopeDrawContext
import app.graphics.BitmapImage
import app.graphics.Color
import app.graphics.ColorValue
import app.graphics.DrawBrush
import app.graphics.DrawColorFilter
import app.graphics.DrawPaint
import app.graphics.DrawPath
import app.graphics.DrawPathEffect
import app.bugs2.LayoutDirection
import com.google.android.gms.internal.measurement.d4_2

// Offsets and sizes are packed longs: x or width in the high 32 bits, y or height in the low 32 bits.
class CanvasDrawScope : CanvasRenderer {

    /**
     * Both paints stay null until the first draw that needs that kind of paint.
     */
    var fillPaint: DrawPaint? = null
    var strokePaint: DrawPaint? = null
    val drawParams = DrawParams().apply {
        density = DefaultDensity
        layoutDirection = LayoutDirection.Ltr
        canvas = EmptyCanvas
        size = 0L
    }
    override val drawContext: ScopeDrawContext = ScopeDrawContext(this)

    /**
     * Density and fontScale are read through drawParams on every access, so replacing
     * drawParams.density takes effect on the next read.
     */
    override val density: Float get() = drawParams.density.density

    override val layoutDirection: LayoutDirection get() = drawParams.layoutDirection

    override val fontScale: Float get() = drawParams.density.fontScale

    override fun drawPath(
        path: DrawPath,
        brush: DrawBrush,
        alpha: Float,
        style: DrawStyle,
        colorFilter: DrawColorFilter?,
        blendMode: Int,
    ) {
        // Path drawing with a brush goes through obtainPaint, so the brush rather than a solid
        // color fills the path.
        drawParams.canvas.drawPath(path, obtainPaint(brush, style, alpha, colorFilter, blendMode, 1))
    }

    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: StrokeStyle,
    ) {
        val canvas = drawParams.canvas
        // For example, a topLeft of x 10, y 20 and a size of 30 by 40 give left 10, top 20, right
        // 40 and bottom 60.
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        val right = Float.fromBits((size shr 32).toInt()) + left
        val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + top
        // The arc's StrokeStyle reaches selectPaint through configurePaint, so arcs always use the
        // stroke paint.
        canvas.drawArc(
            left,
            top,
            right,
            bottom,
            startAngle,
            sweepAngle,
            configurePaint(this, color, style, alpha, null, 3)
        )
    }

    override fun drawRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: DrawStyle,
        alpha: Float,
        blendMode: Int,
    ) {
        val canvas = drawParams.canvas
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        val right = Float.fromBits((size shr 32).toInt()) + left
        val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + top
        // The corner radius is packed the same way: x radius in the high bits, y radius in the low
        // bits.
        canvas.drawRoundRect(
            left,
            top,
            right,
            bottom,
            Float.fromBits((cornerRadius shr 32).toInt()),
            Float.fromBits((cornerRadius and 0xffffffffL).toInt()),
            configurePaint(this, color, style, alpha, null, blendMode)
        )
    }

    override fun drawLine(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: DrawPathEffect?,
        blendMode: Int,
    ) {
        val canvas = drawParams.canvas
        // Lines always use the stroke paint. This method sets each stroke property directly
        // instead of going through selectPaint.
        var paint = strokePaint
        if (paint == null) {
            paint = d4_2.a()
            paint.setStyle(1)
            strokePaint = paint
        }
        val frameworkPaint = paint.internalPaint
        if (!ColorValue.isSame(Color(frameworkPaint.color), color)) {
            paint.setColor(color)
        }
        // Because the paint is shared, any shader, color filter or path effect left by an earlier
        // call is cleared or replaced before drawing.
        if (paint.shader != null) {
            paint.setShader(null)
        }
        if (paint.colorFilter != null) {
            paint.setColorFilter(null)
        }
        if (paint.blendMode != blendMode) {
            paint.setBlendMode(blendMode)
        }
        if (frameworkPaint.strokeWidth != strokeWidth) {
            paint.setStrokeWidth(strokeWidth)
        }
        // A miter of 4.0 and a join of 0 are forced, overwriting whatever an earlier StrokeStyle
        // put on the shared paint.
        if (frameworkPaint.strokeMiter != 4.0f) {
            frameworkPaint.strokeMiter = 4.0f
        }
        if (paint.strokeCap() != cap) {
            paint.setStrokeCap(cap)
        }
        if (paint.strokeJoin() != 0) {
            paint.setStrokeJoin(0)
        }
        if (paint.pathEffect != pathEffect) {
            paint.setPathEffect(pathEffect)
        }
        // Filter quality is only raised to 1 when bitmap filtering is off; it is never turned off
        // here.
        if (!frameworkPaint.isFilterBitmap) {
            paint.setFilterQuality(1)
        }
        canvas.drawLine(start, end, paint)
    }

    override fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        style: DrawStyle,
    ) {
        // Circles are drawn at full alpha, so configurePaint leaves the color as given.
        drawParams.canvas.drawCircle(radius, center, configurePaint(this, color, style, 1.0f, null, 3))
    }

    /**
     * Prepares the paint for brush and image draws. A brush configures the paint from the alpha
     * and the draw size. Without one, any shader is cleared, the color is reset to
     * ColorValue.Default and the alpha is set directly.
     */
    fun obtainPaint(
        brush: DrawBrush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: DrawColorFilter?,
        blendMode: Int,
        filterQuality: Int,
    ): DrawPaint {
        val paint = selectPaint(style)
        if (brush != null) {
            brush.applyTo(alpha, drawSize(), paint)
        } else {
            val frameworkPaint = paint.internalPaint
            if (paint.shader != null) {
                paint.setShader(null)
            }
            val currentColor = Color(frameworkPaint.color)
            val defaultColor = ColorValue.Default
            if (!ColorValue.isSame(currentColor, defaultColor)) {
                paint.setColor(defaultColor)
            }
            // The framework stores alpha from 0 to 255, so it is divided by 255 before comparing
            // it with the 0 to 1 argument.
            if (frameworkPaint.alpha / 255.0f != alpha) {
                paint.setAlpha(alpha)
            }
        }
        if (paint.colorFilter != colorFilter) {
            paint.setColorFilter(colorFilter)
        }
        if (paint.blendMode != blendMode) {
            paint.setBlendMode(blendMode)
        }
        // The filter flag, read as 1 or 0, is compared with filterQuality, and the paint is
        // returned untouched when they agree.
        if ((if (paint.internalPaint.isFilterBitmap) 1 else 0) == filterQuality) {
            return paint
        }
        paint.setFilterQuality(filterQuality)
        return paint
    }

    /**
     * FillStyle returns the fill paint as it is. A StrokeStyle also copies its width, cap, miter,
     * join and path effect onto the stroke paint. Any other style throws
     * NoWhenBranchMatchedException.
     */
    fun selectPaint(style: DrawStyle): DrawPaint {
        if (style == FillStyle) {
            var fill = fillPaint
            if (fill == null) {
                fill = d4_2.a()
                fill.setStyle(0)
                fillPaint = fill
            }
            return fill
        }
        if (style !is StrokeStyle) {
            throw NoWhenBranchMatchedException()
        }
        var stroke = strokePaint
        if (stroke == null) {
            stroke = d4_2.a()
            stroke.setStyle(1)
            strokePaint = stroke
        }
        val frameworkPaint = stroke.internalPaint
        val currentWidth = frameworkPaint.strokeWidth
        val pathEffect = style.pathEffect
        val width = style.width
        if (currentWidth != width) {
            stroke.setStrokeWidth(width)
        }
        val currentCap = stroke.strokeCap()
        val cap = style.cap
        if (currentCap != cap) {
            stroke.setStrokeCap(cap)
        }
        val currentMiter = frameworkPaint.strokeMiter
        val miter = style.miter
        if (currentMiter != miter) {
            // The miter is written on the framework paint directly rather than through a DrawPaint
            // setter.
            frameworkPaint.strokeMiter = miter
        }
        val currentJoin = stroke.strokeJoin()
        val join = style.join
        if (currentJoin != join) {
            stroke.setStrokeJoin(join)
        }
        if (stroke.pathEffect != pathEffect) {
            stroke.setPathEffect(pathEffect)
        }
        return stroke
    }

    override fun drawImage(
        image: BitmapImage,
        topLeft: Long,
        alpha: Float,
        colorFilter: DrawColorFilter?,
        blendMode: Int,
    ) {
        // Images draw with the fill paint and no brush. The color is reset to the default, and
        // only the alpha, color filter and blend mode come from the arguments.
        drawParams.canvas.drawImage(image, topLeft, obtainPaint(null, FillStyle, alpha, colorFilter, blendMode, 1))
    }

    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: DrawColorFilter?,
        blendMode: Int,
    ) {
        val canvas = drawParams.canvas
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        val right = Float.fromBits((size shr 32).toInt()) + left
        val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + top
        canvas.drawRect(left, top, right, bottom, configurePaint(this, color, style, alpha, colorFilter, blendMode))
    }

    override fun drawImageRect(
        image: BitmapImage,
        srcOffset: Long,
        srcSize: Long,
        dstSize: Long,
        alpha: Float,
        colorFilter: DrawColorFilter?,
        filterQuality: Int,
    ) {
        // Passes a fixed blend mode value and the caller's filter quality, whereas drawImage fixes
        // the filter quality at 1.
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstSize,
            obtainPaint(null, FillStyle, alpha, colorFilter, 3, filterQuality)
        )
    }

    override fun drawRoundRectWithBrush(
        brush: DrawBrush,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: DrawColorFilter?,
        blendMode: Int,
    ) {
        val canvas = drawParams.canvas
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        val right = Float.fromBits((size shr 32).toInt()) + left
        val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + top
        canvas.drawRoundRect(
            left,
            top,
            right,
            bottom,
            Float.fromBits((cornerRadius shr 32).toInt()),
            Float.fromBits((cornerRadius and 0xffffffffL).toInt()),
            obtainPaint(brush, style, alpha, colorFilter, blendMode, 1)
        )
    }

    override fun drawPathWithStyle(path: DrawPath, color: Long, alpha: Float, style: DrawStyle) {
        drawParams.canvas.drawPath(path, configurePaint(this, color, style, alpha, null, 3))
    }

    override fun drawRectWithBrush(
        brush: DrawBrush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: DrawColorFilter?,
        blendMode: Int,
    ) {
        val canvas = drawParams.canvas
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        val right = Float.fromBits((size shr 32).toInt()) + left
        val bottom = Float.fromBits((0xffffffffL and size).toInt()) + top
        canvas.drawRect(left, top, right, bottom, obtainPaint(brush, style, alpha, colorFilter, blendMode, 1))
    }

    companion object {
        /**
         * Applies a solid color to the paint chosen for the style. An alpha other than 1 scales
         * the color's own alpha: a color at alpha 0.8 drawn with 0.5 ends at 0.4. Any shader is
         * cleared so the color shows.
         */
        @JvmStatic
        fun configurePaint(
            drawScope: CanvasDrawScope,
            color: Long,
            style: DrawStyle,
            alpha: Float,
            colorFilter: DrawColorFilter?,
            blendMode: Int,
        ): DrawPaint {
            val paint = drawScope.selectPaint(style)
            var paintColor = color
            if (alpha != 1.0f) {
                paintColor = ColorValue.withAlpha(ColorValue.alphaOf(paintColor) * alpha, paintColor)
            }
            val frameworkPaint = paint.internalPaint
            if (!ColorValue.isSame(Color(frameworkPaint.color), paintColor)) {
                paint.setColor(paintColor)
            }
            if (paint.shader != null) {
                paint.setShader(null)
            }
            if (paint.colorFilter != colorFilter) {
                paint.setColorFilter(colorFilter)
            }
            if (paint.blendMode != blendMode) {
                paint.setBlendMode(blendMode)
            }
            // Bitmap filtering is only ever switched on here, never off.
            if (frameworkPaint.isFilterBitmap) {
                return paint
            }
            paint.setFilterQuality(1)
            return paint
        }
    }
}
