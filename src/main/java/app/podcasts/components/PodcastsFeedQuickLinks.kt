/*
 * Renders a feed quick-links item as a full-width column that wraps a QuickLinksGrid and forwards
 * each link click's string to the caller.
 */
package app.podcasts.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.podcasts.feed.QuickLinks
import quicklinks.QuickLinksGrid

@Composable
fun PodcastsFeedQuickLinks(
    item: QuickLinks,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An item with no links emits nothing, so the feed shows no empty tagged column.
    if (item.links.isEmpty()) return
    
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("unified_podcasts_quick_links"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The grid receives the item's links list unchanged.
        QuickLinksGrid(
            links = item.links,
            onLinkClick = onLinkClick
        )
    }
}
