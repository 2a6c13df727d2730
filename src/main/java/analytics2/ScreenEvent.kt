/*
 * Wraps a screen name as an analytics event that prints as Screen(...).
 */
package analytics2

data class ScreenEvent(
    val screen: String,
) : AnalyticsEvent() {
    override fun toString(): String {
        return "Screen(screen=$screen)"
    }
}
