/*
 * Draws the header row of the downloads screen. On the left is a tappable label with a chevron;
 * its text depends on the content type and, for podcasts, on showEpisodes. On the right is an
 * optional delete-all text button. Neither control holds state: each click only sends a
 * ForYouDownloadsAction through onAction, and the caller reacts to it. Two previews at the end
 * render the editions and podcasts setups.
 */
package downloadsui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.typography.Tier3Six
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import designsystem.icon.ChevronDownIcon
import downloads.ForYouDownloadsAction
import marker.ContentType

@Composable
public fun ForYouDownloadsHeader(
    contentType: ContentType,
    showDeleteAll: Boolean,
    onAction: (ForYouDownloadsAction) -> Unit,
    modifier: Modifier = Modifier,
    showEpisodes: Boolean = false,
) {
    // showEpisodes only matters for PODCASTS. EDITIONS with showEpisodes = true still shows the
    // editions label.
    val labelResource = when (contentType) {
        ContentType.EDITIONS -> R.string.for_you_downloads_your_editions
        ContentType.PODCASTS -> if (showEpisodes) {
            R.string.for_you_downloads_your_episodes
        } else {
            R.string.for_you_downloads_your_podcasts
        }
    }
    val label = stringResource(labelResource)

    // SpaceBetween pushes the trigger to the start and the delete button to the end. When
    // showDeleteAll is false, the trigger sits alone at the start.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = ThemeAccessor.dimen.layout.horizontalMargin(),
                end = ThemeAccessor.dimen.layout.spacing.edgeSpacing,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The click only emits ToggleContentTypeDropdown. Whether a dropdown is open is tracked
        // wherever onAction is handled, not here.
        ContentTypeDropdownTrigger(
            label = label,
            onClick = { onAction(ForYouDownloadsAction.ToggleContentTypeDropdown) },
        )
        if (showDeleteAll) {
            DeleteAllButton(
                onClick = { onAction(ForYouDownloadsAction.DeleteAllClicked) },
            )
        }
    }
}

@Composable
private fun ContentTypeDropdownTrigger(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val contentDescription = label
    // mergeDescendants makes accessibility services read the text and chevron as one button,
    // announced with the label.
    val semanticsModifier = modifier.semantics(mergeDescendants = true) {
        this.contentDescription = contentDescription
        role = Role.Button
    }

    // clickable sits outside the padding in the chain, so the padded area also takes taps.
    // indication = null removes the visual press feedback. The remembered interaction source lasts
    // across recompositions.
    Row(
        modifier = semanticsModifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(vertical = ThemeAccessor.dimen.layout.spacing.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(ThemeAccessor.dimen.layout.spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LiskovText(
            text = AnnotatedString(label),
            typeScale = Tier3Six,
            style = TypographyTheme.primarySerifLf.labelStyle,
            color = ThemeAccessor.colors.text.primary,
            overflow = TextOverflow.Visible,
        )
        ChevronDownIcon(
            tint = ThemeAccessor.colors.text.primary,
        )
    }
}

@Composable
private fun DeleteAllButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike the trigger, this gets no button role in semantics. Its tap area also includes the
    // padding, because clickable comes before padding. The test tag lets UI tests find it.
    LiskovText(
        text = AnnotatedString(stringResource(R.string.for_you_downloads_delete_all_label)),
        typeScale = Tier1Two,
        style = TypographyTheme.primarySansLf.buttonStyle,
        color = ThemeAccessor.colors.action.primary,
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(ThemeAccessor.dimen.layout.spacing.itemSpacing)
            .testTag("downloads-delete-all-button"),
    )
}

@Preview
@Composable
private fun ForYouDownloadsHeaderEditionsPreview() {
    // Editions label with the delete-all button shown.
    LiskovThemePreview {
        ForYouDownloadsHeader(
            contentType = ContentType.EDITIONS,
            showDeleteAll = true,
            onAction = {},
        )
    }
}

@Preview
@Composable
private fun ForYouDownloadsHeaderPodcastsEmptyPreview() {
    LiskovThemePreview {
        // showEpisodes keeps its default of false, so this shows the podcasts label and no delete
        // button.
        ForYouDownloadsHeader(
            contentType = ContentType.PODCASTS,
            showDeleteAll = false,
            onAction = {},
        )
    }
}
