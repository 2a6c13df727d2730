/*
 * Returns a measure policy for a subcompose layout that lays carousel teasers out in one row with
 * a divider after each. Teasers are measured first because the dividers are composed at the
 * tallest teaser's height, so the two subcompose steps cannot swap order. While measuring, it also
 * writes one teaser-plus-divider step width into itemWidth, a side effect the caller can read.
 */
package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import collectionmodel.CarouselCollection
import collectionmodel.CollectionCard
import com.priraro.liskov.core.model.home.CarouselCollectionType

/**
 * Measures the carousel teasers and the dividers between them and lays them out in one row.
 *
 * @param itemWidth receives the width of the first teaser plus the width of the first divider
 */
internal fun CollectionMeasureBlock(
    collection: CarouselCollection,
    itemContent: @Composable (CollectionCard) -> Unit,
    spacing: Dp,
    selectedIds: Set<String>,
    activeTrackId: String,
    currentIndex: Int,
    collectionType: CarouselCollectionType,
    hasHeader: Boolean,
    headerContent: @Composable (Boolean) -> Unit,
    onItemClick: (CollectionCard) -> Unit,
    footerContent: @Composable () -> Unit,
    isVisible: Boolean,
    itemWidth: MutableIntState,
): SubcomposeMeasureScope.(Constraints) -> MeasureResult = { constraints ->
    val teaserPlaceables = subcompose("teasersList") {
        TeasersList(
            collection,
            itemContent,
            spacing,
            selectedIds,
            activeTrackId,
            currentIndex,
            collectionType,
            hasHeader,
            headerContent,
            onItemClick,
            footerContent,
            isVisible,
        )
    }.map { it.measure(constraints) }

    val maxHeight = teaserPlaceables.maxOfOrNull { it.height } ?: 0

    val dividerPlaceables = subcompose("dividers") {
        // With no teasers maxHeight is 0, so the dividers are composed at zero height.
        CarouselDividers(collection, maxHeight)
    }.map { it.measure(constraints) }

    itemWidth.intValue = (teaserPlaceables.firstOrNull()?.width ?: 0) +
        (dividerPlaceables.firstOrNull()?.width ?: 0)

    val teasersWidth = teaserPlaceables.sumOf { it.width }
    val dividersWidth = dividerPlaceables.sumOf { it.width }

    layout(teasersWidth + dividersWidth, maxHeight) {
        var x = 0
        // Teasers and dividers alternate. Teaser widths 100 and 100 with dividers of 2 place
        // teasers at 0 and 102 and dividers at 100 and 202, which matches the reported width of
        // 204.
        teaserPlaceables.forEachIndexed { index, placeable ->
            placeable.place(x, 0)
            x += placeable.width
            // When there is no divider for this index, the next teaser is placed flush against
            // this one.
            dividerPlaceables.getOrNull(index)?.let { divider ->
                divider.place(x, 0)
                x += divider.width
            }
        }
    }
}
