/*
 * Renders the player's empty-queue state as a vertical stack: a message taken from string
 * resources, then a full-width outlined button that runs the caller's callback, then fixed bottom
 * space. Colors and type styles come from ThemeAccessor and TypographyTheme. The private preview
 * draws it inside LiskovThemePreview in a light and a dark variant.
 */
package app.player.queue

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priraro.lamarr.R
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme

/**
 * The caller supplies only the button label and its click action. The message is always the same
 * string resource, and modifier applies only to the outer Column.
 */
@Composable
fun PlayerQueueEmptyState(goToHomeAction: () -> Unit, goToHomeButtonLabel: String, modifier: Modifier = Modifier) {
    // The children are centered horizontally, but the message and the button both fill the width,
    // so the centering only matters for a child narrower than the column.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        // Because the text fills the full width, TextAlign.Start keeps a multi-line message
        // left-aligned instead of centered.
        Text(
            text = stringResource(R.string.audio_player_queue_empty_description),
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth().testTag("unified-player-empty-queue-message"),
            color = ThemeAccessor.colors.content.secondary,
            fontSize = 17.sp,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            style = TypographyTheme.primarySerifOsf.body,
        )
        // Sets a fixed 24dp gap between the message and the button.
        Spacer(modifier = Modifier.height(24.dp))
        // RoundedCornerShape(4) takes an Int, so it is a percentage of the shorter side. On this
        // 50dp-tall, full-width button, the corner radius is 4% of 50dp, which is 2dp.
        OutlinedButton(
            onClick = goToHomeAction,
            modifier = Modifier.height(50.dp).fillMaxWidth().testTag("unified-player-go-to-today-button"),
            shape = RoundedCornerShape(4),
            border = BorderStroke(2.dp, ThemeAccessor.colors.content.primary),
        ) {
            // The 4dp horizontal padding sits inside the button's own content padding and
            // separates the label from the edges.
            Text(
                text = goToHomeButtonLabel,
                modifier = Modifier.padding(horizontal = 4.dp),
                color = ThemeAccessor.colors.content.primary,
                fontSize = 15.sp,
                lineHeight = 20.sp,
                style = TypographyTheme.primarySansOsf.label,
            )
        }
        // Reserves 84dp below the button inside the column, so the column's measured height
        // includes this empty space.
        Spacer(modifier = Modifier.height(84.dp))
    }
}

/**
 * The second preview sets uiMode to 32, Android's night-mode flag, so the same content is drawn
 * with the dark theme.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = 32)
@Composable
private fun PlayerQueueEmptyStatePreview() {
    LiskovThemePreview {
        // The callback is a no-op, so tapping the button in the preview does nothing.
        PlayerQueueEmptyState(goToHomeAction = {}, goToHomeButtonLabel = "Go to Today")
    }
}
