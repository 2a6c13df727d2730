/*
 * Holds one shared composable lambda that renders the podcasts empty state at full width. Because
 * heightIn follows verticalScroll, the maxHeight minimum applies to the scrolled content, so it
 * fills the box yet still scrolls when taller.
 */
package app.player.compact

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object UnifiedPodcastsScreenSingletons {
    // Scrollable content at least as tall as the surrounding box
    val scrollableFullHeightContent: @Composable BoxWithConstraintsScope.() -> Unit = {
        PodcastsEmptyState(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .heightIn(min = maxHeight)
        )
    }
}
