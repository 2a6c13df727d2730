/*
 * Draws a sleep-timer picker: a header row with a title and a close button, a divider, and a
 * lazily built list with one row per option. SleepTimerBottomSheet owns the list and marks a row
 * as selected by comparing each option with activeOption. SleepTimerBottomSheetItem draws one row
 * from its option, its selected flag and its position in the list. The sheet holds no state of its
 * own, so the tick moves only when the caller passes a new activeOption.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import com.priraro.lamarr.R
import designsystem.icon.IconType as IconType2
import designsystem.icon.TickIcon
import playback.EndOfTrackSleepTimerOption
import playback.OffSleepTimerOption
import playback.SleepTimerOption
import playback.Timed as TimedSleepOption
import ui.compose.button.CloseIconButton

@Composable
fun SleepTimerBottomSheet(
    sleepTimerOptions: List<SleepTimerOption>,
    activeOption: SleepTimerOption,
    onOptionSelected: (SleepTimerOption) -> Unit,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    // The column spans the full width with the neutral background, so the header, list and inset
    // spacer share one backdrop.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeAccessor.colors.neutral.background, RectangleShape)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.player_sleep_timer_title),
                modifier = Modifier.padding(ThemeAccessor.dimen.base.spacing.large),
                color = ThemeAccessor.colors.neutral.onSurface,
                fontSize = ThemeAccessor.fontSize.base.title,
                style = TypographyTheme.primarySansLf.headline,
            )
            // The weighted spacer takes all leftover width, which pushes the close button to the
            // end of the header row.
            Spacer(Modifier.weight(1f))
            CloseIconButton(
                onClick = { onClose() },
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = ThemeAccessor.dimen.base.spacing.medium)
                    .testTag("sleep-timer-close-button"),
                contentDescription = stringResource(R.string.player_sleep_timer_close_bottom_sheet),
            )
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = ThemeAccessor.colors.neutral.outline,
        )
        // selectableGroup lets accessibility services treat the rows as one group of choices,
        // alongside the selected flag that each row sets.
        LazyColumn(
            modifier = Modifier
                .selectableGroup()
                .padding(
                    top = ThemeAccessor.dimen.base.spacing.small,
                    bottom = ThemeAccessor.dimen.base.spacing.small,
                )
        ) {
            // A row counts as selected when option == activeOption, so a Timed option is ticked
            // only if its equals matches the active instance. The lambda reports the choice before
            // calling onClose, so the caller's state is updated before the sheet is dismissed.
            itemsIndexed(sleepTimerOptions) { index, option ->
                SleepTimerBottomSheetItem(
                    option = option,
                    selected = option == activeOption,
                    index = index,
                    count = sleepTimerOptions.size,
                    onSelected = {
                        onOptionSelected(option)
                        onClose()
                    },
                )
            }
        }
        // This adds bottom space equal to the navigation bar inset so the last option is not drawn
        // under the system bar.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

@Composable
fun SleepTimerBottomSheetItem(
    option: SleepTimerOption,
    selected: Boolean,
    index: Int,
    count: Int,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when has no else branch, so it compiles only because these three cases cover every
    // SleepTimerOption subtype. Adding a subtype makes this fail to compile until it gets a label.
    // Off and end-of-track use string resources, while Timed options show their own displayText.
    val label = when (option) {
        is OffSleepTimerOption -> stringResource(R.string.player_sleep_timer_off)
        is EndOfTrackSleepTimerOption -> stringResource(R.string.player_sleep_timer_end_of_track)
        is TimedSleepOption -> option.displayText
    }
    // The test tag comes from the list position, so tests find rows by index rather than by
    // option. The merged semantics make each row one accessibility node that is read as its label
    // along with its selected state.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag("sleep-timer-option-$index")
            .semantics(mergeDescendants = true) {
                contentDescription = label
                this.selected = selected
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onSelected,
            )
    ) {
        if (selected) {
            // clearAndSetSemantics keeps the tick icon from being announced, because the row's
            // selected flag already carries that information.
            TickIcon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = ThemeAccessor.dimen.base.spacing.large)
                    .clearAndSetSemantics { },
                tint = ThemeAccessor.colors.brand.primary,
                iconType = IconType2.BOLD,
            )
        } else {
            // Keeps unselected labels aligned with the selected one's tick icon
            Spacer(
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = ThemeAccessor.dimen.base.spacing.large)
                    .size(24.dp)
            )
        }
        Column {
            val style = if (selected) {
                TypographyTheme.primarySansLf.headline
            } else {
                TypographyTheme.primarySansLf.body
            }
            // The font size is the same in both states; only the style and colour change with
            // selection.
            val fontSize = ThemeAccessor.fontSize.base.numeral
            val color = if (selected) {
                ThemeAccessor.colors.neutral.accent
            } else {
                ThemeAccessor.colors.neutral.onSurface
            }
            val small = ThemeAccessor.dimen.base.spacing.small
            // The label's own semantics are cleared so a screen reader does not read the text
            // twice, since the row already sets it as contentDescription.
            Text(
                text = label,
                modifier = Modifier
                    .padding(small)
                    .clearAndSetSemantics { },
                color = color,
                fontSize = fontSize,
                style = style,
            )
            // Every row except the last gets a divider, so with three options only indices 0 and 1
            // draw one. Because the divider sits inside the text column, it starts at the label
            // rather than at the icon.
            if (index < count - 1) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = small, end = ThemeAccessor.dimen.base.spacing.large),
                    thickness = 1.dp,
                    color = ThemeAccessor.colors.neutral.outline,
                )
            }
        }
    }
}

/**
 * This renders the sheet inside LiskovTheme with the Off and end-of-track options, with Off
 * active. The selection and close callbacks do nothing.
 */
@Composable
fun SleepTimerBottomSheetPreview() {
    LiskovTheme {
        SleepTimerBottomSheet(
            sleepTimerOptions = listOf(OffSleepTimerOption, EndOfTrackSleepTimerOption),
            activeOption = OffSleepTimerOption,
            onOptionSelected = {},
        )
    }
}
