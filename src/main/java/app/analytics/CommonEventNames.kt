package app.analytics

/**
 * The event names shared with the app's other platforms, which EventNames adds to its own. No
 * class in the tree lists them, so none is known here.
 */
object CommonEventNames {
    @JvmField
    val commonEvents: List<String> = emptyList()
}
