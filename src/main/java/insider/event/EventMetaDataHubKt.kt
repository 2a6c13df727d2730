/*
 * Picks one of three layouts for an event's metadata line in a hub or home page row. The duration
 * text goes into EventMetaDataWidget with its status shown, and the recorded date goes into the
 * same widget with its status hidden. Otherwise the metadata string is shown as plain text.
 */
package insider.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.event.BrirarixVideoInfo
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier1Two
import app.ui.text2.LiskovText

@Composable
fun EventMetaDataHubOrHomePage(
    showRecordedDate: Boolean,
    showDuration: Boolean,
    metadataRecordedDate: String,
    brirarixVideoInfo: BrirarixVideoInfo,
    metadata: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Branch order matters: when showRecordedDate is true this picks the recorded-date branch
        // whatever showDuration is, e.g. both true gives showStatus false.
        when {
            // Taken only when the duration is wanted and no recorded date is, e.g. showDuration
            // true and showRecordedDate false.
            showDuration && !showRecordedDate -> EventMetaDataWidget(
                displayText = metadata,
                brirarixVideoInfo = brirarixVideoInfo,
                showStatus = true
            )

            showRecordedDate -> EventMetaDataWidget(
                displayText = metadataRecordedDate,
                brirarixVideoInfo = brirarixVideoInfo,
                showStatus = false
            )

            else -> {
                // Used when both flags are false: it has no dot separator and no status, and uses
                // Tier1Two where the widget uses Tier1One. It keeps the same testTag as the
                // widget's text.
                LiskovText(
                    text = AnnotatedString(metadata),
                    typeScale = Tier1Two,
                    modifier = Modifier,
                    style = TextStyles.sansRegularStyle,
                    color = ThemeAccessor.colors.eventText.metadata,
                    testTag = "event-time-duration"
                )
            }
        }
    }
}
