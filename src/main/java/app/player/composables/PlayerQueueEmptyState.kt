/*
 * Shows the screen for an empty player queue: a message read from string resources, a gap, then a
 * full-width outlined button that runs the caller's action. The caller supplies the button's label
 * and click handler. The items are stacked from the top and centred horizontally.
 */
package app.player.composables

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
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R

/**
 * Renders the empty state inside the preview theme, with a click handler that does nothing.
 */
@Composable
@Preview
private fun PlayerQueueEmptyStatePreview() {
    LiskovThemePreview {
        PlayerQueueEmptyState(goToHomeAction = { }, goToHomeButtonLabel = "")
    }
}

/**
 * The caller's modifier applies only to the outer Column. The message and the button build their
 * own modifiers, so the caller controls placement and size but not the inner padding or widths.
 */
@Composable
fun PlayerQueueEmptyState(
    goToHomeAction: () -> Unit,
    goToHomeButtonLabel: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message comes from resources and so follows the device locale. The button label is
        // passed in, so the caller decides its wording.
        val queueDesc = stringResource(R.string.audio_player_queue_empty_description)
        // fontSize and lineHeight are given alongside a typography style. Compose's Text uses
        // explicit parameters in place of the matching style values, so 17sp and 24sp win over the
        // style. The test tag lets UI tests find this message.
        Text(
            text = queueDesc,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .testTag("unified-player-empty-queue-message"),
            color = AppTheme.colors.content.text,
            fontSize = 17.sp,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.primarySerifOsf.body,
        )
        Spacer(Modifier.height(24.dp))
        // The button has a fixed 50dp height. Its border and label both use content.border, so
        // changing that theme colour restyles both together.
        OutlinedButton(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .testTag("unified-player-go-to-today-button"),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(
                width = 2.dp,
                color = AppTheme.colors.content.border
            ),
            onClick = goToHomeAction
        ) {
            Text(
                text = goToHomeButtonLabel,
                modifier = Modifier.padding(horizontal = 4.dp),
                color = AppTheme.colors.content.border,
                fontSize = 15.sp,
                lineHeight = 20.sp,
                style = AppTypography.primarySansOsf.label,
            )
        }
        // The 84dp bottom spacer keeps empty space below the button inside the Column's own
        // bounds.
        Spacer(Modifier.height(84.dp))
    }
}
