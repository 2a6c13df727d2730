/*
 * Shows a modal bottom sheet for picking one content type and reports the user's choice or
 * dismissal back to the caller as ForYouDownloadsAction values. ContentTypeSwitcherBottomSheet
 * wraps ContentTypeSwitcherSheetContent, which builds one ContentTypeSwitcherItem row per
 * ContentType entry. A row tap first animates the sheet closed and only then sends
 * SelectContentType. The selection itself is not stored here: the caller passes
 * selectedContentType in and must recompose with the new value after handling the action.
 */
package app.callbacks4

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
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import app.designsystem.icon.IconStyle
import app.designsystem.icon.TickIcon
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.util.ContentType
import com.priraro.lamarr.R
import kotlinx.coroutines.launch
import navigation.ForYouDownloadsAction

/**
 * isEpisodeLabel only changes the Podcasts row's label. Swiping the sheet away or tapping the
 * scrim sends DismissContentTypeSwitcher, while picking a row sends SelectContentType, so the
 * caller must stop showing the sheet in both cases.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentTypeSwitcherBottomSheet(
    selectedContentType: ContentType,
    onAction: (ForYouDownloadsAction) -> Unit,
    modifier: Modifier = Modifier,
    isEpisodeLabel: Boolean = false,
) {
    // skipPartiallyExpanded makes the sheet open fully and makes hide go straight to hidden, with
    // no half-expanded resting state in between.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Row clicks are not coroutines, so this composition-bound scope runs the suspending hide
    // call.
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheet(
        onDismissRequest = { onAction(ForYouDownloadsAction.DismissContentTypeSwitcher) },
        modifier = modifier,
        sheetState = bottomSheetState,
        sheetMaxWidth = AppTheme.dimen.standard.sheetMaxWidth,
        shape = RoundedCornerShape(AppTheme.dimen.standard.sizes.sheetCornerRadius),
        containerColor = AppTheme.colors.neutral.background,
        contentColor = AppTheme.colors.neutral.textPrimary,
        scrimColor = AppTheme.colors.neutral.scrim,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        ContentTypeSwitcherSheetContent(
            selectedContentType = selectedContentType,
            onTypeSelected = { type ->
                // Hide the sheet before reporting the selection.
                coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also fires if the hide coroutine is cancelled, for
                    // example when the sheet leaves composition mid-animation, so the selection is
                    // still reported.
                    onAction(ForYouDownloadsAction.SelectContentType(type))
                }
            },
            isEpisodeLabel = isEpisodeLabel,
        )
        // The Spacer has no size of its own, so its height is just the navigation bar inset, which
        // keeps the last row above the system bar.
        Spacer(
            modifier = Modifier.padding(
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
            ),
        )
    }
}

@Composable
private fun ContentTypeSwitcherItem(
    type: ContentType,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEpisodeLabel: Boolean = false,
) {
    // The when is an expression over ContentType, so a new entry will not compile until it gets a
    // label here.
    val label = stringResource(
        id = when (type) {
            ContentType.Editions -> R.string.for_you_downloads_editions
            ContentType.Podcasts -> if (isEpisodeLabel) {
                R.string.for_you_downloads_episodes
            } else {
                R.string.for_you_downloads_podcasts
            }
        },
    )
    // Merging descendants makes the tick and the text one accessibility node that carries the
    // selected state. The click and ripple cover the full row width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { selected = isSelected }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unselected rows put an iconSize spacer with the same start padding where the tick would
        // be, so all labels stay aligned whichever row is selected.
        if (isSelected) {
            TickIcon(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .padding(start = AppTheme.dimen.standard.horizontalPadding),
                color = AppTheme.colors.accent.primary,
                iconStyle = IconStyle.BOLD,
            )
        } else {
            Spacer(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .padding(start = AppTheme.dimen.standard.horizontalPadding)
                    .size(AppTheme.dimen.standard.iconSize),
            )
        }
        // The selected row stands out through both its text colour and its emphasis style, not the
        // tick alone.
        Text(
            text = label,
            modifier = Modifier.padding(AppTheme.dimen.standard.sizes.itemPadding),
            color = if (isSelected) AppTheme.colors.neutral.textPrimary else AppTheme.colors.neutral.textSecondary,
            fontSize = AppTheme.fontSize.standard.body,
            style = if (isSelected) AppTypography.primarySansLf.emphasis else AppTypography.primarySansLf.regular,
        )
    }
}

@Composable
fun ContentTypeSwitcherSheetContent(
    selectedContentType: ContentType,
    onTypeSelected: (ContentType) -> Unit,
    modifier: Modifier = Modifier,
    isEpisodeLabel: Boolean = false,
) {
    // selectableGroup lets accessibility services treat the rows' selected states as one set of
    // choices.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.neutral.background,
                shape = RectangleShape,
            )
            .selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows follow the enum's declaration order, and only the entry equal to
        // selectedContentType is marked selected. Tapping a row passes that row's own type to
        // onTypeSelected, even if it is already selected.
        ContentType.entries.forEachIndexed { index, type ->
            ContentTypeSwitcherItem(
                type = type,
                isSelected = type == selectedContentType,
                onClick = { onTypeSelected(type) },
                isEpisodeLabel = isEpisodeLabel,
            )
            // Dividers go only between rows. With two entries, index 0 is below lastIndex 1 and
            // gets a divider, but index 1 does not.
            if (index < ContentType.entries.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = AppTheme.dimen.standard.horizontalPadding),
                    thickness = AppTheme.dimen.standard.dividerThickness,
                    color = AppTheme.colors.neutral.divider,
                )
            }
        }
    }
}

/**
 * Renders only the sheet content, without the modal wrapper, with Editions ticked and a no-op
 * selection callback.
 */
@Composable
private fun ContentTypeSwitcherSheetContentPreview() {
    LiskovThemePreview {
        ContentTypeSwitcherSheetContent(
            selectedContentType = ContentType.Editions,
            onTypeSelected = {},
        )
    }
}
