/*
 * Private skeleton placeholders for the podcasts feed. One fills a box with the primary background
 * and shows the compact-width feed skeleton. The other stacks four compact episode card skeletons
 * inside a column scope.
 */
package app.podcasts.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.theme.ThemeAccessor

@Composable
private fun skeletonContent() {
    Box(
        modifier = Modifier
            .background(ThemeAccessor.colors.background.primary, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        PodcastsFeedSkeleton(WindowWidthSizeClass.Compact)
    }
}

@Composable
private fun ColumnScope.skeletonRailContent() {
    // The count of four is fixed and does not depend on any data.
    repeat(4) {
        CompactEpisodeCardSkeleton()
    }
}
