/*
 * Renders a bottom panel for a queue in selection mode. When at least one track is selected, it
 * shows a divider, then a row with the selected-count label at one end and the total duration at
 * the other, then a full-width button that calls removeFromQueueClick. The caller owns the count,
 * the duration string and the click handler, and the composable keeps no state of its own.
 * Colours, spacing, the height cap and the padding all come from LiskovTheme, so the panel follows
 * whichever theme is active.
 */
package app.player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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

import com.priraro.lamarr.R

import ui.button.primary.PrimaryButton
import app.teaser.TeaserMetadataOrStatus
import app.ui.text2.LiskovText
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTypography as LiskovTypography
import tokens.MetadataTextToken

/**
 * count is turned into its decimal string and put into R.string.custom_queue_total_selected.
 * totalTimeOfTracks is shown exactly as given, so the caller must format it.
 */
@Composable
fun PlayerSelectionFixedDisplay(
    removeFromQueueClick: () -> Unit,
    count: Int,
    totalTimeOfTracks: String,
    modifier: Modifier = Modifier,
) {
    // Nothing is shown while no track is selected
    if (count > 0) {
        // This string is resolved only inside the count > 0 branch. For count 3, the resource
        // receives "3" as its format argument.
        val totalSelected =
            stringResource(R.string.custom_queue_total_selected, count.toString())
        // The outer column paints the background behind both the divider and the content.
        // wrapContentHeight lets it shrink to fit its children.
        Column(
            modifier =
                modifier
                    .background(LiskovTheme.colors.surface.background, RectangleShape)
                    .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The full-width divider marks the top edge of the panel.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(1f),
                color = LiskovTheme.colors.surface.divider,
            )
            // heightIn(max = ...) limits the inner column to the theme's fixedDisplay maxHeight.
            // Taller contents are constrained instead of making the panel grow.
            Column(
                modifier =
                    Modifier
                        .background(LiskovTheme.colors.surface.background, RectangleShape)
                        .wrapContentHeight()
                        .heightIn(max = LiskovTheme.dimen.fixedDisplay.maxHeight())
                        .padding(horizontal = LiskovTheme.dimen.fixedDisplay.horizontalPadding()),
            ) {
                // This spacer and the closing one both use sectionSpacing, so the row and button
                // get equal space above and below.
                Spacer(modifier = Modifier.height(LiskovTheme.dimen.common.spacing.sectionSpacing))
                // SpaceBetween pushes the count label to the start and the duration to the end.
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(4f, true) makes the label fill whatever width the duration text
                    // leaves. The duration has no weight, so the Row measures it first.
                    LiskovText(
                        text = AnnotatedString(totalSelected),
                        typeScale = MetadataTextToken,
                        modifier = Modifier.weight(4f, true),
                        style = LiskovTypography.primarySansLf.caption,
                        color = LiskovTheme.colors.surface.text,
                        textAlign = TextAlign.Start,
                        testTag = "custom-queue-edit-queue-total-tracks",
                    )
                    // singleLine is on and rearrangeLineBreak and showStatus are off, so the
                    // duration stays a plain one-line value.
                    TeaserMetadataOrStatus(
                        text = totalTimeOfTracks,
                        textColor = LiskovTheme.colors.surface.text,
                        textStyle = MetadataTextToken,
                        textTypeFace =
                            LiskovTypography.primarySansLf.caption,
                        rearrangeLineBreak = false,
                        singleLine = true,
                        showStatus = false,
                        testTag = "custom-queue-edit-queue-total-tracks-duration",
                    )
                }
                // buttonSpacing separates the summary row from the button.
                Spacer(modifier = Modifier.height(LiskovTheme.dimen.common.spacing.buttonSpacing))
                // Clicks go straight to removeFromQueueClick and never change count here. The
                // panel disappears only when the caller recomposes it with 0.
                PrimaryButton(
                    onClick = removeFromQueueClick,
                    modifier =
                        Modifier
                            .fillMaxWidth(1f)
                            .align(Alignment.CenterHorizontally)
                            .testTag("custom-queue-edit-queue-remove-from-queue-button"),
                    content = { Text(stringResource(R.string.custom_queue_remove_from_queue)) },
                )
                Spacer(modifier = Modifier.height(LiskovTheme.dimen.common.spacing.sectionSpacing))
            }
        }
    }
}

/**
 * Wrapping the preview in LiskovThemePreview lets the LiskovTheme values resolve.
 */
@Composable
fun SelectionFixedDisplayPreview() {
    LiskovThemePreview(
        content = {
            PlayerSelectionFixedDisplay(
                removeFromQueueClick = {},
                count = 1,
                totalTimeOfTracks = "Total Selected Time",
            )
        },
    )
}
