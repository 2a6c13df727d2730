/*
 * Holds two composable lambdas as object fields, so every use shares one instance instead of
 * building a new lambda on each composition. One draws the text of the "remove from queue" primary
 * button inside a row. The other draws a PlayerSelectionFixedDisplay filled with fixed sample
 * values.
 */
package app.player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import buttons.PrimaryButtons
import com.priraro.lamarr.R
import rm.q_2
import selection.SelectionCallback
import surface.SurfaceStyle
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.res.stringResource
import ym.z0_2

internal object ComposableSingletons {

    /**
     * Needs a RowScope receiver, so it can only be used as row content, such as a button's content
     * slot.
     */
    val primaryButtonLambda: @Composable RowScope.() -> Unit = { removeFromQueueButtonContent() }

    val fixedDisplayLambda: @Composable () -> Unit = { playerSelectionFixedDisplayPreview() }

    @Composable
    fun RowScope.removeFromQueueButtonContent() {
        PrimaryButtons.TextOnlyPrimaryButtonContent(
            text = AnnotatedText(stringResource(R.string.remove_from_queue)),
            typeScale = AppTypography.primarySansOsf.button,
            selectedState = SurfaceStyle.Primary,
        )
    }

    @Composable
    public fun playerSelectionFixedDisplayPreview() {
        // Uses fixed sample values: track number 1 with the name "8:15", full width, on the
        // primary background colour.
        PlayerSelectionFixedDisplay(
            onClick = remember { SelectionCallback(3) },
            selectedTrackNumber = 1,
            selectedTrackName = "8:15",
            modifier = q_2.fillMaxWidth(1.0f).g(3).background(AppTheme.colors.background.primary, z0_2.a),
        )
    }
}
