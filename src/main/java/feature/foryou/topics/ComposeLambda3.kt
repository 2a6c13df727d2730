/*
 * One three-argument function object stands in for several composable lambdas. The arity value
 * picks the target, and tracked is always passed as that target's first argument.
 */
package feature.foryou.topics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import ui.tabs.HeaderSectionKt
import kotlin.jvm.functions.Function3
import kotlin.math.max
import paywall.compose.PaywallTabRowKt
import app.podcasts.feed.PodcastsFeedSkeletonKt
import app.buildqueue.BuildQueueScreenKt
import mn0.ForYouTopicsSelectionSectionKt
import app.videohome.tabs.VideoHomeTabScreenKt

class ComposeLambda3(
    val tracked: Int,
    val arity: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The casts assume each caller passes the matching shape, such as a receiver or list, then
        // a Composer and an Int. A mismatch throws ClassCastException. Any arity outside 0 to 6
        // falls through to the header tab indicator.
        return when (arity) {
            0 -> EpisodeTeaserComposables.episodeTabIndicator(tracked, p1 as List<*>, p2 as Composer, p3 as Int)
            1 -> PaywallTabRowKt.indicatorContent(tracked, p1 as km.qg_2, p2 as Composer, p3 as Int)
            2 -> PodcastsFeedSkeletonKt.renderChipRowSkeletonRail(tracked, p1 as RowScope, p2 as Composer, p3 as Int)
            3 -> {
                val measureScope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // The measure step only raises the width cap to at least tracked. For example,
                // tracked 200 and a computed 120 give maxWidth 200. The other constraints are
                // copied unchanged, and the child is placed at the origin at its own measured
                // size.
                val placeable = measurable.measure(
                    constraints.copy(maxWidth = max(tracked, oo.b_2.k(constraints.value)))
                )
                measureScope.layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
            4 -> ForYouTopicsSelectionSectionKt.getStartedLabel(tracked, p1 as RowScope, p2 as Composer, p3 as Int)
            5 -> BuildQueueScreenKt.invokeBuildQueueButtonContent(tracked, p1 as RowScope, p2 as Composer, p3 as Int)
            6 -> VideoHomeTabScreenKt.tabIndicator(tracked, p1 as List<*>, p2 as Composer, p3 as Int)
            else -> HeaderSectionKt.headerTabIndicator(tracked, p1 as List<*>, p2 as Composer, p3 as Int)
        }
    }
}
