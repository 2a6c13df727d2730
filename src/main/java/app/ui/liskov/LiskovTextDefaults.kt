package app.ui.liskov

import app.typography.TypeScaleBase

/** The type scales that LiskovText callers pass when they have no size of their own. */
object LiskovTextDefaults {
    /** Plain text: no type-scale step, the style's own size. */
    val standard: TypeScaleBase? = null
}
