/*
 * Shows a modal bottom sheet where the user picks one ContentType, and reports the choice or a
 * dismissal through a single action callback. ContentTypeSwitcherBottomSheet owns the sheet state
 * and a coroutine scope and wraps ContentTypeSwitcherSheetContent. That content lays out one
 * ContentTypeSwitcherItem per enum entry, with dividers between them. A tap goes from the item's
 * onClick to onTypeSelected, and the sheet animates closed before SelectType is sent. The
 * selection is never stored here: the caller passes selectedContentType in and must update it
 * after receiving the action.
 */
package downloadsui

import android.content.res.Configuration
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
import androidx.compose.ui.tooling.preview.Preview
import com.priraro.lamarr.R
import designsystem.icon.IconType as IconAlignment
import designsystem.icon.TickIcon
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import marker.ContentType
import downloads.ForYouDownloadsAction as ContentTypeSwitcherSheetLambda
import kotlinx.coroutines.launch

/**
 * The highlighted row is whatever selectedContentType the caller supplies, so the caller must pass
 * the new type back after SelectType arrives. Swiping the sheet away, tapping the scrim or
 * pressing back reaches onDismissRequest and is reported as DismissSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentTypeSwitcherBottomSheet(
    selectedContentType: ContentType,
    onAction: (ContentTypeSwitcherSheetLambda) -> Unit,
    modifier: Modifier = Modifier,
    useEpisodeLabels: Boolean = false,
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-open
    // resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheet(
        onDismissRequest = { onAction(ContentTypeSwitcherSheetLambda.DismissSheet) },
        sheetState = sheetState,
        sheetMaxWidth = ThemeAccessor.dimen.sizes.sheetMaxWidth,
        shape = RoundedCornerShape(ThemeAccessor.dimen.sizes.spacing.sheetCornerRadius),
        containerColor = ThemeAccessor.colors.neutral.background,
        contentColor = ThemeAccessor.colors.neutral.textPrimary,
        scrimColor = ThemeAccessor.colors.neutral.scrim,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        modifier = modifier,
    ) {
        ContentTypeSwitcherSheetContent(
            selectedContentType = selectedContentType,
            onTypeSelected = { type ->
                coroutineScope.launch {
                    // hide() suspends until the closing animation finishes, so SelectType is sent
                    // only after the sheet is off screen. If the coroutine is cancelled first, for
                    // example because the scope leaves composition, the action is never sent.
                    sheetState.hide()
                    onAction(ContentTypeSwitcherSheetLambda.SelectType(type))
                }
            },
            useEpisodeLabels = useEpisodeLabels,
        )
        // Pad the bottom of the sheet so the last item isn't covered by
        // the navigation bar.
        val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        Spacer(Modifier.padding(bottom = bottomInset))
    }
}

@Composable
private fun ContentTypeSwitcherItem(
    contentType: ContentType,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    useEpisodeLabels: Boolean = false,
) {
    // Only PODCASTS depends on useEpisodeLabels, so EDITIONS gets the same label either way. The
    // when is used as an expression with no else branch, so a new ContentType entry won't compile
    // until it gets a label here.
    val label = stringResource(
        when (contentType) {
            ContentType.EDITIONS -> R.string.for_you_downloads_editions
            ContentType.PODCASTS -> if (useEpisodeLabels) {
                R.string.for_you_downloads_episodes
            } else {
                R.string.for_you_downloads_podcasts
            }
        },
    )

    // mergeDescendants makes accessibility services read the icon and label as one node. That node
    // reports its selected state within the selectableGroup set by the parent column.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                this.selected = selected
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (selected) {
            TickIcon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = ThemeAccessor.dimen.sizes.listIndent),
                tint = ThemeAccessor.colors.accent.tick,
                iconType = IconAlignment.BOLD,
            )
        } else {
            // Same size as the tick so labels stay aligned when the item isn't selected.
            Spacer(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = ThemeAccessor.dimen.sizes.listIndent)
                    .size(ThemeAccessor.dimen.sizes.iconSize),
            )
        }
        // Both style and color switch on selected, so the chosen row is bold and uses textSelected
        // while the others use regular weight and text.
        Text(
            text = label,
            fontSize = ThemeAccessor.fontSize.scale.body,
            style = if (selected) TypographyTheme.primarySansLf.bold else TypographyTheme.primarySansLf.regular,
            color = if (selected) {
                ThemeAccessor.colors.neutral.textSelected
            } else {
                ThemeAccessor.colors.neutral.text
            },
            modifier = Modifier.padding(ThemeAccessor.dimen.sizes.spacing.itemPadding),
        )
    }
}

/**
 * Rows follow ContentType.entries in declaration order, and only the row whose type equals
 * selectedContentType is marked. onTypeSelected receives the tapped type even when that type is
 * already selected, so callers see a repeat selection as a normal SelectType.
 */
@Composable
fun ContentTypeSwitcherSheetContent(
    selectedContentType: ContentType,
    onTypeSelected: (ContentType) -> Unit,
    modifier: Modifier = Modifier,
    useEpisodeLabels: Boolean = false,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeAccessor.colors.neutral.background, RectangleShape)
            .selectableGroup(),
    ) {
        ContentType.entries.forEachIndexed { index, type ->
            ContentTypeSwitcherItem(
                contentType = type,
                selected = type == selectedContentType,
                onClick = { onTypeSelected(type) },
                useEpisodeLabels = useEpisodeLabels,
            )
            // Dividers go only between rows. With two entries (indices 0 and 1, lastIndex 1), one
            // divider is drawn after the first row and none after the last.
            if (index < ContentType.entries.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = ThemeAccessor.dimen.sizes.listIndent),
                    thickness = ThemeAccessor.dimen.sizes.dividerThickness,
                    color = ThemeAccessor.colors.neutral.divider,
                )
            }
        }
    }
}

/**
 * Renders the list content in light and night modes with EDITIONS selected and a callback that
 * does nothing. The modal sheet wrapper and its dismissal behaviour are not part of this preview.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ContentTypeSwitcherSheetContentPreview() {
    LiskovThemePreview {
        ContentTypeSwitcherSheetContent(
            selectedContentType = ContentType.EDITIONS,
            onTypeSelected = {},
        )
    }
}
