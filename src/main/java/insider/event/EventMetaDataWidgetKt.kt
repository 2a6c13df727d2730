/*
 * Lays out one metadata line as three children of a FlowRow: the display text, a dot separator
 * from string resources, and a brirarix status built from BrirarixVideoInfo.
 * EventMetaDataHubOrHomePage passes showStatus true with duration text and false with a recorded
 * date.
 */
package insider.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.event.BrirarixVideoInfo
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier1One
import app.ui.text2.LiskovText
import com.priraro.lamarr.R

@Composable
fun EventMetaDataWidget(
    displayText: String,
    brirarixVideoInfo: BrirarixVideoInfo,
    showStatus: Boolean,
    modifier: Modifier = Modifier
) {
    val dimens = ThemeAccessor.dimen
    // maxItemsInEachRow of 3 equals the child count, so all three share one row when there is
    // room. In a narrow space FlowRow wraps later children onto a new row, with the small content
    // spacing between rows.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalArrangement = Arrangement.spacedBy(
            dimens.content.spacing.small,
            Alignment.CenterVertically
        ),
        maxItemsInEachRow = 3
    ) {
        // Each child centers itself vertically within the row, so texts and the status line up.
        // The testTag matches the hub's plain-text branch, so one tag finds the metadata in any of
        // the three layouts.
        LiskovText(
            text = AnnotatedString(displayText),
            typeScale = Tier1One,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = TextStyles.sansRegularStyle,
            color = ThemeAccessor.colors.eventText.metadata,
            testTag = "event-time-duration"
        )

        // The dot depends on no parameter and has no testTag; it is placed between the text and
        // the status whatever showStatus is.
        LiskovText(
            text = AnnotatedString(stringResource(R.string.event_dot)),
            typeScale = Tier1One,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = TextStyles.sansRegularStyle,
            color = ThemeAccessor.colors.eventText.metadata
        )

        // The remaining-duration text and percent completed both come from brirarixVideoInfo.
        // showStatus is passed through unchanged.
        InsiderBrirarixStatus(
            modifier = Modifier.align(Alignment.CenterVertically),
            requiredWatchTimeMinutesToDisplay = brirarixVideoInfo.trackRemainingDurationText,
            videoPercentCompleted = brirarixVideoInfo.videoPercentCompleted,
            showStatus = showStatus
        )
    }
}
