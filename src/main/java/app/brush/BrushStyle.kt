package app.brush

import ym.BrushHandle
import ym.BrushValue
import ym.Color2

/**
 * The brush handle is the wrapped style value itself, with no conversion.
 */
public data class BrushStyle(val value: BrushValue, override val alpha: Float) : Brush {
    // A brush style carries no solid color of its own
    override val color: Color2
        get() = Color2.Unspecified

    override val brush: BrushHandle
        get() = value
}
