/*
 * Draws a fixed footer for a queue selection: a divider, a caption with the selected count beside
 * the total duration, and a full-width remove button. Nothing is drawn unless at least one item is
 * selected. The outer column takes the caller's modifier and background, while the inner column
 * holds the padded content. The remove button only forwards to the callback it was given. A
 * preview renders it with three items and a fixed duration string.
 */
package feature.player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import ui.button.primary.PrimaryButton
import app.audio.teaser.TeaserMetadataOrStatus
import app.text.PlaybackCaption
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.text2.LiskovText
import com.priraro.lamarr.R

@Composable
fun PlayerSelectionFixedDisplay(
    removeFromQueueClick: () -> Unit,
    selectedCount: Int,
    totalTimeOfTracks: String,
    modifier: Modifier = Modifier,
) {
    // With a count of zero or below the composable emits nothing, not even the divider, so the
    // caller's modifier goes unused.
    if (selectedCount > 0) {
        // The count is passed to the resource as a string argument, so with 3 selected the format
        // receives "3".
        val totalSelected = stringResource(R.string.custom_queue_total_selected, selectedCount.toString())
        Column(
            modifier = modifier
                .background(ThemeAccessor.colors.palette.background, RectangleShape)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The divider sits above the content and spans the whole width, outside the inner
            // padding.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = ThemeAccessor.colors.palette.divider,
            )
            // The inner column starts from a fresh modifier, not the caller's.
            Column(
                modifier = Modifier
                    .background(ThemeAccessor.colors.palette.background, RectangleShape)
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = ThemeAccessor.dimen.footer.minHeight)
                    .padding(horizontal = ThemeAccessor.dimen.footer.horizontalPadding),
            ) {
                // Section spacing is used both above the row and below the button, with button
                // spacing between them.
                Spacer(Modifier.height(ThemeAccessor.dimen.layout.fixed.sectionSpacing))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LiskovText(
                        AnnotatedString(totalSelected),
                        PlaybackCaption.Standard,
                        Modifier.weight(4f, fill = true),
                        TypographyTheme.primarySansLf.caption,
                        ThemeAccessor.colors.palette.secondaryText,
                        textAlign = TextAlign.Start,
                        testTag = "custom-queue-edit-queue-total-tracks",
                    )
                    // Only the duration text the caller passed is shown, on a single line and
                    // without an icon.
                    TeaserMetadataOrStatus(
                        false,
                        caption = PlaybackCaption.Standard,
                        style = TypographyTheme.primarySansLf.caption,
                        color = ThemeAccessor.colors.palette.secondaryText,
                        metadata = totalTimeOfTracks,
                        singleLine = true,
                        showIcon = false,
                        testTag = "custom-queue-edit-queue-total-tracks-duration",
                    )
                }
                Spacer(Modifier.height(ThemeAccessor.dimen.layout.fixed.buttonSpacing))
                // Clicking calls the callback directly; updating the selection and the count is
                // left to the caller.
                PrimaryButton(
                    onClick = removeFromQueueClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .testTag("custom-queue-edit-queue-remove-from-queue-button"),
                ) {
                    Text(text = stringResource(R.string.custom_queue_remove_from_queue))
                }
                Spacer(Modifier.height(ThemeAccessor.dimen.layout.fixed.sectionSpacing))
            }
        }
    }
}

@Composable
fun SelectionFixedDisplayPreview() {
    LiskovThemePreview {
        PlayerSelectionFixedDisplay(
            removeFromQueueClick = {},
            selectedCount = 3,
            totalTimeOfTracks = "25 min",
        )
    }
}
