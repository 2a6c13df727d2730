/*
 * Renders a footer that summarises a track selection: a divider, a row with the selected-track
 * count and the total duration, and a full-width button that forwards taps to
 * removeFromQueueClick. Nothing is drawn when the count is zero or negative, so callers can keep
 * the footer in their layout unconditionally. The duration arrives already formatted and is shown
 * as a status string, with its icon and loading state turned off. All spacing and sizing come from
 * AppTheme dimensions.
 */
package player.composables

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
import androidx.compose.ui.tooling.preview.Preview
import app.teaser.TeaserMetadataOrStatus
import app.ui.button.PrimaryButton
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.typography.TypographyVariant
import com.priraro.lamarr.R

@Composable
fun PlayerSelectionFixedDisplay(
    removeFromQueueClick: () -> Unit,
    totalTracks: Int,
    totalTimeOfTracks: String,
    modifier: Modifier = Modifier,
) {
    // For totalTracks = 0 the function emits nothing at all, not even the divider, so the footer
    // takes up no space.
    if (totalTracks > 0) {
        Column(
            modifier = modifier
                .background(AppTheme.colors.background, RectangleShape)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The count is passed as a string format argument, so with totalTracks = 3 the
            // resource is filled with "3".
            val titleText: String = stringResource(
                R.string.custom_queue_total_selected, totalTracks.toString()
            )

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.divider
            )

            // The inner column keeps at least the theme's footer minimum height even when its
            // content is shorter, and it adds horizontal padding on both sides.
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.background, RectangleShape)
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = AppTheme.dimen.footer.minHeight)
                    .padding(horizontal = AppTheme.dimen.footer.horizontalPadding)
            ) {
                Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.large))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only the title has a weight, so the Row measures the duration first and
                    // gives the title all the remaining width, with the title aligned to the start
                    // edge.
                    LiskovText(
                        text = AnnotatedString(titleText),
                        variant = TypographyVariant.HeadingLarge,
                        modifier = Modifier.weight(4f),
                        style = AppTypography.primarySansLf.body,
                        color = AppTheme.colors.primary,
                        textAlign = TextAlign.Start,
                        testTag = "custom-queue-edit-queue-total-tracks"
                    )
                    // isLoading is fixed to false, so the formatted duration always shows instead
                    // of a loading state.
                    TeaserMetadataOrStatus(
                        isLoading = false,
                        variant = TypographyVariant.HeadingLarge,
                        style = AppTypography.primarySansLf.body,
                        color = AppTheme.colors.primary,
                        status = totalTimeOfTracks,
                        singleLine = true,
                        showIcon = false,
                        testTag = "custom-queue-edit-queue-total-tracks-duration",
                    )
                }

                Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.medium))

                // The button fills the padded width and calls removeFromQueueClick directly, with
                // no confirmation step in this code.
                PrimaryButton(
                    onClick = removeFromQueueClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .testTag("custom-queue-edit-queue-remove-from-queue-button"),
                ) {
                    Text(text = "Remove from queue")
                }

                Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.large))
            }
        }
    }
}

@Preview
@Composable
fun SelectionFixedDisplayPreview() {
    LiskovThemePreview {
    }
}
