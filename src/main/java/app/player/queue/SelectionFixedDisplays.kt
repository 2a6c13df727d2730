/*
 * Builds a bottom panel for the custom queue: a divider over a padded block that holds the
 * selection count and total duration in one row, followed by a full-width remove button. Whether
 * anything appears depends only on selectedShowCount. The caller supplies the duration already
 * formatted as text, and the button just forwards taps to removeFromQueueClick. A preview renders
 * the panel with fixed sample values.
 */
package app.player.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.j4
import androidx.compose.foundation.layout.m3_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.audio.teaser.TeaserMetadataOrStatus
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.text2.LiskovText
import app.ui.text.TextTier
import com.priraro.lamarr.R
import app.brush.l_2
import modifier.b_2
import ui.button.primary.PrimaryButton
import ym.z0_2

/**
 * Shows how many shows are selected, their total duration and a button that removes them
 * from the queue. Nothing is shown while no show is selected.
 */
@Composable
fun PlayerSelectionFixedDisplay(
    removeFromQueueClick: () -> Unit,
    selectedShowCount: Int,
    totalTimeOfTracks: String,
    modifier: Modifier = Modifier,
) {
    // A count of zero or any negative value renders nothing at all, not an empty panel, so the
    // panel takes up no space.
    if (selectedShowCount > 0) {
        // The count is turned into text before formatting, so the resource receives a string
        // argument such as "7" rather than an integer.
        val selectionLabel = stringResource(
            id = R.string.custom_queue_total_selected,
            selectedShowCount.toString(),
        )
        // The caller's modifier is applied only to this outer column, so sizing or placement
        // passed in affects the whole panel, divider included.
        Column(
            modifier = j4.g(modifier.background(ThemeAccessor.colors.base.background, z0_2.a), 3),
            verticalArrangement = x_2.f,
            horizontalAlignment = b_2.n,
        ) {
            // The divider spans the full width above the padded content and separates the panel
            // from what sits above it.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = ThemeAccessor.colors.base.divider,
            )

            // The inner column starts from a fresh modifier, not the caller's.
            Column(
                modifier = m3_2.c(
                    j4.f(
                        j4.g(Modifier.background(ThemeAccessor.colors.base.background, z0_2.a), 3),
                        0f,
                        ThemeAccessor.dimen.layout.containerHeight,
                        1,
                    ),
                    ThemeAccessor.dimen.layout.containerInset,
                    0f,
                    2,
                ),
            ) {
                // Equal section gaps at the top and bottom frame the content, while the smaller
                // item gap separates the row from the button.
                Spacer(modifier = Modifier.height(ThemeAccessor.dimen.spacing.vertical.sectionGap))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = x_2.h,
                    verticalAlignment = b_2.k,
                ) {
                    // Weight 4 makes the label fill whatever width the duration text leaves over,
                    // since the duration has no weight of its own.
                    LiskovText(
                        text = AnnotatedString(selectionLabel),
                        tier = TextTier.Three,
                        modifier = Modifier
                            .weight(4f),
                        textStyle = TypographyTheme.primarySansLf.type050,
                        textColor = ThemeAccessor.colors.base.text,
                        truncationMode = l_2(5),
                        testTag = "custom-queue-edit-queue-total-tracks",
                    )
                    // The duration text goes in as the status, on a single line and with no icon;
                    // its own test tag lets UI tests find it separately from the count label.
                    TeaserMetadataOrStatus(
                        showStatus = false,
                        tier = TextTier.Three,
                        textStyle = TypographyTheme.primarySansLf.type050,
                        textColor = ThemeAccessor.colors.base.text,
                        status = totalTimeOfTracks,
                        singleLine = true,
                        showIcon = false,
                        testTag = "custom-queue-edit-queue-total-tracks-duration",
                    )
                }

                Spacer(modifier = Modifier.height(ThemeAccessor.dimen.spacing.vertical.itemGap))

                // Tapping calls removeFromQueueClick directly; this composable adds no
                // confirmation step and does not change the count itself.
                PrimaryButton(
                    onClick = removeFromQueueClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(b_2.n)
                        .testTag("custom-queue-edit-queue-remove-from-queue-button"),
                ) {
                    Text(text = stringResource(R.string.custom_queue_remove_from_queue))
                }

                Spacer(modifier = Modifier.height(ThemeAccessor.dimen.spacing.vertical.sectionGap))
            }
        }
    }
}

/**
 * The sample count of 7 is above zero, so the preview shows the panel instead of nothing.
 */
@Composable
fun SelectionFixedDisplayPreview() {
    LiskovThemePreview {
        PlayerSelectionFixedDisplay(
            removeFromQueueClick = {},
            selectedShowCount = 7,
            totalTimeOfTracks = "2.5 hours",
        )
    }
}
