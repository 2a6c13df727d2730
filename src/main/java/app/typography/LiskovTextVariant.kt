package app.typography

/**
 * The type scales that LiskovText callers name by variant: a regular label scales as the tier-one
 * label size.
 */
object LiskovTextVariant {
    val Regular: TypeScaleBase = Tier1Two
}
