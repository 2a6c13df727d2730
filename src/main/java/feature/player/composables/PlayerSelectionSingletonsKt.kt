/*
 * Two private sample composables: a primary button label with the remove-from-queue text, and a
 * fixed selection display.
 */
package feature.player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.Tier1Three
import com.priraro.lamarr.R
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import ui.button.primary.TextOnlyPrimaryButtonContent

@Composable
private fun primaryButtonLabelContent() {
    // The label is the remove-from-queue string passed through zn.g, in the medium primary sans
    // style with the Tier1Three color.
    TextOnlyPrimaryButtonContent(
        text = zn.g(stringResource(R.string.remove_from_queue)),
        textStyle = TypographyTheme.primarySansOsf.medium,
        color = Tier1Three,
    )
}

/**
 * Sample [PlayerSelectionFixedDisplay] with a fixed time text.
 */
@Composable
private fun displayLambdaContent() {
    // Click does nothing, duration is 1 and the time text stays "8:15"; the row spans the full
    // width on the primary surface color.
    PlayerSelectionFixedDisplay(
        onClick = {},
        duration = 1,
        timeText = "8:15",
        modifier = Modifier
            .fillMaxWidth()
            .g(3.dp)
            .background(ThemeAccessor.colors.surface.primary, RectangleShape)
    )
}
