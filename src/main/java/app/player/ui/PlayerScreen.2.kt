/*
 * Builds the header shown above a player queue as one start-aligned, top-arranged column. From top
 * to bottom it holds a queue-type heading row, a pluralized track-count summary, a themed gap, a
 * select-all checkbox for edit mode, and a full-width divider. All values arrive as parameters,
 * and both callbacks are handed unchanged to the child composables.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.sp
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import com.priraro.lamarr.R
import feature.player.composables.EditQueueSelectAllCheckbox

/**
 * Keeps no state of its own. The checked and edit-mode flags are passed straight to the checkbox,
 * so the caller must feed each toggle from onSelectAllInQueueCheckedChange back in as
 * isSelectAllInQueueChecked.
 */
@Composable
private fun PlayerQueueHeader(
    queueTitle: String,
    trackCount: Int,
    queueType: String,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    actionLabel: String = "",
    onActionClick: () -> Unit = {},
    secondaryText: String = "",
    onSelectAllInQueueCheckedChange: (Boolean) -> Unit,
    isSelectAllInQueueChecked: Boolean = false,
    isQueueInEditMode: Boolean = false,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        PlaylistQueueTypeHeader(
            queueTypeTitle = queueType,
            subtitle = subtitle,
            actionLabel = actionLabel,
            onActionClick = onActionClick,
            secondaryText = secondaryText,
        )

        // The first trackCount chooses the plural form and the second fills the format arguments
        // along with queueTitle, so a count of 1 selects the singular text. The test tag changes
        // only when queueType equals "custom" exactly, and the comparison is case-sensitive.
        Text(
            text = pluralStringResource(
                R.plurals.audio_player_tracks_summary,
                trackCount,
                trackCount,
                queueTitle,
            ),
            modifier = Modifier.testTag(
                tag = if (queueType == "custom") "large-player-custom-queue-total-tracks" else "large-player-queue-total-tracks",
            ),
            style = TypographyTheme.primarySansLf.body,
            fontSize = 15.sp,
            lineHeight = 20.sp,
            color = ThemeAccessor.colors.inkDynamic.text,
            maxLines = 2,
        )

        Spacer(modifier = Modifier.height(ThemeAccessor.dimen.spacing.vertical.gap))

        EditQueueSelectAllCheckbox(
            isSelectAllInQueueChecked = isSelectAllInQueueChecked,
            isQueueInEditMode = isQueueInEditMode,
            onSelectAllInQueueCheckedChange = onSelectAllInQueueCheckedChange,
        )

        // Spans the full width even if the caller's modifier narrows the column's content.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeAccessor.colors.inkDynamic.divider,
        )
    }
}
