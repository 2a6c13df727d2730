/*
 * Packs four unrelated one-argument callbacks into one class, choosing the behaviour by an integer
 * kind that the secondary constructors set. Each constructor maps its typed arguments onto the
 * untyped position, primary, secondary, tertiary and callback fields, and invoke casts them back
 * for that kind. Field order in a constructor and the casts in invoke must therefore change
 * together. Kind 0 reports a slot's visible time, kind 1 measures free window space around a slot,
 * kind 2 places measured children, and the last kind launches a coroutine with the pager state
 * when its tab is selected.
 */
package ads.compose

import ads.event.AdsEventSlotViewTime
import analytics4.AnalyticsRepository
import analytics4.AnalyticsTracker
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.toSize
import app.coroutines12.SuspendedWork
import app.home.tabs.NestedHomeTabsScreenKt
import app.logging4.SubscriberRegistry
import app.scroll.ViewRef
import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class AdSlotLambda private constructor(
    val kind: Int,
    val position: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val callback: Any?,
) : Function1<Any?, Unit> {

    constructor(position: Int, scope: CoroutineScope, state: State<*>, page: PagerState, onPageVisible: Function0<*>) : this(3, position, scope, state, page, onPageVisible)
    constructor(slotKey: String, analytics: AnalyticsRepository, position: Int, pageType: String, callback: Function1<Long, Unit>?) : this(0, position, slotKey, analytics, pageType, callback)
    /**
     * Layout variant: height lands in position and becomes the bottom edge for the second and
     * third lists, while the IntRef supplies the horizontal step for the first list.
     */
    constructor(columnItems: ArrayList<Any?>, bottomItems: ArrayList<Any?>, trailingItems: ArrayList<Any?>, columnWidth: Ref.IntRef, height: Int) : this(2, height, columnItems, bottomItems, trailingItems, columnWidth)
    /**
     * Inset becomes position and shrinks the window frame at both ends; width is written into
     * tertiary and visibleHeight into callback on each call.
     */
    constructor(viewRef: ViewRef, inset: Int, coordinates: MutableState<LayoutCoordinates?>, width: MutableIntState, visibleHeight: MutableIntState) : this(1, inset, viewRef, coordinates, width, visibleHeight)

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // Reports how long the slot was visible, rounded to whole seconds
                val totalMs = (it as Long + 500) / 1000
                if (totalMs > 0) {
                    val slotKey = primary as String
                    val page_type = tertiary as String
                    val logger = SubscriberRegistry.logger
                    logger.tag("TrackedAdSlot")
                    logger.info("Ad slot '%s' was visible for %ds", slotKey, totalMs)
                    // The repository must also be an AnalyticsTracker or this cast throws; the
                    // event carries the rounded seconds, the slot position and the page type.
                    val analytics = secondary as AnalyticsRepository
                    (analytics as AnalyticsTracker).track(AdsEventSlotViewTime(mapOf(
                        "ad_visible_duration" to totalMs,
                        "position" to position,
                        "page_type" to page_type,
                    )), null)
                    // The optional callback gets the original unrounded argument, not the seconds,
                    // and only when at least one second was counted.
                    val userCallback = callback as Function1<Long, Unit>?
                    userCallback?.invoke(it)
                }
            }
            1 -> {
                val activity = primary as ViewRef
                val container = secondary as MutableState<LayoutCoordinates?>
                val availableHeight = tertiary as MutableIntState
                val slotHeight = callback as MutableIntState
                val coords = it as LayoutCoordinates
                container.value = coords
                availableHeight.intValue = coords.size.width
                val windowView = activity.view
                val rect = android.graphics.Rect()
                windowView.getWindowVisibleDisplayFrame(rect)
                val windowTop = rect.top
                val windowBottom = rect.bottom
                val pos = container.value
                val slotRect = if (pos != null && pos.isAttached) Rect(pos.localToWindow(Offset.Zero), pos.size.toSize()) else Rect.Zero
                // Largest free space above or below the slot inside the inset window frame
                slotHeight.intValue = slotRect?.let { r ->
                    val topLimit = windowTop + position
                    val bottomLimit = windowBottom - position
                    // A slot wholly outside the frame gets the full inset height: with a frame
                    // from 0 to 2000 and inset 100, that is 1900 - 100 = 1800.
                    val diff = if (r.top > windowBottom || (r.bottom < windowTop)) {
                        bottomLimit - topLimit
                    } else {
                        // Otherwise the larger gap wins: slot top 600 and bottom 900 give 500
                        // above and 1000 below, so 1000, with the float gap rounded to whole
                        // pixels.
                        maxOf(r.top - topLimit, bottomLimit - r.bottom).roundToInt()
                    }
                    maxOf(diff, 0)
                } ?: 0
            }
            2 -> {
                val allPoints = primary as ArrayList<Any?>
                val allPaths = secondary as ArrayList<Any?>
                val bezierPoints = tertiary as ArrayList<Any?>
                val coordinates = callback as Ref.IntRef
                val scope = it as Placeable.PlacementScope
                val availablePaths = allPoints.size
                with(scope) {
                    for (i in 0 until availablePaths) {
                        val offset = allPoints[i] as Placeable
                        // First-list items sit side by side at multiples of the IntRef value; with
                        // 120, the third item lands at x 240.
                        offset.placeRelative(i * coordinates.element, 0)
                    }
                    // Remaining items are aligned to the bottom edge
                    allPaths.forEachIndexed { _, path ->
                        val placeable = path as Placeable
                        // With position 400 and an item 50 tall, y is 350, so the item's bottom
                        // meets the layout's bottom edge.
                        placeable.placeRelative(0, position - placeable.height)
                    }
                    bezierPoints.forEachIndexed { _, shape ->
                        val placeable = shape as Placeable
                        placeable.placeRelative(0, position - placeable.height)
                    }
                }
            }
            else -> {
                val scope = primary as CoroutineScope
                val tabState = secondary as State<*>
                val page = tertiary as PagerState
                val pagerState = callback as Function0<*>
                it as Int
                // Reads the tab state at call time, so calls for a tab other than the selected one
                // do nothing; the Int argument itself is unused.
                if (position == NestedHomeTabsScreenKt.selectedTabIndex(tabState)) {
                    scope.launch(block = SuspendedWork(24, page, pagerState, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }
}
