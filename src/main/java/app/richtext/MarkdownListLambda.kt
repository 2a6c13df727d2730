/*
 * Serves one callback object to two callers, picked by kind at construction. Kind 0 reports how
 * much of an element is on screen: it clamps the element's extent between the start offset and the
 * screen height minus the end offset, then passes the covered fraction of its height to a Float
 * callback, or 0 when the element is hidden. Kind 1 hands a list's size, keys, content types and
 * item content to a lazy row scope. invoke casts primary, secondary and its argument by kind, so
 * each constructor must be paired with the matching argument type.
 */
package app.richtext

import android.content.res.Configuration
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.feed.compose.IndexedListLookup
import pn.m0_2
import pn.y
import app.player.composables.SwitchFunction1
import app.teaser.SwitchFunction
import section.RowItemConfig
import section.RowItemContent
import kotlin.math.max
import kotlin.math.min

class VisibleFractionLambda : Function1<Any?, Unit> {
    val kind: Int
    val primary: Any?
    val startValue: Float
    val endValue: Float
    val callback: Function1<*, *>
    val secondary: Any?

    constructor(items: List<*>, startValue: Float, endValue: Float, callback: Function1<*, *>, rowConfig: RowItemConfig) {
        kind = 1
        this.primary = items
        this.startValue = startValue
        this.endValue = endValue
        this.callback = callback
        this.secondary = rowConfig
    }

    constructor(density: oo.d_2, callback: Function1<*, *>, config: Configuration, startValue: Float, endValue: Float) {
        kind = 0
        this.primary = density
        this.callback = callback
        this.secondary = config
        this.startValue = startValue
        this.endValue = endValue
    }

    override fun invoke(measure: Any?) {
        if (kind == 0) {
            val density = primary as oo.d_2
            val config = secondary as Configuration
            val coordinates = measure as y
            // Screen height in pixels. It is the lower limit that safeAreaTop must stay below, and
            // the value from which the end offset is subtracted.
            val cutout = density.toPx_0680j_4(config.screenHeightDp.toFloat())
            // An unspecified (NaN) offset counts as zero
            val start = startValue.let { value ->
                if (oo.h_2.a(value, Float.NaN)) 0.0f else null
            } ?: density.toPx_0680j_4(startValue)
            val end = endValue.let { value ->
                if (oo.h_2.a(value, Float.NaN)) 0.0f else null
            } ?: density.toPx_0680j_4(endValue)
            // Example: with screen 800 px, both offsets 0, b = -100, d = 300 and height 400, top
            // is 0 and bottom is 300. The element counts as visible when coordinates.e() holds,
            // and the callback gets (300 - 0) / 400 = 0.75.
            val safeAreaTop = max(m0_2.f(coordinates).z(coordinates, true).b, start)
            val safeAreaBottom = min(m0_2.f(coordinates).z(coordinates, true).d, cutout - end)
            val isVisible = coordinates.e() && safeAreaTop < cutout && safeAreaBottom > start

            // The cast is unchecked, so a callback expecting another type fails only when it is
            // invoked.
            @Suppress("UNCHECKED_CAST")
            val function1 = callback as Function1<Float, Unit>

            if (isVisible) {
                // Height of the element, taken from the lower half of its packed size
                val heightPx = (coordinates.i() and 0xffffffffL).toInt()
                val lower = min(safeAreaTop, safeAreaBottom)
                function1.invoke((max(safeAreaTop, safeAreaBottom) - lower) / heightPx)
            } else {
                function1.invoke(0.0f)
            }
        } else {
            val items = primary as List<*>
            val rowConfig = secondary as RowItemConfig
            val lazyRowScope = measure as hl.m0_2
            // key, contentType and itemContent are all built over the same items list, so index i
            // refers to the same element in each.
            val keyProvider = SwitchFunction(13)
            val size = items.size
            val key = SwitchFunction1(1, keyProvider, items)
            val contentType = IndexedListLookup(items, 24)
            val itemContent = ComposableLambdaKt.composableLambdaInstance(802480018, true,
                RowItemContent(items, startValue, endValue, callback, rowConfig)
            )
            (lazyRowScope as hl.x_2).t(size, key, contentType, itemContent)
        }
    }
}
