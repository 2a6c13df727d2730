/*
 * How a collection item is laid out.
 */
package layout

enum class DisplayStyle {
    STANDARD,
    LARGE,
    COMPACT
}
