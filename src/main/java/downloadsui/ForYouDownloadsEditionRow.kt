/*
 * One row of the For You downloads tab's editions list: up to two downloaded editions side by
 * side, each the editions list's card (app.editions3.EditionCard) marked as downloaded, its
 * badge asking to delete the download.
 */
package downloadsui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.downloads.model.DownloadedEditionUiModel
import app.editions3.EditionCard

@Composable
fun ForYouDownloadsEditionRow(
    editions: List<DownloadedEditionUiModel>,
    horizontalSpacing: Dp,
    actionsAlignEnd: Boolean,
    onEditionClick: (String) -> Unit,
    onDeleteEditionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A lone edition keeps a card's width: the empty half is a spacer, at the start when the row
    // aligns to the end.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = horizontalSpacing),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
    ) {
        if (actionsAlignEnd && editions.size == 1) Spacer(Modifier.weight(1f))
        editions.forEachIndexed { index, edition ->
            EditionCard(
                imageUrl = edition.imageUrl,
                datePublished = edition.datePublished,
                headline = edition.headline,
                editionId = edition.tegId,
                browseAll = false,
                selected = false,
                modifier = Modifier.weight(1f).testTag("downloaded-edition-${edition.tegId}"),
                index = index,
                downloaded = true,
                onDownload = { onDeleteEditionClick(edition.tegId) },
                onSelect = onEditionClick,
            )
        }
        if (!actionsAlignEnd && editions.size == 1) Spacer(Modifier.weight(1f))
    }
}
