/*
 * Draws a playback-speed picker: a header row with a title and close button, a divider, a
 * scrollable list with one row per speed option, and a bottom spacer sized to the navigation bar.
 * The sheet keeps no state of its own. The caller supplies the options, and which one is marked
 * selected comes only from each item's isSelected flag. Tapping a row first reports the chosen
 * speed, then calls the dismiss callback, so one tap both picks a speed and closes the sheet. Each
 * row gets the whole option list and its own index so it can decide whether to draw a divider
 * below itself.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import ui.compose.button.CloseIconButton
import com.priraro.lamarr.R
import designsystem.icon.IconType
import designsystem.icon.TickIcon
import playback.PlaybackSpeed
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme

/**
 * Stateless sheet: the caller must rebuild playerSpeedOptions with the new isSelected flags after
 * onSpeedSelected fires, or the tick will not move.
 */
@Composable
fun PlayerSpeedBottomSheet(
    playerSpeedOptions: List<PlayerSpeedItem>,
    onSpeedSelected: (PlaybackSpeed) -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .testTag("video-fullplayer-speed-menu")
            .fillMaxWidth()
            .background(
                color = ThemeAccessor.colors.base.background,
                shape = RectangleShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.player_playback_speed),
                modifier = Modifier
                    .padding(ThemeAccessor.dimen.spacing.padding.large),
                color = ThemeAccessor.colors.base.textPrimary,
                fontSize = ThemeAccessor.fontSize.text.fontSizeTitle,
                style = TypographyTheme.primarySansLf.emphasized,
            )
            // The weighted spacer takes all leftover width, which pushes the close button to the
            // far end of the header row.
            Spacer(Modifier.weight(1f))
            // Closing here calls only onDismiss, so the current speed stays unchanged.
            CloseIconButton(
                onClick = { onDismiss() },
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(
                        end = ThemeAccessor.dimen.spacing.padding.small,
                    )
                    .testTag("video-fullplayer-speed-close"),
            )
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = ThemeAccessor.colors.base.divider,
        )

        // selectableGroup marks the rows, which expose Role.RadioButton below, as one
        // single-choice group for accessibility services.
        LazyColumn(
            modifier = Modifier
                .selectableGroup()
                .padding(
                    top = ThemeAccessor.dimen.spacing.padding.medium,
                    bottom = ThemeAccessor.dimen.spacing.padding.medium,
                ),
        ) {
            // onDismiss is passed as each row's onClick, so choosing any speed also closes the
            // sheet. An empty list renders no rows, leaving only the header and divider.
            itemsIndexed(playerSpeedOptions) { index, option ->
                PlayerSpeedBottomSheetItem(
                    playerSpeedOptions = playerSpeedOptions,
                    onSpeedSelected = onSpeedSelected,
                    option = option,
                    index = index,
                    onClick = onDismiss,
                )
            }
        }
        // The spacer has no size of its own, so its height is just the bottom navigation-bar
        // inset, which keeps the last row clear of the system bar.
        Spacer(
            modifier = Modifier.padding(
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
            ),
        )
    }
}

/**
 * Draws one radio-style row. It needs the full list only to work out whether it is the last row.
 */
@Composable
fun PlayerSpeedBottomSheetItem(
    playerSpeedOptions: List<PlayerSpeedItem>,
    onSpeedSelected: (PlaybackSpeed) -> Unit,
    index: Int,
    option: PlayerSpeedItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val speed = option.playerSpeed
    val isSelected = option.isSelected
    // Remembered so the same interaction source, and with it the ripple state, survives
    // recomposition instead of being recreated each time.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .testTag("video-fullplayer-speed-option-${speed.label}")
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                selected = option.isSelected
                role = Role.RadioButton
                // These state words are fixed literals, unlike the header title, which comes from
                // a string resource.
                stateDescription = if (option.isSelected) "selected" else "not selected"
            }
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = {
                    onSpeedSelected(option.playerSpeed)
                    onClick()
                },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (isSelected) {
            TickIcon(
                modifier = Modifier.align(Alignment.CenterVertically)
                        .padding(
                            start = ThemeAccessor.dimen.spacing.padding.large,
                        ),
                tint = ThemeAccessor.colors.accent.primary,
                iconType = IconType.BOLD
            )
        } else {
            // Takes the tick's place so unselected rows line up with the selected one
            Spacer(
                modifier = Modifier.align(Alignment.CenterVertically)
                    .padding(
                        start = ThemeAccessor.dimen.spacing.padding.large,
                    )
                    .size(24.dp),
            )
        }
        // The divider sits inside this column after the label, so it spans only the text area and
        // not the icon slot.
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = speed.label,
                modifier = Modifier
                    .padding(ThemeAccessor.dimen.spacing.padding.medium),
                color = if (isSelected) {
                    ThemeAccessor.colors.base.textHighlight
                } else {
                    ThemeAccessor.colors.base.textPrimary
                },
                fontSize = ThemeAccessor.fontSize.text.fontSizeNumeral,
                style = if (isSelected) {
                    TypographyTheme.primarySansLf.emphasized
                } else {
                    TypographyTheme.primarySansLf.regular
                },
            )
            // Draws a divider under every row except the last. For four options, indices 0 to 2
            // get one and index 3 does not, since 3 < 4 - 1 is false.
            if (index < playerSpeedOptions.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            start = ThemeAccessor.dimen.spacing.padding.medium,
                            end = ThemeAccessor.dimen.spacing.padding.large,
                        ),
                    thickness = 1.dp,
                    color = ThemeAccessor.colors.base.divider,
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
