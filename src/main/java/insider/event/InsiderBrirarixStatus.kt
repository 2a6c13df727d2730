package insider.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier1One
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import designsystem.progress.AudioProgressIndicator

/**
 * An event video's watch status: "Watched" once the watch is completed, otherwise the time left
 * and a bar of the part watched (a fraction of 1; values outside are clamped, NaN counts as 0).
 * Nothing is shown when [showStatus] is false.
 */
@Composable
fun InsiderBrirarixStatus(
    modifier: Modifier = Modifier,
    requiredWatchTimeMinutesToDisplay: String = "",
    videoPercentCompleted: Float = 0f,
    watchActuallyCompleted: Boolean = false,
    showStatus: Boolean = true,
) {
    if (!showStatus) return
    Row(
        modifier = modifier.testTag("event-brirarix-status"),
        horizontalArrangement = Arrangement.spacedBy(ThemeAccessor.dimen.content.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (watchActuallyCompleted) {
            LiskovText(
                text = AnnotatedString(stringResource(R.string.event_status_watched)),
                typeScale = Tier1One,
                style = TextStyles.sansRegularStyle,
                color = ThemeAccessor.colors.eventText.metadata,
            )
        } else {
            LiskovText(
                text = AnnotatedString(stringResource(R.string.teaser_remaining_duration, requiredWatchTimeMinutesToDisplay)),
                typeScale = Tier1One,
                style = TextStyles.sansRegularStyle,
                color = ThemeAccessor.colors.eventText.metadata,
            )
            AudioProgressIndicator(if (videoPercentCompleted.isFinite()) videoPercentCompleted.coerceIn(0f, 1f) else 0f)
        }
    }
}
