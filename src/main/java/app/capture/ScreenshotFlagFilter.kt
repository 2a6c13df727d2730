/*
 * Decides whether a captured view matches, either by testing one bit of its flags or, for type 3,
 * by asking ViewInspector about its origin view.
 */
package app.capture

import app.viewtree.CapturedView
import app.viewtree.ViewInspector

class ScreenshotFlagFilter(val type: Int) : ScreenshotFlagPredicate {
    /**
     * Each type tests a single mask, so flags 6 matches types 0 and 2 but not 1; every type above
     * 3 uses mask 8.
     */
    override fun matches(candidate: CapturedView): Boolean = when (type) {
        0 -> (candidate.flags() and 2) != 0
        1 -> (candidate.flags() and 1) != 0
        2 -> (candidate.flags() and 4) != 0
        3 -> {
            // A cleared origin view or any exception from the eligibility check counts as no
            // match.
            val r = kotlin.runCatching {
                val originView = requireNotNull(candidate.originView.get()) { "Origin View is null" }
                ViewInspector.isEligible(originView)
            }
            val default = false
            r.getOrDefault(default)
        }

        else -> (candidate.flags() and 8) != 0
    }

    companion object {
        @JvmStatic
        val noneFilter: ScreenshotFlagFilter = ScreenshotFlagFilter(0)
        @JvmStatic
        val projectionFilter: ScreenshotFlagFilter = ScreenshotFlagFilter(1)
        @JvmStatic
        val accessibilityFilter: ScreenshotFlagFilter = ScreenshotFlagFilter(2)
        @JvmStatic
        val originViewFilter: ScreenshotFlagFilter = ScreenshotFlagFilter(3)
        @JvmStatic
        val defaultFilter: ScreenshotFlagFilter = ScreenshotFlagFilter(4)
    }
}
