package windowsize

/**
 * A window's width class by its index, as the weekly section layouts number it: 0 compact,
 * 1 medium, 2 expanded.
 */
@JvmInline
value class WidthSizeClass(val index: Int) {
    companion object {
        val Compact = WidthSizeClass(0)
        val Medium = WidthSizeClass(1)
        val Expanded = WidthSizeClass(2)
    }
}
