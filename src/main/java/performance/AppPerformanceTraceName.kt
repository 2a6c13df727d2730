/*
 * The app's performance spans by name (it stood nowhere; the home's host ends the span of the main
 * screen becoming visible when its view is built).
 */
package performance

enum class AppPerformanceTraceName(val traceName: String) {
    MAIN_FRAGMENT_VISIBLE("main_fragment_visible"),
}
