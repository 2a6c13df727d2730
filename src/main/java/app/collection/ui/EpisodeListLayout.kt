/*
 * Measures a horizontal episode row in two subcomposition passes. First the see-all label content
 * is composed and measured to find its tallest height. Then the episode list is composed with that
 * height passed in dp, and its measured children set the row's size. Placement goes to
 * PlacementBlock with classId 0, which lays the children out left to right.
 */
package app.collection.ui

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.model.episode.ContinuePlayingItemList
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class EpisodeListLayout(
    val density: Density,
    val podcastEpisodesList: ContinuePlayingItemList,
    val podcastEpisodesListAccessibilityStringKey: String,
    val listButtonRes: Int,
    val itemSpacing: Float,
    val onArticleClick: Function1<Object, Object>,
    val onSeeAllClick: Function1<Object, Object>,
    val seeAllText: Boolean,
    val modifier: Function2<Object, Object, Object>,
    val podcastEpisodesHeaderText: Boolean,
    val listButtonHandler: Map<*, *>,
    val modifier2: Function3<Object, Object, Object, Object>,
    val articleItemLayout: Dp,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    override fun invoke(arg1: SubcomposeMeasureScope, arg2: Constraints): MeasureResult {
        // SEE ALL

        val seeAllMeasurables = arg1.subcompose("measuring") {
            // The two subcompose calls use different slot ids because Compose does not allow a
            // slot id to be reused within one measure pass.
            seeAllLabelContent(
                podcastEpisodesList,
                podcastEpisodesListAccessibilityStringKey,
                listButtonRes,
                itemSpacing,
                onArticleClick,
                onSeeAllClick,
                seeAllText,
                modifier,
                podcastEpisodesHeaderText,
                listButtonHandler
            )
        }

        // Each see-all child is measured with the parent's constraints unchanged. If there are no
        // children, the max height falls back to 0.
        val placeables = seeAllMeasurables.map { it.measure(arg2) }
        val maxHeight = placeables.maxOfOrNull { it.`height` } ?: 0
        // The height is converted to dp because horizontalRecommendedArticlesLayout takes it as
        // maxHeightDp. For example, 96 px at density 2 gives 48 dp.
        val maxHeightDp = with(density) { maxHeight.toDp() }


        // EPISODES LIST

        val measurables = arg1.subcompose("podcastEpisodesList") {
            horizontalRecommendedArticlesLayout(
                podcastEpisodesList,
                podcastEpisodesListAccessibilityStringKey,
                listButtonRes,
                modifier2,
                itemSpacing,
                listButtonHandler,
                maxHeightDp,
                onArticleClick,
                onSeeAllClick,
                seeAllText,
                modifier,
                podcastEpisodesHeaderText
            )
        }

        val placeables2 = measurables.map { it.measure(arg2) }
        // If the list composes no children, the row takes the see-all height as its own.
        var estimatedTotalSize = placeables2.maxOfOrNull { it.`height` } ?: maxHeight


        // PLACEMENTS

        val itemSpacingPx = with(density) { articleItemLayout.roundToPx() }

        // Gaps count only between children: widths 100, 120 and 80 with an 8 px gap give 300 + 2 ×
        // 8 = 316.
        val layoutWidth = placeables2.sumOf { it.`width` } +
                if (placeables2.size > 1) {
                    (placeables2.size - 1) * itemSpacingPx
                } else {
                    0
                }

        val layoutHeight = estimatedTotalSize

        // Items sit side by side, separated by the spacing
        return arg1.layout(
            layoutWidth,
            layoutHeight,
            placementBlock = PlacementBlock(itemSpacingPx, placeables2 as ArrayList<*>, 0) as Placeable.PlacementScope.() -> Unit
        )
    }
}
