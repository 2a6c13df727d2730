/*
 * Lays out one indicator segment per page in a row that spans the screen width less horizontal
 * padding on both sides. The width left after the gaps is shared equally among segments, and only
 * the segment at currentIndex is marked selected. Only HeroCarouselPageIndicator data produces
 * segments; any other TimeRange leaves the row empty.
 */
package app.pageindicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.theme.Dimens
import app.theme.ThemeAccessor

@Composable
fun PageIndicator(
    pageCount: Int,
    pageIndicatorData: TimeRange,
    modifier: Modifier = Modifier,
    currentIndex: Int = 0,
) {
    // Screen width comes from the configuration, not from the incoming layout constraints.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val horizontalPadding = ThemeAccessor.dimen.layout.horizontalPadding() * 2
    val maxWidth = screenWidthDp.dp - horizontalPadding
    val itemHeight = Dimens.pageIndicatorHeight
    val itemSpacing = Dimens.heroCarouselSpace
    // Example: on a 360dp screen with a 16dp padding value, 4 pages and an 8dp gap, this gives
    // (328 - 3 × 8) / 4 = 76dp per segment.
    val itemWidth = (maxWidth - (pageCount - 1) * itemSpacing) / pageCount
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // If currentIndex falls outside 0 until pageCount, every segment is unselected, so no
        // timer runs.
        repeat(pageCount) { index ->
            val selected = index == currentIndex
            when (pageIndicatorData) {
                is HeroCarouselPageIndicator -> PageIndicatorItemHeroCarousel(
                    selected = selected,
                    heroCarouselSelectedColor = pageIndicatorData.heroCarouselSelectedColor,
                    heroCarouselDefaultColor = pageIndicatorData.heroCarouselDefaultColor,
                    width = itemWidth,
                    height = itemHeight,
                    animationDurationInMillis = pageIndicatorData.heroCarouselAnimationDurationInMillis,
                    hasUserInteracted = pageIndicatorData.hasUserInteracted,
                    onTimeElapsed = pageIndicatorData.onTimerElapsed,
                )
            }
        }
    }
}
