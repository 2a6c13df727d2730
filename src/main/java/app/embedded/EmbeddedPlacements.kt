/*
 * Chooses where an embedded view is placed: resolvePlacement scans the rules in list order and
 * returns the placement of the first rule whose screen size and orientation both match the
 * context, treating 0 in either field as matching anything.
 */
package app.embedded

import android.content.Context
import app.error.CoreUtils
import app.core6.MultiTaskHandler
import com.uber.rxdogtag.BasePresentation
import placement.PlacementRule

internal class EmbeddedPlacements(
    val defaultPlacement: MultiTaskHandler,
    val placements: List<PlacementRule>?,
    val embeddedId: String
) : BasePresentation() {
    fun resolvePlacement(context: Context): MultiTaskHandler {
        if (!placements.isNullOrEmpty()) {
            // Orientation and size class are read once per call, and only when there are rules to
            // test.
            val orientation = CoreUtils.getScreenOrientation(context)
            val screenSize = CoreUtils.getScreenSizeClass(context)

            placements.forEach { rule ->
                if (rule.screenSize == 0 || rule.screenSize == screenSize) {
                    if (rule.orientation == 0 || rule.orientation == orientation) {
                        return rule.placement
                    }
                }
            }
        }
        return defaultPlacement
    }
}
