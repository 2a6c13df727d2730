package app.typography

/**
 * The type scales that LiskovText callers name by variant. As with the app's text roles, the
 * regular variant applies no type-scale step: the text keeps the sizes of the style passed with it.
 */
object LiskovTextVariant {
    val Regular: TypeScaleBase? = null
}
