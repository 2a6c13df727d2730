/*
 * Value object pairing a path with an optional label; equality compares both.
 */
package app.context

data class DeferredFragmentIdentifier(
    val path: List<Any>,
    val label: String?
)
