/*
 * Measures a show list section with subcomposition. The incoming max width is converted to dp and
 * clamped by ColumnLayout.clamp with the two grid width bounds. Each episode item is then composed
 * and measured at that fixed width, and the tallest item sets a row height that is expanded to at
 * most three rows with card gaps between them. The rail content is then measured at exactly that
 * height and placed at the origin. The probed items are measured but not placed, so they only
 * decide the height.
 */
package app.ui.section

import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.key
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.theme.Dimens
import app.sync2.z0_2
import androidx.compose.foundation.lazy.LazyListState
import layout.ColumnLayout

/**
 * Measure policy for the show list section: the grid items are probed to size
 * up to three rows, and the rail is measured at that height.
 */
class ShowListSectionLayout(
    private val minGridWidthDp: Float,
    private val maxGridWidthDp: Int,
    private val items: List<EpisodeUi>,
    private val railItems: List<RailItem>,
    private val testTags: ShowListSectionTestTags,
    private val spacingMd: Float,
    private val railState: LazyListState,
    private val railPadding: o3_2,
    private val railConfig: z0_2,
    private val onItemSelected: (String) -> Unit,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(
        scope: SubcomposeMeasureScope,
        constraints: Constraints,
    ): MeasureResult = with(scope) {
        // The incoming width is in pixels, but the clamp works in dp, so the width is converted
        // before clamping and rounded back to pixels afterwards.
        val containerMaxWidthPx =
            constraints.maxWidth
        val contentMaxW =
            containerMaxWidthPx.toDp()
        val gridMaxWDp: Dp = ColumnLayout
            .clamp(
                contentMaxW,
                minGridWidthDp,
                maxGridWidthDp,
            )
        val contentWidthPx = gridMaxWDp
            .roundToPx()

        // Probe the grid items; the tallest one sets the row height.
        val itemSpec =
            Constraints.fixedWidth(
                contentWidthPx,
            )
        // The probe and rail subcompositions use different slot ids, because Compose allows each
        // slot id to be subcomposed only once per measure pass.
        val itemHeight = subcompose(
            AudioModeButtons.Probe,
        ) {
            items.forEach { item ->
                key(item.slug) {
                    EpisodeRowItem(
                        item = item,
                    )
                }
            }
        }.maxOfOrNull {
            // A fixed width leaves the height unbounded, so each item reports its natural height;
            // an empty list yields null, which becomes 0.
            it.measure(itemSpec).height
        } ?: 0

        val first3Rows =
            minOf(3, items.size)
        // For example, with 5 items, an item height of 100 px and a card gap of 8 px, there are 3
        // rows, so the height is 100·3 + 2·8 = 316; with no items it is 0.
        val gridHeight = if (
            first3Rows == 0
        ) 0 else {
            itemHeight *
                first3Rows +
                (first3Rows - 1) *
                Dimens.cardGap.roundToPx()
        }

        // Measure the rail across the available width at exactly the grid's height.
        val railPlaceca = subcompose(
            slotId = AudioModeButtons.Rail,
            content = {
                SectionList(
                    items = railItems,
                    testTags = testTags,
                    spacingMd = spacingMd,
                    railState = railState,
                    railPadding = railPadding,
                    railConfig = railConfig,
                    maxWidthDp = gridMaxWDp,
                    onItemSelected = onItemSelected,
                )
            },
        ).map {
            // The width keeps the incoming bounds, while the equal minimum and maximum heights
            // force the rail to exactly the grid height.
            it.measure(
                Constraints(
                    constraints.minWidth,
                    constraints.maxWidth,
                    gridHeight,
                    gridHeight,
                ),
            )
        }

        // The section reports the full incoming max width and the computed grid height as its
        // size.
        layout(
            constraints.maxWidth,
            gridHeight,
        ) {
            // Each rail placeable is placed at the top-left corner, so several placeables would
            // overlap.
            railPlaceca.forEach { it.place(0, 0) }
        }
    }
}
