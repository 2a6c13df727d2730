package app.ui.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import app.brush.TextDecorationValues
import geometry.SizeState
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import paint.BrushHandle
import paint.BrushValue
import paint.ChannelState
import paint.Color2
import paint.ColorKt2
import paint.MediaControlState
import paint.PaintCache
import app.result.IllegalInitException
import app.util2.SharedHelpers

/**
 * Extension of [TextPaint] that adds new attributes.
 */
class StyledTextPaint(flag: Int) : TextPaint(flag) {

    @JvmField
    var paintDelegate: PaintCache? = null

    /**
     * Created on first use and then reused, so every paint change goes through the same delegate
     * bound to this paint.
     */
    fun getPaintDelegate(): PaintCache = paintDelegate ?: PaintCache(this).also {
        paintDelegate = it
    }

    /** The most up to date blend mode. */
    @JvmField
    var blendMode: Int = 0

    /** The most up to date shadow. */
    @JvmField
    var shadow: MediaControlState? = null

    /** The most up to date color. Will be null if brush is not simple Color. */
    @JvmField
    var color: Color2? = null

    /** The most up to date [brush]. Will be null if brush is not a shader. */
    @JvmField
    var brush: BrushHandle? = null

    /** The most up to date shader state. */
    @JvmField
    var shaderState: State<*>? = null

    @JvmField
    var shaderSize: SizeState? = null

    /** The most up to date [textDecoration]. */
    @JvmField
    var textDecoration: TextDecorationValues? = null

    @JvmField
    var drawStyle: DrawStyle? = null

    /**
     * Skipping an unchanged mode avoids a redundant call into the delegate.
     */
    fun setBlendMode(blendMode: Int) {
        if (blendMode == this.blendMode) return

        getPaintDelegate().setBlendMode(blendMode)
        this.blendMode = blendMode
    }

    /**
     * A null target clears all shader fields. A solid-color target is applied as a color with its
     * alpha scaled by alpha. Any other non-BrushValue target throws.
     */
    fun applyBrush(target: BrushHandle?, size: Long, alpha: Float) {
        if (target == null) {
            shaderState = null
            brush = null
            shaderSize = null
            shader = null
            return
        }

        if (target is ChannelState) {
            applyColor(SharedHelpers.scaleLongBy(alpha, target.colorValue))
            return
        }

        if (target !is BrushValue) {
            throw IllegalInitException(0)
        }


        // The cache misses when the brush differs, when no size is cached, or when the cached size
        // differs from size.
        var cacheMiss = (brush != target)
        if (!cacheMiss) {
            cacheMiss = shaderSize?.let {
                if (SizeState.equalsValue(it.packedValue, size)) {
                    false
                } else true
            } ?: true
        }

        // the shader is only rebuilt for a new brush or size, and never for the sentinel size value
        if (cacheMiss && size != 9205357640488583168L) {
            // On a cache miss with the sentinel size, the previous shaderState is kept and
            // reapplied below. That state may be null.
            brush = target
            shaderSize = SizeState(size)
            shaderState = derivedStateOf(
                LazyFactory(target, size, 0)
            )
        }

        // A shader brush is not a simple color, so the cached color is cleared to keep the two
        // exclusive.
        getPaintDelegate().setShader(shaderState?.value as Shader?)
        color = null
        SpanUtils.setAlphaClamped(this, alpha)
    }

    fun applyColor(argb: Long) {
        // Skipped when argb equals the current color or is 16L. Otherwise setting a color drops
        // any brush and shader state.
        if ((color == null || !Color2.equalsValue(color!!.packedValue, argb)) && argb != 16L) {
            val color = Color2(argb)
            this.color = color
            super.setColor(ColorKt2.toArgb_8_81llA(color.packedValue))
            shaderState = null
            brush = null
            shaderSize = null
            shader = null
        }
    }

    /**
     * A null value keeps the current style. DEFAULT means fill, Stroke means stroke with its
     * parameters, and anything else throws.
     */
    fun setDrawStyle(value: DrawStyle?) {
        value ?: return
        if (drawStyle == value) return

        drawStyle = value
        if (value == Fill) style = Paint.Style.FILL
        else if (value is Stroke) {
            getPaintDelegate().setStyle(1)
            getPaintDelegate().setStrokeWidth(value.width)
            getPaintDelegate().frameworkPaint.setStrokeMiter(value.miter)
            getPaintDelegate().setStrokeCap(value.cap)
            getPaintDelegate().setStrokeJoin(value.join)
            getPaintDelegate().setPathEffect(value.pathEffect)
        } else throw IllegalInitException(0)
    }

    fun setShadow(value: MediaControlState?) {
        value ?: return
        if (shadow != value) {
            shadow = value
            // Only the NONE instance clears the layer. Other values replace it.
            if (value == MediaControlState.NONE) {
                clearShadowLayer()
            } else {
                // setShadowLayer removes the layer when radius is 0, so a zero blur becomes the
                // smallest positive float. The offset packs dx float bits in the high 32 bits and
                // dy in the low 32.
                setShadowLayer(
                    /* radius = */ if (value.blurRadius == 0f) Float.MIN_VALUE else value.blurRadius,
                    /* dx = */ Float.fromBits((value.offset shr 32).toInt()),
                    /* dy = */ Float.fromBits((value.offset and 0xffffffffL).toInt()),
                    /* color = */ ColorKt2.toArgb_8_81llA(value.color)
                )
            }
        }
    }

    fun setTextDecoration(value: TextDecorationValues?) {
        if (value != null && textDecoration != value) {
            textDecoration = value

            val underline = value.mask

            // True only when bit 1 of mask is set. For example, mask 3 turns on both underline and
            // strike-through.
            val contains = (underline or 1) == underline
            isUnderlineText = contains

            val strike = value.mask
            val contains2 = strike or 2 == strike
            isStrikeThruText = contains2
        }
    }

}
