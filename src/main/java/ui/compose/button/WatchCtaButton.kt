/*
 * Draws an outlined scaling button labelled with the watch call-to-action string, with colours,
 * padding and text style all taken from the app theme, so that only the click handler and the
 * modifier vary.
 */
package ui.compose.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ui2.OutlinedScaleButton
import com.priraro.lamarr.R
import app.ui.theme.AppTheme

@Composable
fun WatchCtaButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The theme supplies the surface fill, the brand border and the brand text colours, and they
    // are read on each composition, so a change of theme restyles the button.
    OutlinedScaleButton(
        onClick = onClick,
        modifier = modifier,
        containerColor = AppTheme.colors.background.surfacePrimaryBase,
        borderColor = AppTheme.colors.border.brandStrongBase,
        contentColor = AppTheme.colors.text.brandStrongBase,
        padding = PaddingValues(
            vertical = AppTheme.dimen.spacing.button.paddingVertical,
            horizontal = AppTheme.dimen.spacing.button.paddingHorizontal
        ),
        content = {
            Text(
                text = androidx.compose.ui.res.stringResource(R.string.movie_watch_cta_title),
                style = AppTheme.typography.bodyBaseStrongMedium
            )
        }
    )
}
