/*
 * Lays out a row of podcast episode items in two subcomposition passes. The first pass composes
 * measuring content from the episode data and measures each part to find the tallest height. That
 * height is converted to dp and handed to the real list content so its items can share it. The
 * second pass is measured the same way, and the layout is as wide as all its parts plus the gaps
 * between them. Placement of the measured items is handed to ItemsPlacement.
 */
package ui.collection.containers

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.collections2.EpisodeList
import app.compose.ui.ItemsPlacement
import app.content.feed.ArticleTeaser

/**
 * Implements the scope-plus-constraints function type directly, so an instance can act as a
 * subcompose measure policy. Only the list pass receives overlayContent and the measured height.
 * Neither pass receives itemSpacing, which is applied here between the placed parts.
 */
class PodcastEpisodesMeasurePolicy(
    private val density: Density,
    private val episodes: EpisodeList,
    private val title: String?,
    private val maxItems: Int,
    private val itemWidth: Float,
    private val onItemClick: (ArticleTeaser) -> Unit,
    private val onAudioClick: (ArticleTeaser) -> Unit,
    private val showBookmarks: Boolean,
    private val content: ((Density, Int) -> Unit)?,
    private val isEnabled: Boolean,
    private val savedState: Map<String, Boolean>,
    private val overlayContent: ((Int, Int, Int) -> Unit)?,
    private val itemSpacing: Dp
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    override fun invoke(subcompose: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // Composed only to find the height of the tallest episode item
        val dummyContent: @Composable () -> Unit = {
            PodcastEpisodesMeasuringContent(
                episodes = episodes,
                title = title,
                maxItems = maxItems,
                itemWidth = itemWidth,
                onItemClick = onItemClick,
                onAudioClick = onAudioClick,
                showBookmarks = showBookmarks,
                content = content,
                isEnabled = isEnabled,
                savedState = savedState
            )
        }
        // The two slot keys, "measuring" and "podcastEpisodesList", keep the throwaway measuring
        // composition separate from the displayed list.
        val measurablesA = subcompose.subcompose("measuring", dummyContent)
        val list = mutableListOf<Placeable>()
        var height = 0
        var hasItems = false

        // The first placeable seeds height and later ones can only raise it, giving the maximum.
        // For heights 120, 150 and 90 px the result is 150. With no measurables, height stays 0.
        for (measurable in measurablesA) {
            val placeable = measurable.measure(constraints)
            if (hasItems) {
                val hb = placeable.height
                if (height < hb) {
                    height = hb
                }
            } else {
                hasItems = true
                height = placeable.height
            }
            list.add(placeable)
        }

        // Converts pixels to dp with the current density, so 150 px at density 2.0 becomes 75 dp.
        val hb_int = density.toDp(height)

        val mainContent: @Composable () -> Unit = {
            PodcastEpisodesListContent(
                episodes = episodes,
                title = title,
                maxItems = maxItems,
                overlayContent = overlayContent,
                itemWidth = itemWidth,
                savedState = savedState,
                heightDp = hb_int,
                onItemClick = onItemClick,
                onAudioClick = onAudioClick,
                showBookmarks = showBookmarks,
                content = content,
                isEnabled = isEnabled
            )
        }

        val measurablesB = subcompose.subcompose("podcastEpisodesList", mainContent)
        val placeables = mutableListOf<Placeable>()
        var maxHeight = 0
        var hasPlaceables = false

        // Each list part gets the full incoming constraints, and maxHeight is found with the same
        // seed-then-raise rule as the first pass.
        for (measurable in measurablesB) {
            val placeable = measurable.measure(constraints)
            if (hasPlaceables) {
                val hc = placeable.height
                if (maxHeight < hc) {
                    maxHeight = hc
                }
            } else {
                hasPlaceables = true
                maxHeight = placeable.height
            }
            placeables.add(placeable)
        }

        // If the list pass produced nothing, the measured height from the first pass is used
        // instead and the width becomes 0.
        val finalHeight = if (hasPlaceables) maxHeight else height
        val spacing = density.roundToPx(itemSpacing)
        // n parts need n - 1 gaps. For three 200 px parts with 8 dp spacing at density 2.0 (16
        // px), the width is 600 + 32 = 632 px.
        val totalSpacing = if (placeables.size > 1) spacing * (placeables.size - 1) else 0
        var totalWidth = 0
        for (placeable in placeables) {
            totalWidth += placeable.width
        }

        // The same pixel spacing used for the width is passed to ItemsPlacement, so the reported
        // width and the placement agree on the gaps.
        return subcompose.layout(
            totalWidth + totalSpacing,
            finalHeight,
            placementBlock = ItemsPlacement(placeables, spacing)
        )
    }
}
