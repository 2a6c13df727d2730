package app.liskov.htmltext

import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyListScope
import layout.CoordinateMapper
import layout.LayoutCoordinates
import app.ui.section.ListItemsContent
import app.ui.section.ShowListSectionTestTags
import app.density.Density
import unit.DpValues

/**
 * Callback used in two places.
 *
 * Kind 0 measures an element against a top limit ([minSizeDp] from the screen top) and a bottom
 * limit ([maxSizeDp] above the screen bottom). When the element is attached and lies within the
 * screen, it emits the span between the clamped top and bottom divided by the element's height;
 * otherwise it emits 0. A NaN limit counts as 0.
 *
 * Kind 1 adds one item per list entry to a lazy list.
 */
class ResponsiveRowLambda private constructor(
    private val kind          : Int,
    private val first         : Any?,
    private val minSizeDp     : Float,
    private val maxSizeDp     : Float,
    private val onSizeChanged : (Float) -> Unit,
    private val second        : Any?
) : (Any?) -> Any? {

    /**
     * The order of the arguments selects the kind. For kind 1, first and second hold the list and
     * the tag; for kind 0 they hold the density and the configuration.
     */
    constructor(
        list           : List<*>,
        minSizeDp      : Float,
        maxSizeDp      : Float,
        onSizeChanged  : (Float) -> Unit,
        panelScreenTag : ShowListSectionTestTags
    ) : this(1, list, minSizeDp, maxSizeDp, onSizeChanged, panelScreenTag)

    constructor(
        density        : Density,
        onSizeChanged  : (Float) -> Unit,
        configuration  : Configuration,
        minSizeDp      : Float,
        maxSizeDp      : Float
    ) : this(0, density, minSizeDp, maxSizeDp, onSizeChanged, configuration)

    override fun invoke(param: Any?): Any? {
        if (kind == 0) {
            val density        = first as Density
            val configuration  = second as Configuration
            val coordinates    = param as LayoutCoordinates
            // The screen height is converted to px so it can be compared with window bounds, which
            // are in px.
            val screenHeightPx = density.toPx_0680j_4(configuration.screenHeightDp.toFloat())
            val minSizePx      = if (DpValues.isEqual(minSizeDp, Float.NaN)) 0f else density.toPx_0680j_4(minSizeDp)
            val maxSizePx      = if (DpValues.isEqual(maxSizeDp, Float.NaN)) 0f else density.toPx_0680j_4(maxSizeDp)
            // The top edge is clamped to no higher than minSizePx from the screen top. The bottom
            // edge is clamped to no lower than maxSizePx above the screen bottom.
            val top            = maxOf(
                    CoordinateMapper.findRoot(coordinates).boundingBoxOf(coordinates, true).top,
                    minSizePx
            )
            val bottom         = minOf(
                    CoordinateMapper.findRoot(coordinates).boundingBoxOf(coordinates, true).bottom,
                    screenHeightPx - maxSizePx
            )
            if (coordinates.isAttached() && top < screenHeightPx && bottom > 0f) {
                // The size is packed into a long; its low 32 bits hold the height.
                val elementHeight = coordinates.size().toInt()
                // The span, or 0 when the bottom lies above the top, is divided by the element
                // height. A clamped top of 100 and bottom of 400 on a 600 px element give 0.5.
                // A zero height gives 0.
                onSizeChanged.invoke(
                    if (elementHeight == 0) 0f else maxOf(0f, bottom - top) / elementHeight
                )
            } else {
                onSizeChanged.invoke(0f)
            }
        } else {
            val list           = first as List<*>
            val panelScreenTag = second as ShowListSectionTestTags
            val scope          = param as LazyListScope
            // Each entry serves as both the key and the content type of its item.
            scope.items(
                count = list.size,
                key   = { list[it] },
                contentType = { list[it] }
            ) {
                ListItemsContent(
                    list          = list,
                    minSizeDp     = minSizeDp,
                    maxSizeDp     = maxSizeDp,
                    onSizeChanged = onSizeChanged,
                    panelScreenTag = panelScreenTag
                )
            }
        }
        return Unit
    }
}
