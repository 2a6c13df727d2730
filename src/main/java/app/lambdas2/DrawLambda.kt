/*
 * Draws an animated check box on a drawing scope or fills a lazy list with a search screen, chosen
 * by kind. Each constructor fixes kind and spreads its arguments over eight untyped slots, which
 * invoke casts back for that kind. The drawing branch reads colors, fractions and styles from
 * states at call time and reuses the path and measure in a caller-owned CheckDrawingCache.
 */
package app.lambdas2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.search2.SearchStateHandler
import app.shared.util.AppUtils
import drawing.DrawingScope
import drawing.FillStyle
import drawing.StrokeStyle
import graphics.Color2
import lazylist.ListScope
import results.FailureItem
import resultsui.SearchResultItemContent
import searchui.EmptyResultsContent
import searchui.SearchFooterContent
import searchui.SearchHeaderContent

/**
 * Slots are Any? because their meaning depends on kind; a mismatch between kind and slot contents
 * surfaces only as a ClassCastException inside invoke.
 */
class DrawLambda private constructor(
    val kind: Int,
    val startColor: Any?,
    val endColor: Any?,
    val strokeInfo: Any?,
    val alphaState: State<*>,
    val offsetState: Any?,
    val sizeState: Any?,
    val pathStyle: Any?,
    val pathHolder: Any?,
) : (Any?) -> Unit {

    /**
     * Kind 0 keeps argument order, so the two color states become startColor and endColor and the
     * cache becomes pathHolder.
     */
    constructor(
        glowColor: State<*>,
        borderColor: State<*>,
        strokeInfo: StrokeStyle,
        glowAlpha: State<*>,
        glowPosition: State<*>,
        glowRadius: State<*>,
        decayPathEffect: StrokeStyle,
        colorTransitionPath: CheckDrawingCache,
    ) : this(
        0,
        glowColor,
        borderColor,
        strokeInfo,
        glowAlpha,
        glowPosition,
        glowRadius,
        decayPathEffect,
        colorTransitionPath
    )

    /**
     * Kind 1 moves onSearchClicked into strokeInfo and shifts searchText, modifier and
     * onSearchTextChanged into alphaState, offsetState and sizeState; invoke reads them back from
     * those same slots.
     */
    constructor(
        items: List<*>,
        searchStateHandler: SearchStateHandler,
        searchText: MutableState<*>,
        modifier: Modifier,
        onSearchTextChanged: Function1<*, *>,
        onSearchClicked: Function2<*, *, *>,
        onNextPageClicked: Function0<*>,
        onRetry: Function0<*>,
    ) : this(
        1,
        items,
        searchStateHandler,
        onSearchClicked,
        searchText,
        modifier,
        onSearchTextChanged,
        onNextPageClicked,
        onRetry
    )

    /**
     * p1 must be a DrawingScope for kind 0 and a ListScope otherwise; any kind other than 0 takes
     * the list branch.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // Draws the rounded box, then the animated check path
            0 -> {
                val scope = p1 as DrawingScope
                val glowAlpha = ((startColor as State<*>).value as Color2).value
                val borderAlpha = ((endColor as State<*>).value as Color2).value

                val strokePx = scope.toPx(ImageInfo.cornerRadius)
                val strokeWidthInfo = strokeInfo as StrokeStyle
                val strokeHalfWidth = (strokeWidthInfo.width / 2.0f)
                // strokePx holds the corner radius in pixels. Width is the high 32 bits of the
                // packed size read as a float; height is never read, so every shape here is a
                // square of this width.
                val drawWidth = Float.fromBits((scope.size shr 32).toInt())

                // Matching colors need just one filled square; each packed pair repeats one value
                // in both halves, giving square sizes and offsets and circular corners.
                if (Color2.areEqual(glowAlpha, borderAlpha)) {
                    scope.drawRoundRect(
                        color = glowAlpha,
                        size = (drawWidth.toRawBits().toLong() shl 32) or (drawWidth.toRawBits().toLong() and 0xFFFFFFFFL),
                        cornerRadius = (strokePx.toRawBits().toLong() shl 32) or (strokePx.toRawBits().toLong() and 0xFFFFFFFFL),
                        style = FillStyle,
                    )
                } else {
                    // Example, width 40, stroke 2, corner 4: the fill sits at (2,2) with size 36
                    // and corner 2; max stops the corner going negative when the stroke is wider
                    // than the radius.
                    val widthFloat = strokeWidthInfo.width
                    scope.drawRoundRect(
                        color = glowAlpha,
                        topLeft = (widthFloat.toRawBits().toLong() shl 32) or (widthFloat.toRawBits().toLong() and 0xFFFFFFFFL),
                        size = (drawWidth - 2 * widthFloat).let { fraction ->
                            (fraction.toRawBits().toLong() shl 32) or (fraction.toRawBits().toLong() and 0xFFFFFFFFL)
                        },
                        cornerRadius = Math.max(0.0f, strokePx - widthFloat).let { fraction ->
                            (fraction.toRawBits().toLong() shl 32) or (fraction.toRawBits().toLong() and 0xFFFFFFFFL)
                        },
                        style = FillStyle,
                    )
                    // A stroke straddles its outline, so a half-width inset keeps it in bounds:
                    // with the same numbers it is drawn at (1,1), size 38, corner 3, covering 0 to
                    // 40.
                    val strokeHalfWidthFloat = strokeHalfWidth
                    scope.drawRoundRect(
                        color = borderAlpha,
                        topLeft = (strokeHalfWidthFloat.toRawBits().toLong() shl 32) or (strokeHalfWidthFloat.toRawBits().toLong() and 0xFFFFFFFFL),
                        size = (drawWidth - widthFloat).let { fraction ->
                            (fraction.toRawBits().toLong() shl 32) or (fraction.toRawBits().toLong() and 0xFFFFFFFFL)
                        },
                        cornerRadius = (strokePx - strokeHalfWidth).let { fraction ->
                            (fraction.toRawBits().toLong() shl 32) or (fraction.toRawBits().toLong() and 0xFFFFFFFFL)
                        },
                        style = strokeWidthInfo,
                    )
                }

                val tickColor = (alphaState.value as Color2).value
                val glowPosition = ((offsetState as State<*>).value as Number).toFloat()
                val glowRadius = ((sizeState as State<*>).value as Number).toFloat()

                val halfWidth = Float.fromBits((scope.size shr 32).toInt())

                // All path points are fractions of the full width held in halfWidth. The middle x
                // and each y blend toward 0.5 by the sizeState value, so at the 0.5 end the points
                // (0.2,0.5), (0.5,0.5), (0.8,0.5) form a flat line.
                val midX = AppUtils.lerp(0.4f, 0.5f, glowRadius)
                val midY = AppUtils.lerp(0.7f, 0.5f, glowRadius)
                val startY = AppUtils.lerp(0.5f, 0.5f, glowRadius)
                val endY = AppUtils.lerp(0.3f, 0.5f, glowRadius)

                val holder = pathHolder as CheckDrawingCache
                // The cached path is reused, so it is reset first; otherwise every draw would
                // append another tick.
                holder.checkPath.reset()

                val path = holder.checkPath
                path.moveTo(
                    0.2f * halfWidth,
                    startY * halfWidth
                )
                path.lineTo(
                    midX * halfWidth,
                    midY * halfWidth
                )
                path.lineTo(
                    0.8f * halfWidth,
                    halfWidth * endY
                )

                val measure = holder.pathMeasure
                measure.androidMeasure.setPath(path.androidPath, false)

                val glowPath = holder.pathToDraw
                // glowPath is cached too and must be reset; getSegment copies length times the
                // offsetState value, so 0.5 draws the first half of the tick.
                glowPath.reset()
                measure.getSegment(
                    0f,
                    measure.androidMeasure.length * glowPosition,
                    glowPath
                )
                scope.drawPath(
                    glowPath,
                    tickColor,
                    style = pathStyle as StrokeStyle
                )
            }

            // Search results list
            else -> {
                // Slots are read back in the order the second constructor filled them.
                val items = startColor as List<FailureItem>
                val searchStateHandler = endColor as SearchStateHandler
                val searchText = alphaState as MutableState<String>
                val modifier = offsetState as Modifier
                val onSearchTextChanged = sizeState as Function1<*, *>
                val onSearchClicked = strokeInfo as Function2<*, *, *>
                val onNextPageClicked = pathStyle as Function0<*>
                val onRetry = pathHolder as Function0<*>
                val listScope = p1 as ListScope

                // Header section
                listScope.item(
                    content = composableLambdaInstance(-1196668714, true, SearchHeaderContent(searchStateHandler, 2))
                )

                // Shown when the query is not blank and there are no results
                if (searchText.value.isNotBlank() && items.isEmpty()) {
                    listScope.item(
                        content = composableLambdaInstance(482774641, true, EmptyResultsContent(searchText, 1))
                    )
                }

                // Result rows follow the optional empty row in list order, and only they get a
                // key, taken from each item's itemKey.
                items.forEach { item ->
                    listScope.item(
                        key = item.itemKey(),
                        content = composableLambdaInstance(
                            1750034459,
                            true,
                            SearchResultItemContent(item, modifier, onSearchTextChanged, onSearchClicked)
                        )
                    )
                }

                // Footer section
                listScope.item(
                    content = composableLambdaInstance(1146517837, true, SearchFooterContent(onNextPageClicked, onRetry, 2))
                )
            }
        }
    }
}
