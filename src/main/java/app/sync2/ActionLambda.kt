/*
 * Packs several unrelated single-argument callbacks into one class: each instance captures five
 * values and a case number, and invoke casts the values and its argument to the types that case
 * expects before running it. Case 0 feeds the newest pointer sample into a velocity tracker and
 * records an adjusted scroll delta. Case 1 maps a tap on a zoomed PDF page to a link region, case
 * 2 registers rows in a lazy list, and case 3 sums measured extents across repeated calls. Case 4
 * draws a text cursor, case 5 pushes a back-stack entry, and any other case fills an input
 * request. State shared between calls lives in the captured Ref and list objects.
 */
package app.sync2

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.IntSize
import app.browser.list.BrowserRowContent
import app.browser.list.IndexedTypeLambda
import app.browser.list.RowTypeLambda
import app.compose.StateToggler
import app.compose.state.TextFieldState
import app.compose.state.cursorThickness
import app.core.OffsetTranslator
import app.core.PlayerEvent
import app.core.PreviewStateProvider
import app.home.AdScope
import app.jobs.PdfPage
import app.layout.StateUpdateLambda
import app.measure.MeasureConfig
import app.measure.MeasuredSizes
import app.measure.result.MeasuredLayout
import app.navigation.BackStackEntry
import app.pdf.link.PdfLinkHitRegion
import app.session.LifecycleAwareSession
import app.textinput.DrawState
import app.textinput.InputAdapter
import app.textinput.InputRequest
import app.util7.AppUtils
import app.velocity.axis.AxisTracker
import feature.player.composables.MultiActionLambda
import weltatec.browser.BrowserScreenMetadata
import zoom.ImageViewerState as ZoomImageViewerState
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round

/**
 * Single-argument function whose behaviour is chosen by [caseId]; the five captured
 * values are interpreted differently by each case.
 */
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val caseId: Int,
) : (Any?) -> Any? {

    // The Int argument is not used; this constructor always selects case 3.
    constructor(
        first: ArrayList<Int>?,
        second: Ref.IntRef,
        third: List<*>,
        fourth: ((MeasuredSizes) -> Unit)?,
        ignored: Int,
        fifth: MeasureConfig,
    ) : this(first, second, third, fourth, fifth, 3)

    /**
     * Arguments arrive in a different order from the primary constructor, with fifth first, and
     * the case is fixed at 5.
     */
    constructor(
        fifth: Ref.BooleanRef,
        first: ArrayList<Any?>,
        second: Ref.IntRef,
        third: LifecycleAwareSession,
        fourth: Bundle?,
    ) : this(first, second, third, fourth, fifth, 5)

    /**
     * Each branch casts the captured values unchecked, so an instance built with the wrong types
     * for its caseId fails with a ClassCastException here, not at construction.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val controller = first as ScrollController
                val animationState = second as Ref.ObjectRef<Any?>
                val range = third as Ref.FloatRef
                val visibilityRange = fourth as ScrollLogic
                val anim = fifth as Ref.BooleanRef
                val p1f = p1 as Float
                // When no sample is available nothing is updated and the call returns false;
                // otherwise it returns true.
                val visibleItem = ScrollController.lastSample(controller.samples)
                if (visibleItem != null) {
                    val state = controller.velocityTracker
                    // The sample's uptime timestamps both axis trackers, so the x and y points
                    // stay paired in time.
                    val target = visibleItem.uptime
                    (state.xTracker as AxisTracker).addPoint(visibleItem.position.x, target)
                    (state.yTracker as AxisTracker).addPoint(visibleItem.position.y, target)
                    // The previous sample held in animationState is merged with the new one and
                    // stored back, so the next call merges onto this result.
                    val animated = (animationState.element as PointerSample).merge(visibleItem)
                    animationState.element = animated
                    val safeRange = visibilityRange.adjustDelta(visibilityRange.axisValue(animated.position))
                    range.element = safeRange
                    // The flag records whether DeltaMath judges the gap between the adjusted delta
                    // and the argument as more than negligible.
                    anim.element = !DeltaMath.isNegligible(safeRange - p1f)
                }
                return visibleItem != null
            }
            1 -> {
                val state = first as StateToggler
                val renderState = second as PdfPage
                val listener = third as ZoomImageViewerState
                val onTap = fourth as AdScope
                val onUrl = fifth as StateUpdateLambda
                val p1 = p1 as Offset
                val tap = state() as IntSize
                // A zero viewport size ends the tap with no callbacks.
                if (tap == IntSize.Zero) return Unit
                val tx = tap.width.toFloat()
                val ty = tap.height.toFloat()
                val width = renderState.bitmap.width
                val scaleX = width.toFloat()
                val scaleY = renderState.bitmap.height.toFloat()
                val left = p1.x
                val top = p1.y
                val scale = listener.scale()
                val offsetX = listener.offsetX()
                val offsetY = listener.offsetY()
                val childWidth = renderState.pageWidth
                val viewHeight = renderState.pageHeight
                val hit = renderState.hitRegions
                var url: PdfLinkHitRegion? = null
                // Hit testing is skipped when there are no regions or either page dimension is not
                // positive.
                if (!(hit.isEmpty() || childWidth <= 0f || viewHeight <= 0f)) {
                    val pixel = AppUtils.mapToBitmap(left, top, tx, ty, scale, offsetX, offsetY, scaleX, scaleY)
                    if (pixel != null) {
                        // Convert the bitmap pixel into page coordinates before hit testing.
                        val nx = (pixel.x * childWidth) / scaleX
                        // For a bitmap 1000 pixels wide showing a page 500 units wide, bitmap x
                        // 400 becomes page x 200.
                        val ny = (pixel.y * viewHeight) / scaleY
                        // The first region containing the point wins, so overlapping regions
                        // resolve by list order.
                        for (region in hit) {
                            if (region.bounds.contains(nx, ny)) {
                                url = region
                                break
                            }
                        }
                    }
                }
                // The mapping is repeated only when no link was found; onTap fires whenever the
                // mapping accepts the tap, and for a link onUrl fires after it.
                val safe = url != null || AppUtils.mapToBitmap(
                    left, top, tx, ty, listener.scale(), listener.offsetX(), listener.offsetY(), scaleX, scaleY,
                ) != null
                if (safe) onTap()
                if (url != null) onUrl(url)
                return Unit
            }
            2 -> {
                val statusList = first as List<String>
                val linkList = second as List<String>
                val onRemove = third as (String) -> Unit
                val playbackMode = fourth as BrowserScreenMetadata
                val onFavorite = fifth as (String) -> Unit
                val p1 = p1 as LazyListScope
                val keyFn = RowTypeLambda.instance
                // The row count comes only from statusList; linkList is handed to each row
                // alongside it.
                val contentFn = IndexedTypeLambda(statusList, 3, keyFn)
                val itemContent = BrowserRowContent(statusList, linkList, onRemove, playbackMode, onFavorite)
                val content = composableLambdaInstance(-632812321, true, itemContent)
                p1.items(statusList.size, null, contentFn, content)
                return Unit
            }
            3 -> {
                val out = first as MutableList<Int>?
                val index = second as Ref.IntRef
                val items = third as List<*>
                val onPlaceholder = fourth as ((MeasuredSizes) -> Unit)?
                val controller = fifth as MeasureConfig
                val p1 = p1 as MeasuredLayout
                var total = 0
                // A null placeables object counts as zero items, so the total added is 0.
                val count = p1.placeables?.count() ?: 0
                var i = 0
                // Sum the main-axis extent of every measured placeable.
                while (i < count) {
                    val extent = p1.placeables?.sizeAt(i) ?: 0L
                    total += when (controller.orientation) {
                        // Each extent packs two 32-bit halves: vertical uses the low half, any
                        // other orientation the high half. For 0x0000_0064_0000_00C8, vertical
                        // adds 200 and horizontal adds 100.
                        Orientation.Vertical -> (extent and 0xFFFF_FFFFL).toInt()
                        else -> (extent shr 32).toInt()
                    }
                    i++
                }
                // With a null list the total is dropped, but the counter below is still checked
                // and advanced.
                out?.add(total)
                // The callback runs once this result brings the shared counter to items.size;
                // until then each call just advances it.
                if (index.element + 1 == items.size) {
                    if (onPlaceholder != null && out != null) {
                        onPlaceholder(MeasuredSizes(out))
                    }
                } else {
                    // With three items, the first two calls move the counter from 0 to 2 and the
                    // third fires the callback without advancing it.
                    index.element++
                }
                return Unit
            }
            4 -> {
                val quad = first as DrawState
                val trapezoid = second as OffsetTranslator
                val point = third as PlayerEvent
                val triangle = fourth as TextFieldState
                val mirror = fifth as Brush
                val p1 = p1 as ContentDrawScope
                // Content is drawn first so the cursor line lands on top of it.
                p1.drawContent()
                val alpha = quad.cursorAlpha.floatValue
                if (alpha != 0f) {
                    // The high 32 bits of the packed selection give a text offset, translated
                    // before the layout is queried.
                    val offset = trapezoid.toTransformed((point.selection shr 32).toInt())
                    val bounds = triangle.layoutResult()?.let { layout ->
                        layout.value.cursorRect(offset)
                    } ?: Rect(0f, 0f, 0f, 0f)
                    // Thickness is floored to whole pixels with a minimum of 1: 2.7 px becomes 2
                    // and 0.4 px becomes 1.
                    val cursorWidth = floor(with(p1) { cursorThickness.toPx() }.toDouble()).toFloat().let {
                        if (it < 1f) 1f else it
                    }
                    val half = cursorWidth / 2f
                    // Keep the whole cursor stroke inside the drawing area.
                    val clamped = (bounds.left + half)
                        .coerceAtMost(p1.size.width - half)
                        .coerceAtLeast(half)
                    // Odd stroke widths are centred on a half pixel to stay crisp.
                    val left = if (cursorWidth.toInt() % 2 == 1) {
                        // Width 3 with a clamped centre of 10.3 gives 10.5; width 2 with 10.6
                        // gives 11.
                        floor(clamped.toDouble()).toFloat() + 0.5f
                    } else round(clamped.toDouble()).toFloat()
                    val packed = Offset(left, bounds.top)
                    val packed2 = Offset(left, bounds.bottom)
                    // The line spans the cursor rect from top to bottom at the computed x, drawn
                    // with the captured brush at the cursor alpha.
                    p1.drawLine(mirror, packed, packed2, cursorWidth, alpha = alpha)
                }
                return Unit
            }
            5 -> {
                val anim = fifth as Ref.BooleanRef
                val selectionOrder = first as ArrayList<Any?>
                val seen = second as Ref.IntRef
                val fullscreenApi = third as LifecycleAwareSession
                val extras = fourth as Bundle?
                val p1 = p1 as BackStackEntry
                // The flag is set on every call, whether or not the entry is found.
                anim.element = true
                val index = selectionOrder.indexOf(p1)
                val results = if (index != -1) {
                    // Passes the entries from the last consumed position through this one
                    // inclusive, then moves past it: with seen at 1 and the entry at index 3,
                    // entries 1 to 3 are passed and seen becomes 4. An entry found before seen
                    // makes subList throw, so entries must arrive in list order.
                    selectionOrder.subList(seen.element, index + 1).also { seen.element = index + 1 }
                } else {
                    // An entry not in the list gets no results and leaves seen unchanged.
                    emptyList()
                }
                fullscreenApi.addToBackStack(p1.destination, extras, p1, results)
                return Unit
            }
            else -> {
                val fieldValue = first as PlayerEvent
                val adapter = second as InputAdapter
                val imeOptions = third as PreviewStateProvider
                val editHandler = fourth as MultiActionLambda
                val onImeAction = fifth as ((Any?) -> Unit)?
                val p1 = p1 as InputRequest
                // With no node, the field state, selection manager and view configuration become
                // null while the other values are still set.
                val focused = adapter.node
                p1.value = fieldValue
                p1.imeOptions = imeOptions
                p1.onEditCommand = editHandler
                p1.onImeAction = onImeAction
                p1.fieldState = focused?.fieldState
                p1.selectionManager = focused?.selectionManager
                p1.viewConfiguration = focused?.currentValueOf(LocalViewConfiguration)
                return Unit
            }
        }
    }
}
