/*
 * Dispatches a three-argument call on kind to one of several content lambdas. Each lambda gets the
 * bound arg first, followed by the three arguments cast to the types it expects. Kinds 0 to 6
 * forward to named renderers. Any other kind treats the arguments as a measure scope, a measurable
 * and constraints, and runs a layout.
 */
package app.buildqueue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.foryou.topics.compose.renderTabIndicator
import app.indicator.tabIndicatorContent
import app.lambdas.invokeForYouGetStartedButtonContent
import app.material.ContentScope
import app.paywall.compose.primaryIndicatorContent
import app.podcasts.components.invokeChipRowSkeletonItem
import app.tabs.liskovScrollableTabRowIndicatorLambda
import kotlin.math.max

class ArgBoundFunction3(val arg: Int, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            // If an argument does not fit the type the chosen kind expects, its cast throws.
            0 -> renderAddToQueueButtonContent(arg, p1 as RowScope, p2 as Composer, p3 as Int)
            1 -> renderTabIndicator(arg, p1 as List<Nothing>, p2 as Composer, p3 as Int)
            2 -> invokeChipRowSkeletonItem(arg, p1 as RowScope, p2 as Composer, p3 as Int)
            3 -> liskovScrollableTabRowIndicatorLambda(arg, p1 as List<Nothing>, p2 as Composer, p3 as Int)
            4 -> invokeForYouGetStartedButtonContent(arg, p1 as ContentScope, p2 as Composer, p3 as Int)
            5 -> primaryIndicatorContent(arg, p1 as RowScope, p2 as Composer, p3 as Int)
            6 -> tabIndicatorContent(arg, p1 as List<Nothing>, p2 as Composer, p3 as Int)
            else -> run {
                val layout = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Lets the content measure at least [arg] wide.
                val placeable = measurable.measure(
                    constraints.copy(maxWidth = max(arg, constraints.maxWidth))
                )
                // The layout reports the placeable's own size, which can exceed the incoming
                // maxWidth when arg is larger. For example, with arg 200 and maxWidth 120, a child
                // that measures 200 wide gives a 200-wide layout.
                var layoutResult = layout.layout(
                    width = placeable.width,
                    height = placeable.height
                ) {
                    placeable.place(0, 0)
                }

                layoutResult
            }
        }
}
