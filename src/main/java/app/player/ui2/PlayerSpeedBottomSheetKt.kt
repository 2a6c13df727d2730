/*
 * Builds a playback-speed picker: a header row with a title and a close button, a divider, and a
 * lazy list with one row per speed option, followed by space for the navigation bar. Each row
 * draws a tick or an equal-sized gap based on its option's selected flag. Tapping a row reports
 * that option's speed and then closes the sheet. No selection state is kept here; it comes only
 * from the flags in the supplied list, so the caller must pass a new list to move the tick.
 */
package app.player.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import buttons.CloseIconButton
import icons.IconStyle
import icons.TickIcon
import playback.PlaybackSpeed
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

/**
 * Passes both callbacks down to every row, so a tap on any row always calls onSpeedSelected before
 * onClose. With an empty list, only the header, the divider and the inset spacer appear.
 */
@Composable
fun PlayerSpeedBottomSheet(
    playerSpeedOptions: List<PlayerSpeedOption>,
    onSpeedSelected: (PlaybackSpeed) -> Unit,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .testTag("video-fullplayer-speed-menu")
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.neutral.background,
                shape = RectangleShape
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {

            Text(
                text = stringResource(R.string.player_playback_speed),
                modifier = Modifier.padding(AppTheme.dimen.layout.spacing.contentPadding),
                color = AppTheme.colors.neutral.text,
                fontSize = AppTheme.fontSize.scale.heading,
                style = AppTypography.primarySansLf.emphasis
            )

            // A weighted spacer takes all the width the title leaves over, which pushes the close
            // button to the trailing edge.
            Spacer(modifier = Modifier.weight(1f, true))

            // Closing from here calls only onClose, so the speed stays as it was.
            CloseIconButton(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = AppTheme.dimen.layout.spacing.iconPadding)
                    .testTag("video-fullplayer-speed-close"),
                onClick = {
                    onClose()
                },
            )
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = AppTheme.colors.neutral.divider,
            modifier = Modifier.fillMaxWidth()
        )

        // selectableGroup marks the rows as one set of choices for accessibility services. It
        // works together with the selected semantics that each row sets.
        LazyColumn(
            modifier = Modifier
                .selectableGroup()
                .padding(
                    top = AppTheme.dimen.layout.spacing.itemPadding,
                    bottom = AppTheme.dimen.layout.spacing.itemPadding
                ),
        ) {
            // The index is found by scanning the list for each row. It only decides whether a
            // divider is drawn under that row.
            items(playerSpeedOptions) { option ->
                PlayerSpeedBottomSheetItem(
                    option = option,
                    index = playerSpeedOptions.indexOf(option),
                    playerSpeedOptions = playerSpeedOptions,
                    onSpeedSelected = {
                        onSpeedSelected(it)
                    },
                    onClose = {
                        onClose()
                    }
                )
            }
        }

        // Keeps the sheet content clear of the navigation bar.
        Spacer(modifier = Modifier.padding(
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
        ))
    }
}

/**
 * Draws one option as a full-width clickable row: a tick or a gap, then the speed label with an
 * optional divider beneath it. The label switches colour and weight when the row is selected.
 */
@Composable
fun PlayerSpeedBottomSheetItem(
    playerSpeedOptions: List<PlayerSpeedOption>,
    onSpeedSelected: (PlaybackSpeed) -> Unit,
    index: Int,
    option: PlayerSpeedOption,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {}
) {
    val speed = option.speed
    val selected = option.selected

    Row(
        modifier = modifier
            .testTag("video-fullplayer-speed-option-${speed.value}")
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // mergeDescendants makes the row a single accessibility node, so its selected
                // state is announced for the whole row and not only for the text.
                this.selected = option.selected
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = {
                    onSpeedSelected(option.speed)
                    onClose()
                }
            ),
    ) {
        // The selected row shows the tick, and every other row gets a 24dp spacer with the same
        // start padding, so all labels start at the same x.
        if (selected) {
            TickIcon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = AppTheme.dimen.layout.spacing.contentPadding),
                tint = AppTheme.colors.accent.icon,
                style = IconStyle.BOLD
            )
        } else {
            // Keeps unselected rows aligned with the tick of the selected one.
            Spacer(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = AppTheme.dimen.layout.spacing.contentPadding)
                    .size(24.dp)
            )
        }

        Column {

            Text(
                text = option.speed.value,
                modifier = Modifier.padding(AppTheme.dimen.layout.spacing.itemPadding),
                color = if (selected) AppTheme.colors.neutral.selectedText else AppTheme.colors.neutral.text,
                fontSize = AppTheme.fontSize.scale.body,
                style = if (selected)
                    AppTypography.primarySansLf.emphasis
                else AppTypography.primarySansLf.regular
            )

            // With four options, indices 0, 1 and 2 draw a divider, while index 3 equals size
            // minus one and does not, so no line sits under the last row.
            if (index < playerSpeedOptions.size - 1) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = AppTheme.colors.neutral.divider,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme.dimen.layout.spacing.itemPadding,
                            end = AppTheme.dimen.layout.spacing.contentPadding
                        )
                )
            }
        }
    }
}

@Composable
fun PlayerSpeedBottomSheetPreview() {
    LiskovTheme {

    }
}
